// Stand-in for the MediaTek SmartDevice SDK battery-service listener (com.mediatek.leprofiles.bas.BatteryChangeListener).
package com.mediatek.leprofiles.bas;

public interface BatteryChangeListener {

    void onBatteryValueChanged(int level, boolean oldValueInited);
}
