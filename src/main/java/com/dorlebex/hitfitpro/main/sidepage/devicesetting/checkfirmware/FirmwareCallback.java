/*
 * Callback interface that receives a parsed FirmwareInfo, or null when a firmware lookup fails.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.bean.FirmwareInfo;

public interface FirmwareCallback {
    void onCallBack(FirmwareInfo firmwareInfo);
}
