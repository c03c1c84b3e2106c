/*
 * Wraps one label string, set once at construction and never changed.
 */
package com.dorlebex.hitfitpro.common.event;

public class LabelEvent {
    private String label;

    public LabelEvent(String label) {
        this.label = label;
    }
}
