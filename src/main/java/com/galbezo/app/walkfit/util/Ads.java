/*
 * Loads and shows banner and interstitial ads through the Google Mobile Ads SDK, all through
 * static methods. Each interstitial load clears the one shared slot and fills it asynchronously
 * when the SDK reports success, so a report load and a chart load replace each other's ad.
 * showCurrentInterstitial shows the slot only once a load has finished; before that it does
 * nothing.
 */
package com.galbezo.app.walkfit.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import javax.inject.Singleton;

@Singleton
public class Ads {
    // Ad Unit Ids
    public static final String KEY_INTERSTITIAL_REPORT_ACTIVITY = "YOUR_REPORT_INTERSTITIAL_AD_UNIT_ID";
    public static final String KEY_INTERSTITIAL_CHART_ACTIVITY = "YOUR_CHART_INTERSTITIAL_AD_UNIT_ID";



    /**
     * Single slot shared by both interstitial kinds; it is null until a load succeeds.
     */
    private static InterstitialAd ad;


    private static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    private static void getInterstitial(Context context, String adKey) {
        // Cleared first so that a show call made while loading cannot display the previously held
        // ad.
        ad = null;
        InterstitialAd.load(context, adKey, getAdRequest(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Only the success callback is overridden, so a failed load leaves the
                        // slot null.
                        ad = interstitialAd;
                    }

                });

    }


    public static void startBanner(AdView adView) {
        adView.loadAd(getAdRequest());
    }


    public static void getReportActivityInterstitial(Context context) {
        getInterstitial(context, KEY_INTERSTITIAL_REPORT_ACTIVITY);
    }

    public static void getChartActivityInterstitial(Context context) {
        getInterstitial(context, KEY_INTERSTITIAL_CHART_ACTIVITY);
    }

    public static void showCurrentInterstitial(Activity activity) {
        if (ad != null) {
            ad.show(activity);
        }
    }
}
