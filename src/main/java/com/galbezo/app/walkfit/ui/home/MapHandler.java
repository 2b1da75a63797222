/*
 * Draws a walk on a GoogleMap: markers for start, finish and current position, and a blue line for
 * the tracked path. showPreviousJunk draws a stored path with start and finish markers. handle is
 * fed each location update and keeps one current-position marker; while tracking, it clears the
 * map once to lay a start marker and a polyline, which it then refreshes with the full point list.
 * The MarkerOptions and PolylineOptions objects are reused, with each position set just before its
 * marker is added.
 */
package com.galbezo.app.walkfit.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.galbezo.app.walkfit.ui.MapHelper;

import java.util.List;

class MapHandler {
    public boolean JUNK_SHOWN = false;
    GoogleMap map;
    MarkerOptions currentMarkerOptions, startMarkerOptions, finishMarkerOptions;
    PolylineOptions trackerPolylineOptions;

    /**
     * Last location passed to handle; null until the first non-null update.
     */
    Location CURRENT_LOCATION;
    LatLng currentLatLng;
    /**
     * Both stay null until handle adds them. START_MARKER is added only while tracking, and its
     * being null is what triggers the one-time clear of the map.
     */
    Marker START_MARKER, CURRENT_MARKER;

    Polyline polyline;

    public MapHandler(GoogleMap googleMap, Context context) {
        this.map = googleMap;

        this.startMarkerOptions = new MarkerOptions();
        startMarkerOptions.title("Starting Position");

        finishMarkerOptions = new MarkerOptions();
        finishMarkerOptions.title("Finishing Position");

        // Any exception here is swallowed, so an icon not yet set keeps the default marker look
        // and construction still finishes.
        try {
            finishMarkerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
            startMarkerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        } catch (Exception e) {}

        this.currentMarkerOptions = new MarkerOptions();
        currentMarkerOptions.title("Current Position");

        this.trackerPolylineOptions = new PolylineOptions();
        // Width is in screen pixels.
        trackerPolylineOptions.width(13);
        trackerPolylineOptions.color(Color.BLUE);
    }

    boolean hasMap() {
        return map != null;
    }

    public void showPreviousJunk(List<LatLng> latLngs) {
        if (!hasMap()) return;

        // The stored path is drawn even with zero or one point; the zoom and the start and finish
        // markers need at least two. For example, a list of one point gives only the line call.
        map.addPolyline(new PolylineOptions().addAll(latLngs));
        if (latLngs.size() > 1) {
            MapHelper.focusDefaultZoomLevel(map, latLngs.get(0));

            map.addMarker(startMarkerOptions.position(latLngs.get(0)));

            map.addMarker(finishMarkerOptions.position(latLngs.get(latLngs.size()-1)));

        }

        JUNK_SHOWN = true;
    }

    public void handle(Location currentLocation, List<LatLng> latLngs, boolean isTracking) {
        if (!hasMap() || currentLocation == null) return;

        CURRENT_LOCATION = currentLocation;
        currentLatLng = new LatLng(CURRENT_LOCATION.getLatitude(), CURRENT_LOCATION.getLongitude());

        // Records whether this call has already moved the camera by zooming, which decides the
        // final follow step.
        boolean zoomed = CURRENT_MARKER == null;
        if (CURRENT_MARKER == null) {
            CURRENT_MARKER = map.addMarker(currentMarkerOptions.position(currentLatLng));
            MapHelper.focusDefaultZoomLevel(map, currentLatLng);
        }

        CURRENT_MARKER.setPosition(currentLatLng);

        if (isTracking) {
            if (START_MARKER == null) {
                // Clearing removes what showPreviousJunk drew and the current marker, so tracking
                // starts on an empty map.
                map.clear();

                // The start marker goes on the first tracked point, or on the current position
                // when no points exist yet.
                if (latLngs.size()>0) {
                    startMarkerOptions.position(latLngs.get(0));
                } else {
                    startMarkerOptions.position(currentLatLng);
                }

                START_MARKER = map.addMarker(startMarkerOptions);
                // the clear above took the current marker too
                CURRENT_MARKER = map.addMarker(currentMarkerOptions.position(currentLatLng));
                MapHelper.focusDefaultZoomLevel(map, currentLatLng);
                zoomed = true;
            }

            if (polyline == null) {
                // The polyline is built once from the points so far; later calls replace its
                // points with the whole list through setPoints.
                trackerPolylineOptions.addAll(latLngs);
                polyline = map.addPolyline(trackerPolylineOptions);
            }

            polyline.setPoints(latLngs);
        }

        // The camera follows every location update; one that zoomed above is already there, and a
        // second camera animation would stop the zoom half way.
        if (!zoomed) MapHelper.focusLatLng(map, currentLatLng);
    }
}
