/*
 * Plain mutable data holder for one cycle record, filled and read only through its setters and
 * getters, with no checks on any value. Nothing ties the fields to each other, so a caller must
 * keep the two lengths consistent itself.
 */
package com.dorlebex.hitfitpro.main.sidepage.menstruation.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape, and
 * adding or renaming fields breaks reading older serialized copies.
 */
public class CycleRecord implements Serializable {

    /**
     * Fields are package-private, so code in this package can bypass the accessors.
     */
    boolean red;
    String lastDate;    //上次月经时间
    int periodLength;   //周期长度
    int menstrualLength;//月经长度
    int type;

    public String getLastDate() {
        return lastDate;
    }

    public int getMenstrualLength() {
        return menstrualLength;
    }

    public int getPeriodLength() {
        return periodLength;
    }

    public int getType() {
        return type;
    }

    public boolean isRed() {
        return red;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setMenstrualLength(int menstrualLength) {
        this.menstrualLength = menstrualLength;
    }

    public void setPeriodLength(int periodLength) {
        this.periodLength = periodLength;
    }

    public void setRed(boolean red) {
        this.red = red;
    }

    public void setType(int type) {
        this.type = type;
    }
}
