/*
 * Builds an invite-friends tile with its action area hidden. A click hands sharing to the shared
 * Config instance and then logs a custom analytics event, so every click records an event after
 * the share call returns.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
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

public class InviteFriendTile extends QuickTile {
    public InviteFriendTile(@NonNull Context context, TileListener listener) {
        super(context, listener);
        this.titleRes = R.string.invite_friends;
        this.summaryRes = R.string.invite_friends_desc;
        this.iconRes = R.drawable.ic_people_white_24dp;
        this.tileView = new QuickTileView(context, this) {
            @Override
            protected void onBindActionView(RelativeLayout actionViewContainer) {
                super.onBindActionView(actionViewContainer);
                // Hides the action container so the row shows only icon, title and summary text.
                actionViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Sharing uses the view's context, which is the context passed to this tile.
                Config.getInstance().shareAppToSocial(getContext());
                // The event is logged after the share call, with no check on whether the user
                // completed sharing.
                Answers.getInstance().logCustom(new CustomEvent("Click Invite Friends Menu Left"));
            }
        };
    }
}
