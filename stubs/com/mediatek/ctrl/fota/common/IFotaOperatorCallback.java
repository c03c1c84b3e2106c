// Stand-in for the MediaTek SmartDevice SDK firmware-update callback (com.mediatek.ctrl.fota.common.IFotaOperatorCallback).
package com.mediatek.ctrl.fota.common;

import com.dorlebex.hitfitpro.fota.bean.WearableDeviceBean;

public interface IFotaOperatorCallback {

    void onProgress(int progress);

    void onDevice(WearableDeviceBean bean);

    void onInfo(String info);
}
