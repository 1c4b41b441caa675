/*
 * Support page of a view pager that lists the promote banners from the current Config. setupUI
 * builds a PromoteAdapter, attaches it to the RecyclerView and then fills it with the banners.
 * newInstance passes in only a title; the data comes from Config when the page is set up.
 */
package com.facebook.a.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.facebook.m.network.model.Config;
import com.studio.movies.debug.databinding.FragmentAnimePagerSupportBinding;

import core.sdk.base.BaseViewPagerFragment;
import core.sdk.network.model.Promote;
import core.sdk.ui.adapter.PromoteAdapter;

public class PagerSupportAnimeFragment extends BaseViewPagerFragment<FragmentAnimePagerSupportBinding> {

    //---------------------------------------------------------------------------------//
    //----------------------------------- VARIABLES -----------------------------------//
    //---------------------------------------------------------------------------------
    private PromoteAdapter promoteAdapter = null;


    //---------------------------------------------------------------------------------//
    //------------------------------------ ACTION -------------------------------------//
    //---------------------------------------------------------------------------------
    public static PagerSupportAnimeFragment newInstance(@NonNull String extraTitle) {
        PagerSupportAnimeFragment fragment = new PagerSupportAnimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", extraTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupUI() {
        // Config must already hold a Promote here, because getBanners is called on it without a
        // check.
        Promote promote = Config.getInstance().getPromote();
        promoteAdapter = new PromoteAdapter(this, 0);

        // setup RecyclerView
        mBinding.layoutRecyclerView.setupUI(false);
        // The banners go in through refresh after the adapter is attached. The list is read once,
        // so later Config changes reach this page only if setupUI runs again.
        mBinding.layoutRecyclerView.setAdapter(promoteAdapter);

        // update UI
        promoteAdapter.refresh(promote.getBanners());
    }

    @Override
    public void logScreenView() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_anime_pager_support;
    }

}
