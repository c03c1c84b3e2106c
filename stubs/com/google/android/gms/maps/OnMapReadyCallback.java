// Stands in for the Google Maps SDK (play-services-maps): a plain renderer, not rebuilt.
// Called once the map of a SupportMapFragment can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
