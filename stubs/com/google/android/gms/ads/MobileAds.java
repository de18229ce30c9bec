// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): there is no ad
// network here, so initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
