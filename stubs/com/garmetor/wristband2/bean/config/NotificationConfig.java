// Stand-in for the wristband2 SDK per-app notification switches (com.garmetor.wristband2.bean.config.NotificationConfig): 32 flag bits.
package com.garmetor.wristband2.bean.config;

public class NotificationConfig {

    private int flags;

    public void setFlagEnable(int flag, boolean enable) {
        if (enable) {
            flags |= 1 << flag;
        } else {
            flags &= ~(1 << flag);
        }
    }

    public boolean isFlagEnable(int flag) {
        return (flags & (1 << flag)) != 0;
    }

    public int getFlags() {
        return flags;
    }
}
