/*
 * Keeps a GoogleMap's live tracking view in step with location updates. It shows a
 * current-position marker, a start marker and a blue route polyline, each created once and then
 * updated. showPreviousJunk draws a saved route with start and finish markers. The first handle
 * call made while tracking clears the map, removing that route, before placing its own markers.
 * Every drawing method returns early when no map was given.
 */
package com.galbezo.app.walkfit.util;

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

import java.util.List;

public class MapHandler {
    GoogleMap map;

    /**
     * Both markers are null until first needed. handle uses this to detect the first update and
     * the first tracking update.
     */
    Marker CURRENT_MARKER, START_MARKER;
    Location CURRENT_LOCATION;
    LatLng currentLatLng;
    /**
     * Created on the first tracking update; after that it only receives new points.
     */
    Polyline polyline;
    MarkerOptions startMarkerOptions, finishMarkerOptions, currentMarkerOptions;
    PolylineOptions trackerPolylineOptions;

    /**
     * Set once a saved route has been drawn; nothing in this class resets it.
     */
    public boolean JUNK_SHOWN = false;

    public MapHandler(GoogleMap googleMap, Context context) {
        this.map = googleMap;

        startMarkerOptions = new MarkerOptions();
        startMarkerOptions.title("Starting Position");

        finishMarkerOptions = new MarkerOptions();
        finishMarkerOptions.title("Finishing Position");
        // If setting an icon throws, the markers keep the default icon.
        try {
            finishMarkerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
            startMarkerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        } catch (Exception e) {
            //do nothing
        }

        currentMarkerOptions = new MarkerOptions();
        currentMarkerOptions.title("Current Position");

        trackerPolylineOptions = new PolylineOptions();
        trackerPolylineOptions.width(MapHelper.MARK_LINE_WIDTH);
        trackerPolylineOptions.color(Color.BLUE);
    }

    boolean hasMap() {
        return map != null;
    }

    public void showPreviousJunk(List<LatLng> points) {
        if (!hasMap())
            return;
        // The line is drawn even when points holds zero or one coordinate.
        map.addPolyline(new PolylineOptions().addAll(points));

        // Start and finish markers only when there are at least 2 coordinates in points
        if (points.size() > 1) {
            MapHelper.focusDefaultZoomLevel(map, points.get(0));
            // startMarkerOptions is shared with handle, so this position stays in it until handle
            // sets a new one.
            map.addMarker(startMarkerOptions.position(points.get(0)));
            map.addMarker(finishMarkerOptions.position(points.get(points.size() - 1)));
        }

        JUNK_SHOWN = true;
    }

    public void handle(Location lastLoc, List<LatLng> points, boolean isTracking) {
        if (!hasMap())
            return;
        if (lastLoc == null)
            return;


        CURRENT_LOCATION = lastLoc;
        currentLatLng = new LatLng(CURRENT_LOCATION.getLatitude(), CURRENT_LOCATION.getLongitude());

        // True when this call places the marker and animates to it, which rules out the pan at the
        // end.
        boolean zoomed = CURRENT_MARKER == null;
        if (CURRENT_MARKER == null) {
            CURRENT_MARKER = map.addMarker(currentMarkerOptions.position(currentLatLng));
            MapHelper.focusDefaultZoomLevel(map, currentLatLng);
        }

        CURRENT_MARKER.setPosition(currentLatLng);

        if (isTracking) {
            if (START_MARKER == null) {
                // Clearing also removes the saved route and its markers. The tracker polyline is
                // still null at this point, so it is drawn afresh below.
                map.clear();    // Just to clean junks from screen when started tracking
                // The start marker goes on the first route point if there is one, otherwise on the
                // current position.
                if (points.size() > 0)
                    startMarkerOptions.position(points.get(0));
                else
                    startMarkerOptions.position(currentLatLng);
                START_MARKER = map.addMarker(startMarkerOptions);
                // the clear above took the current marker too
                CURRENT_MARKER = map.addMarker(currentMarkerOptions.position(currentLatLng));
                MapHelper.focusDefaultZoomLevel(map, currentLatLng);
                zoomed = true;
            }

            if (polyline == null) {
                // The options object keeps these points. Later updates go through setPoints, which
                // replaces the whole list.
                trackerPolylineOptions.addAll(points);
                polyline = map.addPolyline(trackerPolylineOptions);
            }

            // Runs on every tracking update and redraws the whole route from points.
            polyline.setPoints(points);
        }
        // Pans without changing the zoom, so the current zoom level is kept. Not after a zoom
        // above, which a second camera animation would stop half way.
        if (!zoomed) MapHelper.focusLatLng(map, currentLatLng);
    }


}
