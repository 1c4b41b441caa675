/*
 * Robolectric tests of the drawer tiles, the bell, the donation tile and the notification
 * settings. start() resets the singletons, starts a fresh FakeApi kept in the field so tearDown
 * can shut it down, launches SplashScreenActivity with the page extra and waits until the content
 * view has children. texts() gathers the text of every TextView, hidden ones included, each
 * followed by a space. The tile test matches a row built from the started intent, any new dialog
 * and the first new Answers log line against one regex per tile.
 */
package com.anime.player2022;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.billing.stub.DonationBilling;
import com.facebook.m.dao.model.QueryMovix;
import com.facebook.m.ui.activities.SplashScreenActivity;

import core.sdk.base.MyApplication;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TilesTest {
    private FakeApi api;

    private SplashScreenActivity start(String page) throws Exception {
        FakeApi.resetSingletons();
        api = AnimeTest.api();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class).putExtra(SplashScreenActivity.EXTRA_GO_TO_PAGE, page);
        SplashScreenActivity a = Robolectric.buildActivity(SplashScreenActivity.class, i).setup().get();
        FakeApi.idleUntil(() -> ((ViewGroup) a.findViewById(R.id.content)).getChildCount() > 0);
        return a;
    }

    private static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + " " : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    @After
    public void tearDown() throws Exception {
        // The purchase flag is static, so it is cleared for later tests.
        DonationBilling.setPurchasedForTest(false);
        FakeApi.resetSingletons();
        api.server.shutdown();
    }

    // Every drawer tile, then the bell: started intent or shown dialog, and Answers event.
    @Test
    public void eachDrawerTileAndTheBellOpenTheirPage() throws Exception {
        SplashScreenActivity a = start(null);
        ViewGroup l = a.findViewById(R.id.navLeft), r = a.findViewById(R.id.navRight);
        // One pattern per click: six left-drawer tiles, eight right-drawer tiles, then the bell;
        // ^$ means the click must start nothing, show no new dialog and log nothing.
        String[] expected = {"PAGE_DOWNLOADING", "PAGE_MOVIES.* SEARCH_FAVORITE", "PAGE_MOVIES.* SEARCH_RECENT_WATCH",
                "APP_NOTIFICATION_SETTINGS", "^Request Ask for a movie", "PAGE_SETTING",
                "^https://example.org/page#", "^https://example.org/channel#.*Open YouTube channel", "CHOOSER.*Invite Friends",
                "^market://details.id=com.anime.player2022#.*Rate App", "^Feedback Write to us", "^https://example.org/apps#",
                "^$", "^" + a.getString(core.sdk.R.string.privacy_policy) + " " + a.getString(R.string.privacy_policy_content),
                "APP_NOTIFICATION_SETTINGS"};
        List<ShadowLog.LogItem> answers = ShadowLog.getLogsForTag("Answers");
        Dialog last = ShadowDialog.getLatestDialog();
        for (int k = 0; k < expected.length; k++) {
            // The log and dialog baselines are taken for each click, so only what that click
            // produced is counted.
            int logged = answers.size();
            (k < 6 ? l.getChildAt(k) : k < 14 ? r.getChildAt(k - 6) : a.findViewById(R.id.btn2)).performClick();
            FakeApi.idleUntil(() -> true);
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Dialog d = ShadowDialog.getLatestDialog();
            // toUri(0) puts the intent's data before #, which the patterns ending in # match; the
            // search type is appended when a QueryMovix extra is present.
            String row = i == null ? "" : i.toUri(0) + " " + (i.hasExtra("QueryMovix") ? ((QueryMovix) i.getSerializableExtra("QueryMovix")).getSearchType() : "");
            if (d != last) row += texts(d.getWindow().getDecorView()).trim();
            last = d;
            answers = ShadowLog.getLogsForTag("Answers");
            if (answers.size() > logged) row += " " + answers.get(logged).msg;
            // (?s) lets the pattern cross line breaks in dialog text.
            assertTrue(k + ": " + row, row.matches("(?s).*" + expected[k] + ".*") || expected[k].equals("^$") && row.isEmpty());
            if (d != null) d.dismiss();
        }
    }

    // Unpaid donation keeps the ads; a paid one posts BillingPurchasedEventBus, hiding them.
    @Test
    public void donationHidesTheAdsOnlyOncePaid() throws Exception {
        SplashScreenActivity a = start(null);
        // Child 6 of the right drawer is the donation tile.
        View donation = ((ViewGroup) a.findViewById(R.id.navRight)).getChildAt(6);
        int[] ads = {R.id.adBannerViewBottom, R.id.adBannerViewNative1, R.id.adBannerViewNative2};
        donation.performClick();
        FakeApi.idleUntil(() -> true);
        for (int id : ads) assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        // While unpaid, each ad slot shows only the text Ad.
        for (int id : ads) assertEquals("Ad ", texts(a.findViewById(id)));
        DonationBilling.setPurchasedForTest(true);
        donation.performClick();
        FakeApi.idleUntil(() -> true);
        for (int id : ads) assertEquals(View.GONE, a.findViewById(id).getVisibility());
    }

    // Settings page: switch off is saved; on while blocked asks and flips back; permission tile.
    @Test
    public void notificationSwitchSavesOffAndAsksWhenBlocked() throws Exception {
        SplashScreenActivity a = start(SplashScreenActivity.PAGE_SETTING);
        ViewGroup list = (ViewGroup) a.getSupportFragmentManager().findFragmentById(R.id.content)
                .getChildFragmentManager().findFragmentById(R.id.childSettingFragment).getView();
        // The switch sits at a fixed place in the first settings row and starts checked.
        CompoundButton sw = (CompoundButton) ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(2)).getChildAt(0);
        assertTrue(sw.isChecked());
        sw.performClick();
        assertFalse(MyApplication.getSettingApp().isEnabledNotification());
        // With notifications blocked by the system, turning the switch on must flip it back, keep
        // the setting off and show the blocked dialog.
        shadowOf(a.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        sw.performClick();
        FakeApi.idleUntil(() -> true);
        assertFalse(sw.isChecked());
        assertFalse(MyApplication.getSettingApp().isEnabledNotification());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(a.getString(core.sdk.R.string.notification_blocked)));
        list.getChildAt(1).performClick();
        // The second row is expected to open a settings screen for this package.
        assertEquals("package:com.anime.player2022", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
