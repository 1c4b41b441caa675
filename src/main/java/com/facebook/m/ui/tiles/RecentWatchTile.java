/*
 * A tile that, when tapped, builds a query for recently watched movies and hands it to
 * ActivityHelper.moreMovies to show the list. The query filters on the "recent" field and sorts by
 * that same field in descending order, so the highest recent values come first.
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

public class RecentWatchTile extends QuickTile {

    public RecentWatchTile(@NonNull Context context, TileListener listener) {
        super(context, listener);

        this.titleRes = R.string.recent_watch;
        this.iconRes = core.sdk.R.drawable.ic_baseline_history_24;
        this.tileView = new QuickTileView(context, this) {

            @Override
            public void onClick(View v) {
                super.onClick(v);
                List<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
                // String concatenation yields the filter value ">0" for the recent field, with
                // operator and number in one string.
                realmFieldNameAndValues.add(new RealmFieldNameAndValue("recent", ">" + 0));

                QueryMovix queryMovix = new QueryMovix();
                queryMovix.setSearchType("SEARCH_RECENT_WATCH");
                // The sort key is the same field the filter checks, so ordering and filtering use
                // one value.
                queryMovix.setSortKey("recent");
                queryMovix.setSort(Sort.DESCENDING);
                queryMovix.setRealmFieldNameAndValues(realmFieldNameAndValues);
                // getContext() here is the tile view's context, which is the one passed to the
                // constructor.
                ActivityHelper.moreMovies(getContext(), queryMovix);
            }
        };
    }
}
