package core.sdk.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtil {

    /**
     * True when the app may post notifications and, when a channel is given, that channel is not
     * blocked (its current importance is read back from the system).
     */
    public static boolean isNotificationEnabled(Context context, NotificationChannel channel) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false;
        // Channels exist only from Android O; before that, or with no channel, the app-level check
        // decides.
        if (channel == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true;
        NotificationChannel current = context.getSystemService(NotificationManager.class).getNotificationChannel(channel.getId());
        // A channel not yet created counts as enabled.
        return current == null || current.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Opens the system notification settings of the channel when given, else of the app.
     */
    public static void openSetting(Context context, NotificationChannel channel) {
        // Both settings actions exist only from Android O on.
        Intent intent = new Intent(channel == null ? Settings.ACTION_APP_NOTIFICATION_SETTINGS : Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (channel != null) intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
