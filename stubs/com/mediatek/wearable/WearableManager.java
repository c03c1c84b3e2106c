// Stand-in for the MediaTek SmartDevice SDK link manager (com.mediatek.wearable.WearableManager).
// The link itself is a replaceable Transport: outgoing frames are handed to it, and it answers by
// calling receive(frame), which gives the frame to every controller listening to the frame's tag
// (its second space-separated token). setConnectState reports state changes (3 = connected) to the
// registered listeners and controllers. scanDevice starts the classic discovery on the transport;
// each watch it finds is reported to the listeners and, as the system does for a discovery, as a
// BluetoothDevice.ACTION_FOUND broadcast.
package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WearableManager {

    /** The watch end of the link. */
    public interface Transport {
        void write(String header, byte[] data);

        default void rename(String name) {
        }

        /** A discovery starts (true) or stops (false). */
        default void scan(boolean start) {
        }

        /** The proximity profile's alert level written by the phone (0 none, 2 alerting). */
        default void alertLevel(int level) {
        }
    }

    public static final int STATE_CONNECTED = 3;

    private static WearableManager instance;

    private final List<WearableListener> listeners = new ArrayList<>();
    private final List<Controller> controllers = new ArrayList<>();
    private Transport transport;
    private int connectState;
    private int workingMode;
    private BluetoothDevice remoteDevice;
    private Context context;
    private DeviceNameListener nameListener;

    public static synchronized WearableManager getInstance() {
        if (instance == null) {
            instance = new WearableManager();
        }
        return instance;
    }

    public boolean init(boolean autoConnect, Context context, String name, int configRes) {
        this.context = context;
        return true;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    public synchronized void registerWearableListener(WearableListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterWearableListener(WearableListener listener) {
        listeners.remove(listener);
    }

    public synchronized void addController(Controller controller) {
        if (!controllers.contains(controller)) {
            controllers.add(controller);
        }
    }

    public synchronized void removeController(Controller controller) {
        controllers.remove(controller);
    }

    public synchronized List<Controller> getControllers() {
        return new ArrayList<>(controllers);
    }

    public boolean isAvailable() {
        return connectState == STATE_CONNECTED;
    }

    public int getConnectState() {
        return connectState;
    }

    public int getWorkingMode() {
        return workingMode;
    }

    public void switchMode() {
        workingMode = workingMode == 0 ? 1 : 0;
        for (WearableListener listener : listenersCopy()) {
            listener.onModeSwitch(workingMode);
        }
    }

    public BluetoothDevice getRemoteDevice() {
        return remoteDevice;
    }

    public BluetoothDevice getLERemoteDevice() {
        return remoteDevice;
    }

    public void setRemoteDevice(BluetoothDevice device) {
        remoteDevice = device;
        for (WearableListener listener : listenersCopy()) {
            listener.onDeviceChange(device);
        }
    }

    public void scanDevice(boolean start) {
        Transport t = transport;
        if (t != null) {
            t.scan(start);
        }
    }

    /** Reports a device found by a scan to the listeners and as the discovery's ACTION_FOUND. */
    public void onDeviceScanned(BluetoothDevice device, int rssi) {
        for (WearableListener listener : listenersCopy()) {
            listener.onDeviceScan(device);
        }
        if (context != null) {
            Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
            found.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
            found.putExtra(BluetoothDevice.EXTRA_NAME, device.getName());
            found.putExtra(BluetoothDevice.EXTRA_RSSI, (short) rssi);
            context.sendBroadcast(found);
        }
    }

    public void connect(BluetoothDevice device) {
        setRemoteDevice(device);
        setConnectState(STATE_CONNECTED);
    }

    public void disconnect() {
        setConnectState(0);
    }

    public void setConnectState(int state) {
        int old = connectState;
        connectState = state;
        if (old == state) {
            return;
        }
        for (Controller controller : getControllers()) {
            controller.onConnectionStateChange(state);
        }
        for (WearableListener listener : listenersCopy()) {
            listener.onConnectChange(old, state);
        }
    }

    public void modifyDeviceName(String name, DeviceNameListener listener) {
        nameListener = listener;
        Transport t = transport;
        if (t != null && isAvailable()) {
            t.rename(name);
        }
    }

    /** The watch reports its (new) name to the listener of the last modifyDeviceName. */
    public void deviceNameChanged(String name) {
        DeviceNameListener listener = nameListener;
        if (listener != null) {
            listener.notifyDeviceName(name);
        }
    }

    void write(Controller from, String header, byte[] data, boolean passWhenDisconnected) {
        Transport t = transport;
        if (t != null && (isAvailable() || passWhenDisconnected)) {
            t.write(header, data);
        }
    }

    /** Writes the proximity profile's alert level to the linked watch. */
    public void writeAlertLevel(int level) {
        Transport t = transport;
        if (t != null && isAvailable()) {
            t.alertLevel(level);
        }
    }

    /** A frame from the watch: "name tag x y payload…". */
    public void receive(byte[] frame) {
        String[] tokens = new String(frame).split(" ");
        String tag = tokens.length > 1 ? tokens[1] : "";
        for (Controller controller : getControllers()) {
            if (controller.getReceiverTags().contains(tag)) {
                controller.onReceive(frame);
            }
        }
    }

    private synchronized List<WearableListener> listenersCopy() {
        return new ArrayList<>(listeners);
    }
}
