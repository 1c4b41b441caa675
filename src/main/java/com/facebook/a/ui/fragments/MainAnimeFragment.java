/*
 * Shows the anime home screen. A progress bar shows while HomeLoadObserver fetches the home data,
 * and updateHome then builds four blocks of horizontal lists plus the genre, season and type
 * selectors. When offline, setupUI first draws the copy that HomeLoadObserver cached on an earlier
 * success and still starts a request; a swipe refresh repeats the request. EventBus events hide
 * the ads after a purchase and rebuild the promote view when config data arrives, with
 * registration paired between onCreate and onDestroy.
 */
package com.facebook.a.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.a.network.model.TvSeriesGroupDetail;
import com.facebook.a.network.model.TvSeriesHome;
import com.facebook.a.network.task.TaskTvSeriesHome;
import com.facebook.a.ui.activities.ActivityHelperAnime;
import com.facebook.a.ui.views.RecyclerAnimeView;
import com.facebook.m.ad.AdPlaceBilling;
import com.facebook.m.base.BaseFragment;
import com.facebook.m.constant.SearchType;
import com.facebook.m.eventbus.BillingPurchasedEventBus;
import com.facebook.m.eventbus.ConfigDataEventBus;
import com.facebook.m.network.model.Config;
import com.facebook.m.ui.activities.ActivityHelper;
import com.studio.movies.debug.databinding.FragmentAnimeMainBinding;

