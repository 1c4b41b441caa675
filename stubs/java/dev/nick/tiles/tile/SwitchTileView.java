// Stand-in for the dev.nick tiles library (not served here): a tile row whose action container
// holds a switch; each toggle calls onCheckChanged.
package dev.nick.tiles.tile;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

public class SwitchTileView extends QuickTileView {
    private final SwitchCompat switchView;

    public SwitchTileView(Context context) {
        super(context);
        switchView = new SwitchCompat(context);
        action.addView(switchView);
    }

    @Override
    void bind(QuickTile tile) {
        switchView.setOnCheckedChangeListener(null);
        super.bind(tile);
        switchView.setOnCheckedChangeListener((b, checked) -> onCheckChanged(checked));
    }

    protected void onCheckChanged(boolean checked) {
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }
}
