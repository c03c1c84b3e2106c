// Stand-in for the SN BLE SDK internal scan engine (renamed into app.ble2 as BleScanEngine): runs
// BleScanner for at most the timeout and hands each device to the registered callbacks.
package app.ble2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvanex.blesdk.core.entity.BleDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleScanEngine {

    public interface Callback {
        void onScanStop();

        void onScanTimeout();

        void onDeviceFound(BleDevice device);
    }

    private static BleScanEngine instance;

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private Handler handler;
    private Context context;
    private long timeoutMillis = 10000;
    private boolean scanning;

    private final BleScanner.ScanCallback scanCallback = new BleScanner.ScanCallback() {
        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
            BleDevice found = new BleDevice(device, rssi);
            for (Callback callback : callbacks) {
                callback.onDeviceFound(found);
            }
        }
    };

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            stop();
            for (Callback callback : callbacks) {
                callback.onScanTimeout();
            }
        }
    };

    public static synchronized BleScanEngine getInstance() {
        if (instance == null) {
            instance = new BleScanEngine();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public synchronized boolean isScanning() {
        return scanning;
    }

    public synchronized void scan(boolean start) {
        if (start && !scanning) {
            scanning = true;
            BleScanner.getInstance().registerCallback(scanCallback);
            if (handler != null) {
                handler.postDelayed(timeoutTask, timeoutMillis);
            }
        } else if (!start && scanning) {
            stop();
            for (Callback callback : callbacks) {
                callback.onScanStop();
            }
        }
    }

    private synchronized void stop() {
        scanning = false;
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
        BleScanner.getInstance().unregisterCallback(scanCallback);
    }
}
