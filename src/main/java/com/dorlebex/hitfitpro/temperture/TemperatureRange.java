/*
 * Mutable holder for an index, a count and a minimum and maximum float, with plain getters and
 * setters and no check that the minimum is not above the maximum.
 */
package com.dorlebex.hitfitpro.temperture;

public class TemperatureRange {
    /**
     * Package-visible, so classes in this package can also set these fields without the setters.
     */
    int index;
    int count;
    /**
     * 最小值
     */
    float minValue;
    /**
     * 最大值
     */
    float maxValue;

    public int getCount() {
        return count;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }


    public int getIndex() {
        return index;
    }


    public void setCount(int count) {
        this.count = count;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
