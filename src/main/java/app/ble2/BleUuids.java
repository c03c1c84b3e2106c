/*
 * Shared GATT UUIDs: each starts null except the descriptor, which is the standard Client
 * Characteristic Configuration descriptor 0x2902.
 */
package app.ble2;

import java.util.UUID;

public class BleUuids {
    public static UUID serviceUuid = null;
    public static UUID writeUuid = null;
    public static UUID notifyUuid = null;
    public static UUID readUuid = null;
    public static UUID indicateUuid = null;
    public static UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
}
