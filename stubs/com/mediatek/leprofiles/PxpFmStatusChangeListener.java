// Stand-in for the MediaTek SmartDevice SDK find-me status listener (com.mediatek.leprofiles.PxpFmStatusChangeListener).
package com.mediatek.leprofiles;

public interface PxpFmStatusChangeListener {

    void onStatusChange();
}
