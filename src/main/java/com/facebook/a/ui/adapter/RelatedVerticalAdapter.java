/*
 * Vertical list of related groups. Each row is a RecyclerAnimeView that binds its group into a
 * horizontal strip of AnimeAdapter cells with a More link.
 */
package com.facebook.a.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.a.network.model.TvSeriesGroupDetail;
import com.facebook.a.ui.views.RecyclerAnimeView;

import core.sdk.ui.adapter.SimpleAdapter;

import java.util.List;

/**
 * Related groups one under the other, each as a horizontal row.
 */
public class RelatedVerticalAdapter extends SimpleAdapter<TvSeriesGroupDetail> {
    private final Fragment fragment;

    public RelatedVerticalAdapter(Fragment fragment, List<TvSeriesGroupDetail> list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    protected View createView(ViewGroup parent) {
        // Rows are built in code rather than inflated, so every row is a fresh RecyclerAnimeView.
        return new RecyclerAnimeView(parent.getContext());
    }

    /**
     * showListHorizontal replaces the row's title, More target and adapter, so a recycled row
     * shows only the new group.
     */
    @Override
    protected void bindView(View view, TvSeriesGroupDetail item) {
        ((RecyclerAnimeView) view).showListHorizontal(fragment, item);
    }
}
