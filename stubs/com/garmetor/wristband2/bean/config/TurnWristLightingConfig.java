// Stand-in for the wristband2 SDK raise-to-light window (com.garmetor.wristband2.bean.config.TurnWristLightingConfig); times are minutes of the day.
package com.garmetor.wristband2.bean.config;

public class TurnWristLightingConfig {

    private boolean enable;
    private int start;
    private int end;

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
}
