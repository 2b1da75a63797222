/* Stand-in for Google Maps' SupportMapFragment (not served here): an androidx Fragment owning one stand-in GoogleMap; its view
   draws the map's polylines as lines, markers and circles as dots, scaled to fit the view (no tiles); taps reach the map's
   click listeners. getMapAsync hands the map to the callback on the main thread. */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map.view = new MapView(inflater.getContext(), map);
        return map.view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map.view = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** Plain drawing of the map's shapes on an empty background. */
    static class MapView extends View {
        private static final float PADDING = 40f, DOT_RADIUS = 14f, TAP_SLOP = 48f;
        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Projection of the last drawing: pixels per degree around a centre position.
        private double centerLat, centerLng, scale;

        MapView(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            setBackgroundColor(Color.rgb(235, 235, 230));
        }

        private float x(LatLng p) {
            return (float) (getWidth() / 2.0 + (p.longitude - centerLng) * scale);
        }

        private float y(LatLng p) {
            return (float) (getHeight() / 2.0 - (p.latitude - centerLat) * scale);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            List<LatLng> all = new ArrayList<>();
            for (Polyline line : map.getPolylines()) all.addAll(line.getPoints());
            for (Marker marker : map.getMarkers()) all.add(marker.getPosition());
            for (Circle circle : map.getCircles()) all.add(circle.getCenter());
            if (all.isEmpty()) return;

            double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
            for (LatLng p : all) {
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
            }
            centerLat = (minLat + maxLat) / 2;
            centerLng = (minLng + maxLng) / 2;
            // The scale fits the bounds of every shape into the view, less padding, and never uses
            // the camera's target or zoom, so moveCamera changes nothing drawn; Google Maps
            // instead draws what the camera shows.
            scale = Math.min((getWidth() - 2 * PADDING) / Math.max(maxLng - minLng, 1e-5),
                    (getHeight() - 2 * PADDING) / Math.max(maxLat - minLat, 1e-5));

            paint.setStyle(Paint.Style.FILL);
            for (Circle circle : map.getCircles()) {
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(x(circle.getCenter()), y(circle.getCenter()), DOT_RADIUS * 2, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            for (Polyline line : map.getPolylines()) {
                paint.setColor(line.getColor());
                paint.setStrokeWidth(line.getWidth());
                List<LatLng> points = line.getPoints();
                for (int i = 1; i < points.size(); i++) {
                    canvas.drawLine(x(points.get(i - 1)), y(points.get(i - 1)), x(points.get(i)), y(points.get(i)), paint);
                }
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(32f);
            for (Marker marker : map.getMarkers()) {
                paint.setColor(marker.getIcon() != null ? Color.HSVToColor(new float[]{marker.getIcon().getHue(), 1f, 0.8f}) : Color.RED);
                canvas.drawCircle(x(marker.getPosition()), y(marker.getPosition()), DOT_RADIUS, paint);
                if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                    paint.setColor(Color.BLACK);
                    canvas.drawText(marker.getTitle(), x(marker.getPosition()) + DOT_RADIUS * 1.5f, y(marker.getPosition()) - DOT_RADIUS, paint);
                }
            }
        }

        /** A tap on a marker goes to the marker listener (shows its title unless the listener returns true), elsewhere to the map listener. */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            for (Marker marker : map.getMarkers()) {
                if (scale > 0 && Math.hypot(x(marker.getPosition()) - event.getX(), y(marker.getPosition()) - event.getY()) < TAP_SLOP) {
                    // On a false return this only opens the info window; Google Maps also moves
                    // the camera to centre the marker.
                    if (map.onMarkerClickListener == null || !map.onMarkerClickListener.onMarkerClick(marker)) {
                        marker.showInfoWindow();
                    }
                    return true;
                }
            }
            if (map.onMapClickListener != null) {
                // The point is worked back from the fitted drawing; before anything is drawn
                // (scale 0) the camera target is reported, where Google Maps would give the tapped
                // place.
                LatLng tapped = scale > 0
                        ? new LatLng(centerLat - (event.getY() - getHeight() / 2.0) / scale, centerLng + (event.getX() - getWidth() / 2.0) / scale)
                        : map.getCameraPosition().target;
                map.onMapClickListener.onMapClick(tapped);
            }
            return true;
        }
    }
}
