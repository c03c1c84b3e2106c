/*
 * Holds process-wide static Bluetooth state: a weak reference to the application context, the
 * cached BluetoothManager and adapter, and a single pending timeout Runnable. init fills the
 * references and sets up the scanner, the SDK helper and the state receiver. getAdapter and
 * getBluetoothManager refresh the cached objects lazily, while isBluetoothEnabled reads the cached
 * adapter as it is. schedule and cancel share pendingTask, so only one timeout is outstanding at a
 * time.
 */
package app.ble2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.dalvanex.blesdk.core.ble.BleControl;
import com.dalvanex.blesdk.core.ble.BleHelper;

import java.lang.ref.WeakReference;

public class BleManager {
    public static WeakReference<Context> contextRef;
    public static BluetoothAdapter bluetoothAdapter;
    public static BluetoothManager bluetoothManager;

    /**
     * 检查 BLE 是否已初始化。
     */
    public static boolean isReady() {
        // This only shows that init ran and the system service was found; the adapter may still be
        // null.
        return contextRef != null && bluetoothManager != null;
    }

    /**
     * 初始化 BLE 管理器。
     */
    public static void init(Context context) {
        // The weak reference holds the application context, and the three setup calls below also
        // receive that context rather than the caller's.
        contextRef = new WeakReference<>(context.getApplicationContext());

        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        BleScanController.initScanner(contextRef.get());
        BleHelper.init(contextRef.get());
        BleControl.registerStateReceiver(contextRef.get());
    }

    /**
     * 检查设备是否支持 BLE。
     */
    public static boolean isBleSupported() {
        // isAvailable always returns true, so this returns false only when no adapter has been
        // cached.
        if (!isAvailable() || bluetoothAdapter == null) return false;

        return contextRef.get().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 获取蓝牙适配器，强制刷新。
     */
    public static BluetoothAdapter getAdapter() {
        // The adapter is re-read on every call when a manager is available; otherwise the old
        // cached adapter is kept, and the default adapter is returned when none is cached.
        bluetoothManager = getBluetoothManager();
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        return bluetoothAdapter != null
                ? bluetoothAdapter
                : BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 获取蓝牙管理器，必要时通过弱引用懒加载。
     */
    public static BluetoothManager getBluetoothManager() {
        // The manager is fetched only when none is cached and a context is still reachable, so
        // this returns null if init was never called.
        if (bluetoothManager == null && contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            }
        }
        return bluetoothManager;
    }

    /**
     * 初始化 BLE 控制器。
     */
    public static void initControl(Context context) {
        // This registers the state receiver only, without the scanner setup or cached references
        // that init creates.
        BleControl.registerStateReceiver(context);
    }

    /**
     * 检查蓝牙是否已开启。
     */
    public static boolean isBluetoothEnabled() {
        // The cached adapter is used without refreshing, so this reports false until init or
        // getAdapter has found one.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * 始终返回 true。
     */
    public static boolean isAvailable() {
        return true;
    }

    /**
     * This is the one timeout task shared by schedule and cancel; it is null when nothing is
     * pending.
     */
    public static Runnable pendingTask;

    // 定义超时回调接口
    public interface TimeoutCallback {
        void onTimeout();
    }

    public static void cancel(Handler handler) {
        if (pendingTask != null) {
            // The handler must be the one the task was posted to, or removeCallbacks will not
            // remove it.
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }

    public static void schedule(Handler handler, long timeoutMillis, TimeoutCallback callback) {
        // 先取消之前的任务
        cancel(handler);
        // Because cancel runs first, a new schedule replaces any earlier timeout instead of
        // running alongside it; the Runnable keeps handler and callback so it can clear itself
        // after firing.
        pendingTask = new Runnable() {
            @Override
            public void run() {
                // 执行超时回调
                if (callback != null) {
                    callback.onTimeout();
                }
                // Clears only this task; a timeout scheduled from onTimeout stays pending.
                if (pendingTask == this) {
                    cancel(handler);
                }
            }
        };
        // With timeoutMillis of 0 the task runs on the handler's next pass.
        handler.postDelayed(pendingTask, timeoutMillis);
    }
}
