/*
 * Builds and posts a finished-download notification entirely inside its constructor, under a new
 * id. That keeps it apart from the ongoing downloading notification and from earlier finished
 * ones. It uses the downloaded channel on API 26 and later and can be dismissed.
 */
package com.facebook.m.utils;

import android.app.NotificationChannel;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.model.FilePlayer;
import com.facebook.m.helper.NotificationChannelHelper;
import com.facebook.m.network.model.Movix;

import core.sdk.R;

public class DownloadNotificationGroup {

    public static final String NOTIFICATION_DOWNLOADED_GROUP = "Downloaded";



    DownloadNotificationGroup(@NonNull Context context, @NonNull Movix movix, @NonNull FilePlayer player, @Nullable Bitmap bitmap){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = NotificationChannelHelper.getNotificationChannelDownloaded(context);
            builder = new NotificationCompat.Builder(context, channel.getId());
        }

        // A null movix falls back to the app name. Otherwise the HTML-styled title is reduced to
        // plain text by toString.
        String title;
        if (movix == null) title = context.getString(R.string.app_name);
        else title = movix.getTitleWithYearInHtml().toString();

        // The message is the downloaded string, followed by the resolution in parentheses when a
        // player is given.
        String message = context.getString(com.anime.player2022.R.string.video_downloaded) + (player != null ? (" (" + player.getResolution() + ")") : "");

        builder.setSmallIcon(R.drawable.ic_done_black_24dp);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setShowWhen(true);
        // A null bitmap leaves the notification without a large icon.
        builder.setLargeIcon(bitmap);
        builder.setColor(ContextCompat.getColor(context, R.color.red_90));
        builder.setColorized(true);

// Content text
        builder.setContentTitle(title);
        builder.setContentText(message);

// Category
        builder.setCategory(NotificationCompat.CATEGORY_STATUS);

// Group
        builder.setGroup(NOTIFICATION_DOWNLOADED_GROUP);

// Intent
        builder.setContentIntent(DownloadNotification.getPendingIntentApp(context));

        // The current time in milliseconds, cast to int, keeps only its low 32 bits. Each
        // completion therefore usually gets a distinct id and does not replace the last one.
        int notificationId = (int) System.currentTimeMillis();

// Force notify
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(notificationId, builder.build());
    }
}
