/*
 * Detail page of a view pager. newInstance stores the series detail and a title in the arguments,
 * and setupUI reads the detail back and hands it to the detail view in the layout.
 */
package com.facebook.a.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.facebook.a.network.model.TvSeriesDetail;
import com.studio.movies.debug.databinding.FragmentAnimePagerDetailBinding;

import core.sdk.base.BaseViewPagerFragment;

import javax.annotation.Nonnull;

public class PagerDetailAnimeFragment extends BaseViewPagerFragment<FragmentAnimePagerDetailBinding> {

    //---------------------------------------------------------------------------------//
    //------------------------------------- ACTION ------------------------------------//
    //---------------------------------------------------------------------------------


    public static PagerDetailAnimeFragment newInstance(@Nonnull TvSeriesDetail detail, @NonNull String extraTitle) {
        // Both values go into the arguments bundle, which Android keeps when it recreates the
        // fragment. extra_title is stored but not read in this class.
        PagerDetailAnimeFragment fragment = new PagerDetailAnimeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TvSeriesDetail", detail);
        bundle.putString("extra_title", extraTitle);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setupUI() {
        // Depends on newInstance having stored the detail, which is passed on to the detail view
        // as read.
        TvSeriesDetail detail = (TvSeriesDetail) getArguments().getSerializable("TvSeriesDetail");
        mBinding.detail.setupUI(detail);
    }

    @Override
    public void logScreenView() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_anime_pager_detail;
    }

}
