package com.dorlebex.hitfitpro.common.event;

public class WeightedEvent {
    private float value;
    private boolean height;
    private boolean imperial;

    /**
     * Parameter order is imperial then height, unlike the field order; swapped booleans still
     * compile.
     */
    public WeightedEvent(float value, boolean imperial, boolean height) {
        this.value = value;
        this.imperial = imperial;
        this.height = height;
    }

    public float getValue() {
        return value;
    }
    public boolean isHeight() {
        return height;
    }

    public boolean isImperial() {
        return imperial;
    }
}
