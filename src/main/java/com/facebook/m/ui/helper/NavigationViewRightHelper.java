package com.facebook.m.ui.helper;

import android.content.Context;
import android.util.AttributeSet;

import com.anime.player2022.R;

import core.sdk.ui.MainNavigationView;

/**
 * Right drawer view that keeps the base setup and forces a white background.
 */
public class NavigationViewRightHelper extends MainNavigationView {

    public NavigationViewRightHelper(Context paramContext) {
        super(paramContext);
    }

    public NavigationViewRightHelper(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public NavigationViewRightHelper(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // Runs after super.setupUI so the white background is not overwritten by it.
        setBackgroundResource(R.color.white);
    }
}
