/*
 * Carries one selected boolean, set at construction and read back through isSelected.
 */
package com.dorlebex.hitfitpro.common.event;

public class SelectedEvent {
    boolean selected;

    public SelectedEvent(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
