/*
 * Download list page whose setupUI passes control to DownloadPermissionHelper, and whose
 * permission answers go to the same helper after the base handling. The list is built only in
 * onStoragePermissionGranted. That method reads the downloads from MovixDao and shows each one
 * with its title, resolution and status.
 */
package com.facebook.movies.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anime.player2022.R;
import com.facebook.ads.model.FilePlayer;
import com.facebook.m.dao.MovixDao;
import com.facebook.m.ui.views.DownloadStatusView;
import com.studio.movies.debug.databinding.FragmentDownloadBinding;
import com.studio.movies.debug.databinding.ItemDownloadBinding;

import core.sdk.ui.adapter.SimpleAdapter;

/**
 * The download page: once storage permission is granted, lists the downloads with their state.
 */
public class DownloadFragment extends StoragePermissionFragment<FragmentDownloadBinding> {

    @Override
    public void setupUI() {
        DownloadPermissionHelper.checkAndLoad(this);
    }

    void onStoragePermissionGranted() {
        // false means a vertical list, with no item decoration.
        mBinding.layoutRecyclerView.setupUI(false);
        mBinding.layoutRecyclerView.setAdapter(new SimpleAdapter<FilePlayer>(MovixDao.get(requireContext()).getDownloads()) {
            @Override
            protected View createView(ViewGroup parent) {
                return ItemDownloadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
            }

            @Override
            protected void bindView(View view, FilePlayer player) {
                ItemDownloadBinding item = ItemDownloadBinding.bind(view);
                item.title.setText(player.getMovix().getTitleWithYearInHtml());
                item.resolution.setText(player.getResolution());
                // getStatus must exactly name a DownloadStatusView.STATUS constant; any other
                // string makes valueOf throw IllegalArgumentException.
                item.status.setStatus(DownloadStatusView.STATUS.valueOf(player.getStatus()));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class handles the result first, and only then does the helper act on
        // grantResults.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DownloadPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void initToolbar() {
        setTitle(R.string.download);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_download;
    }
}
