package geo;

/**
 * The rough bounding box of China, where maps use GCJ-02 coordinates instead of WGS-84.
 */
public class ChinaBounds {

    public static boolean isInChina(double latitude, double longitude) {
        return longitude >= 72.004 && longitude <= 137.8347 && latitude >= 0.8293 && latitude <= 55.8271;
    }
}
