/* Stand-in for Google Play services' LocationRequest (not served here): a location request; the stand-in settings check
   asks only whether GPS is on, so priority and intervals are not kept. */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public void setPriority(int priority) {
    }

    public void setInterval(long millis) {
    }

    public void setFastestInterval(long millis) {
    }
}
