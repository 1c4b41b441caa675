/*
 * A navigation tile that opens the notification screen through ActivityHelper when tapped; it sets
 * a title and icon but no summary.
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

public class NotificationTile extends QuickTile {
    public NotificationTile(@NonNull Context context, TileListener listener) {
        super(context, listener);

        this.titleRes = R.string.notification;
        this.iconRes = com.anime.player2022.R.drawable.ic_notifications_black_24dp;
        this.tileView = new QuickTileView(context, this) {
            @Override
            protected void onBindActionView(RelativeLayout actionViewContainer) {
                super.onBindActionView(actionViewContainer);
                // The action area is hidden because this tile carries no switch or other control,
                // only a tap action.
                actionViewContainer.setVisibility(View.GONE);
            }


            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Navigation happens after the base view's own click handling has run.
                ActivityHelper.openNotification(context);
            }
        };
    }
}
