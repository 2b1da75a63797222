/* Stand-in for Google Mobile Ads' InterstitialAd (not served here): no interstitial ever loads, so load never hands one to its callback. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
    }

    public abstract void show(Activity activity);
}
