/*
 * Base for pages that need storage permission. It gives subclasses package-visible callbacks for a
 * permission request: a rationale dialog whose buttons proceed or cancel the PermissionRequest,
 * and long toasts for a refusal and for never-ask-again. Toolbar, ads and screen logging are left
 * empty.
 */
package com.facebook.movies.ui.fragments;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.anime.player2022.R;
import com.facebook.m.base.BaseFragment;

import permissions.dispatcher.PermissionRequest;

/**
 * A page that needs storage permission: the rationale dialog and the refusal messages.
 */
public abstract class StoragePermissionFragment<B extends ViewBinding> extends BaseFragment<B> {

    void showStorageRationale(PermissionRequest request) {
        // Each button settles the pending request, so it is always either proceeded or cancelled
        // when a button is pressed.
        new AlertDialog.Builder(requireContext()).setMessage(R.string.storage_permission_rationale)
                .setPositiveButton(R.string.proceed, (d, w) -> request.proceed())
                .setNegativeButton(R.string.cancel, (d, w) -> request.cancel())
                .show();
    }

    void onStorageNeverAskAgain() {
        showMessage(R.string.storage_permission_never_ask);
    }

    void onStoragePermissionDenied() {
        showMessage(R.string.storage_permission_denied);
    }

    void showMessage(int messageRes) {
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    public void loadAds() {
    }

    @Override
    public void logScreenView() {
    }
}
