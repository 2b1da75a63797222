/* Stand-in for Google Maps' CircleOptions (not served here): centre and fill colour that GoogleMap.addCircle copies into a
   Circle; the stand-in draws every circle as a dot of one size without an outline, so radius and stroke are not kept. */
package com.google.android.gms.maps.model;

public final class CircleOptions {
    private LatLng center;
    private int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        return this;
    }

    public CircleOptions strokeColor(int strokeColor) {
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getFillColor() {
        return fillColor;
    }
}
