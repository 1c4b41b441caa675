package com.facebook.movies.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.m.ui.tiles.NotificationMoviesTile;
import com.facebook.m.ui.tiles.SystemPermissionTile;

import core.sdk.ui.MainNavigationView;

import java.util.Arrays;

/**
 * The settings list: the notification switch and the system permission tile.
 */
public class ChildSettingFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MainNavigationView(requireContext());
    }

    public void buildUI() {
        ((MainNavigationView) requireView()).setTiles(Arrays.asList(
                new NotificationMoviesTile(requireContext(), null),
                new SystemPermissionTile(requireContext(), null)));
    }
}
