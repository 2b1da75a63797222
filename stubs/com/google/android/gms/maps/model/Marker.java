/* Stand-in for Google Maps' Marker (not served here): a marker on the stand-in GoogleMap; keeps its position, title and icon,
   and whether its info window (title bubble) is the one the map shows. */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private boolean infoWindowShown;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.redraw();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** The map shows one info window at a time: any other marker's window closes. */
    public void showInfoWindow() {
        for (Marker other : map.getMarkers()) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
        map.redraw();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
