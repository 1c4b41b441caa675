/*
 * Makes playback of a FilePlayer in DetailV5Fragment wait until both external storage read and
 * write permissions are granted, using request code 1. checkAndPlay plays at once when both are
 * held. Otherwise it saves a pending request and either shows a rationale or asks the system. The
 * fragment passes results to handlePermissionResult, which plays through the saved request on
 * success or reports never-ask-again or denial. The saved request sits in one static field and
 * references the fragment weakly.
 */
package com.facebook.movies.ui.fragments;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.model.FilePlayer;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class DetailV5PermissionHelper {

    /**
     * Both permissions must be granted together before playback goes ahead.
     */
    private static final String[] PERMISSIONS = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * One static slot shared by every DetailV5Fragment; each new check overwrites the previous
     * request.
     */
    private static GrantableRequest pendingRequest;

    static void checkAndPlay(@NonNull DetailV5Fragment target, FilePlayer player) {
        FragmentActivity context = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(context, PERMISSIONS)) {
            target.onStoragePermissionGranted(player);
        } else {
            // Saved first so the result handler can play the same player once permission arrives.
            pendingRequest = new PendingV5PlayRequest(target, player);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.showStorageRationale(pendingRequest);
            } else {
                // Code 1 keeps these results apart from DetailFragment's code 0 and
                // DownloadFragment's code 2.
                target.requestPermissions(PERMISSIONS, 1);
            }
        }
    }

    static void handlePermissionResult(@NonNull DetailV5Fragment target, int requestCode, int[] grantResults) {
        // Other request codes are ignored and leave the saved request in place.
        if (requestCode != 1) return;
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (pendingRequest != null) {
                pendingRequest.grant();
            }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.onStorageNeverAskAgain();
        } else {
            target.onStoragePermissionDenied();
        }

        // Reset after each code-1 result, so each saved request can be granted at most once.
        pendingRequest = null;
    }

    /**
     * The fragment is held weakly; if it has been collected, every action returns without doing
     * anything.
     */
    private static final class PendingV5PlayRequest implements GrantableRequest {
        private final WeakReference<DetailV5Fragment> fragmentRef;
        private final FilePlayer player;

        private PendingV5PlayRequest(@NonNull DetailV5Fragment target, FilePlayer player) {
            this.fragmentRef = new WeakReference<>(target);
            this.player = player;
        }

        @Override
        public void proceed() {
            DetailV5Fragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            // Re-requests with code 1 after the rationale is accepted, so the result returns
            // through handlePermissionResult.
            fragment.requestPermissions(PERMISSIONS, 1);
        }

        @Override
        public void cancel() {
            DetailV5Fragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            fragment.onStoragePermissionDenied();
        }

        @Override
        public void grant() {
            DetailV5Fragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            // Plays the player saved at creation time.
            fragment.onStoragePermissionGranted(this.player);
        }
    }
}
