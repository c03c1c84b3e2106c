/*
 * Carries a final public text string. Instances come only from the static create factory, because
 * the constructor is private.
 */
package com.dorlebex.hitfitpro.common.event;

public class TextEvent {
    public final String text;

    private TextEvent(String text) {
        this.text = text;
    }

    public static TextEvent create(String text) {
        return new TextEvent(text);
    }

}
