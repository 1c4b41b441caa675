/*
 * Static entry points that route anime taps to pages. List and detail pages are opened through
 * SplashScreenActivity with page extras, and search opens SearchAnimeActivity directly. Once a
 * page is showing, showList or showDetail fetches its data and builds the fragments. Each of these
 * returns the Disposable of its request so the caller can cancel it. Episode taps, whether from
 * the dialog or from lists, end in playEpisode, which leaves playback to whatever app handles
 * video.
 */
package com.facebook.a.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.anime.player2022.R;
import com.facebook.a.network.model.TvSeriesDetail;
import com.facebook.a.network.model.TvSeriesEpisode;
import com.facebook.a.network.model.TvSeriesEpisodeGroup;
import com.facebook.a.network.model.TvSeriesGroupDetail;
import com.facebook.a.ui.fragments.PagerDetailAnimeFragment;
import com.facebook.a.ui.fragments.PagerEpisodeAnimeFragment;
import com.facebook.a.ui.fragments.PagerListAnimeFragment;
import com.facebook.a.ui.fragments.PagerMoreAnimeFragment;
import com.facebook.a.ui.fragments.PagerSupportAnimeFragment;
import com.facebook.m.network.ApiService;
import com.facebook.m.ui.activities.ActivityHelper;
import com.facebook.m.ui.activities.SplashScreenActivity;
import com.studio.movies.debug.databinding.LayoutAnimePagerBinding;

import core.logger.Log;
import core.sdk.network.base.BaseNetwork;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens the anime pages: lists by group, genre, season, type or search text, and the detail
 * pager, each filled from the server.
 */
public class ActivityHelperAnime {

    public static void clickOnEpisodeGroup(FragmentManager fm, TvSeriesDetail detail, TvSeriesEpisodeGroup group) {
        // The group travels in the dialog's arguments rather than a field, so the fragment manager
        // can restore it when the dialog is recreated.
        EpisodeGroupDialog dialog = new EpisodeGroupDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TvSeriesEpisodeGroup", group);
        dialog.setArguments(bundle);
        dialog.show(fm, "EpisodeGroupDialog");
    }

    public static void moreMovies(Context context, TvSeriesGroupDetail detail) {
        // A list's or related row's id is "by:value" (e.g. "genre:Action"); a plain id names a group.
        String[] byValue = detail.getId().split(":", 2);
        // With limit 2 only the first colon splits. "genre:Action" gives ["genre","Action"] and
        // opens genre/Action. "123" gives ["123"], which opens group/123 because the last index is
        // then 0. "a:b:c" keeps "b:c" as the value.
        openList(context, byValue.length == 2 ? byValue[0] : "group", byValue[byValue.length - 1]);
    }

    public static void clickOnGenre(Context context, String genre) {
        openList(context, "genre", genre);
    }

    public static void clickOnSeason(Context context, String season) {
        openList(context, "season", season);
    }

    public static void clickOnType(Context context, String type) {
        openList(context, "type", type);
    }

    public static void openSearchAnimeActivity(Context context) {
        context.startActivity(new Intent(context, SearchAnimeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openDetail(Context context, String id) {
        ActivityHelper.openPage(context, SplashScreenActivity.PAGE_ANIME_DETAIL, "id", id);
    }

    private static void openList(Context context, String by, String value) {
        // The list page is reached through SplashScreenActivity, which reads EXTRA_GO_TO_PAGE and
        // passes "by" and "value" on to the page.
        Intent intent = new Intent(context, SplashScreenActivity.class)
                .putExtra(SplashScreenActivity.EXTRA_GO_TO_PAGE, SplashScreenActivity.PAGE_ANIME_LIST)
                .putExtra("by", by).putExtra("value", value);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may be a non-activity context, from
        // which Android refuses to start an activity without that flag.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Shows the server's list for (by, value) in the container, through PagerListAnimeFragment.
     */
    public static Disposable showList(FragmentActivity activity, int containerId, String by, String value) {
        // On success the container's current fragment is replaced. commitNow applies the change
        // before the callback returns, so the list is in place at once. Errors only go to the log,
        // leaving the container as it was.
        return BaseNetwork.call(BaseNetwork.createService(ApiService.class).animeList(by, value), detail ->
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(containerId, PagerListAnimeFragment.newInstance(detail, detail.getTitle())).commitNow(), Log::e);
    }

    /**
     * Shows the server's detail of the anime in a pager: detail, episodes, related and support.
     */
    public static Disposable showDetail(FragmentActivity activity, ViewGroup container, String id) {
        return BaseNetwork.call(BaseNetwork.createService(ApiService.class).animeDetail(id), detail -> {
            // The four pages are built once per response and stay fixed, since the adapter below
            // just indexes this list.
            List<Fragment> pages = Arrays.asList(
                    PagerDetailAnimeFragment.newInstance(detail, activity.getString(R.string.tab_detail)),
                    PagerEpisodeAnimeFragment.newInstance(detail, activity.getString(R.string.tab_episodes)),
                    PagerMoreAnimeFragment.newInstance(detail.getRelated() == null ? null : new ArrayList<>(detail.getRelated()), activity.getString(R.string.tab_related)),
                    PagerSupportAnimeFragment.newInstance(activity.getString(R.string.tab_support)));
            activity.setTitle(detail.getTitle());
            // attachToRoot is true, so each successful response adds another pager layout to the
            // container.
            ViewPager pager = LayoutAnimePagerBinding.inflate(activity.getLayoutInflater(), container, true).pager;
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
            // resumed state; the others stay started.
            pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return pages.get(position);
                }

                @Override
                public int getCount() {
                    return pages.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // Tab titles are read back from each page's "extra_title" argument. If that
                    // key is absent, getString yields null and the tab has no title.
                    return pages.get(position).requireArguments().getString("extra_title");
                }
            });
        }, Log::e);
    }

    /**
     * Hands the episode's video to the system's video player.
     */
    public static void playEpisode(Context context, TvSeriesEpisode episode) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(episode.getUrl()), "video/*");
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The episodes of one group; a tap plays that episode.
     */
    public static class EpisodeGroupDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // requireArguments throws if the dialog was created without its bundle, so it must be
            // shown through clickOnEpisodeGroup.
            TvSeriesEpisodeGroup group = (TvSeriesEpisodeGroup) requireArguments().getSerializable("TvSeriesEpisodeGroup");
            // The names array is index-aligned with getEpisodes(), so the "which" index below
            // picks the matching episode.
            String[] names = new String[group.getEpisodes().size()];
            for (int i = 0; i < names.length; i++) names[i] = group.getEpisodes().get(i).getName();
            return new AlertDialog.Builder(requireContext()).setTitle(group.getLabel())
                    .setItems(names, (d, which) -> playEpisode(requireContext(), group.getEpisodes().get(which))).create();
        }
    }
}
