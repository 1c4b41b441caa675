/*
 * Robolectric tests of the movie catalogue: DAO queries and merges, the genre list with
 * favourites, the recent-watch page, and storage-permission handling when a player is pressed on
 * the detail page. JUnit builds a new instance for each test, so each test gets its own FakeApi
 * serving config and /movies, and the constructor resets the singletons before taking the DAO.
 * open() builds whatever activity the last action recorded, waits until movie 1 is stored (meaning
 * /movies has loaded), then advances the clock three seconds for delayed work.
 */
package com.anime.player2022;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.facebook.ads.model.FilePlayer;
import com.facebook.m.dao.MovixDao;
import com.facebook.m.dao.model.QueryMovix;
import com.facebook.m.network.model.*;
import com.facebook.m.ui.activities.*;
import com.facebook.m.ui.tiles.*;
import com.facebook.m.ui.views.ItemMovixView;
import com.google.gson.Gson;
import core.sdk.model.RealmFieldNameAndValue;
import io.realm.Sort;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MoviesTest {
    /**
     * Zulu 2019 Drama with one 720p player, Alpha 2022 HD Action and Drama, Mo 2021 CAM Action;
     * the quotes are swapped to make valid JSON.
     */
    static final String MOVIES = ("[{'id':1,'title':'Zulu','year':2019,'genres':'Drama','players':[{'resolution':'720p'}]},"
            + "{'id':2,'title':'Alpha','year':2022,'quality':'HD','genres':'Action,Drama'},{'id':3,'title':'Mo','year':2021,'quality':'CAM','genres':'Action'}]").replace('\'', '"');
    static final String[] P = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    Application app = RuntimeEnvironment.getApplication();
    FakeApi api = new FakeApi().json("/config", FakeApi.CONFIG).json("/movies", MOVIES);
    MovixDao dao;
    FragmentActivity d;

    public MoviesTest() throws Exception {
        reset();
        dao = MovixDao.get(app);
    }

    @After
    public void reset() {
        FakeApi.resetSingletons();
    }

    /**
     * Concatenates the ids of the query results in order, for example 231.
     */
    String ids(String sortKey, Sort sort, RealmFieldNameAndValue... where) {
        String s = "";
        for (Movix m : dao.query(new QueryMovix(null, sortKey, sort, new ArrayList<>(Arrays.asList(where)), null))) s += m.getId();
        return s;
    }

    @Test
    public void queryRules() {
        List<Movix> list = Arrays.asList(new Gson().fromJson(MOVIES, Movix[].class));
        dao.saveAll(list);
        // The genre filter Act with the flag set yields Mo and Alpha, the Action movies, ordered
        // by title descending: 32.
        assertEquals("32", ids("title", Sort.DESCENDING, new RealmFieldNameAndValue("genres", "Act", true)));
        // >2020 keeps 2022 and 2021, and sorting ascending by year gives Mo then Alpha.
        assertEquals("32", ids("year", Sort.ASCENDING, new RealmFieldNameAndValue("year", ">2020")));
        assertEquals("3", ids(null, null, new RealmFieldNameAndValue("quality", "CAM")));
        // No filter, year descending: 2022, 2021, 2019.
        assertEquals("231", ids("year", Sort.DESCENDING));
        dao.setFavorite("1", true);
        dao.markRecent("1");
        // Saving the same list again must keep the local favourite, order and recent values on
        // movie 1.
        dao.saveAll(list);
        Movix m = dao.get("1");
        assertTrue(m.isFavorite() && m.getOrder() > 0 && m.getRecent() > 0);
    }

    FragmentActivity open() throws Exception {
        var a = Robolectric.buildActivity(SplashScreenActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        FakeApi.idleUntil(() -> dao.get("1") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return a;
    }

    View cell(Activity a, int i) {
        return ((ViewGroup) a.findViewById(R.id.layoutRecyclerView)).getChildAt(i);
    }

    String titles(Activity a) {
        String s = "";
        for (int i = 0; cell(a, i) != null; i++) s += ((TextView) cell(a, i).findViewById(R.id.title)).getText() + ";";
        return s;
    }

    /**
     * A long press opens a sheet dialog, and its favourite button is returned.
     */
    TextView sheet(View cell) {
        cell.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.btnFavorite);
    }

    @Test
    public void genreListAndFavourites() throws Exception {
        ActivityHelper.openRecentWatch(app);
        ((ViewGroup) open().findViewById(R.id.genreChipGroup)).getChildAt(1).performClick();
        FragmentActivity a = open();
        // Genre chip 1 is Drama, so only Alpha and Zulu appear, newest first.
        assertEquals("Alpha (2022);Zulu (2019);", titles(a));
        assertEquals(View.VISIBLE, cell(a, 0).findViewById(R.id.quality).getVisibility());
        // Alpha has a quality and Zulu has none, so only the first badge shows.
        assertEquals(View.GONE, cell(a, 1).findViewById(R.id.quality).getVisibility());
        TextView add = sheet(cell(a, 1));
        assertEquals(app.getString(R.string.add_to_favorites), add.getText());
        add.performClick();
        // The favourites tile's click records the intent that the next open() builds.
        new MyFavoriteTile(a, t -> {}).getView().performClick();
        a = open();
        assertEquals("Zulu (2019);", titles(a));
        sheet(cell(a, 0)).performClick();
        assertFalse(dao.get("1").isFavorite());
        // a recycled cell bound while detached, then again while attached: its press opens the new movie
        ViewGroup row = (ViewGroup) cell(a, 0);
        ItemMovixView v = (ItemMovixView) row.getChildAt(0);
        row.removeView(v);
        v.bind(a.getSupportFragmentManager(), dao.get("2"), R.dimen.poster_width);
        row.addView(v);
        v.bind(a.getSupportFragmentManager(), dao.get("1"), R.dimen.poster_width);
        shadowOf(Looper.getMainLooper()).idle();
        // A touch down at (5, 5) held for a simulated second is long enough for the long press,
        // whose sheet must name Zulu.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Zulu (2019)", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    /**
     * Sets the rationale flag, delivers a result with both grants set to g (0 granted, -1 denied)
     * unless code is negative, idles, and checks the latest toast when one is given.
     */
    void result(int code, int g, boolean rationale, int toast) {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, rationale);
        if (code >= 0) d.getSupportFragmentManager().findFragmentById(R.id.content).onRequestPermissionsResult(code, P, new int[]{g, g});
        shadowOf(Looper.getMainLooper()).idle();
        if (toast != 0) assertEquals(app.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Presses a player with a rationale due, which is expected to show a dialog, clicks the given
     * button and then checks the toast.
     */
    void dialog(int button, int toast) {
        result(-1, 0, true, 0);
        play();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        result(-1, 0, true, toast);
    }

    void play() {
        ((ViewGroup) d.findViewById(R.id.players)).getChildAt(0).performClick();
    }

    @Test
    public void detailRecentAndPermissions() throws Exception {
        ActivityHelper.clickOnGenre(app, "Drama");
        // Cell 1 of the Drama list is Zulu, the second by year.
        cell(open(), 1).performClick();
        d = open();
        // Opening Zulu's detail is expected to record it as recently watched.
        new RecentWatchTile(d, t -> {}).getView().performClick();
        assertEquals("Zulu (2019);", titles(open()));
        shadowOf(app).grantPermissions(P);
        play();
        FilePlayer p = (FilePlayer) shadowOf(app).getNextStartedService().getSerializableExtra("FilePlayer");
        // With permission granted, pressing play starts the download service; 720p1 is the
        // player's resolution plus its movie id.
        assertEquals("720p1", p.getResolution() + p.getMovix().getId());
        shadowOf(app).denyPermissions(P);
        play();
        Object request = shadowOf(d).getLastRequestedPermission();
        assertNotNull(request);
        result(0, -1, true, R.string.storage_permission_denied);
        // The same denial without a rationale switches to the never-ask toast.
        result(0, -1, false, R.string.storage_permission_never_ask);
        dialog(android.R.id.button2, R.string.storage_permission_denied);
        play();
        // A result for request code 7 adds no other toast, so the denied one stays latest.
        result(7, 0, true, R.string.storage_permission_denied);
        result(0, 0, true, R.string.downloading);
        dialog(android.R.id.button1, 0);
        // The positive button issues a fresh permission request.
        assertNotSame(request, shadowOf(d).getLastRequestedPermission());
    }
}
