package com.dorlebex.hitfitpro.common.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.dorlebex.hitfitpro.common.base.FreshHostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.ble.BleManager;
import standin.watch.StandinWatch;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class MainServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The foreground service reconnects a bound watch that went out of range and came back. */
    @Test
    public void runsInForegroundAndReconnectsTheBoundWatch() throws InterruptedException {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandinWatch watch = StandinWatch.start(app);
        BleManager.getInstance().setBluetoothType(2);
        BleManager.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:19:00:00:19:02"));
        idle(1000);
        watch.stop();
        assertFalse(BleManager.getInstance().isReady());
        watch = StandinWatch.start(app);

        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        for (int i = 0; i < 100 && !BleManager.getInstance().isAnyConnected(); i++) {
            idle(100);
            Thread.sleep(20);
        }
        assertTrue(BleManager.getInstance().isAnyConnected());
        service.destroy();
        watch.stop();
    }

    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
