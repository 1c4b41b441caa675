/*
 * A settings tile with an on/off switch for the notification preference kept in the shared
 * SettingApp. The constructor reads the movie notification channel, but only on Android O and
 * later. If notifications are not enabled, it turns the stored preference off and saves it, so the
 * switch never starts checked while the system blocks notifications. The switch view reads the
 * preference when its action view is bound and writes it back on each change, logging an Answers
 * event.
 */
package com.facebook.m.ui.tiles;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.m.helper.NotificationChannelHelper;
import dev.nick.tiles.tile.QuickTile;
import dev.nick.tiles.tile.SwitchTileView;
import dev.nick.tiles.tile.TileListener;

import core.logger.Log;
import core.sdk.R;
import core.sdk.base.MyApplication;
import core.sdk.dialog.DialogAskPermissionNotificationToEnable;
import core.sdk.model.SettingApp;
import core.sdk.utils.NotificationUtil;

public class NotificationMoviesTile extends QuickTile {
    /**
     * Stays null below Android O, where notification channels do not exist.
     * NotificationUtil.isNotificationEnabled receives it either way.
     */
    private NotificationChannel notificationChannel = null;
    private SettingApp settingApp = MyApplication.getSettingApp();

    public NotificationMoviesTile(@NonNull Context context, TileListener listener) {
        super(context, listener);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = NotificationChannelHelper.getNotificationChannelMovix(getContext());
        }

        // Runs before the tile view is built, so onBindActionView below reads the corrected
        // preference.
        if (!NotificationUtil.isNotificationEnabled(getContext(), notificationChannel)) {
            settingApp.setEnabledNotification(false);
            settingApp.saveToCache(context);
        }

        this.titleRes = R.string.notification;
        this.summaryRes = R.string.enable_disable_notification;
        this.iconRes = com.anime.player2022.R.drawable.ic_notifications_black_24dp;
        this.tileView = new SwitchTileView(context) {
            @Override
            protected void onBindActionView(RelativeLayout actionViewContainer) {
                super.onBindActionView(actionViewContainer);
                Log.i("onBindActionView");
                // The switch is taken as the container's first child. If that child is not a
                // SwitchCompat, the checked state is left unset.
                View view = actionViewContainer.getChildAt(0);

                if (view instanceof SwitchCompat) {
                    ((SwitchCompat) view).setChecked(settingApp.isEnabledNotification());
                }
            }

            @Override
            protected void onCheckChanged(boolean checked) {
                super.onCheckChanged(checked);

                if (checked) {
                    // Turning the switch on is refused while the system blocks notifications. The
                    // dialog asks the user to enable them, the switch is flipped back, and nothing
                    // is saved or logged.
                    if (!NotificationUtil.isNotificationEnabled(getContext(), notificationChannel)) {
                        DialogAskPermissionNotificationToEnable.showDialog(getContext(), notificationChannel);
                        setChecked(false);
                        return;
                    }
                }

                // Reached for every change to off, and for changes to on that the system allows;
                // the value is saved before the event is logged.
                settingApp.setEnabledNotification(checked);
                settingApp.saveToCache(context);

                Answers.getInstance().logCustom(new CustomEvent("Setting")
                        .putCustomAttribute("Notification", checked ? "ON" : "OFF"));
            }
        };
    }
}
