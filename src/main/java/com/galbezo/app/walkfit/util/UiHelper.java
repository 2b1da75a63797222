/*
 * Small UI shortcuts: a short snackbar on the activity's content view, and enabling the action
 * bar's Up arrow.
 */
package com.galbezo.app.walkfit.util;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

public class UiHelper {
    public static void snack(Activity a, String message) {
        Snackbar.make(a.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Posts to the UI thread so callers on other threads can show it.
     */
    public static void recordingStarted(Activity a) {
        a.runOnUiThread(() -> snack(a, "Keep walking!"));
    }

    public static void showHomeAsUp(AppCompatActivity ac) {
        ac.getSupportActionBar().setDisplayShowHomeEnabled(true);
        ac.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
