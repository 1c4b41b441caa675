/*
 * Fills the ad views from the config's map of ad places. Each public method reads one key
 * ("bottom", "nativeMedium" or "nativeLarge") and passes it to load, which decides between showing
 * and hiding the view.
 */
package com.facebook.m.ad;

import android.content.Context;
import android.view.View;

import com.ads.view.AdBannerView;
import com.billing.stub.DonationBilling;

import java.util.Map;

/**
 * Loads the ad views from the config's ad places; no ads once the donation is purchased.
 */
public class AdPlaceBilling {

    public static void loadBottomAd(Context context, AdBannerView view, Map<String, String> adPlaces) {
        load(view, adPlaces, "bottom");
    }

    public static void loadNativeAdMedium(Context context, AdBannerView view, Map<String, String> adPlaces) {
        load(view, adPlaces, "nativeMedium");
    }

    public static void loadNativeAdLarge(Context context, AdBannerView view, Map<String, String> adPlaces) {
        load(view, adPlaces, "nativeLarge");
    }

    private static void load(AdBannerView view, Map<String, String> adPlaces, String place) {
        // Any one of these hides the view and removes it from layout: a purchased donation, no
        // map, or no id for this place.
        if (DonationBilling.isPurchased() || adPlaces == null || adPlaces.get(place) == null) {
            view.hideAd();
            view.setVisibility(View.GONE);
        } else {
            // The map's value for the place is handed to the view as its ad id.
            view.loadAd(adPlaces.get(place));
        }
    }
}
