/* Stand-in for Google Mobile Ads' InterstitialAd (not served here): no interstitial ever loads; load reports failure to its callback at once. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No interstitial for " + adUnitId + ": the stand-in serves no ads"));
    }

    public abstract void show(Activity activity);
}
