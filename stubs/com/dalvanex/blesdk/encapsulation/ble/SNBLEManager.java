// Stand-in for the SN BLE SDK link manager (com.dalvanex.blesdk.encapsulation.ble.SNBLEManager).
// The link is a replaceable Transport: connect and command frames go to it; it reports the link
// through connected / notifyEnabled / failed / disconnected (to the connect listener), decoded data
// through deliverData and watch events through deliverEvent.
package com.dalvanex.blesdk.encapsulation.ble;

import android.app.Application;

import com.dalvanex.blesdk.interfaces.OnDeviceConnectListener;
import com.dalvanex.blesdk.interfaces.OnDeviceDataReceiveListener;
import com.dalvanex.blesdk.interfaces.OnDeviceEventListener;

import java.util.List;

public class SNBLEManager {

    /** The watch end of the link. */
    public interface Transport {
        void connect(String mac);

        void disconnect();

        void write(byte[] frame);
    }

    private static SNBLEManager instance;

    private Transport transport;
    private Application application;
    private OnDeviceConnectListener connectListener;
    private OnDeviceDataReceiveListener dataListener;
    private OnDeviceEventListener eventListener;
    private volatile boolean connected;
    private volatile boolean connecting;

    public static synchronized SNBLEManager getInstance() {
        if (instance == null) {
            instance = new SNBLEManager();
        }
        return instance;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    public void initSDK(Application application, String appKey) {
        this.application = application;
    }

    public void releaseSDK() {
        disconnect();
        application = null;
    }

    public void requestConnectionPriority(int priority) {
    }

    public void setOnDeviceDataReceiveListener(OnDeviceDataReceiveListener listener) {
        dataListener = listener;
    }

    public void setOnDeviceEventListener(OnDeviceEventListener listener) {
        eventListener = listener;
    }

    public void connect(String mac, OnDeviceConnectListener listener) {
        connectListener = listener;
        connecting = true;
        Transport t = transport;
        if (t != null) {
            t.connect(mac);
        }
    }

    public void disconnect() {
        boolean was = connected || connecting;
        connected = false;
        connecting = false;
        Transport t = transport;
        if (t != null) {
            t.disconnect();
        }
        if (was && connectListener != null) {
            connectListener.onDisconnected();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void sendCMD(byte[] frame) {
        Transport t = transport;
        if (t != null && connected) {
            t.write(frame);
        }
    }

    public void sendCMD(List<byte[]> frames) {
        for (byte[] frame : frames) {
            sendCMD(frame);
        }
    }

    public void connected() {
        connecting = false;
        connected = true;
        if (connectListener != null) {
            connectListener.onConnected();
        }
    }

    public void notifyEnabled() {
        if (connectListener != null) {
            connectListener.onNotifyEnable();
        }
    }

    public void failed(int error) {
        connecting = false;
        connected = false;
        if (connectListener != null) {
            connectListener.onFailed(error);
        }
    }

    public void disconnected() {
        connecting = false;
        connected = false;
        if (connectListener != null) {
            connectListener.onDisconnected();
        }
    }

    public void deliverData(int eventType, Object... objects) {
        if (dataListener != null) {
            dataListener.onDeviceDataChanged(eventType, objects);
        }
    }

    public void deliverEvent(int eventType) {
        if (eventListener != null) {
            eventListener.onDeviceEventChanged(eventType);
        }
    }
}
