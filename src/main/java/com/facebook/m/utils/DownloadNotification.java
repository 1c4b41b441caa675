/*
 * Builds one download notification under the fixed id NOTIFICATION_DOWNLOADING_ID and rebuilds it
 * at each stage of a download. The constructor prepares a shared NotificationCompat.Builder and
 * starts an asynchronous poster load. Each stage method (started, connected, progress, pause,
 * retry, error, completed) puts fresh small and big RemoteViews from createRemoteViews on that
 * builder for a DownloadCause, then posts it again. Because every post reuses the same id and
 * builder, each call replaces what the last one showed. completed also posts a separate
 * finished-download notification through DownloadNotificationGroup, passing the poster if it has
 * loaded by then.
 */
package com.facebook.m.utils;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.model.FilePlayer;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.m.helper.NotificationChannelHelper;
import com.facebook.m.network.model.Movix;
import com.facebook.m.services.DownloadService;
import com.facebook.m.ui.activities.SplashScreenActivity;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.DownloadCause;

import core.logger.Log;
import core.sdk.R;
import core.sdk.utils.BitmapManager;
import core.sdk.utils.ConvertValueUtil;

import org.joda.time.DateTime;

public class DownloadNotification {
    /**
     * notifyBuilder posts under this id and canceled removes it, so there is only ever one
     * downloading notification at a time.
     */
    public static final int NOTIFICATION_DOWNLOADING_ID = -2;

    private Context context = null;
    /**
     * movix and player stay null when the constructor gets no player. createRemoteViews then shows
     * the app name and no resolution, and loadPosterBitmap does nothing.
     */
    private Movix movix = null;
    private FilePlayer player = null;
    private NotificationCompat.Builder builder = null;
    /**
     * Filled later by loadPosterBitmap's callback. Views built before it arrives show no image.
     */
    private Bitmap bitmap = null;




    /**
     * Order matters here: movix must be set before loadPosterBitmap, which returns at once on
     * null. The builder must exist before any stage method runs, since every one of them calls
     * setters on it.
     */
    public DownloadNotification(@NonNull Context context, @Nullable FilePlayer player){
        this.context = context;
        if (player != null){
            this.player = player;
            this.movix = player.getMovix();
        }

        this.builder = createBuilder();
        loadPosterBitmap();
    }

    /**
     * Starts with a builder that has no channel and, on API 26 and later, replaces it with one
     * bound to the downloading channel's id. setOngoing(true) keeps the notification from being
     * swiped away. The content text starts as the prepare message until a stage method changes it.
     */
    private NotificationCompat.Builder createBuilder(){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            NotificationChannel channel = NotificationChannelHelper.getNotificationChannelDownloading(context);
            builder = new NotificationCompat.Builder(context, channel.getId());
        }

