/*
 * Holds a name string, fixed at construction and returned by getName.
 */
package com.dorlebex.hitfitpro.common.event;

public class NameHolder {
    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
