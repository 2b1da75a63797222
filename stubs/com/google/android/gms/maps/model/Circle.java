/* Stand-in for Google Maps' Circle (not served here): a circle on the stand-in GoogleMap, drawn as a dot of its fill colour
   at its centre. */
package com.google.android.gms.maps.model;

public final class Circle {
    private final LatLng center;
    private final int fillColor;

    public Circle(CircleOptions options) {
        this.center = options.getCenter();
        this.fillColor = options.getFillColor();
    }

    public LatLng getCenter() {
        return center;
    }

    public int getFillColor() {
        return fillColor;
    }
}
