// Stand-in for the SN BLE SDK internal queued GATT write (com.dalvanex.blesdk.core.entity.BLEWriteOrRead).
package com.dalvanex.blesdk.core.entity;

import java.util.UUID;

public class BLEWriteOrRead {

    public final byte[] data;
    public final UUID serviceUUID;
    public final UUID characteristicUUID;
    public final boolean writeNoResponse;
    public int reTryCount;

    public BLEWriteOrRead(byte[] data, UUID serviceUUID, UUID characteristicUUID, boolean writeNoResponse) {
        this.data = data;
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.writeNoResponse = writeNoResponse;
    }
}
