/*
 * A navigation view that runs the base MainNavigationView setup and then sets its own background
 * to the white color resource.
 */
package com.facebook.m.ui.helper;

import android.content.Context;
import android.util.AttributeSet;

import com.anime.player2022.R;

import core.sdk.ui.MainNavigationView;

public class NavigationViewLeftHelper extends MainNavigationView {

    public NavigationViewLeftHelper(Context context) {
        super(context);
    }

    public NavigationViewLeftHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationViewLeftHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // Set after super.setupUI() returns, so this white background is the last background this
        // method applies.
        setBackgroundResource(R.color.white);
    }
}
