/*
 * A tile that shows the privacy policy. On tap it takes the support FragmentManager from the
 * hosting activity and passes it, together with the context, to ActivityHelper.openTerm.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.m.ui.activities.ActivityHelper;
import dev.nick.tiles.tile.QuickTile;
import dev.nick.tiles.tile.QuickTileView;
import dev.nick.tiles.tile.TileListener;

import core.sdk.R;

public class TermTile extends QuickTile {
    public TermTile(@NonNull Context context, TileListener listener) {
        super(context, listener);

        this.titleRes = R.string.privacy_policy;
        this.iconRes = com.anime.player2022.R.drawable.ic_chrome_reader_mode_black_24dp;
        this.tileView = new QuickTileView(context, this) {
            @Override
            protected void onBindActionView(RelativeLayout actionViewContainer) {
                super.onBindActionView(actionViewContainer);
                // The action area is hidden because the tile offers only a tap.
                actionViewContainer.setVisibility(View.GONE);
            }


            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The cast requires the tile to be built with a FragmentActivity context. Any
                // other Context throws ClassCastException here on tap, not at construction.
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                ActivityHelper.openTerm(context, fm);
            }
        };
    }
}
