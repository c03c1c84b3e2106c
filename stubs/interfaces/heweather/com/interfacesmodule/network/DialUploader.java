// Stand-in for the HeWeather SDK's coordinate conversion that GpsLocationListener calls as
// interfaces.heweather.com.interfacesmodule.network.DialUploader.convertCoordinates: gives the fix as [longitude, latitude].
// The SDK's datum conversion is not known, so the coordinates are passed on unchanged.
package interfaces.heweather.com.interfacesmodule.network;

final class DialUploader {

    static double[] convertCoordinates(double longitude, double latitude) {
        return new double[]{longitude, latitude};
    }
}
