/* Stand-in for Google Play services' LocationRequest (not served here): keeps the priority and intervals (milliseconds) of a request. */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority;
    private long interval;
    private long fastestInterval;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setInterval(long millis) {
        interval = millis;
    }

    public void setFastestInterval(long millis) {
        fastestInterval = millis;
    }

    public int getPriority() {
        return priority;
    }

    public long getInterval() {
        return interval;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }
}
