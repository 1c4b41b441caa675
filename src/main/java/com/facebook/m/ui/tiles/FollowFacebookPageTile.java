/*
 * Builds a tile that asks the user to follow a Facebook page. It has a fixed title, summary and
 * icon, and its action area is hidden. A click is handed to Config.likePage with the context
 * captured at construction.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.facebook.m.network.model.Config;
import dev.nick.tiles.tile.QuickTile;
import dev.nick.tiles.tile.QuickTileView;
import dev.nick.tiles.tile.TileListener;

public class FollowFacebookPageTile extends QuickTile {
    public FollowFacebookPageTile(@NonNull final Context context, TileListener listener) {
        super(context, listener);
        this.titleRes = R.string.follow_facebook_page;
        this.summaryRes = R.string.follow_facebook_page_desc;
        this.iconRes = R.drawable.ic_facebook_24dp;
        this.tileView = new QuickTileView(context, this) {
            @Override
            protected void onBindActionView(RelativeLayout actionViewContainer) {
                super.onBindActionView(actionViewContainer);
                // Hides the action container so the row shows no trailing widget.
                actionViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The page opening and its handling are done entirely by Config.likePage.
                Config.likePage(context);
            }
        };
    }
}