import core.logger.Log;
import core.sdk.R;
import core.sdk.utils.ApplicationUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAnimeFragment extends BaseFragment<FragmentAnimeMainBinding> implements SearchType {

    /*//---------------------------------------------------------------------------------//
    //----------------------------------- EVENT UI ------------------------------------//
    //---------------------------------------------------------------------------------*/


    final synchronized void updateHome(TvSeriesHome home, boolean cache) {
        // Rebuilds every section, since bindBlock clears each layout first. The method is
        // synchronized on the fragment, so two calls, such as a cached render and a network
        // render, never run their bodies at once.
        bindBlock(mBinding.layoutBlock1, home.getBlock_1());
        bindBlock(mBinding.layoutBlock2, home.getBlock_2());
        bindBlock(mBinding.layoutBlock3, home.getBlock_3());
        bindBlock(mBinding.layoutBlock4, home.getBlock_4());
        // Each selector gets 0L and a click handler that passes the tapped item, as text, to
        // ActivityHelperAnime.
        mBinding.genres.updateUI(home.getGenres(), 0L, each -> {
            onGenreClick(each);
        });
        mBinding.seasons.updateUI(home.getSeasons(), 0L, each -> {
            onSeasonClick(each);
        });
        mBinding.types.updateUI(home.getTypes(), 0L, each -> {
            onTypeClick(each);
        });
    }

    private void onGenreClick(Object each) {
        ActivityHelperAnime.clickOnGenre(getContext(), each.toString());
    }

    private void onSeasonClick(Object each) {
        ActivityHelperAnime.clickOnSeason(getContext(), each.toString());
    }

    private void onTypeClick(Object each) {
        ActivityHelperAnime.clickOnType(getContext(), each.toString());
    }

    private void onNotificationClick(View v) {
        ActivityHelper.openNotification(getContext());
    }

    private void onSearchClick(View v) {
        ActivityHelperAnime.openSearchAnimeActivity(getContext());
    }


    private void onRefresh() {
        loadHomeData();
    }

    /*//---------------------------------------------------------------------------------//
    //------------------------------------ ACTION -------------------------------------//
    //---------------------------------------------------------------------------------*/
    private void loadHomeData() {
        // The swipe spinner stops at once, so only the progress bar marks loading.
        // HomeLoadObserver hides the bar on success or error, but only while the fragment is
        // alive.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.swipeRefreshLayout.setRefreshing(false);

        // Call api
        TaskTvSeriesHome task = new TaskTvSeriesHome();
        // The subscription from task.start is kept in the fragment's composite disposable, and the
        // same task instance goes to the observer because the observer is bound to it.
        getCompositeDisposable().add(task.start(new HomeLoadObserver(this, task)));
    }

    /**
     * A null or empty block hides its layout. Otherwise one RecyclerAnimeView is added per group,
     * so a block of three groups gives three stacked lists. Old children are removed first, so the
     * network result drawn after the cached one does not duplicate rows.
     */
    private void bindBlock(LinearLayout layoutBlock, List<TvSeriesGroupDetail> block) {
        layoutBlock.removeAllViews();
        if (block == null || block.size() <= 0) {
            layoutBlock.setVisibility(View.GONE);
        } else {
            for (TvSeriesGroupDetail each : block) {
                RecyclerAnimeView view = new RecyclerAnimeView(getContext());
                view.showListHorizontal(this, each);
                layoutBlock.addView(view);
            }
            layoutBlock.setVisibility(View.VISIBLE);
        }
    }

    public static MainAnimeFragment newInstance() {
        MainAnimeFragment fragment = new MainAnimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PAGE_NAME", "Main Fragment");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initToolbar() {
        // In the default toolbar, btn2 becomes the notification bell and btn0 opens anime search.
        initDefaultToolbar();
        setTitle(R.string.app_name);
        ((ImageView) mBinding.getRoot().findViewById(com.anime.player2022.R.id.btn2)).setImageResource(R.mipmap.ic_bell_white_48dp);
        mBinding.getRoot().findViewById(com.anime.player2022.R.id.btn2).setOnClickListener(v -> onNotificationClick(v));
        mBinding.getRoot().findViewById(com.anime.player2022.R.id.btn0).setOnClickListener(v -> onSearchClick(v));
    }

    @Override
    public void logScreenView() {
    }

    @Override
    public void loadAds() {
        // All three ad slots read the same ad place configuration from Config.
        AdPlaceBilling.loadBottomAd(getContext(), mBinding.adBannerViewBottom, Config.getAdPlacesInstance());
        AdPlaceBilling.loadNativeAdMedium(getContext(), mBinding.adBannerViewNative1, Config.getAdPlacesInstance());
        AdPlaceBilling.loadNativeAdLarge(getContext(), mBinding.adBannerViewNative2, Config.getAdPlacesInstance());
    }

    /**
     * After a purchase, each ad view is told to hide its ad and is also collapsed with GONE.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillingPurchasedEventBus(BillingPurchasedEventBus e) {
        Log.i("LOG >> EvenBus : " + e);

        //Ad Banner bottom
        mBinding.adBannerViewBottom.hideAd();
        mBinding.adBannerViewBottom.setVisibility(View.GONE);

        //Ad Native Medium
        mBinding.adBannerViewNative1.hideAd();
        mBinding.adBannerViewNative1.setVisibility(View.GONE);

        //Ad Native Large
        mBinding.adBannerViewNative2.hideAd();
        mBinding.adBannerViewNative2.setVisibility(View.GONE);
    }

    //---------------------------------------------------------------------------------//
    //------------------------------- LIFE - CYCLE CLASS ------------------------------//
    //---------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class's default EventBus subscription is turned off and the fragment registers
        // itself, so onDestroy must unregister it.
        setEnabledDefaultSubscribeEventBus(false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Releases the three ad views and the genre selector, then unregisters from EventBus to
        // balance the register call in onCreate.
        super.onDestroy();


        //Ad Banner bottom
        mBinding.adBannerViewBottom.onDestroy();

        //Ad Native Medium
        mBinding.adBannerViewNative1.onDestroy();

        //Ad Native Large
        mBinding.adBannerViewNative2.onDestroy();

        mBinding.genres.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    //---------------------------------------------------------------------------------//
    //----------------------------------- EVENTBUS ------------------------------------//
    //---------------------------------------------------------------------------------
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDataEventBus(ConfigDataEventBus e) {
        // Runs on the main thread when config data arrives, refreshing the information banner and
        // rebuilding the promote view from the new Config.
        Log.i("LOG >> EvenBus : " + e);
        mBinding.informationBannerCardView.refreshUI();
        mBinding.promoteView.setupUI(this, Config.getInstance().getPromote());
    }

    @Override
    public void setupUI() {
        // When offline, the cached home data is drawn right away. The network load below runs in
        // either case, and its result replaces the cached rows.
        if (!ApplicationUtil.isOnline(getContext())) {
            updateHome(TvSeriesHome.getCache(), true);
        }
        loadHomeData();

        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            onRefresh();
        });

        // The promote view starts from whatever Config holds now; onHomeDataEventBus sets it up
        // again when config data changes.
        mBinding.promoteView.setupUI(this, Config.getInstance().getPromote());
    }

    @Override
    protected int layoutId() {
        return com.anime.player2022.R.layout.fragment_anime_main;
    }
}
