/* Stand-in for Google Maps' BitmapDescriptorFactory (not served here): makes marker icons of a given hue (degrees on the colour wheel). */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_GREEN = 120f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
