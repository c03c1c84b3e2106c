package com.dorlebex.hitfitpro.main.sidepage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import java.time.Duration;

import app.ble.BleManager;
import app.wristband.sync.DeviceSyncManager;
import app.wristband.sync.SnCommandSender;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandinWatch;

/**
 * The tests' starting point for the watch settings: the stand-in DW-019Mini (SN family) in range
 * and linked, as after the README's first run.
 */
public final class BoundWatch {

    public static final String SN_WATCH = "C0:19:00:00:19:02";

    private BoundWatch() {
    }

    /** Switches the stand-in watches on and links the 019Mini; the settings go to its SN handler. */
    public static StandinWatch link() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandinWatch watch = StandinWatch.start(RuntimeEnvironment.getApplication());
        BleManager.getInstance().setBluetoothType(2);
        BleManager.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SN_WATCH));
        for (int i = 0; i < 50 && !BleManager.getInstance().isReady(); i++) {
            idle(100);
        }
        idle(1000);
        assertTrue(DeviceSyncManager.getInstance().getHandler() instanceof SnCommandSender);
        return watch;
    }

    /** Lets ms of the app's clock and of real time pass (OkHttp answers on its own threads). */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
