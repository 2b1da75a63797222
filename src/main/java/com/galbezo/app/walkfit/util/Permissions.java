/*
 * Requests the fine-location runtime permission from an activity or a fragment, first showing an
 * explanatory dialog when the platform reports that a rationale should be given, and checks
 * whether that permission is granted. It also asks Google Play services whether the device
 * location settings can satisfy a high-accuracy request and, when the user can change them,
 * launches the system resolution dialog. Results come back through the caller's own callbacks:
 * permission results under REQ_READ_LOCATION and the settings dialog result under
 * REQUEST_CHECK_SETTINGS.
 */
package com.galbezo.app.walkfit.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class Permissions {
    /**
     * Request code sent with every permission request made here; callers match it in their
     * permission-result callback.
     */
    public static final int REQ_READ_LOCATION = 677; // locally unique integer
    /**
     * Request code for the settings resolution dialog, returned to the activity's result callback.
     */
    public static final int REQUEST_CHECK_SETTINGS = 1002;
    private static final String[] locPermission = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Shows the rationale dialog when the platform says one should be explained, and otherwise
     * requests at once; the dialog's OK button then makes the same request.
     */
    public static void requestLocationPermissionIf(Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Permissions.locationRationale(activity);
        } else {
            ActivityCompat.requestPermissions(activity, locPermission, REQ_READ_LOCATION);
        }
    }

    /**
     * Same choice for a fragment, so the request result is delivered to the fragment rather than
     * to its activity.
     */
    public static void requestLocationPermissionIf(Fragment fragment) {
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Permissions.locationRationale(fragment);
        } else {
            fragment.requestPermissions(locPermission, REQ_READ_LOCATION);
        }
    }

    /**
     * Not now only dismisses the dialog, so the permission stays ungranted until a later call asks
     * again.
     */
    public static void locationRationale(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Location permission")
                .setMessage("Location permission is required for maps to work.")
                .setPositiveButton("OK", (dialog, which) -> ActivityCompat.requestPermissions(activity, locPermission, REQ_READ_LOCATION)).setNegativeButton("Not now", null)
                .show();
    }

    public static void locationRationale(final Fragment fragment) {
        new AlertDialog.Builder(fragment.getContext())
                .setTitle("Location permission")
                .setMessage("Location permission is required for maps to work.")
                .setPositiveButton("OK", (dialog, which) -> fragment.requestPermissions(locPermission, REQ_READ_LOCATION)).setNegativeButton("Not now", null)
                .show();
    }

    /**
     * True only when fine location is granted; coarse location alone gives false.
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestEnableLocation(final Activity activity) {
        Context applicationContext = activity.getApplicationContext();

        // The client is connected here and disconnected in the callback once the settings result
        // arrives.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(applicationContext).addApi(LocationServices.API).build();
        mGoogleApiClient.connect();

        // The check judges the device settings against a high-accuracy request that updates every
        // 500 ms, at fastest every 250 ms.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(500);
        locationRequest.setFastestInterval(250);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // Asks that the resolution dialog always be shown to the user.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                // The client is needed only for this one check.
                mGoogleApiClient.disconnect();
                final Status status = result.getStatus();
                // Only RESOLUTION_REQUIRED leads to action; any other status code, success
                // included, is ignored.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Opens the system dialog; the user's choice comes back to the
                            // activity under REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                }
            }
        });

    }

}
