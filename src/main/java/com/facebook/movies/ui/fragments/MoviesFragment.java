/*
 * Three-column grid of movies built from the local MovixDao table and filtered by the QueryMovix
 * argument. setupUI first shows the rows already stored, then fetches the server list through
 * BaseNetwork.call. On success it saves that list and rebuilds the grid from the table, so server
 * data only appears as the query selects it; errors are only logged. The fetch's Disposable is
 * kept in getCompositeDisposable(). Tapping a cell opens the movie's detail page.
 */
package com.facebook.movies.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anime.player2022.R;
import com.facebook.m.base.BaseFragment;
import com.facebook.m.dao.MovixDao;
import com.facebook.m.dao.model.QueryMovix;
import com.facebook.m.network.ApiService;
import com.facebook.m.network.model.Movix;
import com.facebook.m.ui.activities.ActivityHelper;
import com.facebook.m.ui.views.ItemMovixView;
import com.facebook.m.utils.ViewUtils;
import com.studio.movies.debug.databinding.FragmentMoviesBinding;

import core.logger.Log;
import core.sdk.network.base.BaseNetwork;
import core.sdk.ui.adapter.SimpleAdapter;

/**
 * The movie list page: the movies of the local table that match the query, in its order, after
 * the server's movies have been stored.
 */
public class MoviesFragment extends BaseFragment<FragmentMoviesBinding> {
    /**
     * Also passed to ViewUtils.getWidthItemView for the cell width, so changing it changes both
     * the column count and the cell size.
     */
    private static final int SPAN_COUNT = 3;

    /**
     * Stores the query under the key "QueryMovix", which showMovies and initToolbar read back;
     * withArgument requires the value to be Serializable.
     */
    public static MoviesFragment newInstance(QueryMovix queryMovix) {
        return withArgument(new MoviesFragment(), "QueryMovix", queryMovix);
    }

    @Override
    public void setupUI() {
        mBinding.layoutRecyclerView.setupUI(SPAN_COUNT, null);
        // Shows the stored rows at once, before the network answers.
        showMovies();
        getCompositeDisposable().add(BaseNetwork.call(BaseNetwork.createService(ApiService.class).movies(), list -> {
            // The grid is re-queried rather than fed the raw server list, so it keeps the query's
            // filter and order.
            MovixDao.get(requireContext()).saveAll(list);
            showMovies();
        }, Log::e));
    }

    /**
     * Each call sets a new adapter over a fresh query result; the previous adapter is not updated.
     */
    private void showMovies() {
        QueryMovix query = (QueryMovix) requireArguments().getSerializable("QueryMovix");
        mBinding.layoutRecyclerView.setAdapter(new SimpleAdapter<Movix>(MovixDao.get(requireContext()).query(query)) {
            @Override
            protected View createView(ViewGroup parent) {
                FrameLayout cell = new FrameLayout(parent.getContext());
                cell.setLayoutParams(new ViewGroup.LayoutParams((int) ViewUtils.getWidthItemView(SPAN_COUNT), ViewGroup.LayoutParams.WRAP_CONTENT));
                cell.addView(new ItemMovixView(parent.getContext()));
                return cell;
            }

            // The cell is the FrameLayout made in createView, so its child 0 is the ItemMovixView.
            @Override
            protected void bindView(View cell, Movix movix) {
                ((ItemMovixView) ((ViewGroup) cell).getChildAt(0)).bind(getChildFragmentManager(), movix, R.dimen.poster_width);
                // The listener is set again on every bind, so a recycled cell opens the movie it
                // now shows.
                cell.setOnClickListener(v -> ActivityHelper.openMovieDetail(requireContext(), movix.getId()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        mBinding.genreGroupView.onDestroy();
        super.onDestroyView();
    }

    @Override
    protected void initToolbar() {
        QueryMovix query = (QueryMovix) requireArguments().getSerializable("QueryMovix");
        // The title is set only when the query has one; otherwise the activity keeps its current
        // title.
        if (query.getTitle() != null) requireActivity().setTitle(query.getTitle());
    }

    @Override
    public void loadAds() {
    }

    @Override
    public void logScreenView() {
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_movies;
    }
}
