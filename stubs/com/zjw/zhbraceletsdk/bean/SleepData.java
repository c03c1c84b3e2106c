// Stand-in for the ZhBracelet SDK sleep state change (com.zjw.zhbraceletsdk.bean.SleepData).
package com.zjw.zhbraceletsdk.bean;

public class SleepData {

    private final String startTime;

    public SleepData(String startTime) {
        this.startTime = startTime;
    }

    /** "HH:mm". */
    public String getStartTime() {
        return startTime;
    }
}
