/*
 * Holds the string array given at construction, and getItems returns that same array reference.
 */
package com.dorlebex.hitfitpro.common.event;

public class ItemsEvent {
    private String[] items;

    public ItemsEvent(String[] items) {
        this.items = items;
    }
    public String[] getItems() {
        return items;
    }
}
