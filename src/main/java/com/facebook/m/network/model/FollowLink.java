package com.facebook.m.network.model;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.anime.player2022.R;

import core.sdk.utils.ApplicationUtil;

/**
 * A link from the config, followed after a dialog that shows its title and message.
 */
public class FollowLink {
    private String title;
    private String message;
    private String link;

    public void actionFollowWithDialog(Context context, int iconRes) {
        new AlertDialog.Builder(context)
                .setIcon(iconRes)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (d, w) -> ApplicationUtil.openWebBrowser(context, link))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
