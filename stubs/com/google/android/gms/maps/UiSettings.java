/* Stand-in for Google Maps' UiSettings (not served here): keeps the gesture, compass and toolbar switches the app sets. */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean allGesturesEnabled;
    private boolean compassEnabled;
    private boolean mapToolbarEnabled;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isAllGesturesEnabled() {
        return allGesturesEnabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }
}
