/*
 * Wraps one enabled boolean, fixed when the event is constructed.
 */
package com.dorlebex.hitfitpro.common.event;

public class EnabledEvent {
    private boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
