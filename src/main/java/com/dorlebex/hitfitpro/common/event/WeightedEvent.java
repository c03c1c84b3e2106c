package com.dorlebex.hitfitpro.common.event;

public class WeightedEvent {
    private float weight;
    private boolean visible;
    private boolean active;

    /**
     * Parameter order is active then visible, unlike the field order; swapped booleans still
     * compile.
     */
    public WeightedEvent(float weight, boolean active, boolean visible) {
        this.weight = weight;
        this.active = active;
        this.visible = visible;
    }

    public float getWeight() {
        return weight;
    }
    public boolean isVisible() {
        return visible;
    }

    public boolean isActive() {
        return active;
    }
}
