package com.dorlebex.hitfitpro.common.event;

/**
 * Tells the firmware update screen that the watch battery is too low to update.
 */
public class BatteryCheckEvent {
}
