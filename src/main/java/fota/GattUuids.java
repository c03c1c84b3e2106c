/*
 * Holds the UUIDs that GattManager uses to find the update service and its size, control, data and
 * MD5 characteristics. The fields are public, static and not final, so a lookup uses whatever
 * value each holds at that moment.
 */
package fota;

import java.util.UUID;

public class GattUuids {
    /**
     * Each A/B pair holds the same UUID value.
     */
    public static UUID serviceUuidA = UUID.fromString("C6A22905-F821-18BF-9704-0266F20E80FD");
    public static UUID serviceUuidB = UUID.fromString("C6A22905-F821-18BF-9704-0266F20E80FD");
    public static UUID configUuidA = UUID.fromString("C6A22916-F821-18BF-9704-0266F20E80FD");
    public static UUID configUuidB = UUID.fromString("C6A22916-F821-18BF-9704-0266F20E80FD");


    public static UUID serviceUuid = UUID.fromString("C6A2B98B-F821-18BF-9704-0266F20E80FD");
    /**
     * 发送升级文件大小的characteristic
     */
    public static UUID startCharacteristicUuid = UUID.fromString("C6A22920-F821-18BF-9704-0266F20E80FD");
    /**
     * 控制的characteristic
     */
    public static UUID controlCharacteristicUuid = UUID.fromString("C6A22922-F821-18BF-9704-0266F20E80FD");
    /**
     * 传送数据的characteristic
     */
    public static UUID dataCharacteristicUuid = UUID.fromString("C6A22924-F821-18BF-9704-0266F20E80FD");
    /**
     * 发送md5文件的characteristic
     */
    public static UUID md5CharacteristicUuid = UUID.fromString("C6A22926-F821-18BF-9704-0266F20E80FD");


}
