// Stand-in for the MediaTek SmartDevice SDK find-me (proximity profile) status holder
// (com.mediatek.leprofiles.PxpFmStatusRegister); the watch end sets the status.
package com.mediatek.leprofiles;

public class PxpFmStatusRegister {

    private static PxpFmStatusRegister instance;
    private volatile int findMeStatus;

    public static synchronized PxpFmStatusRegister getInstance() {
        if (instance == null) {
            instance = new PxpFmStatusRegister();
        }
        return instance;
    }

    public int getFindMeStatus() {
        return findMeStatus;
    }

    public void setFindMeStatus(int status) {
        findMeStatus = status;
    }
}
