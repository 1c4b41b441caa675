/*
 * Builds a favorites tile that, when clicked, builds a query for items whose favorite field holds
 * "true", sorted by the order field with highest first, and opens the movie list screen with it
 * through ActivityHelper. The action area is left as the base view binds it.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.facebook.m.dao.model.QueryMovix;
import com.facebook.m.ui.activities.ActivityHelper;
import dev.nick.tiles.tile.QuickTile;
import dev.nick.tiles.tile.QuickTileView;
import dev.nick.tiles.tile.TileListener;

import core.sdk.model.RealmFieldNameAndValue;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteTile extends QuickTile {
    public MyFavoriteTile(@NonNull final Context context, TileListener listener) {
        super(context, listener);
        this.titleRes = R.string.my_favorites;
        this.iconRes = R.drawable.ic_favorite_white_24dp;
        this.tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // A new filter list is built on each click, so queries never share state between
                // clicks.
                List<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
                // The value is the string "true", not a boolean, because RealmFieldNameAndValue
                // takes it in string form here.
                realmFieldNameAndValues.add(new RealmFieldNameAndValue("favorite", "true"));
                QueryMovix queryMovix = new QueryMovix();
                // Marks the query as a favorites search for the list screen.
                queryMovix.setSearchType("SEARCH_FAVORITE");
                queryMovix.setSortKey("order");
                // Descending, so the item with the highest order value comes first.
                queryMovix.setSort(Sort.DESCENDING);
                queryMovix.setRealmFieldNameAndValues(realmFieldNameAndValues);
                // An empty base predicate, so the field filter above is the only condition given.
                queryMovix.setBasePredicate("");
                ActivityHelper.moreMovies(getContext(), queryMovix);
            }
        };
    }
}
