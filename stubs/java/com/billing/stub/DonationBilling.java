// Stand-in for the store's billing service (not available here): every purchase answers unpaid,
// unless a test itself calls setPurchasedForTest.
package com.billing.stub;

import android.app.Activity;

public class DonationBilling {
    private static boolean purchased = false;

    public interface PurchaseListener {
        void onPurchaseResult(boolean purchased);
    }

    public static void setPurchasedForTest(boolean value) {
        purchased = value;
    }

    public static boolean isPurchased() {
        return purchased;
    }

    public static void launchPurchase(Activity activity, PurchaseListener listener) {
        listener.onPurchaseResult(purchased);
    }
}
