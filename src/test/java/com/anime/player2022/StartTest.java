package com.anime.player2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.m.ui.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsHomeWithBothDrawersOfTiles() throws Exception {
        FakeApi api = new FakeApi().json("/config", FakeApi.CONFIG).json("/anime/home", FakeApi.HOME);
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        FakeApi.idleUntil(() -> activity.findViewById(R.id.layoutBlock1) != null
                && ((ViewGroup) activity.findViewById(R.id.layoutBlock1)).getChildCount() > 0);

        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layoutBlock1)).getChildCount());
        ViewGroup left = activity.findViewById(R.id.navLeft);
        ViewGroup right = activity.findViewById(R.id.navRight);
        assertEquals(6, left.getChildCount());
        assertEquals(8, right.getChildCount());
        assertTrue(((TextView) ((ViewGroup) ((ViewGroup) left.getChildAt(0)).getChildAt(1)).getChildAt(0)).getText()
                .toString().contains(activity.getString(R.string.download)));
        api.server.shutdown();
    }
}
