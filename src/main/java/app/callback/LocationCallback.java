package app.callback;

import android.location.Location;

/**
 * Receives each usable location LocationHub gets during a GPS sport.
 */
public interface LocationCallback {
    void onLocation(Location location);
}
