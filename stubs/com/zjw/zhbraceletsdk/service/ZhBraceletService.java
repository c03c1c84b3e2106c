// Stand-in for the ZhBracelet SDK bound service (com.zjw.zhbraceletsdk.service.ZhBraceletService).
// Every request goes to a replaceable Transport (the watch end) as a command name plus arguments;
// the watch reports the link through connected / connectFailed / disconnected and its data by
// calling the registered performer listeners (performerListeners()).
package com.zjw.zhbraceletsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zjw.zhbraceletsdk.bean.AlarmInfo;
import com.zjw.zhbraceletsdk.bean.DrinkInfo;
import com.zjw.zhbraceletsdk.bean.MeetingInfo;
import com.zjw.zhbraceletsdk.bean.SitInfo;
import com.zjw.zhbraceletsdk.bean.UserInfo;
import com.zjw.zhbraceletsdk.linstener.ConnectorListener;
import com.zjw.zhbraceletsdk.linstener.SimplePerformerListener;

import java.util.ArrayList;
import java.util.List;

public class ZhBraceletService extends Service {

    /** The watch end of the link; service is the one the request went through. */
    public interface Transport {
        void command(ZhBraceletService service, String name, Object... args);
    }

    public class LocalBinder extends Binder {
        public ZhBraceletService getService() {
            return ZhBraceletService.this;
        }
    }

    private static Transport transport;

    private final IBinder binder = new LocalBinder();
    private final List<ConnectorListener> connectorListeners = new ArrayList<>();
    private final List<SimplePerformerListener> performerListeners = new ArrayList<>();
    private volatile boolean connected;

    public static void setTransport(Transport t) {
        transport = t;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void command(String name, Object... args) {
        Transport t = transport;
        if (t != null) {
            t.command(this, name, args);
        }
    }

    public synchronized void addConnectorListener(ConnectorListener listener) {
        if (!connectorListeners.contains(listener)) {
            connectorListeners.add(listener);
        }
    }

    public synchronized void addSimplePerformerListenerLis(SimplePerformerListener listener) {
        if (!performerListeners.contains(listener)) {
            performerListeners.add(listener);
        }
    }

    public synchronized List<SimplePerformerListener> performerListeners() {
        return new ArrayList<>(performerListeners);
    }

    private synchronized List<ConnectorListener> connectorListeners() {
        return new ArrayList<>(connectorListeners);
    }

    public void connectDevice(String mac) {
        command("connectDevice", mac);
    }

    public void disconnectDevice() {
        command("disconnectDevice");
    }

    public boolean getBleConnectState() {
        return connected;
    }

    public void connected() {
        connected = true;
        for (ConnectorListener listener : connectorListeners()) {
            listener.onConnect();
        }
    }

    public void connectFailed() {
        connected = false;
        for (ConnectorListener listener : connectorListeners()) {
            listener.onConnectFailed();
        }
    }

    public void disconnected() {
        connected = false;
        for (ConnectorListener listener : connectorListeners()) {
            listener.onDisconnect();
        }
    }

    public void syncTime() {
        command("syncTime", System.currentTimeMillis());
    }

    public void findDevice() {
        command("findDevice");
    }

    public void openMeasurement() {
        command("openMeasurement");
    }

    public void closeMeasurement() {
        command("closeMeasurement");
    }

    public void sendShowPhoto() {
        command("sendShowPhoto");
    }

    public void setAlarmData(ArrayList<AlarmInfo> alarms) {
        command("setAlarmData", alarms);
    }

    public void setContinuousHr(boolean on) {
        command("setContinuousHr", on);
    }

    public void setDrinkInfo(DrinkInfo info) {
        command("setDrinkInfo", info);
    }

    public void setLanguagen(int language) {
        command("setLanguagen", language);
    }

    public void setMeetingInfo(MeetingInfo info) {
        command("setMeetingInfo", info);
    }

    public void setNotDisturb(boolean on) {
        command("setNotDisturb", on);
    }

    public void setRemind(String text, Integer type) {
        command("setRemind", text, type);
    }

    public void setSitInfo(SitInfo info) {
        command("setSitInfo", info);
    }

    public void setTaiWan(boolean on) {
        command("setTaiWan", on);
    }

    public void setTimeFormat(boolean is24Hour) {
        command("setTimeFormat", is24Hour);
    }

    public void setUnit(boolean metric) {
        command("setUnit", metric);
    }

    public void setUserInfo(UserInfo info) {
        command("setUserInfo", info);
    }

    public void setUserTargetStep(int steps) {
        command("setUserTargetStep", steps);
    }
}
