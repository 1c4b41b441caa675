/*
 * Episode page of a view pager for one series. setupUI reads the detail from the arguments, gives
 * it to the episode pager view, then builds one chip per episode group. Tapping a chip asks
 * ActivityHelperAnime to act on that group through this fragment's child fragment manager.
 * notifyDataSetChanged lets the holder of the fragment refresh the episode pager.
 */
package com.facebook.a.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.facebook.a.network.model.TvSeriesDetail;
import com.facebook.a.network.model.TvSeriesEpisodeGroup;
import com.facebook.a.network.model.TvSeriesEpisodeGroupSection;
import com.facebook.a.ui.activities.ActivityHelperAnime;
import com.google.android.material.chip.Chip;
import com.studio.movies.debug.databinding.FragmentAnimePagerEpisodeBinding;

import core.sdk.base.BaseViewPagerFragment;
import core.sdk.databinding.ChipActionOutlineBinding;

import javax.annotation.Nonnull;

public class PagerEpisodeAnimeFragment extends BaseViewPagerFragment<FragmentAnimePagerEpisodeBinding> {



    public static PagerEpisodeAnimeFragment newInstance(@Nonnull TvSeriesDetail detail, @NonNull String extraTitle) {
        PagerEpisodeAnimeFragment fragment = new PagerEpisodeAnimeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TvSeriesDetail", detail);
        bundle.putString("extra_title", extraTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showEpisodeGroups(@NonNull TvSeriesDetail detail) {
        // Clearing first means a repeat call rebuilds the chips instead of adding to them.
        mBinding.chipGroup.removeAllViews();
        TvSeriesEpisodeGroupSection groupSection = detail.getVideoGroup();
        // A missing section, a null group list and null entries are all skipped; groups [A, null,
        // B] give two chips.
        if (groupSection != null && groupSection.getGroups() != null) {
            for (TvSeriesEpisodeGroup group : groupSection.getGroups()) {
                if (group != null) {
                    Chip chip = ChipActionOutlineBinding.inflate(LayoutInflater.from(getContext())).getRoot();
                    chip.setText(group.getLabel());
                    // Every chip gets the same minimum width from the episode_group_width
                    // dimension, so short labels still line up.
                    chip.setMinWidth(getResources().getDimensionPixelSize(R.dimen.episode_group_width));
                    chip.setOnClickListener(v -> {
                        onEpisodeGroupClick(detail, group, v);
                    });

                    mBinding.chipGroup.addView(chip);
                }
            }
        }

        // The chip row is hidden when no chip was added, including when every group was null.
        mBinding.chipGroup.setVisibility(mBinding.chipGroup.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void onEpisodeGroupClick(TvSeriesDetail detail, TvSeriesEpisodeGroup group, View v) {
        ActivityHelperAnime.clickOnEpisodeGroup(getChildFragmentManager(), detail, group);
    }


    public void notifyDataSetChanged() {
        // Lets the holder of this fragment ask the episode pager to redraw its data.
        mBinding.episodePager.notifyDataSetChanged();
    }

    @Override
    public void setupUI() {
        TvSeriesDetail detail = (TvSeriesDetail) getArguments().getSerializable("TvSeriesDetail");

        mBinding.episodePager.setupUI(this, detail);
        showEpisodeGroups(detail);
    }

    @Override
    public void logScreenView() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_anime_pager_episode;
    }

}
