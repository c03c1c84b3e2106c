/*
 * Sends one queued BLE write or read; returning false makes BleWriteQueue retry.
 */
package app.ble2;

import com.dalvanex.blesdk.core.entity.BLEWriteOrRead;

public interface DataSender {
    boolean send(BLEWriteOrRead entity);
}
