package app.ble;

import com.mediatek.leprofiles.PxpFmStatusRegister;

/**
 * Find-me alert level of an MTK watch (0 none, 2 alerting), set in the proximity profile's
 * status register, which writes it to the watch and where DeviceFinder reads it back.
 */
public class WatchSmsCleaner {

    public static void setFindStatus(int status) {
        PxpFmStatusRegister.getInstance().setFindMeStatus(status);
    }

    /**
     * Drops any alert still set, when the service goes away.
     */
    public static void clean() {
        setFindStatus(0);
    }
}
