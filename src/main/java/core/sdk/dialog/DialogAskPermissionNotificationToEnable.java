package core.sdk.dialog;

import android.app.NotificationChannel;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import core.sdk.R;
import core.sdk.utils.NotificationUtil;

/**
 * Asks the user to turn on the blocked notifications; the positive button opens the system
 * notification settings of the app or channel.
 */
public class DialogAskPermissionNotificationToEnable {

    /**
     * A null channel makes the button open the app's settings instead of the channel's. Returns
     * the dialog already shown.
     */
    public static AlertDialog showDialog(Context context, NotificationChannel channel) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.notification)
                .setMessage(R.string.notification_blocked)
                .setPositiveButton(R.string.open_settings, (d, w) -> NotificationUtil.openSetting(context, channel))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
