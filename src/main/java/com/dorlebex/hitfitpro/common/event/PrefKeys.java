package com.dorlebex.hitfitpro.common.event;

/**
 * The scope a ModeEvent is meant for; every ModeEvent is meant for all listeners.
 */
public enum PrefKeys {
    ALL
}
