package com.dorlebex.hitfitpro.common.event;

/**
 * Posted once the settings read from the watch have been stored; the setting screens then reload
 * their switches and lists from the stored values.
 */
public class SettingUpdateEvent {
}
