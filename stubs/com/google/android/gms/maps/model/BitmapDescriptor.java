/* Stand-in for Google Maps' BitmapDescriptor (not served here): a marker icon, kept as the hue of a plain coloured dot. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}
