/*
 * Carries one int count, fixed at construction and read through getCount.
 */
package com.dorlebex.hitfitpro.common.event;

public class CountEvent {
    int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
