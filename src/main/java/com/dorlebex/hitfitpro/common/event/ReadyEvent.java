/*
 * Carries one ready boolean, set at construction and read through isReady.
 */
package com.dorlebex.hitfitpro.common.event;

public class ReadyEvent {
    boolean ready;

    public ReadyEvent(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
