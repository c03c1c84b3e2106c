/*
 * Holds two version strings, one labelled Android and one iOS, each with a getter and a setter; it
 * implements Serializable, so it can go through Java serialization.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.bean;

import java.io.Serializable;

public class PlatformVersion implements Serializable {
    private String Android_ver;
    private String IOS_ver;

    public PlatformVersion(String android_ver, String IOS_ver) {
        Android_ver = android_ver;
        this.IOS_ver = IOS_ver;
    }

    public String getAndroid_ver() {
        return Android_ver;
    }

    public String getIOS_ver() {
        return IOS_ver;
    }

    public void setAndroid_ver(String android_ver) {
        Android_ver = android_ver;
    }

    public void setIOS_ver(String IOS_ver) {
        this.IOS_ver = IOS_ver;
    }
}
