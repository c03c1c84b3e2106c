/*
 * Mutable holder for a Bluetooth device, its EventType connection state and a connected flag. Each
 * value is set by its own setter, so the caller must keep the three consistent.
 */
package com.dorlebex.hitfitpro.common.event;

import android.bluetooth.BluetoothDevice;

public class BluetoothConnection {
    private BluetoothDevice device;
    private EventType connectState;
    /**
     * Starts false; device and connectState start null until their setters run.
     */
    private boolean connected = false;

    public BluetoothConnection() {
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public EventType getConnectState() {
        return connectState;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setConnectState(EventType connectState) {
        this.connectState = connectState;
    }
}
