/*
 * Flattens every episode group of an anime into one list and shows each episode as a text row. A
 * tap goes straight to ActivityHelperAnime.playEpisode. setupUI must run before
 * notifyDataSetChanged can refresh anything, since the adapter is created there.
 */
package com.facebook.a.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.a.network.model.TvSeriesDetail;
import com.facebook.a.network.model.TvSeriesEpisode;
import com.facebook.a.network.model.TvSeriesEpisodeGroup;
import com.facebook.a.ui.activities.ActivityHelperAnime;

import core.sdk.ui.LayoutRecyclerView;
import core.sdk.ui.adapter.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every episode of an anime, group by group; a tap plays the episode.
 */
public class EpisodePagerView extends LayoutRecyclerView {

    public EpisodePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupUI(Fragment fragment, TvSeriesDetail detail) {
        List<TvSeriesEpisode> episodes = new ArrayList<>();
        // A missing section, a null group or a null episode list is skipped, so an anime with no
        // episodes shows an empty list rather than failing.
        if (detail.getVideoGroup() != null && detail.getVideoGroup().getGroups() != null) {
            for (TvSeriesEpisodeGroup group : detail.getVideoGroup().getGroups()) {
                if (group != null && group.getEpisodes() != null) episodes.addAll(group.getEpisodes());
            }
        }
        // RecyclerAnimeView passes true to this same setup for its horizontal row; here the flag
        // is false.
        setupUI(false);
        setAdapter(new SimpleAdapter<TvSeriesEpisode>(episodes) {
            @Override
            protected View createView(ViewGroup parent) {
                return createTextView(parent);
            }

            @Override
            protected void bindView(View view, TvSeriesEpisode episode) {
                ((TextView) view).setText(episode.getName());
                // Rebinding resets the listener, so a recycled row plays the episode it now shows.
                view.setOnClickListener(v -> ActivityHelperAnime.playEpisode(fragment.requireContext(), episode));
            }
        });
    }

    public void notifyDataSetChanged() {
        // Does nothing until setupUI has set an adapter.
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }
}
