// Stand-in for the SN BLE SDK Bluetooth on/off listener (listener.BleStateListener).
package listener;

public interface BleStateListener {

    /** A BluetoothAdapter.STATE_* value, or -1. */
    void onStateChanged(int state);
}
