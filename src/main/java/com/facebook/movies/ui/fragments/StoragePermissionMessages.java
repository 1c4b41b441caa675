package com.facebook.movies.ui.fragments;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.anime.player2022.R;

import permissions.dispatcher.PermissionRequest;

/**
 * What the storage permission pages show: the rationale dialog and the refusal messages.
 */
final class StoragePermissionMessages {

    static void showRationale(Context context, PermissionRequest request) {
        new AlertDialog.Builder(context).setMessage(R.string.storage_permission_rationale)
                .setPositiveButton(R.string.proceed, (d, w) -> request.proceed())
                .setNegativeButton(R.string.cancel, (d, w) -> request.cancel())
                .show();
    }

    static void show(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show();
    }
}
