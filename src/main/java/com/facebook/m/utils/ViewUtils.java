/*
 * Helpers that read sizes and colours through the static application context
 * MyApplication.mContext.
 */
package com.facebook.m.utils;

import core.sdk.R;
import core.sdk.base.MyApplication;
import core.sdk.utils.ApplicationUtil;

public class ViewUtils {
    /**
     * Read once when the class loads, so MyApplication.mContext must already be set by then.
     */
    public static int defaultBackgroundColor = MyApplication.mContext.getResources().getColor(R.color.transparentBlack95);


    public static float getWidthItemView(int numberSpan) {
        int screenWidth = ApplicationUtil.getWidthScreen(MyApplication.mContext);
        //Padding
        float padding = MyApplication.mContext.getResources().getDimension(com.anime.player2022.R.dimen.space_04dp);

        // Integer division happens before the padding is subtracted. A 1080 px screen with 3 spans
        // gives 360 minus twice the padding, and 0 spans throws ArithmeticException.
        return screenWidth / numberSpan - padding * 2;
    }


}
