package app.ble;

import com.mediatek.leprofiles.PxpFmStatusRegister;

/**
 * Find-me alert level of an MTK watch (0 none, 2 alerting), kept in the proximity profile's
 * status register where DeviceFinder reads it back.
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
