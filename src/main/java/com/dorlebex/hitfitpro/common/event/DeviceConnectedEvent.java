package com.dorlebex.hitfitpro.common.event;

/**
 * Posted when a watch has connected and its record is saved.
 */
public class DeviceConnectedEvent {
}
