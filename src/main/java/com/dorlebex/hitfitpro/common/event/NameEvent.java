/*
 * Wraps one name string, which the constructor sets once.
 */
package com.dorlebex.hitfitpro.common.event;

public class NameEvent {
    private String name;

    public NameEvent(String name) {
        this.name = name;
    }
}
