/*
 * Listener that receives a GATT characteristic through onRead, extending BaseListener.
 */
package app.ble2;

import android.bluetooth.BluetoothGattCharacteristic;

public interface GattReadListener extends BaseListener {
    void onRead(BluetoothGattCharacteristic characteristic);
}
