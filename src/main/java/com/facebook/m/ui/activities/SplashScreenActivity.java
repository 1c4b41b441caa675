package com.facebook.m.ui.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.anime.player2022.R;
import com.facebook.a.ui.activities.ActivityHelperAnime;
import com.facebook.a.ui.fragments.MainAnimeFragment;
import com.facebook.m.dao.model.QueryMovix;
import com.facebook.m.network.model.Config;
import com.facebook.m.ui.tiles.DonationTile;
import com.facebook.m.ui.tiles.DownloadTile;
import com.facebook.m.ui.tiles.FeedbackTile;
import com.facebook.m.ui.tiles.FollowFacebookPageTile;
import com.facebook.m.ui.tiles.FollowYouTubeChannelTile;
import com.facebook.m.ui.tiles.InviteFriendTile;
import com.facebook.m.ui.tiles.MyFavoriteTile;
import com.facebook.m.ui.tiles.NewAppTile;
import com.facebook.m.ui.tiles.NotificationTile;
import com.facebook.m.ui.tiles.RateAppTile;
import com.facebook.m.ui.tiles.RecentWatchTile;
import com.facebook.m.ui.tiles.RequestMoviesTile;
import com.facebook.m.ui.tiles.SettingTile;
import com.facebook.m.ui.tiles.TermTile;
import com.facebook.movies.ui.fragments.DetailFragment;
import com.facebook.movies.ui.fragments.DownloadFragment;
import com.facebook.movies.ui.fragments.MoviesFragment;
import com.facebook.movies.ui.fragments.SettingFragment;
import com.studio.movies.debug.databinding.ActivityHomeBinding;
import dev.nick.tiles.tile.TileListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;

/**
 * The start: loads the config (cached copy first), then shows the page named by
 * EXTRA_GO_TO_PAGE, the home screen with its two drawers when none is named.
 */
public class SplashScreenActivity extends AppCompatActivity {
    public static final String EXTRA_GO_TO_PAGE = "EXTRA_GO_TO_PAGE";
    public static final String PAGE_DOWNLOADING = "PAGE_DOWNLOADING";
    public static final String PAGE_SETTING = "PAGE_SETTING";
    public static final String PAGE_MOVIES = "PAGE_MOVIES";
    public static final String PAGE_MOVIE_DETAIL = "PAGE_MOVIE_DETAIL";
    public static final String PAGE_ANIME_LIST = "PAGE_ANIME_LIST";
    public static final String PAGE_ANIME_DETAIL = "PAGE_ANIME_DETAIL";

    private ActivityHomeBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (Config.getInstance() != null) {
            showPage();
            return;
        }
        boolean cached = Config.loadCache(this);
        if (cached) showPage();
        disposables.add(Config.load(this, () -> {
            if (!cached) showPage();
        }, e -> {
            if (!cached) Toast.makeText(this, R.string.no_connection, Toast.LENGTH_LONG).show();
        }));
    }

    private void showPage() {
        String page = getIntent().getStringExtra(EXTRA_GO_TO_PAGE);
        Fragment fragment;
        if (PAGE_DOWNLOADING.equals(page)) {
            fragment = new DownloadFragment();
        } else if (PAGE_SETTING.equals(page)) {
            fragment = SettingFragment.newInstance();
        } else if (PAGE_MOVIES.equals(page)) {
            fragment = MoviesFragment.newInstance((QueryMovix) getIntent().getSerializableExtra("QueryMovix"));
        } else if (PAGE_MOVIE_DETAIL.equals(page)) {
            fragment = DetailFragment.newInstance(getIntent().getStringExtra("id"));
        } else if (PAGE_ANIME_LIST.equals(page)) {
            disposables.add(ActivityHelperAnime.showList(this, R.id.content, getIntent().getStringExtra("by"), getIntent().getStringExtra("value")));
            return;
        } else if (PAGE_ANIME_DETAIL.equals(page)) {
            disposables.add(ActivityHelperAnime.showDetail(this, binding.content, getIntent().getStringExtra("id")));
            return;
        } else {
            fragment = MainAnimeFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
        if (fragment instanceof MainAnimeFragment) {
            getSupportActionBar().hide();
            setupDrawers(fragment);
        }
    }

    private void setupDrawers(Fragment home) {
        TileListener close = tile -> binding.drawerLayout.closeDrawers();
        binding.navLeft.setTiles(Arrays.asList(new DownloadTile(this, close), new MyFavoriteTile(this, close),
                new RecentWatchTile(this, close), new NotificationTile(this, close), new RequestMoviesTile(this, close),
                new SettingTile(this, close)));
        binding.navRight.setTiles(Arrays.asList(new FollowFacebookPageTile(this, close), new FollowYouTubeChannelTile(this, close),
                new InviteFriendTile(this, close), new RateAppTile(this, close), new FeedbackTile(home, close),
                new NewAppTile(this, close), new DonationTile(home, close), new TermTile(this, close)));
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
