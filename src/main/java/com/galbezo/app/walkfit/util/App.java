/*
 * Sends the user to this app's store listing, looked up by package name.
 */
package com.galbezo.app.walkfit.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class App {
    /**
     * Opens the store page of this app; the web page is used when nothing handles market:.
     */
    public static void goForRating(Context context) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NO_HISTORY together with NEW_DOCUMENT and MULTIPLE_TASK opens the store in a task of its
        // own that is not kept once the user leaves it.
        market.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(market);
        } catch (ActivityNotFoundException e) {
            // The fallback intent carries none of those flags.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
