/*
 * Wraps one title string, which the constructor sets once.
 */
package com.dorlebex.hitfitpro.common.event;

public class TitleEvent {
    private String title;

    public TitleEvent(String title) {
        this.title = title;
    }
}
