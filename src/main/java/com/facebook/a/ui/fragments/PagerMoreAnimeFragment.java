/*
 * Related-series page of a view pager. newInstance stores a list of groups that may be null, and
 * setupUI shows the list through RelatedVerticalAdapter when it is not empty.
 */
package com.facebook.a.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.facebook.a.network.model.TvSeriesGroupDetail;
import com.facebook.a.ui.adapter.RelatedVerticalAdapter;
import com.studio.movies.debug.databinding.FragmentAnimePagerMoreBinding;

import core.sdk.base.BaseViewPagerFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class PagerMoreAnimeFragment extends BaseViewPagerFragment<FragmentAnimePagerMoreBinding> {


    private RelatedVerticalAdapter relatedAdapter;

    public static PagerMoreAnimeFragment newInstance(@Nullable List<TvSeriesGroupDetail> moreTvSeries, @NonNull String extraTitle) {
        PagerMoreAnimeFragment fragment = new PagerMoreAnimeFragment();
        Bundle bundle = new Bundle();
        // The cast needs the list to be serializable at runtime. A null list is stored as null and
        // read back as null.
        bundle.putSerializable("GROUP_DETAIL", (Serializable) moreTvSeries);
        bundle.putString("extra_title", extraTitle);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setupUI() {
        // The value is cast back to ArrayList, so the list given to newInstance must be an
        // ArrayList.
        List<TvSeriesGroupDetail> moreMovies = (ArrayList<TvSeriesGroupDetail>) getArguments().getSerializable("GROUP_DETAIL");

        // With a null or empty list, no adapter is created and the RecyclerView stays empty.
        if (moreMovies != null && moreMovies.size() > 0) {
            relatedAdapter = new RelatedVerticalAdapter(this, moreMovies);
            // setup RecyclerView
            mBinding.layoutRecyclerView.setupUI(false, null);
            mBinding.layoutRecyclerView.setAdapter(relatedAdapter);
            // Nested scrolling is enabled only after the adapter has been attached.
            mBinding.layoutRecyclerView.nestedScrollingEnabled(true);
        }
    }

    @Override
    public void logScreenView() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_anime_pager_more;
    }

}
