// Stand-in for the ZhBracelet SDK data callback with empty defaults (com.zjw.zhbraceletsdk.linstener.SimplePerformerListener).
package com.zjw.zhbraceletsdk.linstener;

import com.zjw.zhbraceletsdk.bean.DeviceInfo;
import com.zjw.zhbraceletsdk.bean.HeartInfo;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.OffBpInfo;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.bean.WoHeartInfo;

import java.util.List;

public class SimplePerformerListener {

    public void onResponseDeviceInfo(DeviceInfo deviceInfo) {
    }

    public void onResponseMotionInfo(MotionInfo motionInfo) {
    }

    public void onResponseSleepInfo(SleepInfo sleepInfo) {
    }

    public void onResponseHeartInfo(HeartInfo heartInfo) {
    }

    public void onResponseWoHeartInfo(WoHeartInfo woHeartInfo) {
    }

    public void onResponseOffBpList(List<OffBpInfo> offBpInfos) {
    }

    public void onResponseFindPhone() {
    }

    public void onResponseCloseCall() {
    }

    public void onResponsePhoto() {
    }

    public void onResponseComplete() {
    }
}
