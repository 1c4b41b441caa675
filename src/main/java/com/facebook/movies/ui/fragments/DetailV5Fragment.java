/*
 * Detail page variant that hands both the play check and the permission answer to
 * DetailV5PermissionHelper, so it holds no permission logic itself.
 */
package com.facebook.movies.ui.fragments;

import androidx.annotation.NonNull;

import com.facebook.ads.model.FilePlayer;

/**
 * The movie detail page asking for storage through DetailV5PermissionHelper (request code 1).
 */
public class DetailV5Fragment extends DetailFragment {

    @Override
    protected void checkAndPlay(FilePlayer player) {
        DetailV5PermissionHelper.checkAndPlay(this, player);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the request code and grantResults reach the helper; the permissions array is not
        // passed on.
        DetailV5PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }
}
