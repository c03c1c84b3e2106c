// Stand-in for the MediaTek SmartDevice SDK find-me (proximity profile) status holder
// (com.mediatek.leprofiles.PxpFmStatusRegister): the alert level the phone sets (0 none, 2 alerting)
// is kept and written to the linked watch through WearableManager's transport.
package com.mediatek.leprofiles;

import com.mediatek.wearable.WearableManager;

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
        WearableManager.getInstance().writeAlertLevel(status);
    }
}
