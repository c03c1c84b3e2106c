package com.dorlebex.hitfitpro.bindingdevice;

/**
 * Told about a tap on a grid item: the grid (or group), the item's position and whether it is now
 * selected.
 */
public interface DeviceGridCallback {
    void onGridCallBack(int type, int position, boolean isSelected);
}
