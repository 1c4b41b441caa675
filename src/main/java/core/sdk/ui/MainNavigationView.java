/*
 * Vertical LinearLayout that shows the views of a list of tiles. setTiles stores the list and
 * rebuilds, and setupUI can be called again to rebuild from the stored list. Every constructor
 * sets vertical orientation.
 */
package core.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dev.nick.tiles.tile.QuickTile;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer view that lists its tiles one under the other.
 */
public class MainNavigationView extends LinearLayout {
    private List<QuickTile> tiles = new ArrayList<>();

    public MainNavigationView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MainNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public MainNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setTiles(List<QuickTile> tiles) {
        // The list is kept by reference, so later changes to it show only after setupUI runs
        // again.
        this.tiles = tiles;
        setupUI();
    }

    public void setupUI() {
        // Clears the old views first, so rebuilding never duplicates tiles.
        removeAllViews();
        for (QuickTile tile : tiles) {
            addView(tile.getView());
        }
    }
}
