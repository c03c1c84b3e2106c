// Stand-in for the ZhBracelet SDK meeting reminder setting (com.zjw.zhbraceletsdk.bean.MeetingInfo).
package com.zjw.zhbraceletsdk.bean;

public class MeetingInfo {

    private boolean meetingEnable;
    private int meetingYear;
    private int meetingMonth;
    private int meetingDay;
    private int meetingHour;
    private int meetingMin;

    public boolean getMeetingEnable() {
        return meetingEnable;
    }

    public void setMeetingEnable(boolean meetingEnable) {
        this.meetingEnable = meetingEnable;
    }

    public int getMeetingYear() {
        return meetingYear;
    }

    public void setMeetingYear(int meetingYear) {
        this.meetingYear = meetingYear;
    }

    public int getMeetingMonth() {
        return meetingMonth;
    }

    public void setMeetingMonth(int meetingMonth) {
        this.meetingMonth = meetingMonth;
    }

    public int getMeetingDay() {
        return meetingDay;
    }

    public void setMeetingDay(int meetingDay) {
        this.meetingDay = meetingDay;
    }

    public int getMeetingHour() {
        return meetingHour;
    }

    public void setMeetingHour(int meetingHour) {
        this.meetingHour = meetingHour;
    }

    public int getMeetingMin() {
        return meetingMin;
    }

    public void setMeetingMin(int meetingMin) {
        this.meetingMin = meetingMin;
    }
}
