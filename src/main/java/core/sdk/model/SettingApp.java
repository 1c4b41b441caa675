/*
 * App settings kept in a private SharedPreferences file. fromCache builds a fresh object from it,
 * the setter changes only that object, and nothing is stored until saveToCache.
 */
package core.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingApp {
    private static final String PREFS = "SettingApp";
    private boolean enabledNotification = true;

    public static SettingApp fromCache(Context context) {
        SettingApp settingApp = new SettingApp();
        // Notifications count as on when no value has been saved yet.
        settingApp.enabledNotification = prefs(context).getBoolean("enabledNotification", true);
        return settingApp;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isEnabledNotification() {
        return enabledNotification;
    }

    public void setEnabledNotification(boolean enabledNotification) {
        this.enabledNotification = enabledNotification;
    }

    public void saveToCache(Context context) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs(context).edit().putBoolean("enabledNotification", enabledNotification).apply();
    }
}
