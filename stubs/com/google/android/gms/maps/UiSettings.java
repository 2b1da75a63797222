/* Stand-in for Google Maps' UiSettings (not served here): the stand-in map has no gestures, compass or toolbar, so these
   switches change nothing. */
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
