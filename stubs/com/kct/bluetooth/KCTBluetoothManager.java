// Stand-in for the KCT bracelet SDK link manager (com.kct.bluetooth.KCTBluetoothManager).
// The link is a replaceable Transport: connect and outgoing frames go to it; it reports the link
// state through setConnectState and frames from the watch through receive, both of which reach
// the registered IConnectListeners.
package com.kct.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.kct.bluetooth.bean.BluetoothLeDevice;
import com.kct.bluetooth.callback.IConnectListener;

import java.util.ArrayList;
import java.util.List;

public class KCTBluetoothManager {

    /** The watch end of the link. type is 1 for BLE and 2 for the classic (MediaTek) link. */
    public interface Transport {
        void connect(BluetoothDevice device, int type);

        void disconnect();

        void write(byte[] frame);
    }

    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_DISCONNECTED = 4;

    private static KCTBluetoothManager instance;

    private final List<IConnectListener> listeners = new ArrayList<>();
    private Transport transport;
    private int connectState = STATE_DISCONNECTED;
    private BluetoothDevice device;

    public static synchronized KCTBluetoothManager getInstance() {
        if (instance == null) {
            instance = new KCTBluetoothManager();
        }
        return instance;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    public synchronized void registerListener(IConnectListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(IConnectListener listener) {
        listeners.remove(listener);
    }

    public int getConnectState() {
        return connectState;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void connect(BluetoothDevice device, int type) {
        this.device = device;
        for (IConnectListener listener : listenersCopy()) {
            listener.onConnectDevice(device);
        }
        setConnectState(STATE_CONNECTING);
        Transport t = transport;
        if (t != null) {
            t.connect(device, type);
        }
    }

    public void disConnect_a2d() {
        Transport t = transport;
        if (t != null) {
            t.disconnect();
        }
        setConnectState(STATE_DISCONNECTED);
    }

    public void sendCommand_a2d(byte[] frame) {
        Transport t = transport;
        if (t != null && connectState == STATE_CONNECTED) {
            t.write(frame);
        }
    }

    public void setConnectState(int state) {
        if (connectState == state) {
            return;
        }
        connectState = state;
        for (IConnectListener listener : listenersCopy()) {
            listener.onConnectState(state);
        }
    }

    public void receive(byte[] frame) {
        for (IConnectListener listener : listenersCopy()) {
            listener.onCommand_d2a(frame);
        }
    }

    public void onDeviceScanned(BluetoothLeDevice device) {
        for (IConnectListener listener : listenersCopy()) {
            listener.onScanDevice(device);
        }
    }

    private synchronized List<IConnectListener> listenersCopy() {
        return new ArrayList<>(listeners);
    }
}
