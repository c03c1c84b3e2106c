/*
 * Holds one text string given at construction; there is no setter.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity;

public class TextValue {
    String text;
    public TextValue(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
