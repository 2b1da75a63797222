/*
 * Forwards location fixes to a caller's OnLocation callback. The constructor wraps the callback in
 * a LocationListener that passes on only onLocationChanged and ignores status and provider events.
 * register() and unregister() hand that same listener to SensorUtil, so the instance removed is
 * the one that was added.
 */
package com.galbezo.app.walkfit.source;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class GetLocation {

    private Context context;
    private LocationListener locationListener;

    public interface OnLocation{
        void onLocation(Location location);
    }

    private OnLocation onLocation;


    public GetLocation(Context context, final OnLocation onLocation){
        this.onLocation = onLocation;
        // One listener is built per instance, so unregister() can remove exactly what register()
        // added.
        this.locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onLocation.onLocation(location);
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        };
        this.context = context;
    }

    public void register(){
        SensorUtil.registerLocationListener(context, locationListener);
    }

    public void unregister(){
        SensorUtil.unregisterLocationListener(context, locationListener);
    }
}
