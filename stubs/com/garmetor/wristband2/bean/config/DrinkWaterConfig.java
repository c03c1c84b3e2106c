// Stand-in for the wristband2 SDK drink reminder (com.garmetor.wristband2.bean.config.DrinkWaterConfig); times are minutes of the day.
package com.garmetor.wristband2.bean.config;

public class DrinkWaterConfig {

    private boolean enable;
    private int start;
    private int end;
    private int interval;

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

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
