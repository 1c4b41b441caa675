/*
 * Builds a tile that opens the more-apps screen through ActivityHelper. Its title comes from
 * core.sdk resources and its summary and icon from the app's resources, and its action area is
 * hidden.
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

public class NewAppTile extends QuickTile {
    public NewAppTile(@NonNull final Context context, TileListener listener) {
        super(context, listener);
        this.titleRes = R.string.menu_moreApps;
        // R is imported from core.sdk, so app resources are named by their full package here.
        this.summaryRes = com.anime.player2022.R.string.more_app_desc;
        this.iconRes = com.anime.player2022.R.drawable.ic_android_black_24dp;
        this.tileView = new QuickTileView(context, this) {
            @Override
            protected void onBindActionView(RelativeLayout actionViewContainer) {
                super.onBindActionView(actionViewContainer);
                // Hides the action container so the row has no trailing widget.
                actionViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                ActivityHelper.openNewApp(context);
            }
        };
    }
}
