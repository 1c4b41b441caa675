/*
 * Makes playback of a FilePlayer in DetailFragment wait until both external storage read and write
 * permissions are granted. checkAndPlay plays at once when both are held. Otherwise it stores a
 * pending request and either shows the fragment's rationale or asks the system with request code
 * 0. The fragment must forward its permission result to handlePermissionResult, which resumes the
 * stored request on success or reports never-ask-again or denial. The pending request lives in one
 * static field, so only the latest check is remembered, and it holds the fragment weakly.
 */
package com.facebook.movies.ui.fragments;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.model.FilePlayer;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class DetailPermissionHelper {

    /**
     * Both permissions are checked and requested together, and a grant counts only if every one of
     * them is granted.
     */
    private static final String[] PERMISSIONS = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Shared across all DetailFragment instances; a new check replaces any earlier pending
     * request.
     */
    private static GrantableRequest pendingRequest;

    static void checkAndPlay(@NonNull DetailFragment target, FilePlayer player) {
        FragmentActivity context = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(context, PERMISSIONS)) {
            target.onStoragePermissionGranted(player);
        } else {
            // Stored before any dialog so that a later grant can still play this same player.
            pendingRequest = new PendingPlayRequest(target, player);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.showStorageRationale(pendingRequest);
            } else {
                // Request code 0 links the system result back to handlePermissionResult.
                target.requestPermissions(PERMISSIONS, 0);
            }
        }
    }

    static void handlePermissionResult(@NonNull DetailFragment target, int requestCode, int[] grantResults) {
        // Results with any other code belong to other callers, and the pending request is kept for
        // them.
        if (requestCode != 0) return;
        // verifyPermissions needs every entry to be granted; with read granted and write denied,
        // the code takes the denial branches.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (pendingRequest != null) {
                // A grant with no stored request plays nothing.
                pendingRequest.grant();
            }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.onStorageNeverAskAgain();
        } else {
            target.onStoragePermissionDenied();
        }

        // Cleared after every code-0 result, granted or not, so a stale request cannot be granted
        // later.
        pendingRequest = null;
    }

        /**
         * Holds the fragment through a WeakReference so a stored request does not keep a destroyed
         * fragment alive; every action first checks the fragment still exists and does nothing if
         * it was collected.
         */
        private static final class PendingPlayRequest implements GrantableRequest {
            private final WeakReference<DetailFragment> fragmentRef;
            private final FilePlayer player;

            private PendingPlayRequest(@NonNull DetailFragment target, FilePlayer player) {
                this.fragmentRef = new WeakReference<>(target);
                this.player = player;
            }

            @Override
            public void proceed() {
                DetailFragment fragment = this.fragmentRef.get();
                if (fragment == null) return;
                // Called when the user accepts the rationale; it re-asks with code 0 so the answer
                // reaches handlePermissionResult.
                fragment.requestPermissions(DetailPermissionHelper.PERMISSIONS, 0);
            }

            @Override
            public void cancel() {
                DetailFragment fragment = this.fragmentRef.get();
                if (fragment == null) return;
                fragment.onStoragePermissionDenied();
            }

            @Override
            public void grant() {
                DetailFragment fragment = this.fragmentRef.get();
                if (fragment == null) return;
                // Plays the player captured when the request was created.
                fragment.onStoragePermissionGranted(this.player);
            }
        }
}
