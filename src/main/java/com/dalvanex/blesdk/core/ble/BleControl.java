/*
 * Relays Bluetooth adapter state broadcasts to a static, process-wide list of listeners. A caller
 * registers the receiver with a Context and adds listeners. Each ACTION_STATE_CHANGED broadcast
 * then passes the new state int to every listener in insertion order. Unregistering detaches the
 * receiver and drops all listeners, so they must be added again after re-registering.
 */
package com.dalvanex.blesdk.core.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import listener.BleStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleControl {

    /**
     * Copy-on-write lets listeners be added or removed while onReceive iterates, without
     * ConcurrentModificationException.
     */
    public static List<BleStateListener> listeners = new CopyOnWriteArrayList<>();

    public static BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (getListeners() != null && getListeners().size() != 0) {
                // A broadcast lacking EXTRA_STATE reaches listeners as -1.
                final int bleState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                for (BleStateListener listener : (List<BleStateListener>) getListeners()) {
                    listener.onStateChanged(bleState);
                }
            }
        }
    };

    /**
     * register ble state receiver
     */
    public static void registerStateReceiver(Context context) {
        context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * add BleStateListener
     */
    public static void addListener(BleStateListener listener) {
        // Null and duplicate listeners are ignored, so each one is notified once per broadcast.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * remove BleStateListener
     */
    public static void removeListener(BleStateListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * get all listeners
     */
    public static List getListeners() {
        return listeners;
    }

    /**
     * clear listeners
     */
    public static void clearListeners() {
        listeners.clear();
    }

    /**
     * unregister ble state receiver
     */
    public static void unregisterStateReceiver(Context context) {
        // Android throws if this receiver was never registered on this Context; the listeners are
        // then left uncleared.
        context.unregisterReceiver(stateReceiver);
        clearListeners();
    }

}
