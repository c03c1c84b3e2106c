/*
 * Wraps a single boolean flag that is fixed when the event is built.
 */
package com.dorlebex.hitfitpro.common.event;

public class FlagEvent {
    private boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
