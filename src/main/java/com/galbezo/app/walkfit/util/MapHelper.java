/*
 * Static GoogleMap helpers for markers, camera moves, polylines and a highlight circle. Each
 * Location overload converts its location to a LatLng and calls the LatLng version. Every camera
 * move animates, and those that set a zoom use DEFAULT_ZOOM unless a level is passed.
 */
package com.galbezo.app.walkfit.util;

import android.graphics.Color;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.galbezo.app.walkfit.room.vo.PathPoint;

import java.util.List;

public class MapHelper {
    /**
     * Every focus call without an explicit level uses zoom 15. The width of 13 is in screen pixels
     * and is used for the tracker and two-point lines.
     */
    public static final int DEFAULT_ZOOM = 15, MARK_LINE_WIDTH = 13;


    public static Marker markPosition(@NonNull GoogleMap googleMap, @NonNull Location location, String title) {
        return markPosition(googleMap, new LatLng(location.getLatitude(), location.getLongitude()), title);
    }

    public static Marker markPosition(@NonNull GoogleMap googleMap, @NonNull LatLng latLng, String title) {
        Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng).title(title));
        // The info window opens at once, so the title shows without a tap. A map shows only one
        // info window at a time, so a later call closes the earlier one.
        marker.showInfoWindow();
        return marker;
    }

    public static void focusDefaultZoomLevel(@NonNull GoogleMap googleMap, Location location) {
        focusDefaultZoomLevel(googleMap, new LatLng(location.getLatitude(), location.getLongitude()));
    }

    public static void focusDefaultZoomLevel(@NonNull GoogleMap googleMap, @NonNull LatLng latLng) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
    }

    public static void focusLatLng(@NonNull GoogleMap googleMap, @NonNull LatLng latLng) {
        // Moves only the center and keeps the current zoom.
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }


    public static void focus(@NonNull GoogleMap googleMap, @NonNull Location location) {
        focus(googleMap, new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Gives the same result as focusDefaultZoomLevel for a LatLng.
     */
    public static void focus(@NonNull GoogleMap googleMap, @NonNull LatLng latLng) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
    }

    public static void focus(@NonNull GoogleMap googleMap, @NonNull Location location, final int zoomLevel) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoomLevel));
    }


    public static Polyline drawPolyline(@NonNull GoogleMap googleMap, @NonNull Location locA, @NonNull Location locB) {
        return drawPolyline(googleMap, new LatLng(locA.getLatitude(), locA.getLongitude()),
                new LatLng(locB.getLatitude(), locB.getLongitude()));
    }

    public static Polyline drawPolyline(@NonNull GoogleMap googleMap, @NonNull LatLng latLngA, @NonNull LatLng latLngB) {
        return googleMap.addPolyline(new PolylineOptions().add(latLngA, latLngB).width(MARK_LINE_WIDTH).color(Color.BLUE));
    }

    /**
     * Draws a saved path with default line styling. A null or empty path still adds an empty
     * polyline, and a one-point path puts the Start and End markers on the same spot.
     */
    public static void drawPolyline(@NonNull GoogleMap map, List<PathPoint> path) {
        PolylineOptions polylineOps = new PolylineOptions();
        if (path != null) {
            if (path.size() > 0) {
                focus(map, path.get(0).toLatLng());
                // Since only one info window shows at a time, the End marker's window is the one
                // left open.
                markPosition(map, path.get(0).toLatLng(), "Start");
                markPosition(map, path.get(path.size() - 1).toLatLng(), "End");
            }
            for (PathPoint pt : path)
                polylineOps.add(pt.toLatLng());
        }
        map.addPolyline(polylineOps);
    }

    public static Circle drawCircle(@NonNull GoogleMap googleMap, @NonNull Location location) {
        return drawCircle(googleMap, new LatLng(location.getLatitude(), location.getLongitude()));
    }

    public static Circle drawCircle(@NonNull GoogleMap googleMap, @NonNull LatLng latLng) {
        // A fill alpha of 100 out of 255 is about 39 percent opacity, and no outline is drawn.
        return googleMap.addCircle(new CircleOptions()
                .center(latLng)
                // In Metres
                .radius(100)
                .strokeColor(Color.TRANSPARENT)
                .fillColor(Color.argb(100, 240, 248, 255)));
    }


}
