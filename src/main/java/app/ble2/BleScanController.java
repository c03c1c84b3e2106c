/*
 * Adapts BleScanEngine callbacks to a single OnScanBleListener and filters repeat devices by
 * address. startScanning clears the seen-address list, stores the listener, starts the engine,
 * registers scanCallback and then reports onScanStart. onDeviceFound forwards each address only
 * the first time it appears in a scan. stopScanning and unregisterScanCallback act on the engine
 * separately, so the callback stays registered until it is removed.
 */
package app.ble2;

import android.content.Context;
import android.text.TextUtils;

import com.dalvanex.blesdk.core.entity.BleDevice;
import com.dalvanex.blesdk.core.interfaces.OnScanBleListener;

import java.util.ArrayList;
import java.util.List;

public class BleScanController {
    // 回调接口，用于扫描事件
    public static OnScanBleListener listener;

    // 本次扫描过程中已发现的设备地址，用于去重
    public static List<String> scannedAddresses = new ArrayList<>();

    public static BleScanEngine.Callback scanCallback = new BleScanEngine.Callback() {
        @Override
        public void onScanStop() {
            // Stop and timeout events assume startScanning has already set a listener.
            getListener().onScanStop();
        }

        @Override
        public void onScanTimeout() {
            getListener().onScanTimeout();
        }

        @Override
        public void onDeviceFound(BleDevice device) {
            if (getListener() == null) {
                return;
            }
            String address = device.mDeviceAddress;
            // A device with a null or empty address is dropped without notifying the listener.
            if (!TextUtils.isEmpty(address)) {
                boolean found = false;
                // 检查地址是否已记录
                for (int i = 0; i < getScannedAddresses().size(); ++i) {
                    if (getScannedAddresses().get(i).equals(address)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // 将地址加入扫描列表，便于下次避免重复
                    getScannedAddresses().add(address);
                    getListener().onScanning(device);
                }
            }
        }
    };

    public static OnScanBleListener getListener() {
        return listener;
    }

    public static List getScannedAddresses() {
        return scannedAddresses;
    }

    public static void unregisterScanCallback() {
        BleScanEngine.getInstance().removeCallback(scanCallback);
    }

    public static void setScanTimeout(long timeoutMillis) {
        BleScanEngine.getInstance().setTimeout(timeoutMillis);
    }

    public static void initScanner(Context context) {
        BleScanEngine.getInstance().init(context);
    }

    public static void stopScanning() {
        BleScanEngine.getInstance().scan(false);
    }

    public static void startScanning(OnScanBleListener callback) {
        scannedAddresses.clear();
        listener = callback;
        // The listener and the cleared list are in place before scanCallback is registered with
        // the engine.
        BleScanEngine.getInstance().scan(true);
        BleScanEngine.getInstance().addCallback(scanCallback);
        // onScanStart is reported only after the engine has been asked to scan and the callback
        // has been added.
        listener.onScanStart();
    }

    public static boolean isScanning() {
        return BleScanEngine.getInstance().isScanning();
    }
}
