// Stand-in for the wristband2 SDK watch-face UI identity (com.garmetor.wristband2.bean.DialUiInfo).
package com.garmetor.wristband2.bean;

public class DialUiInfo {

    private final int uiNum;
    private final int uiSerial;

    public DialUiInfo(int uiNum, int uiSerial) {
        this.uiNum = uiNum;
        this.uiSerial = uiSerial;
    }

    public int getUiNum() {
        return uiNum;
    }

    public int getUiSerial() {
        return uiSerial;
    }
}
