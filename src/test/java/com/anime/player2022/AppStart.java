/*
 * Launches the home screen with no intent extras, waits for the first block to fill, then prints
 * the visible text of the home content and of each drawer to standard output.
 */
package com.anime.player2022;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.m.ui.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): opens the app against the API server at api_base_url and prints
 * the texts the home screen and both drawers show. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ViewGroup block = activity.findViewById(R.id.layoutBlock1);
        // Polls up to 100 times at 100 ms, about ten seconds; the block can be null before
        // inflation, and on timeout the dump still runs with whatever is shown.
        for (int i = 0; i < 100 && (block == null || block.getChildCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            block = activity.findViewById(R.id.layoutBlock1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        print("Home screen", activity.findViewById(R.id.content));
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawerLayout);
        // Drawers open without animation, and the left one is closed before the right one opens.
        drawerLayout.openDrawer(GravityCompat.START, false);
        print("Left drawer", activity.findViewById(R.id.navLeft));
        drawerLayout.closeDrawers();
        drawerLayout.openDrawer(GravityCompat.END, false);
        print("Right drawer", activity.findViewById(R.id.navRight));
    }

    private static void print(String name, View root) {
        StringBuilder out = new StringBuilder("== " + name + " ==\n");
        collect(root, out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree; empty texts are
        // left out, and the walk is depth first in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
