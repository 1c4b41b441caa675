/*
 * Makes loading in DownloadFragment wait until both external storage read and write permissions
 * are granted, using request code 2. checkAndLoad proceeds at once when both are held. Otherwise
 * it shows a rationale or asks the system. handlePermissionResult calls the fragment's granted,
 * never-ask-again or denied callback directly. No pending state is kept, because a grant needs
 * nothing but the fragment itself.
 */
package com.facebook.movies.ui.fragments;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class DownloadPermissionHelper {

    private static final String[] PERMISSIONS = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void checkAndLoad(@NonNull DownloadFragment target) {
        FragmentActivity context = target.requireActivity();
        // Both permissions must already be held for loading to start without asking.
        if (PermissionUtils.hasSelfPermissions(context, PERMISSIONS)) {
            target.onStoragePermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            // The request object is handed only to the rationale; nothing is stored, so a later
            // system result does not depend on it.
            target.showStorageRationale(new PendingDownloadRequest(target));
        } else {
            // Code 2 ties the system answer to handlePermissionResult below.
            target.requestPermissions(PERMISSIONS, 2);
        }
    }

    static void handlePermissionResult(@NonNull DownloadFragment target, int requestCode, int[] grantResults) {
        // Only code 2 results are handled; any other code returns at once.
        if (requestCode != 2) return;
        // Every entry must be granted; a partial grant goes to the denial branches.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.onStoragePermissionGranted();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.onStorageNeverAskAgain();
        } else {
            target.onStoragePermissionDenied();
        }
    }

        /**
         * Implements the rationale callbacks only; unlike the detail helpers there is no grant
         * step, because success is handled in handlePermissionResult. The fragment is held weakly
         * and actions are skipped once it is gone.
         */
        private static final class PendingDownloadRequest implements PermissionRequest {
            private final WeakReference<DownloadFragment> fragmentRef;

            private PendingDownloadRequest(@NonNull DownloadFragment target) {
                this.fragmentRef = new WeakReference<>(target);
            }

            @Override
            public void proceed() {
                DownloadFragment fragment = this.fragmentRef.get();
                if (fragment == null) return;
                // Re-asks with code 2 once the user accepts the rationale.
                fragment.requestPermissions(DownloadPermissionHelper.PERMISSIONS, 2);
            }

            @Override
            public void cancel() {
                DownloadFragment fragment = this.fragmentRef.get();
                if (fragment == null) return;
                fragment.onStoragePermissionDenied();
            }
        }
}
