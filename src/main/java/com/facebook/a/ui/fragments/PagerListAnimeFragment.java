/*
 * List page of a view pager for one group of series. setupUI reads the group from the arguments,
 * shows its items through AnimeAdapter, and sets the more button to open the whole group through
 * ActivityHelperAnime. Like the other pager pages, newInstance stores the data and a title in the
 * arguments bundle.
 */
package com.facebook.a.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.facebook.a.network.model.TvSeriesGroupDetail;
import com.facebook.a.ui.activities.ActivityHelperAnime;
import com.facebook.a.ui.adapter.AnimeAdapter;
import com.studio.movies.debug.databinding.FragmentAnimePagerListBinding;

import core.sdk.base.BaseViewPagerFragment;

import javax.annotation.Nonnull;

public class PagerListAnimeFragment extends BaseViewPagerFragment<FragmentAnimePagerListBinding> {


    /**
     * Created only when the group has at least one item, and stays null otherwise.
     */
    private AnimeAdapter adapter = null;

    //---------------------------------------------------------------------------------//
    //-------------------------------------- EVENT ------------------------------------//
    //---------------------------------------------------------------------------------
    private void onMoreClick(TvSeriesGroupDetail detail, View v) {
        ActivityHelperAnime.moreMovies(getContext(), detail);
    }

    //---------------------------------------------------------------------------------//
    //------------------------------------ ACTION -------------------------------------//
    //---------------------------------------------------------------------------------
    public static PagerListAnimeFragment newInstance(@Nonnull TvSeriesGroupDetail detail, @NonNull String extraTitle) {
        PagerListAnimeFragment fragment = new PagerListAnimeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TvSeriesGroupDetail", detail);
        bundle.putString("extra_title", extraTitle);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setupUI() {
        TvSeriesGroupDetail detail = (TvSeriesGroupDetail) getArguments().getSerializable("TvSeriesGroupDetail");

        // The button is bound before the emptiness check, so it responds even when no list is
        // shown, and it passes the detail exactly as read.
        mBinding.btnMore.setOnClickListener(v -> {
            onMoreClick(detail, v);
        });

        // A null group, null data or zero items leave the RecyclerView without an adapter, so only
        // the layout and the more button appear.
        if (detail != null && detail.getData() != null && detail.getData().size() > 0) {
            adapter = new AnimeAdapter(this, detail.getData());
            // setup RecyclerView
            mBinding.layoutRecyclerView.setupUI(3, null);
            mBinding.layoutRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void logScreenView() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_anime_pager_list;
    }

}
