package com.galbezo.app.walkfit;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Accumulates step-count and Location points.
 *
 * This data will be translated into {@link com.galbezo.app.walkfit.room.vo.LogEntity}
 * and written to the local database.
 */
@Singleton
public class CurrentWalkSession {

    /**
     * Minimum distance between stored path points. Closer fixes still update lastLocation but are
     * not added to the path.
     */
    private static final float PATH_POINT_MIN_DIST = 20f; // meters

    private final MutableLiveData<Long> mStepCount = new MutableLiveData<>(0L);
    private final MutableLiveData<List<LatLng>> mLatLngs = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Location> mLastLocation = new MutableLiveData<>();

    public LiveData<Long> stepCount = mStepCount;
    public LiveData<List<LatLng>> latLngs = mLatLngs;
    public LiveData<Location> lastLocation = mLastLocation;

    private boolean isActive = false;
    public LiveData<Boolean> isActiveLive = new MutableLiveData<>(isActive);


    private long startedAtMillis = 0L;


    private boolean isTimerSet = false;

    private long timerDurationMillis = 0L;


    @Inject
    public CurrentWalkSession() {
        // This should be a @Singleton
        // Only Hilt can provide that.
    }

    /* ---------- ---------- ---------- ---------- */

    /** Starts a normal walking session. */
    public void startNormal() {
        // Reset first so a new session never carries steps, path points or timer fields over from
        // the previous one.
        reset();
        setActive(true);
        startedAtMillis = System.currentTimeMillis();
    }

    /**
     * Must call startNormal before setting the timer fields, because its reset() clears isTimerSet
     * and timerDurationMillis.
     */
    public void startWithTimer(long milliseconds) {
        startNormal();
        isTimerSet = true;
        timerDurationMillis = milliseconds;
    }

    /* ---------- ---------- ---------- ---------- */

    public void stop() {
        setActive(false);
    }

    public void reset() {
        mLastLocation.postValue(null);

        // The same list instance is cleared and posted again, so observers holding a reference to
        // it also see it empty.
        final List<LatLng> latLngs = mLatLngs.getValue();
        latLngs.clear();
        mLatLngs.postValue(latLngs);

        mStepCount.postValue(0L);

        setActive(false);

        isTimerSet = false;
        startedAtMillis = 0;
        timerDurationMillis = 0;
    }




    /**
     * The first fix of a session is always added. Later fixes are measured against the last path
     * point, not the previous fix.
     */
    public void addLocation(Location location) {
        List<LatLng> path = mLatLngs.getValue();
        float[] dist = {PATH_POINT_MIN_DIST};
        if (!path.isEmpty()) {
            LatLng last = path.get(path.size() - 1);
            Location.distanceBetween(last.latitude, last.longitude,
                    location.getLatitude(), location.getLongitude(), dist);
        }

        if (dist[0] >= PATH_POINT_MIN_DIST) {
            addLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
        }

        setLastLocation(location);
    }


    /**
     * The sensor value is added as an increment, e.g. a count of 120 plus a sensorValue of 3 gives
     * 123. Sensor events arrive on the main thread, so the value is set there and readings handed
     * over together each count.
     */
    public void stepUp(long sensorValue) {
        mStepCount.setValue(mStepCount.getValue() + sensorValue);
    }



    /* ---------- ---------- ---------- ---------- */


    public boolean isTimerSet() {
        return isTimerSet;
    }

    public long getTimerDurationMillis() {
        return timerDurationMillis;
    }

    public boolean isActive() {
        return isActive;
    }

    public long getStartedAtMillis() {
        return startedAtMillis;
    }

    /* ---------- ---------- ---------- ---------- */

    private void addLatLng(LatLng latLng) {
        List<LatLng> list = mLatLngs.getValue();
        list.add(latLng);
        mLatLngs.postValue(list);
    }

    /**
     * Keeps the plain flag, which is read synchronously, and the LiveData in step.
     */
    private void setActive(boolean active) {
        isActive = active;
        ((MutableLiveData<Boolean>) isActiveLive).postValue(active);
    }

    private void setLastLocation(Location location) {
        mLastLocation.postValue(location);
    }
}
