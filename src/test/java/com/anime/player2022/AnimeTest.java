/*
 * Robolectric tests that drive the anime screens through FakeApi: the home blocks, search, a
 * reload with the network down, a genre list, the detail tabs and the episode groups. Each step
 * clicks a view, takes the intent that click recorded with next(), builds the target activity with
 * open(), and then waits for the wanted pager fragment with page(), which polls the fragment
 * manager. home() resets the app singletons before each launch, so a second home() in one test
 * starts without the cached config and table instances while the same server keeps answering.
 */
package com.anime.player2022;

import static android.view.View.GONE;
import static com.anime.player2022.FakeApi.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.a.ui.activities.SearchAnimeActivity;
import com.facebook.a.ui.fragments.PagerEpisodeAnimeFragment;
import com.facebook.a.ui.fragments.PagerListAnimeFragment;
import com.facebook.a.ui.fragments.PagerSupportAnimeFragment;
import com.facebook.m.ui.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AnimeTest {
    /**
     * Two items, a1 and a2: grid() expects exactly this count, and the genre test opens each of
     * them.
     */
    static String LIST = "{\"id\":\"genre:Action\",\"data\":[{\"id\":\"a1\"},{\"id\":\"a2\"}]}";
    /**
     * Group a holds two episodes and group b holds one, so clicking the second chip is expected to
     * list a single episode.
     */
    static String DETAIL = "{\"videoGroup\":{\"groups\":[{\"label\":\"a\",\"episodes\":[{\"name\":\"1\"},{\"name\":\"2\"}]},{\"label\":\"b\",\"episodes\":[{\"name\":\"3\"}]}]}}";

    static SplashScreenActivity open(Intent i) {
        return Robolectric.buildActivity(SplashScreenActivity.class, i).setup().get();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The one-element array lets the lambda store the match; if none appears within idleUntil's
     * wait, casting null returns null and the caller fails when it uses the result.
     */
    static <F> F page(FragmentActivity a, Class<F> c) throws Exception {
        Object[] f = {null};
        idleUntil(() -> (f[0] = a.getSupportFragmentManager().getFragments().stream().filter(c::isInstance).findFirst().orElse(null)) != null);
        return c.cast(f[0]);
    }

    /**
     * Checks the list page's shape: three grid columns and the two entries of LIST.
     */
    static RecyclerView grid(FragmentActivity a) throws Exception {
        RecyclerView g = page(a, PagerListAnimeFragment.class).mBinding.layoutRecyclerView;
        assertEquals(3, ((GridLayoutManager) g.getLayoutManager()).getSpanCount());
        assertEquals(2, g.getAdapter().getItemCount());
        return g;
    }

    static FakeApi api() throws Exception {
        return new FakeApi().json("/config", FakeApi.CONFIG).json("/anime/home", FakeApi.HOME);
    }

    static SplashScreenActivity home() throws Exception {
        FakeApi.resetSingletons();
        SplashScreenActivity a = open(null);
        idleUntil(() -> a.findViewById(R.id.progressBar).getVisibility() == GONE);
        return a;
    }

    @Test
    public void homeBlocksSearchAndOfflineCache() throws Exception {
        // The typed text is " fox " with spaces, so this path only matches, and the grid only
        // fills, if the query is trimmed before the request.
        FakeApi api = api().json("/anime/list?by=search&value=fox", LIST);
        SplashScreenActivity a = home();
        assertEquals(a.getString(R.string.app_name), ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
        // HOME has one group in block_1 and an empty block_2, which must be hidden.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.layoutBlock1)).getChildCount());
        assertEquals(GONE, a.findViewById(R.id.layoutBlock2).getVisibility());
        a.findViewById(R.id.btn0).performClick();
        SearchAnimeActivity s = Robolectric.buildActivity(SearchAnimeActivity.class, next()).setup().get();
        EditText box = s.findViewById(R.id.searchText);
        box.setText(" fox ");
        // Action 3 is EditorInfo.IME_ACTION_SEARCH.
        box.onEditorAction(3);
        grid(s);
        // The same server now gives different answers: home becomes unparseable and the config's
        // information text becomes News.
        api.json("/anime/home", "[").json("/config", FakeApi.CONFIG.replace("Notice", "News"));
        shadowOf(s.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, 1, 0, true, false));
        // With home unreadable and the network reported down, the block is still expected, coming
        // from what the first load stored, and the banner is polled until it shows the new config
        // text.
        SplashScreenActivity off = home();
        assertEquals(1, ((ViewGroup) off.findViewById(R.id.layoutBlock1)).getChildCount());
        assertEquals(GONE, off.findViewById(R.id.progressBar).getVisibility());
        TextView info = off.findViewById(R.id.informationBannerCardView);
        idleUntil(() -> "News".contentEquals(info.getText()));
        assertEquals("News", info.getText().toString());
        api.server.shutdown();
    }

    @Test
    public void genreListDetailTabsAndEpisodeGroups() throws Exception {
        FakeApi api = api().json("/anime/list?by=genre&value=Action", LIST)
                .json("/anime/detail?id=a1", DETAIL).json("/anime/detail?id=a2", "{\"videoGroup\":{}}");
        ((ViewGroup) home().findViewById(R.id.genres)).getChildAt(0).performClick();
        // Child 0 of the genres view is Action in both HOME and CONFIG, matching the /anime/list
        // path registered above; its intent reopens SplashScreenActivity on the list page.
        SplashScreenActivity l = open(next());
        RecyclerView grid = grid(l);
        page(l, PagerListAnimeFragment.class).mBinding.btnMore.performClick();
        Intent more = next();
        // The more button is expected to pass the same genre query on as the by and value extras.
        assertEquals("genre Action", more.getStringExtra("by") + " " + more.getStringExtra("value"));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        SplashScreenActivity d = open(next());
        ViewGroup chips = page(d, PagerEpisodeAnimeFragment.class).mBinding.chipGroup;
        ViewPager pager = d.findViewById(R.id.pager);
        String tabs = "";
        for (int i = 0; i < 4; i++) tabs += pager.getAdapter().getPageTitle(i);
        assertEquals("DetailEpisodesRelatedSupport", tabs);
        // Selecting page 3 makes the pager create the support fragment that page() waits for.
        pager.setCurrentItem(3);
        assertEquals(1, page(d, PagerSupportAnimeFragment.class).mBinding.layoutRecyclerView.getAdapter().getItemCount());
        chips.getChildAt(1).performClick();
        // The condition holds at once, so this only runs one final idle of the main looper.
        idleUntil(() -> true);
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The detail for a2 has an empty videoGroup, so its chip group must be hidden.
        assertEquals(GONE, page(open(next()), PagerEpisodeAnimeFragment.class).mBinding.chipGroup.getVisibility());
        api.server.shutdown();
    }
}
