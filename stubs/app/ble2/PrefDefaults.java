// Stand-in for the SN BLE SDK internal store of the app-key check result (renamed into app.ble2 as
// PrefDefaults); reset() forgets a passed check.
package app.ble2;

public class PrefDefaults {

    private static volatile boolean verified;

    public static boolean isVerified() {
        return verified;
    }

    public static void setVerified(boolean value) {
        verified = value;
    }

    public static void reset() {
        verified = false;
    }
}
