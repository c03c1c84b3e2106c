/*
 * Wraps one muted boolean, fixed when the event is constructed.
 */
package com.dorlebex.hitfitpro.common.event;

public class MutedEvent {
    boolean muted;

    public MutedEvent(boolean muted) {
        this.muted = muted;
    }
}
