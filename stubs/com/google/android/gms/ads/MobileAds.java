/* Stand-in for Google Mobile Ads' MobileAds (not served here): initialization only notes itself in the log; no ads are served. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i("MobileAds", "initialized (stand-in, serves no ads) for " + context.getPackageName());
    }
}
