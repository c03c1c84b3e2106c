/*
 * Mutable holder for a text string, which stays null until setText is called.
 */
package com.dorlebex.hitfitpro.common.event;

public class TextHolder {
    String text;

    public TextHolder() {}

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
