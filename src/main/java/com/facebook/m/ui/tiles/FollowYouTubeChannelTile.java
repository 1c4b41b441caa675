/*
 * Builds a tile that opens the app's YouTube channel in a web browser and records an analytics
 * event. The channel address is read from the shared Config app settings each time the tile is
 * clicked, so config changes take effect without rebuilding the tile. The action area is hidden.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.m.network.model.Config;
import dev.nick.tiles.tile.QuickTile;
import dev.nick.tiles.tile.QuickTileView;
import dev.nick.tiles.tile.TileListener;

import core.sdk.utils.ApplicationUtil;

public class FollowYouTubeChannelTile extends QuickTile {
    public FollowYouTubeChannelTile(@NonNull final Context context, TileListener listener) {
        super(context, listener);
        this.titleRes = R.string.follow_youtube_channel;
        this.summaryRes = R.string.follow_youtube_channel_desc;
        this.iconRes = R.drawable.ic_youtube_24dp;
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
                // TextUtils.isEmpty is true for both null and "", so a missing channel makes the
                // click do nothing beyond the base handling.
                if (!TextUtils.isEmpty(Config.getInstance().getApp().getYoutubeChannel())) {
                    // The address is read from Config a second time here rather than kept from the
                    // check above.
                    ApplicationUtil.openWebBrowser(context, Config.getInstance().getApp().getYoutubeChannel());
                    // Logged only when a channel exists, so empty config produces no event.
                    Answers.getInstance().logCustom(new CustomEvent("Open YouTube channel"));
                }
            }
        };
    }
}
