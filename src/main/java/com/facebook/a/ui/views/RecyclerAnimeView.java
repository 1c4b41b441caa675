/*
 * One group row built in code: a header with the title and a More link, above a LayoutRecyclerView
 * set up with true for its horizontal strip. showListHorizontal binds a group to all three parts
 * and can be called again on recycling.
 */
package com.facebook.a.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.anime.player2022.R;
import com.facebook.a.network.model.TvSeriesGroupDetail;
import com.facebook.a.ui.activities.ActivityHelperAnime;
import com.facebook.a.ui.adapter.AnimeAdapter;

import core.sdk.ui.LayoutRecyclerView;

/**
 * One group: its title, a More link and its anime in a horizontal row.
 */
public class RecyclerAnimeView extends LinearLayout {
    private final TextView title;
    private final TextView more;
    private final LayoutRecyclerView list;

    public RecyclerAnimeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        title = new TextView(context);
        more = new TextView(context);
        more.setText(R.string.more);
        // A width of 0 with weight 1 makes the title take all spare space, which pushes More to
        // the right end.
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(more);
        addView(header);
        list = new LayoutRecyclerView(context);
        list.setupUI(true);
        addView(list);
    }

    public void showListHorizontal(Fragment fragment, TvSeriesGroupDetail detail) {
        title.setText(detail.getTitle());
        // More sends the group's id to moreMovies, which turns it into a group, genre, season or
        // type list.
        more.setOnClickListener(v -> ActivityHelperAnime.moreMovies(getContext(), detail));
        // A new AnimeAdapter is set on each bind, so the row never keeps cells of a previous
        // group.
        list.setAdapter(new AnimeAdapter(fragment, detail.getData()));
    }
}
