/*
 * Robolectric tests of the download service and the download page. The service is created once per
 * test instance and never runs on its own: start() and command() hand it each recorded intent
 * through onStartCommand and then idle the main looper. save() stores one movie with five players
 * in MovixDao, status() reads the stored states back, and shown() renders the ongoing notification
 * (id -2) into a five-digit visibility string for message, progress bar, pause, resume and cancel.
 */
package com.anime.player2022;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import com.facebook.ads.model.FilePlayer;
import com.facebook.m.dao.MovixDao;
import com.facebook.m.network.model.*;
import com.facebook.m.services.DownloadService;
import com.facebook.m.ui.activities.*;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    static String[] P = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    Application app = RuntimeEnvironment.getApplication();
    ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));
    DownloadService service = Robolectric.setupService(DownloadService.class);

    @Test
    public void downloadAndNotifications() throws Exception {
        var dir = app.getExternalFilesDir("Download");
        ShadowStatFs.registerStats(dir, 99, 99, 99);
        var server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest r) {
                // The start offset is the first number in the Range header, so bytes=120000- gives
                // 120000; the reply is the remaining 300000 - 120000 = 180000 bytes with a
                // matching Content-Range.
                int a = Integer.parseInt(r.getHeader("Range").split("\\D+")[1]);
                // The body is throttled to 3000 bytes per 10 ms, so the whole file takes about a
                // second and a pause can land mid-transfer.
                return new MockResponse().setResponseCode(206).setHeader("Content-Range", "bytes " + a + "-299999/300000")
                        .setBody(new okio.Buffer().write(new byte[300000 - a])).throttleBody(3000, 10, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        });
        var p = save(server.url("/f"));
        start(p[0]);
        FakeApi.idleUntil(() -> status().contains("DOWN"));
        command(DownloadService.getIntentPause(app));
        FakeApi.idleUntil(() -> status().contains("PAUSED"));
        // 10011 means the message, resume and cancel are shown, and the progress bar and pause are
        // hidden.
        assertEquals("10011", shown(ongoing()));
        view(ongoing()).findViewById(R.id.actionResume).performClick();
        // The resume click is expected to record a service intent, which command(null) then
        // delivers.
        command(null);
        FakeApi.idleUntil(() -> status().contains("COMPLETED"));
        // The two ranged responses together must give exactly 300000 bytes.
        assertEquals(300000, new java.io.File(dir, p[0].getFileName()).length());
        assertEquals("00000", shown(ongoing()));
        var done = nm.getAllNotifications().stream().filter(n -> n != ongoing()).findFirst().get();
        // The finished notification is the one that is not the ongoing id; its text and its
        // pending intent's page extra are both checked.
        assertEquals("Video downloaded (0p) PAGE_DOWNLOADING", done.extras.get("android.text") + " " + shadowOf(done.contentIntent).getSavedIntent().getStringExtra("EXTRA_GO_TO_PAGE"));
        start(p[1]);
        start(p[2]);
        command(DownloadService.getIntentStop(app));
        assertNull(ongoing());
        // After stop, the ongoing notification is gone and exactly two records remain: the
        // finished one and one marked FAILED.
        assertEquals("[COMPLETED, FAILED]", status());
        server.shutdown();
        var n = new com.facebook.m.utils.DownloadNotification(app, p[0]);
        // 3 GiB of 6 GiB, both beyond int range; the bar must still read exactly half, and 01101
        // shows the progress bar, pause and cancel.
        n.progress(3L << 30, 6L << 30, null);
        ProgressBar b = view(ongoing()).findViewById(R.id.progressBar);
        assertEquals(.5, b.getProgress() / (double) b.getMax(), 0);
        assertEquals("01101", shown(ongoing()));
        n.error(null);
        assertEquals("10000", shown(ongoing()));
        n.canceled();
        assertNull(ongoing());
    }

    @Test
    public void downloadPage() throws Exception {
        var p = save("w");
        // One saved download per status, in the order WAITING, DOWNLOADING, PAUSED, FAILED,
        // COMPLETED.
        for (int i = 0; i < 5; i++) MovixDao.get(app).saveDownload(p[i], "WAITING DOWNLOADING PAUSED FAILED COMPLETED".split(" ")[i]);
        var api = new FakeApi().json("/config", FakeApi.CONFIG);
        ActivityHelper.openDownload(app);
        var m = Robolectric.buildActivity(SplashScreenActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().getSupportFragmentManager();
        FakeApi.idleUntil(() -> !m.getFragments().isEmpty());
        api.server.shutdown();
        var f = (com.facebook.movies.ui.fragments.DownloadFragment) m.getFragments().get(0);
        var a = shadowOf(f.requireActivity());
        var ask = a.getNextStartedActivityForResult().intent;
        // The permission request is answered with both permissions denied (-1); with no rationale
        // due, the never-ask toast is expected.
        a.receiveResult(ask, -1, ask.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1, -1}));
        toast(R.string.storage_permission_never_ask);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(P[0], true);
        // With a rationale due, a denied result for request code 2 gives the plain denied toast.
        f.onRequestPermissionsResult(2, P, new int[]{-1});
        toast(R.string.storage_permission_denied);
        // b runs -2 then -1, the negative and then the positive button of DialogInterface; only
        // the positive click is expected to ask for permission again.
        for (int b = -2; b < 0; b++) {
            f.setupUI();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(b).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(a.getNextStartedActivityForResult());
        var list = (ViewGroup) f.getView();
        assertEquals(3, ShadowToast.shownToastCount() + list.getChildCount());
        shadowOf(app).grantPermissions(P);
        f.setupUI();
        ShadowLooper.idleMainLooper();
        var s = "" + com.studio.movies.debug.databinding.ItemDownloadBinding.bind(list.getChildAt(4)).title.getText();
        for (int i = 0; i < 5; i++) for (int id : new int[]{R.id.waitingDownload, R.id.downloading, R.id.pause, R.id.failed}) s += list.getChildAt(i).findViewById(id).isShown() ? 1 : 0;
        // Noir is the last row's title; the flags come in fours per row (waiting, downloading,
        // pause, failed): 1000, 0100, 0010, 0001, 0000, so each status shows only its own
        // indicator and COMPLETED shows none.
        assertEquals("Noir10000100001000010000", s);
    }

    /**
     * Gson's lenient parsing accepts the single quotes; resolutions run from 0p to 4p and each URL
     * is the given prefix plus the index.
     */
    FilePlayer[] save(Object url) {
        var players = "";
        for (int i = 0; i < 5; i++) players += ",{resolution:'" + i + "p',url:'" + url + i + "'}";
        var m = new com.google.gson.Gson().fromJson("{id:'m',title:'Noir',players:[" + players.substring(1) + "]}", Movix.class);
        MovixDao.get(app).saveAll(java.util.List.of(m));
        for (var p : m.getPlayers()) p.setMovix(m);
        return m.getPlayers().toArray(new FilePlayer[0]);
    }

    @org.junit.After
    public void reset() {
        FakeApi.resetSingletons();
    }

    void start(FilePlayer f) {
        DownloadService.start(app, f);
        command(null);
    }

    void command(Intent i) {
        // A null intent takes the next one recorded as started, which start() and the notification
        // buttons produce.
        service.onStartCommand(i == null ? shadowOf(app).getNextStartedService() : i, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    void toast(int r) {
        assertEquals(app.getString(r), ShadowToast.getTextOfLatestToast());
    }

    Notification ongoing() {
        return nm.getNotification(-2);
    }

    String status() {
        return "" + MovixDao.get(app).getDownloads().stream().map(FilePlayer::getStatus).toList();
    }

    View view(Notification n) {
        return n.contentView.apply(app, new FrameLayout(app));
    }

    String shown(Notification n) {
        var s = "";
        for (int id : new int[]{R.id.message, R.id.progressBar, R.id.actionPause, R.id.actionResume, R.id.actionCancel}) s += view(n).findViewById(id).getVisibility() == 0 ? 1 : 0;
        return s;
    }
}
