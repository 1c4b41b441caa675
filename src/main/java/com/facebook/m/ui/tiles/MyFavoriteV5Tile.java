/*
 * Builds a favorites tile that opens a dedicated favorites screen through ActivityHelper instead
 * of building a query itself.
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

public class MyFavoriteV5Tile extends QuickTile {
    public MyFavoriteV5Tile(@NonNull final Context context, TileListener listener) {
        super(context, listener);
        this.titleRes = R.string.my_favorites;
        this.iconRes = R.drawable.ic_favorite_white_24dp;
        // No onBindActionView override here, so the action area keeps the base view's binding.
        this.tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ActivityHelper.openMyFavorite(getContext());
            }
        };
    }
}
