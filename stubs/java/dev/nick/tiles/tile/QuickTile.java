// Stand-in for the dev.nick tiles library (not served here): a tile's texts, icon and view.
package dev.nick.tiles.tile;

import android.content.Context;
import android.view.View;

public abstract class QuickTile {
    protected int titleRes;
    protected int summaryRes;
    protected int iconRes;
    protected QuickTileView tileView;
    private final Context context;
    final TileListener listener;

    public QuickTile(Context context, TileListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The tile's view, bound to this tile, for a container to add.
     */
    public View getView() {
        tileView.bind(this);
        return tileView;
    }
}
