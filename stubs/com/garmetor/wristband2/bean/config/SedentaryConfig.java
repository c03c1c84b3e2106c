// Stand-in for the wristband2 SDK sedentary reminder (com.garmetor.wristband2.bean.config.SedentaryConfig); times are minutes of the day.
package com.garmetor.wristband2.bean.config;

public class SedentaryConfig {

    private boolean enable;
    private int start;
    private int end;
    private boolean notDisturbEnable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public boolean isNotDisturbEnable() {
        return notDisturbEnable;
    }

    public void setNotDisturbEnable(boolean notDisturbEnable) {
        this.notDisturbEnable = notDisturbEnable;
    }
}
