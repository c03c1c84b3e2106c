package com.dorlebex.hitfitpro.common.event;

/**
 * A sedentary-reminder message for the device setting screens.
 */
public class SedentaryMessageEvent {
}
