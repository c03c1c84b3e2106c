/*
 * Carries one int level, set at construction and read through getLevel.
 */
package com.dorlebex.hitfitpro.common.event;

public class LevelEvent {
    int level;

    public LevelEvent(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
