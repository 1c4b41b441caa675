/*
 * A tile with a title, a summary and an icon that opens the settings screen through ActivityHelper
 * when tapped.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.m.ui.activities.ActivityHelper;
import dev.nick.tiles.tile.QuickTile;
import dev.nick.tiles.tile.QuickTileView;
import dev.nick.tiles.tile.TileListener;

import core.sdk.R;

public class SettingTile extends QuickTile {
    public SettingTile(@NonNull Context context, TileListener listener) {
        super(context, listener);

        this.titleRes = R.string.settings;
        this.summaryRes = R.string.manage_app_setting;
        this.iconRes = com.anime.player2022.R.drawable.ic_settings_black_24dp;
        this.tileView = new QuickTileView(context, this) {
            @Override
            protected void onBindActionView(RelativeLayout actionViewContainer) {
                super.onBindActionView(actionViewContainer);
                // The action area is hidden because the tile offers only a tap, with no switch or
                // other control.
                actionViewContainer.setVisibility(View.GONE);
            }


            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Uses the context passed to the constructor, which is the same one the tile view
                // was created with.
                ActivityHelper.openSetting(context);
            }
        };
    }
}
