// Stand-in for the ZhBracelet SDK measurement result (com.zjw.zhbraceletsdk.bean.HeartInfo).
package com.zjw.zhbraceletsdk.bean;

public class HeartInfo {

    private final int heartInfoHR;
    private final int heartInfoSBP;
    private final int heartInfoDBP;

    public HeartInfo(int heartInfoHR, int heartInfoSBP, int heartInfoDBP) {
        this.heartInfoHR = heartInfoHR;
        this.heartInfoSBP = heartInfoSBP;
        this.heartInfoDBP = heartInfoDBP;
    }

    public int getHeartInfoHR() {
        return heartInfoHR;
    }

    public int getHeartInfoSBP() {
        return heartInfoSBP;
    }

    public int getHeartInfoDBP() {
        return heartInfoDBP;
    }
}
