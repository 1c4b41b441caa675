package com.facebook.m.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.anime.player2022.R;

/**
 * The app's notification channels, created on first use.
 */
@RequiresApi(Build.VERSION_CODES.O)
public class NotificationChannelHelper {

    public static NotificationChannel getNotificationChannelDownloading(Context context) {
        return getChannel(context, "downloading", R.string.channel_downloading, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getNotificationChannelDownloaded(Context context) {
        return getChannel(context, "downloaded", R.string.channel_downloaded, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getNotificationChannelMovix(Context context) {
        return getChannel(context, "movix", R.string.channel_movix, NotificationManager.IMPORTANCE_DEFAULT);
    }

    private static NotificationChannel getChannel(Context context, String id, int nameRes, int importance) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager.getNotificationChannel(id);
        if (channel == null) {
            channel = new NotificationChannel(id, context.getString(nameRes), importance);
            manager.createNotificationChannel(channel);
        }
        return channel;
    }
}
