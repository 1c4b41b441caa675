/*
 * A tile that sends the user to the app's store listing when tapped and records the tap as an
 * Answers custom event. The title and icon come from the app's own resources, while the summary
 * string comes from the core SDK resources.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import dev.nick.tiles.tile.QuickTile;
import dev.nick.tiles.tile.QuickTileView;
import dev.nick.tiles.tile.TileListener;

import core.sdk.utils.ApplicationUtil;

public class RateAppTile extends QuickTile {
    public RateAppTile(@NonNull Context context, TileListener listener) {
        super(context, listener);

        this.titleRes = R.string.rateApp;
        this.summaryRes = core.sdk.R.string.backPressedAskRate;
        this.iconRes = R.drawable.ic_star_black_24dp;
        this.tileView = new QuickTileView(context, this) {
            @Override
            protected void onBindActionView(RelativeLayout actionViewContainer) {
                super.onBindActionView(actionViewContainer);
                // Hidden because the tile offers only a tap, with no control in the action area.
                actionViewContainer.setVisibility(View.GONE);
            }


            @Override
            public void onClick(View v) {
                super.onClick(v);
                ApplicationUtil.openPlaystore(context);
                // Logged only after openPlaystore returns, so if that call throws, no event is
                // recorded.
                Answers.getInstance().logCustom(new CustomEvent("Click Rate App Menu Left"));
            }
        };
    }
}
