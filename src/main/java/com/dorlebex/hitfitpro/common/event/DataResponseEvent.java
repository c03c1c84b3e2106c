package com.dorlebex.hitfitpro.common.event;

/**
 * A data response from the watch for the heart rate screens.
 */
public class DataResponseEvent {
}
