/*
 * A tile that opens the recent-watch screen directly through ActivityHelper.openRecentWatch on
 * tap, with no query built here. It keeps the action view as the base view builds it.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.facebook.m.ui.activities.ActivityHelper;
import dev.nick.tiles.tile.QuickTile;
import dev.nick.tiles.tile.QuickTileView;
import dev.nick.tiles.tile.TileListener;

public class RecentWatchV5Tile extends QuickTile {

    public RecentWatchV5Tile(@NonNull Context context, TileListener listener) {
        super(context, listener);

        this.titleRes = R.string.recent_watch;
        this.iconRes = core.sdk.R.drawable.ic_baseline_history_24;
        this.tileView = new QuickTileView(context, this) {

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Runs after the base click handling, using the view's context.
                ActivityHelper.openRecentWatch(getContext());
            }
        };
    }
}
