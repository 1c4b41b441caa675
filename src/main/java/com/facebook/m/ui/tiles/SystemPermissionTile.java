/*
 * A tile that opens the system permission settings through ApplicationUtil when tapped and logs
 * the tap as an Answers event. It leaves the action view as the base view builds it.
 */
package com.facebook.m.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import dev.nick.tiles.tile.QuickTile;
import dev.nick.tiles.tile.QuickTileView;
import dev.nick.tiles.tile.TileListener;

import core.sdk.R;
import core.sdk.utils.ApplicationUtil;

public class SystemPermissionTile extends QuickTile {
    public SystemPermissionTile(@NonNull Context context, TileListener listener) {
        super(context, listener);

        this.titleRes = R.string.system_permission;
        this.iconRes = com.anime.player2022.R.drawable.ic_android_black_24dp;
        this.tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                ApplicationUtil.openSystemPermission(context);
                // Logged after the settings screen has been requested; if openSystemPermission
                // throws, no event is recorded.
                Answers.getInstance().logCustom(new CustomEvent("Open System Permission"));
            }
        };
    }
}
