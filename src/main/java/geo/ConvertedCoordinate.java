/*
 * An immutable latitude and longitude pair, both in degrees, set once by the constructor and only
 * read back through the two getters.
 */
package geo;

/**
 * A latitude/longitude pair produced by CoordinateConverter.
 */
public class ConvertedCoordinate {

    private final double latitude;
    private final double longitude;

    public ConvertedCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
