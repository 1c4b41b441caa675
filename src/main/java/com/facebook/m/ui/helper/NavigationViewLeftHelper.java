package com.facebook.m.ui.helper;

import android.content.Context;
import android.util.AttributeSet;

import com.anime.player2022.R;

import core.sdk.ui.MainNavigationView;

/**
 * Left drawer view that keeps the base setup and forces a white background.
 */
public class NavigationViewLeftHelper extends MainNavigationView {

    public NavigationViewLeftHelper(Context paramContext) {
        super(paramContext);
    }

    public NavigationViewLeftHelper(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public NavigationViewLeftHelper(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // Applied after super.setupUI so the white background overrides whatever the base class
        // set.
        setBackgroundResource(R.color.white);
    }
}
