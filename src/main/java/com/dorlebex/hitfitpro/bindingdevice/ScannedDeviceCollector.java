package com.dorlebex.hitfitpro.bindingdevice;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the devices found during one scan and hands the whole list to its callback. The first
 * device added starts the reporting, which repeats once a second on the main thread until
 * setScanning(false). clear() empties the list for the next scan.
 */
public class ScannedDeviceCollector {

    private static final long REPORT_INTERVAL = 1000;

    private final List<ScannedDevice> devices = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DeviceScanCallback callback;
    private boolean scanning;

    private final Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            if (!scanning) {
                return;
            }
            // A copy is handed over, so the receiver may keep it while new devices arrive.
            if (callback != null) {
                callback.onCallBack(new ArrayList<>(devices));
            }
            handler.postDelayed(this, REPORT_INTERVAL);
        }
    };

    public void setCallback(DeviceScanCallback callback) {
        this.callback = callback;
    }

    public void addDevice(ScannedDevice device) {
        devices.add(device);
        if (!scanning) {
            setScanning(true);
        }
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
        handler.removeCallbacks(reportTask);
        if (scanning) {
            handler.post(reportTask);
        }
    }

    public void clear() {
        devices.clear();
    }
}
