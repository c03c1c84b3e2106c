// Stand-in for the ZhBracelet SDK alarm setting (com.zjw.zhbraceletsdk.bean.AlarmInfo).
package com.zjw.zhbraceletsdk.bean;

public class AlarmInfo {

    private int alarmId;
    private int alarmtHour;
    private int alarmtMin;
    private int alarmtData;
    private boolean repeat;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmtHour() {
        return alarmtHour;
    }

    public void setAlarmtHour(int alarmtHour) {
        this.alarmtHour = alarmtHour;
    }

    public int getAlarmtMin() {
        return alarmtMin;
    }

    public void setAlarmtMin(int alarmtMin) {
        this.alarmtMin = alarmtMin;
    }

    public int getAlarmtData() {
        return alarmtData;
    }

    public void setAlarmtData(int alarmtData) {
        this.alarmtData = alarmtData;
    }

    public boolean getRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }
}
