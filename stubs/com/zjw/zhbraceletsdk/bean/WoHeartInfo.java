// Stand-in for the ZhBracelet SDK heart-rate history of one day, every five minutes (com.zjw.zhbraceletsdk.bean.WoHeartInfo).
package com.zjw.zhbraceletsdk.bean;

import java.util.List;

public class WoHeartInfo {

    private final String woHeartDate;
    private final List<Integer> woHeartData;

    public WoHeartInfo(String woHeartDate, List<Integer> woHeartData) {
        this.woHeartDate = woHeartDate;
        this.woHeartData = woHeartData;
    }

    public String getWoHeartDate() {
        return woHeartDate;
    }

    public List<Integer> getWoHeartData() {
        return woHeartData;
    }
}
