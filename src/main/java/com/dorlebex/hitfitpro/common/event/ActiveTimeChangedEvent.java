package com.dorlebex.hitfitpro.common.event;

/**
 * Posted when the active hours of the session have been changed.
 */
public class ActiveTimeChangedEvent {
}
