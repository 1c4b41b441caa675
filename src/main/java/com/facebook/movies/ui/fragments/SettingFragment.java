/*
 * A settings screen that inflates the fragment_setting layout and leaves its toolbar, ads, screen
 * logging and UI setup empty. Each time it resumes, it asks the child settings fragment in that
 * layout to rebuild its UI so the shown settings are current.
 */
package com.facebook.movies.ui.fragments;

import androidx.fragment.app.Fragment;

import com.anime.player2022.R;
import com.facebook.m.base.BaseFragment;
import com.studio.movies.debug.databinding.FragmentSettingBinding;

public class SettingFragment extends BaseFragment<FragmentSettingBinding> {

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected int layoutId() {
        // The layout must contain the childSettingFragment container that onResume looks up.
        return R.layout.fragment_setting;
    }

    @Override
    public void loadAds() {

    }

    @Override
    public void logScreenView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Looked up in the child fragment manager, since the settings list is a nested fragment.
        Fragment f = getChildFragmentManager().findFragmentById(R.id.childSettingFragment);
        // The instanceof check also covers a null result, so a missing child simply skips the
        // rebuild.
        if( f instanceof  ChildSettingFragment) {
            ((ChildSettingFragment)f).buildUI();
        }
    }

    @Override
    public void setupUI() {
    }
}
