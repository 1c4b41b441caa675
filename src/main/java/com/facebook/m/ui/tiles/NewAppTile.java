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

/**
 * Menu tile that opens the other-apps screen; its title comes from the core SDK resources and its
 * summary and icon from the app's own.
 */
public class NewAppTile extends QuickTile {
    public NewAppTile(@NonNull final Context g, TileListener listener) {
        super(g, listener);
        this.titleRes = R.string.menu_moreApps;
        this.summaryRes = com.anime.player2022.R.string.more_app_desc;
        this.iconRes = com.anime.player2022.R.drawable.ic_android_black_24dp;
        this.tileView = new QuickTileView(g, this) {
            @Override
            protected void onBindActionView(RelativeLayout paramAnonymousRelativeLayout) {
                super.onBindActionView(paramAnonymousRelativeLayout);
                // Hides the tile's trailing action area.
                paramAnonymousRelativeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View paramAnonymousView) {
                super.onClick(paramAnonymousView);
                ActivityHelper.openNewApp(g);
            }
        };
    }
}
