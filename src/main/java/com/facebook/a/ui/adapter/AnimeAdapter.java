/*
 * Adapter for anime cells. createView inflates the item layout, and bindView fills the poster and
 * title for each TvSeries. The fragment is held only to get a context when a cell is tapped, so a
 * tap opens the detail page by the anime's id.
 */
package com.facebook.a.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.anime.player2022.R;
import com.facebook.a.network.model.TvSeries;
import com.facebook.a.ui.activities.ActivityHelperAnime;
import com.studio.movies.debug.databinding.ItemAnimeBinding;

import core.sdk.ui.adapter.SimpleAdapter;
import core.sdk.utils.BitmapManager;

import java.util.List;

/**
 * Anime cells (poster and title); a tap opens the anime's detail page.
 */
public class AnimeAdapter extends SimpleAdapter<TvSeries> {
    private final Fragment fragment;

    public AnimeAdapter(Fragment fragment, List<TvSeries> list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    protected View createView(ViewGroup parent) {
        return ItemAnimeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
    }

    @Override
    protected void bindView(View view, TvSeries item) {
        // bind() reattaches a binding to a recycled root, so no holder object is needed.
        ItemAnimeBinding binding = ItemAnimeBinding.bind(view);
        binding.title.setText(item.getTitle());
        // The poster is loaded at the poster_width dimension read from the view's resources.
        BitmapManager.load(binding.image, item.getPoster(), view.getResources().getDimension(R.dimen.poster_width));
        // The listener is set on every bind, so a recycled cell always opens the item currently
        // shown in it. The context is taken at tap time, which needs the fragment to still be
        // attached.
        view.setOnClickListener(v -> ActivityHelperAnime.openDetail(fragment.requireContext(), item.getId()));
    }
}
