// Stands in for the Google Maps SDK (play-services-maps): a plain renderer, not rebuilt.
// Where the camera looks: a centre and a zoom level (CameraUpdateFactory makes it).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
