/*
 * Builds a settings-list tile for donations. Its title, summary and icon come from core.sdk
 * resources, and its view hides the action area and opens the donation screen through
 * ActivityHelper when clicked, using the fragment the tile was built for.
 */
package com.facebook.m.ui.tiles;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.m.ui.activities.ActivityHelper;
import dev.nick.tiles.tile.QuickTile;
import dev.nick.tiles.tile.QuickTileView;
import dev.nick.tiles.tile.TileListener;

import core.sdk.R;

public class DonationTile extends QuickTile {
    public DonationTile(@NonNull final Fragment fragment, TileListener listener) {
        // The context comes from the fragment, so the fragment needs to be attached when the tile
        // is built.
        super(fragment.getContext(), listener);
        this.titleRes = R.string.donation;
        this.summaryRes = R.string.donateDesc;
        this.iconRes = R.drawable.ic_monetization_on_white_24dp;
        this.tileView = new QuickTileView(fragment.getContext(), this) {
            @Override
            protected void onBindActionView(RelativeLayout actionViewContainer) {
                super.onBindActionView(actionViewContainer);
                // Hides the action container after the base view binds it, so the row has no
                // trailing action widget.
                actionViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The fragment itself is passed on, not only its context.
                ActivityHelper.openDonation(fragment);
            }
        };
    }
}
