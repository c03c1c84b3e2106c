/*
 * Sends cached GPS data to the watch over BLE in numbered packets. readGpsFile returns the bytes
 * of agps/gps.dat, deleting the file first if it has expired. When no file is present, it starts a
 * download whose completion message reaches gpsHandler, which stamps the download time and calls
 * sendGpsData again. sendGpsData runs on a new thread, splits the bytes with buildDataPackets, and
 * sends each packet as a SET,20 command with the total count, index, length and data.
 */
package app.device;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.ble.BleTransport;
import app.util.ApiClient;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GpsDataSender {

    private static GpsDataSender instance;

    public static GpsDataSender getInstance() {
        if (instance == null) instance = new GpsDataSender();
        return instance;
    }

    List<Object> dataList = new ArrayList<>();


    /**
     * Returns null both when a download has just been started and when reading fails, so the
     * caller sends nothing on that pass.
     */
    private byte[] readGpsFile() {
        Log.i("watchlog1", "getByteForFile: ");
        byte[] data;
        try {
            File fileDir = new File(getCacheDirPath(HitFitApplication.getInstance()), "agps");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(fileDir.getAbsoluteFile(), "gps.dat");
            // The expiry check runs before the existence check, so a stale file is deleted and the
            // else branch downloads a fresh one.
            isGpsDataExpired();
            if (file.exists()) {
                InputStream inputStream = new FileInputStream(file);
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // Reads in 1 KB chunks until end of stream and returns the whole file as one
                // array.
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                inputStream.close();
                outStream.close();
                data = outStream.toByteArray();
                return data;
            } else {
                // no cached file: download it, the handler sends it once done
                ApiClient.downloadEpoData(gpsHandler);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCacheDirPath(Context context) {
        String path;
        // Uses the external cache when storage is mounted or not removable, and the internal cache
        // otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            path = context.getExternalCacheDir().getPath();
        } else {
            path = context.getCacheDir().getPath();
        }
        return path;
    }


    /**
     * Builds GPS data packets from a byte array by grouping bytes into fixed-size blocks.
     * Each packet contains a data length and a comma-separated string of byte values.
     *
     * @param bytes The raw GPS data bytes to process
     * @return A list of maps containing packet data and length, or null if input is invalid
     */
    private List<HashMap<String, Object>> buildDataPackets(byte[] bytes) {
        // Null or empty input gives null rather than an empty list.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // Splits the input into 2000-byte packets, each a comma-separated list of unsigned byte
        // values. For example, 4500 bytes give packets of 2000, 2000 and 500 bytes, closing at
        // indexes 1999, 3999 and 4499.
        final int packetSize = 2000;
        List<HashMap<String, Object>> packets = new ArrayList<>();
        StringBuilder dataBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Convert byte to unsigned value
            int byteValue = bytes[i] & 0xFF;
            // Check if we need to complete a packet
            if (i == bytes.length - 1 || (i + 1) % packetSize == 0) {
                dataBuilder.append(byteValue);
                // The last packet reports the remainder only when the length is not a multiple of
                // 2000, so 4000 bytes end with a full 2000-byte packet. The value that closes a
                // packet is added without a trailing comma.
                int packetLength = (i == bytes.length - 1 && bytes.length % packetSize != 0)
                        ? (bytes.length % packetSize) : packetSize;
                HashMap<String, Object> packet = new HashMap<>();
                packet.put("DIAL_DATA_LEN", packetLength);
                packet.put("DITAL_DATA_DATA", dataBuilder.toString());
                packets.add(packet);
                dataBuilder.setLength(0);
            } else {
                dataBuilder.append(byteValue).append(",");
            }
        }
        return packets;
    }

    /**
     * Expired means more than 4,320,000 ms (72 minutes) since the time stored under GPS_DATA_TIME,
     * and the file is then deleted. With nothing stored the time defaults to 0, so any file counts
     * as expired until a download succeeds.
     */
    public boolean isGpsDataExpired() {
        File fileDir = new File(getCacheDirPath(HitFitApplication.getInstance()), "agps");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir.getAbsoluteFile(), "gps.dat");
        long saveTime = SharedPrefsHelper.getLong2(HitFitApplication.getInstance(), "GPS_DATA_TIME", 0L);
        if ((System.currentTimeMillis() - saveTime) > 4320000L) {
            if (file.exists()) {
                file.delete();
            }
            return true;
        }
        return false;
    }


    /**
     * Fixed head of each BLE command; sendGpsData appends the payload length and a space.
     */
    public final String commandPrefix = "KCT_PEDOMETER kct_pedometer 0 0 ";

    /**
     * Sends GPS data to the watch
     */
    public void sendGpsData() {
        // The work runs on a new thread, so file reading and packet sending stay off the caller's
        // thread.
        Log.i("watchlog1", "generateCommandsWithType:  ****");
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] gpsData = readGpsFile();
                if (gpsData != null) {
                    List<HashMap<String, Object>> packets = buildDataPackets(gpsData);
                    if (null != packets && packets.size() > 0) {
                        int maxPacketNum = packets.size();
                        for (int i = 0; i < packets.size(); i++) {
                            HashMap<String, Object> packet = packets.get(i);
                            HashMap<String, Object> waitCmd = new HashMap<>();
                            // For 4500 bytes, the second packet's data starts "SET,20,3,2,2000,"
                            // followed by its values; packet indexes count from 1.
                            String data = "SET,20," + maxPacketNum + "," + (i + 1) + "," + packet.get("DIAL_DATA_LEN") + "," + packet.get("DITAL_DATA_DATA");
                            waitCmd.put("data", data);
                            waitCmd.put("type", 2);
                            waitCmd.put("value", 20);
                            // The length in the prefix is data.length(), which equals the byte
                            // count because the payload holds only ASCII letters, digits and
                            // commas.
                            BleTransport.getInstance().send(commandPrefix + data.length() + " ", data.getBytes(), true, false, 0);

                            Log.d("watchlog1", "run: " + commandPrefix + data.length() + "-----" + data);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Handler for processing messages in the main looper
     */
    Handler gpsHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper. Any arg1 other than -1 stores the current time as the download
        // time and calls sendGpsData again; -1 does nothing.
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 != -1) {
                SharedPrefsHelper.putLong2(HitFitApplication.getInstance(), "GPS_DATA_TIME", System.currentTimeMillis());
                sendGpsData();
            }
        }
    };

}
