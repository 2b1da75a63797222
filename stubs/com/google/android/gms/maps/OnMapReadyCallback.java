/* Stand-in for Google Maps' OnMapReadyCallback (not served here): receives the stand-in GoogleMap from SupportMapFragment.getMapAsync. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
