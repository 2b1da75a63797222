/*
 * Static helpers that register and remove sensor and location listeners through the system
 * SensorManager and LocationManager, reporting the outcome as a boolean instead of throwing.
 * Sensor registration uses the default sensor of the given type at the normal delay. Location
 * registration tries GPS first and falls back to another provider.
 */
package com.galbezo.app.walkfit.source;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

public class SensorUtil {

    public static boolean registerAccelerometerStepListener(Context context, GetSteps.AccelerometerStepListener stepListenerAccelerometer){

        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor;
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        try {
            // Any exception from registration is swallowed and reported as false.
            sensorManager.registerListener(stepListenerAccelerometer, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public static boolean registerStepCounterStepListener(Context context, SensorEventListener listener) {

        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        try {
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        } catch (Exception e) {
            // Couldn't register listener
        }
        return false;

    }

    public static boolean registerLocationListener(Context context, LocationListener locationListener){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        try {
            // Updates are requested at most every 500 ms and after movement of 0.1 m. A
            // SecurityException, thrown when location permission is missing, ends in false with
            // nothing registered.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0.1f, locationListener);
            return true;
        } catch (SecurityException securityException) {

        } catch (IllegalArgumentException ex) {

            // An IllegalArgumentException, as when no GPS provider exists, leads to a fallback. It
            // tries the best enabled high-accuracy provider, then the first enabled provider, then
            // the first provider even if it is disabled.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_HIGH);

            String bestAvailableProvider = locationManager.getBestProvider(criteria, true);

            if (bestAvailableProvider == null && !locationManager.getProviders(true).isEmpty())
                bestAvailableProvider = locationManager.getProviders(true).get(0);

            if (bestAvailableProvider == null && !locationManager.getProviders(false).isEmpty())
                bestAvailableProvider = locationManager.getProviders(false).get(0); // not enabled

            // With no provider at all there is nothing to listen to.
            if (bestAvailableProvider != null)
                locationManager.requestLocationUpdates(bestAvailableProvider, 500, 0.1f, locationListener);

        } catch (Exception e) {

        }

        // Only a successful GPS registration returns true; the fallback path ends here whether or
        // not it registered.
        return false;
    }

    public static boolean unregisterLocationListener(Context context, LocationListener locationListener){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Returns false only when removal throws a SecurityException.
            locationManager.removeUpdates(locationListener);
        } catch (SecurityException exception) {
            return false;
        }
        return true;
    }



    public static boolean isSensorAvailable(Context context, int sensorType) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        // getDefaultSensor gives null when the device has no sensor of that type.
        if (sensor == null) {
            return false;
        }
        return true;
    }
}
