// Stand-in for the ad network's banner view (no ad service here): shows a plain "Ad" box once loaded.
package com.ads.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anime.player2022.R;

public class AdBannerView extends FrameLayout {

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void loadAd(String placeId) {
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText(R.string.ad);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setTextColor(Color.BLACK);
        ad.setContentDescription(placeId);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, 120));
        setVisibility(VISIBLE);
    }

    public void hideAd() {
        removeAllViews();
    }

    public void onDestroy() {
        removeAllViews();
    }
}
