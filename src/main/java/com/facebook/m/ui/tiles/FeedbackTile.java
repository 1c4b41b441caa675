/*
 * Builds a feedback tile with its action area hidden. A click reads the feedback contact from the
 * shared Config app settings and, when one is configured, lets that link show its own follow
 * dialog with a feedback icon.
 */
package com.facebook.m.ui.tiles;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.anime.player2022.R;
import com.facebook.m.network.model.Config;
import com.facebook.m.network.model.FollowLink;
import dev.nick.tiles.tile.QuickTile;
import dev.nick.tiles.tile.QuickTileView;
import dev.nick.tiles.tile.TileListener;

public class FeedbackTile extends QuickTile {
    public FeedbackTile(@NonNull Fragment fragment, TileListener listener) {
        super(fragment.getContext(), listener);
        this.titleRes = R.string.feedback;
        this.summaryRes = R.string.tell_us_your_suggestions;
        this.iconRes = R.drawable.ic_feedback_black_24dp;
        // getContext() here is the tile's own context, which was set from the fragment by the
        // super call above.
        this.tileView = new QuickTileView(getContext(), this) {
            @Override
            protected void onBindActionView(RelativeLayout actionViewContainer) {
                super.onBindActionView(actionViewContainer);
                actionViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The feedback contact can be absent from the app config.
                FollowLink followLink = Config.getInstance().getApp().getFeedbackContact();
                // Without a configured contact, the click does nothing beyond the base handling.
                if (followLink != null) {
                    // The dialog icon comes from core.sdk resources, while the tile's own icon
                    // comes from the app resources.
                    followLink.actionFollowWithDialog(getContext(), core.sdk.R.drawable.ic_baseline_feedback_24);
                }
            }
        };
    }
}
