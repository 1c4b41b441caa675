/*
 * A tile that, on tap, reads the request-movie link from the shared Config. If one is set, the
 * FollowLink acts on it through a dialog shown with a chat icon.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.facebook.m.network.model.Config;
import com.facebook.m.network.model.FollowLink;
import dev.nick.tiles.tile.QuickTile;
import dev.nick.tiles.tile.QuickTileView;
import dev.nick.tiles.tile.TileListener;

public class RequestMoviesTile extends QuickTile {

    public RequestMoviesTile(@NonNull Context context, TileListener listener) {
        super(context, listener);

        this.titleRes = R.string.request_movies;
        this.iconRes = R.drawable.ic_baseline_local_movies_24;
        this.tileView = new QuickTileView(context, this) {

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Config is read on each tap rather than at construction, so a link set after the
                // tile is built is still used.
                FollowLink requestMovies = Config.getInstance().getRequestMovie();

                // With no link configured, the tap does nothing beyond the base click handling.
                if (requestMovies != null) {
                    requestMovies.actionFollowWithDialog(context, core.sdk.R.drawable.ic_baseline_chat_24);
                }
            }
        };
    }
}
