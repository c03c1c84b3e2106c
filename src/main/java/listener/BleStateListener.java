package listener;

/**
 * Receives the Bluetooth adapter state (BluetoothAdapter.EXTRA_STATE, or -1 when missing) on
 * every state change BleControl hears of.
 */
public interface BleStateListener {
    void onStateChanged(int state);
}
