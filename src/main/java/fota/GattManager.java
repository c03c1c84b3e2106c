/*
 * Streams a firmware file to a BLE device over one GATT service and turns the device's write
 * acknowledgements into progress reports. sendFile checks its inputs, registers this object as the
 * service's write listener and starts a thread. That thread writes, in order, the file size, a
 * start command, the file in 180-byte chunks, an end command and the MD5 text, each to its own
 * characteristic. onCharacteristicWrite reports each acknowledgement through the current
 * ProgressCallback, reading the byte counters the sender thread updates. setBleService must be
 * called before sendFile can succeed; setDeviceInfo separately parses a device-info string into
 * AppConfig.
 */
package fota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.dorlebex.hitfitpro.fota.service.BluetoothLeService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import config.AppConfig;
import config.UpdateConfig;
import fotalog.Logger;

public class GattManager implements BluetoothLeService.WriteCallback {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static GattManager instance;

    /**
     * Set only through setBleService; while it is null, sendFile returns false without writing
     * anything.
     */
    private BluetoothLeService bleService;


    //读取文件
    public byte[] readFileBytes(String filePath) {
        // Copies the whole file into memory through a 1024 * 32 / 256 = 128-byte buffer. If
        // opening or reading fails, the error is logged and the bytes copied so far are returned,
        // which is an empty array when the file cannot be opened.
        File file = new File(filePath);
        ByteArrayOutputStream bos = null;
        FileInputStream fis = null;
        try {
            bos = new ByteArrayOutputStream();
            fis = new FileInputStream(file);

            byte[] buffer = new byte[1024 * 32 / 256];
            int len = -1;
            while ((len = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.close();
            fis.close();
        } catch (Exception e) {
            Log.d("FileUtils", "getBytesByFile() " + e.getMessage());
            e.printStackTrace();

        }
        return bos.toByteArray();
    }

    /**
     * Default that only logs a warning for both events. sendFile replaces it when given a non-null
     * callback; a later null argument keeps whichever callback was set before.
     */
    private ProgressCallback callback = new ProgressCallback() {
        @Override
        public void onProgress(int fileTotalLength, int fileProgressLength) {
            Logger.warn("GattManager", "on_progress() 请设置callback");
        }

        @Override
        public void onFinished(int code) {
            Logger.warn("GattManager", "on_finished() 请设置callback");
        }
    };


    /**
     * 设置设备信息
     *
     * @param info 以分号分隔的 键=值 设备信息字符串
     */
    public boolean setDeviceInfo(String info) {
        // 将info根据分号进行分割
        String[] info_array = info.split(";");

        // info_array.length < 7  表示设备信息包不对
        if (info_array.length < 7) {
            Logger.error("GattManager", "set_device_info() info_array.length<6");
            return false;
        }

        // The returned instance is not used here; the fields below are written through the static
        // AppConfig.deviceInfo.
        AppConfig.getInstance();
        Logger.debug("GattManager", "set_device_info() array = " + Arrays.toString(info_array));
        // Fields are taken by position, not by key: each of the first seven pieces stores the text
        // between its first and second '=', so "v=1.2;m=X;..." sets version to "1.2". Pieces past
        // the seventh are ignored, and a piece with no '=' throws ArrayIndexOutOfBoundsException.
        AppConfig.deviceInfo.version = info_array[0].split("=")[1];
        AppConfig.deviceInfo.model = info_array[1].split("=")[1];
        AppConfig.deviceInfo.serialNumber = info_array[2].split("=")[1];
        AppConfig.deviceInfo.date = info_array[3].split("=")[1];
        AppConfig.deviceInfo.productId = info_array[4].split("=")[1];
        AppConfig.deviceInfo.manufacturerId = info_array[5].split("=")[1];
        AppConfig.deviceInfo.hardwareVersion = info_array[6].split("=")[1];

        // Apart from the fewer-than-seven-pieces case, the result is whatever applyDeviceInfo
        // returns.
        return AppConfig.getInstance().applyDeviceInfo();
    }

    /**
     * Written by the sender thread and read in onCharacteristicWrite. fileTotalLength is the file
     * size cast to int; fileProgressLength is the end offset of the last chunk passed to
     * writeCharacteristic.
     */
    private int fileTotalLength;
    private int fileProgressLength;

    /**
     * 发送文件到设备
     *
     * @param filePath 文件路径
     */
    public boolean sendFile(String filePath, ProgressCallback callback) {
        Logger.debug("GattManager", "send_file() 发送文件开始:" + filePath);
        if (callback != null) {
            this.callback = callback;
        }
        if (bleService == null) {
            Logger.error("GattManager", "send_file() mBluetoothLeService==null");
            return false;
        }
        //从本地获取升级文件
        final File file = new File(filePath);
        if (!file.exists()) {
            Logger.error("GattManager", "send_file() 文件不存在");
            return false;
        }

        fileTotalLength = (int) file.length();

        //填充services服务
        BluetoothGattService services = bleService.getGattService(GattUuids.serviceUuid.toString());
        if (services == null) {
            Logger.error("GattManager", "send_file() e = 找不到services");
            return false;
        }
        // Registered before the sender thread starts, so acknowledgements for its writes reach
        // onCharacteristicWrite.
        bleService.setWriteListener(this);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.debug("GattManager", "send_file() 开始写入文件大小");
                //写入升级文件大小
                BluetoothGattCharacteristic start_characteristic = services.getCharacteristic(GattUuids.startCharacteristicUuid);
                // The size goes out as four little-endian bytes from intToBytes; see the example
                // there.
                boolean sizeResult = start_characteristic.setValue(intToBytes((int) file.length()));
                Logger.debug("GattManager", "onChildClick() b = " + sizeResult);
                bleService.writeCharacteristic(start_characteristic);

                Logger.debug("GattManager", "send_file() 开始写入发送文件起始包");
                //发送升级起始包
                BluetoothGattCharacteristic control_characteristic = services.getCharacteristic(GattUuids.controlCharacteristicUuid);
                // 0x01 on the control characteristic starts the transfer; 0x02 is written to the
                // same characteristic after the last chunk.
                boolean startResult = control_characteristic.setValue(new byte[]{0x01});
                Logger.debug("GattManager", "onChildClick() 0x01  " + startResult);
                bleService.writeCharacteristic(control_characteristic);

                //获取文件字节数据
                BluetoothGattCharacteristic data_characteristic = services.getCharacteristic(GattUuids.dataCharacteristicUuid);
                byte[] fileBytes = readFileBytes(filePath);
                //每次发送180字节
                byte[] temp = new byte[180];
                // Chunking example for a 400-byte file: full chunks move offset 0 → 180 → 360,
                // then 400 % 180 = 40 bytes go in a new 40-byte array and offset reaches 400. When
                // the length is a multiple of 180 the else branch never runs. An empty file sends
                // no data chunk but still gets the control and MD5 writes.
                int offset = 0;
                while (offset < fileBytes.length) {
                    Logger.debug("GattManager", "onChildClick() offset = " + offset);
                    if (offset + 180 <= fileBytes.length) {
                        System.arraycopy(fileBytes, offset, temp, 0, temp.length);
                        offset = offset + temp.length;
                    } else {
                        // Reached only for the last chunk, because offset stays a multiple of 180
                        // until then, so fileBytes.length % 180 equals the bytes left.
                        temp = new byte[fileBytes.length % 180];
                        System.arraycopy(fileBytes, offset, temp, 0, fileBytes.length % 180);
                        offset = offset + fileBytes.length % 180;
                    }
                    // Set before the write, so a progress report already counts the chunk being
                    // written.
                    fileProgressLength = offset;
                    Logger.debug("GattManager", "onChildClick() temp.length = " + temp.length);
                    Logger.debug("GattManager", "onChildClick() 111  " + data_characteristic.setValue(temp) + "  " + "");
                    bleService.writeCharacteristic(data_characteristic);
                }


                Logger.debug("GattManager", "send_file() 开始写入发送文件结束包");
                //发送升级结束包
                byte[] end_data = {0x02};
                BluetoothGattCharacteristic end_characteristic = services.getCharacteristic(GattUuids.controlCharacteristicUuid);
                Logger.debug("GattManager", "onChildClick() 111  " + end_characteristic.setValue(end_data));
                bleService.writeCharacteristic(end_characteristic);

                Logger.debug("GattManager", "run() 发送md5开始");
                //发送升级MD5 包
                BluetoothGattCharacteristic md5_characteristic = services.getCharacteristic(GattUuids.md5CharacteristicUuid);
                // The MD5 text from UpdateConfig is sent as its bytes in the platform default
                // charset; its acknowledgement is what onCharacteristicWrite reports as success.
                boolean md5 = md5_characteristic.setValue(UpdateConfig.getInstance().md5.getBytes());
                Logger.debug("GattManager", "onChildClick() 发送md5  " + md5);
                bleService.writeCharacteristic(md5_characteristic);
                Logger.debug("GattManager", "run() 操作结束");
            }
        };

        Logger.debug("GattManager", "send_file() 开始写文件");
        new Thread(runnable).start();

        // True only means the sender thread was started; the outcome arrives later through the
        // callback.
        return true;
    }


    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (callback == null) {
            return;
        }
        // A failed write on any characteristic is reported at once through onFinished, with the
        // GATT status as the code.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            callback.onFinished(status);
            return;
        }

        // UUIDs are compared as case-insensitive strings. A successful MD5 write yields
        // onFinished(GATT_SUCCESS) and a successful data write yields onProgress; successful start
        // and control writes report nothing.
        if (characteristic.getUuid().toString().equalsIgnoreCase(GattUuids.md5CharacteristicUuid.toString())) {
            callback.onFinished(BluetoothGatt.GATT_SUCCESS);
        } else if (characteristic.getUuid().toString().equalsIgnoreCase(GattUuids.dataCharacteristicUuid.toString())) {
            callback.onProgress(fileTotalLength, fileProgressLength);

            Logger.debug("GattManager", String.format("onCharacteristicWrite() m_file_total_length = %s, m_file_progress_length = %s", fileTotalLength, fileProgressLength));
        }
    }


    public static GattManager getInstance() {
        if (instance == null) {
            instance = new GattManager();
        }
        return instance;
    }


    //将int 转成4字节，低位在前高位在后
    private static byte[] intToBytes(int i) {
        // Little-endian: index 0 holds the lowest 8 bits. For 400 (0x190) the result is {0x90,
        // 0x01, 0x00, 0x00}.
        byte[] intBuffer = new byte[4];
        intBuffer[3] = (byte) ((i >> 24) & 0xFF);
        intBuffer[2] = (byte) ((i >> 16) & 0xFF);
        intBuffer[1] = (byte) ((i >> 8) & 0xFF);
        intBuffer[0] = (byte) (i & 0xFF);
        return intBuffer;
    }

    /**
     * Must be called before sendFile, which uses this service both for the GATT service lookup and
     * for every write.
     */
    public void setBleService(BluetoothLeService bleService) {
        this.bleService = bleService;
    }
}
