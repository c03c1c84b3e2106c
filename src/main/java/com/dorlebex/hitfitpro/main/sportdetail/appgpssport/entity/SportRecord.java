/*
 * Pairs an arbitrary data object with an index and a count. Data can only be set through setData,
 * and count only through the two-argument constructor. The other constructors leave count at zero
 * and data at null.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity;

public class SportRecord {
    Object data;
    int count;
    int index;

    public SportRecord() {
    }

    public SportRecord(int index, int count) {
        this.index = index;
        this.count = count;
    }

    public SportRecord(int index) {
        this.index = index;
    }

    public Object getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
