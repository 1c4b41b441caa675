package com.facebook.m.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.m.network.model.Config;

/**
 * Shows the config's information notice; hidden when there is none.
 */
public class InformationBannerCardView extends AppCompatTextView {

    public InformationBannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshUI();
    }

    public void refreshUI() {
        String information = Config.getInstance() == null ? null : Config.getInstance().getApp().getInformation();
        setText(information);
        setVisibility(TextUtils.isEmpty(information) ? GONE : VISIBLE);
    }
}
