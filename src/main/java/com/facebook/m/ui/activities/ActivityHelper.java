package com.facebook.m.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.anime.player2022.R;
import com.billing.stub.DonationBilling;
import com.facebook.m.constant.SearchType;
import com.facebook.m.dao.model.QueryMovix;
import com.facebook.m.eventbus.BillingPurchasedEventBus;
import com.facebook.m.network.model.Config;

import core.sdk.model.RealmFieldNameAndValue;
import core.sdk.utils.ApplicationUtil;
import core.sdk.utils.NotificationUtil;

import io.realm.Sort;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens the app's pages: each one through SplashScreenActivity with its EXTRA_GO_TO_PAGE.
 */
public class ActivityHelper implements SearchType {

    public static void openPage(Context context, String page, String key, Serializable value) {
        Intent intent = new Intent(context, SplashScreenActivity.class).putExtra(SplashScreenActivity.EXTRA_GO_TO_PAGE, page);
        if (key != null) intent.putExtra(key, value);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void clickOnGenre(Context context, String genre) {
        ArrayList<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
        realmFieldNameAndValues.add(new RealmFieldNameAndValue("genres", genre, true));
        moreMovies(context, new QueryMovix(SEARCH_BY_GENRE, "title", Sort.ASCENDING, realmFieldNameAndValues, genre));
    }

    public static void moreMovies(Context context, QueryMovix queryMovix) {
        openPage(context, SplashScreenActivity.PAGE_MOVIES, "QueryMovix", queryMovix);
    }

    public static void openMovieDetail(Context context, String id) {
        openPage(context, SplashScreenActivity.PAGE_MOVIE_DETAIL, "id", id);
    }

    /**
     * Starts the donation purchase; once paid, BillingPurchasedEventBus is posted.
     */
    public static void openDonation(Fragment fragment) {
        DonationBilling.launchPurchase(fragment.requireActivity(), purchased -> {
            if (purchased) EventBus.getDefault().post(new BillingPurchasedEventBus());
        });
    }

    public static void openDownload(Context context) {
        openPage(context, SplashScreenActivity.PAGE_DOWNLOADING, null, null);
    }

    public static void openMyFavorite(Context context) {
        ArrayList<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
        realmFieldNameAndValues.add(new RealmFieldNameAndValue("favorite", "true"));
        moreMovies(context, new QueryMovix(SEARCH_FAVORITE, "order", Sort.DESCENDING, realmFieldNameAndValues, null));
    }

    public static void openRecentWatch(Context context) {
        ArrayList<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
        realmFieldNameAndValues.add(new RealmFieldNameAndValue("recent", ">" + 0));
        moreMovies(context, new QueryMovix(SEARCH_RECENT_WATCH, "recent", Sort.DESCENDING, realmFieldNameAndValues, null));
    }

    public static void openNewApp(Context context) {
        ApplicationUtil.openWebBrowser(context, Config.getInstance().getApp().getMoreApps());
    }

    public static void openNotification(Context context) {
        NotificationUtil.openSetting(context, null);
    }

    public static void openSetting(Context context) {
        openPage(context, SplashScreenActivity.PAGE_SETTING, null, null);
    }

    public static void openTerm(Context context, FragmentManager fm) {
        new TermDialogFragment().show(fm, "TermDialogFragment");
    }

    public static class TermDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext()).setTitle(R.string.privacy_policy)
                    .setMessage(R.string.privacy_policy_content).setPositiveButton(R.string.ok, null).create();
        }
    }
}