        builder.setSmallIcon(R.drawable.ic_cloud_download_black_24dp);
        builder.setAutoCancel(true);
        builder.setOngoing(true);
        builder.setShowWhen(true);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(com.anime.player2022.R.string.prepare_download));

        builder.setGroup("Downloading");
        builder.setColor(ContextCompat.getColor(context, com.anime.player2022.R.color.colorPrimaryDark));
        builder.setContentIntent(getPendingIntentApp(context));
        return builder;
    }

    /**
     * From API 26 the intent is built with getForegroundService so that the service can be started
     * as a foreground service. Older versions use a plain getService intent. The pause and resume
     * helpers below follow the same pattern.
     */
    private PendingIntent createStopIntent(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return PendingIntent.getForegroundService(context, 0, DownloadService.getIntentStop(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            return PendingIntent.getService(context, 0, DownloadService.getIntentStop(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    private PendingIntent createPauseIntent(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return PendingIntent.getForegroundService(context, 0, DownloadService.getIntentPause(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        else{
            return PendingIntent.getService(context, 0, DownloadService.getIntentPause(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    private PendingIntent createResumeIntent(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return PendingIntent.getForegroundService(context, 0, DownloadService.getIntentResume(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        else{
            return PendingIntent.getService(context, 0, DownloadService.getIntentResume(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }




    /**
     * Used for stages with no byte counts. It passes zero for current and total and no speed
     * calculator, so no progress or speed is shown.
     */
    private RemoteViews createSimpleRemoteViews(@LayoutRes int layoutId, DownloadCause cause){
        return createRemoteViews(layoutId, cause,0, 0, null);
    }

    /**
     * Opens SplashScreenActivity with an extra asking for the downloading page.
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
     * DownloadNotificationGroup reuses this intent.
     */
    public static PendingIntent getPendingIntentApp(Context context){
        //Open APP
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_GO_TO_PAGE", "PAGE_DOWNLOADING");
        return PendingIntent.getActivity(context, 0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds a status line from the time, in 24-hour or 12-hour form as the device prefers, then
     * adds the resolution and the speed when present. For example, at 2:05 pm on a 24-hour device
     * with no player and no speed calculator, the line is " | 14:05". It also changes the title
     * and content text of the shared builder as a side effect.
     */
    private RemoteViews createRemoteViews(@LayoutRes int layoutId, DownloadCause cause, long current, long total, @Nullable SpeedCalculator speedCalculator){
        DateTime now;
        String formatTime;
        if (DateFormat.is24HourFormat(context)){
            //24 hours
            formatTime = " | HH:mm";
            now = new DateTime();
        }else{
            //12 hours
            formatTime = " | hh:mm a";
            now = new DateTime();
        }
        String time = now.toString(formatTime);

        if (player != null){
            time = time + " | " + player.getResolution();
        }

        if (speedCalculator != null){
            time = time + " | " + speedCalculator.speed();
        }


        builder.setContentTitle(context.getString(R.string.app_name));


        // A new RemoteViews is created on every call, so no state carries over from the last
        // update. Only the builder's text persists between calls.
        RemoteViews expandedView = new RemoteViews(context.getPackageName(), layoutId);
        expandedView.setImageViewResource(com.anime.player2022.R.id.smallIcon, R.drawable.ic_cloud_download_blue_dark_24dp);
        expandedView.setTextViewText(com.facebook.R.id.time, time);

        if (movix == null){
            expandedView.setTextViewText(com.facebook.R.id.title, context.getString(R.string.app_name));
        }
        else{
            expandedView.setTextViewText(com.facebook.R.id.title, movix.getTitleWithYearInHtml());
        }

        // The image starts hidden and is shown only once the poster bitmap exists.
        expandedView.setInt(com.facebook.R.id.image, "setVisibility", View.GONE);
        if (bitmap != null){
            expandedView.setImageViewBitmap(com.facebook.R.id.image, bitmap);
            expandedView.setInt(com.facebook.R.id.image, "setVisibility", View.VISIBLE);
        }

        // Every optional part is hidden first, so each cause below turns on only the parts that
        // belong to it.
        expandedView.setInt(com.facebook.R.id.message, "setVisibility", View.GONE);
        expandedView.setInt(com.anime.player2022.R.id.progressBar, "setVisibility", View.GONE);
        expandedView.setInt(com.anime.player2022.R.id.downloadProgressStatus, "setVisibility", View.GONE);
        expandedView.setInt(com.anime.player2022.R.id.actionPause, "setVisibility", View.GONE);
        expandedView.setInt(com.anime.player2022.R.id.actionCancel, "setVisibility", View.GONE);
        expandedView.setInt(com.anime.player2022.R.id.actionResume, "setVisibility", View.GONE);



        // COMPLETED and RETRY fall through to default. They keep only the title, time and image,
        // and the builder's content text stays whatever an earlier call set.
        switch (cause){
            case RUNNING:
                // For example, current 512 and total 2048 fill the bar to 512*1000/2048 = 250 of
                // 1000. A total of zero or less gives 0 and avoids a division by zero.
                expandedView.setTextViewText(com.anime.player2022.R.id.downloadProgressStatus, ConvertValueUtil.getProgressDisplayLine(current, total));
                // The bar shows the share in per mille, so sizes over Integer.MAX_VALUE bytes
                // need no int cast of their own.
                expandedView.setProgressBar(com.anime.player2022.R.id.progressBar, 1000, total > 0 ? (int) (current * 1000 / total) : 0, false);
                builder.setContentText(context.getString(R.string.downloading));

                expandedView.setInt(com.anime.player2022.R.id.progressBar, "setVisibility", View.VISIBLE);
                expandedView.setInt(com.anime.player2022.R.id.downloadProgressStatus, "setVisibility", View.VISIBLE);
                expandedView.setInt(com.anime.player2022.R.id.actionCancel, "setVisibility", View.VISIBLE);
                expandedView.setInt(com.anime.player2022.R.id.actionPause, "setVisibility", View.VISIBLE);
                break;
            case FAILED:
                expandedView.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);
                expandedView.setTextViewText(com.facebook.R.id.message, context.getString(com.anime.player2022.R.string.download_failed));
                builder.setContentText(context.getString(com.anime.player2022.R.string.download_failed));
                break;
            // PREPARE and CONNECTED show the same prepare message.
            case PREPARE:
                expandedView.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);
                expandedView.setTextViewText(com.facebook.R.id.message, context.getString(com.anime.player2022.R.string.prepare_download));
                builder.setContentText(context.getString(com.anime.player2022.R.string.prepare_download));
                break;
            // A paused download offers resume and cancel, while pause stays hidden.
            case PAUSED:
                expandedView.setInt(com.anime.player2022.R.id.actionCancel, "setVisibility", View.VISIBLE);
                expandedView.setInt(com.anime.player2022.R.id.actionResume, "setVisibility", View.VISIBLE);
                expandedView.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);
                expandedView.setTextViewText(com.facebook.R.id.message, context.getString(com.anime.player2022.R.string.download_paused));
                builder.setContentText(context.getString(com.anime.player2022.R.string.download_paused));
                break;
            case CONNECTED:
                expandedView.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);
                expandedView.setTextViewText(com.facebook.R.id.message, context.getString(com.anime.player2022.R.string.prepare_download));
                builder.setContentText(context.getString(com.anime.player2022.R.string.prepare_download));
                break;
            default:
                break;
        }

        // The click intents are attached to all three buttons whatever their visibility. A hidden
        // button simply cannot be tapped.
        expandedView.setOnClickPendingIntent(com.anime.player2022.R.id.actionPause, createPauseIntent(context));
        expandedView.setOnClickPendingIntent(com.anime.player2022.R.id.actionCancel, createStopIntent(context));
        expandedView.setOnClickPendingIntent(com.anime.player2022.R.id.actionResume, createResumeIntent(context));

        return expandedView;
    }


    /**
     * Subscribes to the poster's data source on the UI-thread immediate executor, and the result
     * arrives later. On failure the source is only logged and nothing retries, so bitmap stays
     * null.
     */
    private void loadPosterBitmap(){
        if (movix == null) return;
        DataSource<CloseableReference<CloseableImage>> dataSource = movix.getPosterImageDataSource();
        if (dataSource == null) return;

        BaseBitmapDataSubscriber dataSubscriber = new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bmp) {
                // Scales the poster to fit 200 px before keeping it; the original is only logged,
                // not stored.
                bitmap =  BitmapManager.scaleDown(bmp, 200, false);
                Log.i("Bitmap original size : " + bmp.getWidth() + "x" + bmp.getHeight());
                Log.i("Bitmap resize : " + bitmap.getWidth() + "x" + bitmap.getHeight());
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Log.i(dataSource);
            }
        };

        //Send request
        dataSource.subscribe(dataSubscriber, UiThreadImmediateExecutorService.getInstance());
    }


    /**
     * Catching Throwable means a failing build or post is logged instead of escaping into the
     * caller's download callback.
     */
    private void notifyBuilder(){
        try {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.notify(NOTIFICATION_DOWNLOADING_ID, builder.build());
        } catch (Throwable exception) {
            Log.e(exception);
        }
    }



    /**
     * Only removes the shown notification. The builder and bitmap remain, so a later stage call
     * would post it again.
     */
    public void canceled() {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_DOWNLOADING_ID);
    }

    /**
     * Clearing the big view leaves only the small layout. The finished-download notification is
     * then posted under its own id.
     */
    public void completed() {
        builder.setCustomContentView(createSimpleRemoteViews(com.anime.player2022.R.layout.notification_downloading_small, DownloadCause.COMPLETED));
        builder.setCustomBigContentView(null);

        notifyBuilder();
        new DownloadNotificationGroup(context, movix, player, bitmap);
    }

    /**
     * Like completed, this sets no big view, so the collapsed layout is all that shows.
     */
    public void connected() {
        builder.setCustomContentView(createSimpleRemoteViews(com.anime.player2022.R.layout.notification_downloading_small, DownloadCause.CONNECTED));
        builder.setCustomBigContentView(null);

        notifyBuilder();
    }

    /**
     * Both the small and big layouts show the failure message, and the builder's text is set to
     * it.
     */
    public void error(Exception e) {
        Log.e(e);
        builder.setCustomContentView(createSimpleRemoteViews(com.anime.player2022.R.layout.notification_downloading_small, DownloadCause.FAILED));
        builder.setCustomBigContentView(createSimpleRemoteViews(com.anime.player2022.R.layout.notification_downloading_big, DownloadCause.FAILED));

        notifyBuilder();
    }

    /**
     * Returns the live builder, so any change a caller makes is carried into later posts.
     */
    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public void pause() {
        builder.setCustomContentView(createSimpleRemoteViews(com.anime.player2022.R.layout.notification_downloading_small, DownloadCause.PAUSED));
        builder.setCustomBigContentView(createSimpleRemoteViews(com.anime.player2022.R.layout.notification_downloading_big, DownloadCause.PAUSED));

        notifyBuilder();
    }

    /**
     * Rebuilds both layouts on every call, with the same byte counts and speed passed to each.
     */
    public void progress(long current, long total, SpeedCalculator speedCalculator) {
        builder.setCustomContentView(createRemoteViews(com.anime.player2022.R.layout.notification_downloading_small, DownloadCause.RUNNING, current, total, speedCalculator));
        builder.setCustomBigContentView(createRemoteViews(com.anime.player2022.R.layout.notification_downloading_big, DownloadCause.RUNNING, current, total, speedCalculator));

        notifyBuilder();
    }

    /**
     * RETRY matches no case in createRemoteViews, so the views keep only the title, time and
     * image.
     */
    public void retry() {
        builder.setCustomContentView(createSimpleRemoteViews(com.anime.player2022.R.layout.notification_downloading_small, DownloadCause.RETRY));
        builder.setCustomBigContentView(createSimpleRemoteViews(com.anime.player2022.R.layout.notification_downloading_big, DownloadCause.RETRY));

        notifyBuilder();
    }

    /**
     * Sets only the small view. A big view set by an earlier call stays on the builder.
     */
    public void started() {
        builder.setCustomContentView(createSimpleRemoteViews(com.anime.player2022.R.layout.notification_downloading_small, DownloadCause.PREPARE));

        notifyBuilder();
    }
}
