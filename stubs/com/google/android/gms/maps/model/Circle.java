/* Stand-in for Google Maps' Circle (not served here): a circle on the stand-in GoogleMap, keeping the values of the options it was made from. */
package com.google.android.gms.maps.model;

public final class Circle {
    private final LatLng center;
    private final double radius;
    private final int strokeColor;
    private final int fillColor;

    public Circle(CircleOptions options) {
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }
}
