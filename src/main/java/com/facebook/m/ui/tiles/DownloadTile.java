/*
 * Builds a settings-list tile that opens the download screen through ActivityHelper. It has a
 * title and icon but no summary, and its action area is hidden.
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

public class DownloadTile extends QuickTile {
    public DownloadTile(@NonNull final Context context, TileListener listener) {
        super(context, listener);
        this.titleRes = R.string.download;
        // No summaryRes is set here, so the tile relies on the base class default for the summary.
        this.iconRes = R.drawable.ic_cloud_download_black_24dp;
        this.tileView = new QuickTileView(context, this) {
            @Override
            protected void onBindActionView(RelativeLayout actionViewContainer) {
                super.onBindActionView(actionViewContainer);
                // Hides the action container the base view just bound, leaving only the tile's
                // text and icon.
                actionViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Uses the context captured from the constructor, not the view's context.
                ActivityHelper.openDownload(context);
            }
        };
    }
}
