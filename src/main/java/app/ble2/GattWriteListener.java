/*
 * Listener that receives a GATT characteristic through onWrite, extending BaseListener.
 */
package app.ble2;

import android.bluetooth.BluetoothGattCharacteristic;

public interface GattWriteListener extends BaseListener {
    void onWrite(BluetoothGattCharacteristic characteristic);
}
