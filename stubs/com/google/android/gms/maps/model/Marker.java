// Stands in for the Google Maps SDK (play-services-maps): a plain renderer, not rebuilt.
// A marker on a map (GoogleMap.addMarker returns it).
package com.google.android.gms.maps.model;

public final class Marker {

    private final Runnable removal;

    /** removal takes the marker off the map that added it. */
    public Marker(Runnable removal) {
        this.removal = removal;
    }

    public void remove() {
        removal.run();
    }
}
