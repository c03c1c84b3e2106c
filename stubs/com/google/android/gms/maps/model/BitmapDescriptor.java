// Stands in for the Google Maps SDK (play-services-maps): a plain renderer, not rebuilt.
// A marker's icon (BitmapDescriptorFactory makes it).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The icon's picture, for the map that draws it. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
