/*
 * Tests MainService in three cases. It runs in the foreground and brings back a bound watch that
 * dropped. Once created and started, it registers its sync-data receiver only once. It turns a
 * watch music key into media button broadcasts. Tests start a watch with StandinWatch.start,
 * connect through BleManager with a Bluetooth type and an address, and advance the main looper
 * with the local idle helper. Each test that creates the service destroys it and stops its watch
 * at the end.
 */
package com.dorlebex.hitfitpro.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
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
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ble.BleManager;
import standin.watch.StandinWatch;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class MainServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The foreground service reconnects a bound watch that went out of range and came back. */
    @Test
    public void runsInForegroundAndReconnectsTheBoundWatch() throws InterruptedException {
        // Enables the default adapter's shadow, so BleManager sees Bluetooth as on before it
        // connects.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandinWatch watch = StandinWatch.start(app);
        BleManager.getInstance().setBluetoothType(2);
        BleManager.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:19:00:00:19:02"));
        idle(1000);
        // Stopping the watch drops the link, and isReady false confirms the drop before the
        // service exists. A later connection can therefore only come from the service.
        watch.stop();
        assertFalse(BleManager.getInstance().isReady());
        // A new watch is started so there is something to reconnect to.
        watch = StandinWatch.start(app);

        // Only create() runs, with no start command, and the foreground notification is checked
        // straight after it.
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // Polls for any connection, up to 100 rounds of 100 ms of looper time plus 20 ms of real
        // sleep, which gives other threads time between looper steps.
        for (int i = 0; i < 100 && !BleManager.getInstance().isAnyConnected(); i++) {
            idle(100);
            Thread.sleep(20);
        }
        assertTrue(BleManager.getInstance().isAnyConnected());
        service.destroy();
        watch.stop();
    }

    /** Started (created, then its start command), the service hears each watch reply once. */
    @Test
    public void registersItsReceiverOnce() {
        // Runs create and then a start command with flags 0 and start id 1, the order Android uses
        // for a started service. Both steps have run, yet only one registration may result.
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create().startCommand(0, 1);
        int registered = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // Counts every registered receiver whose filter has the sync-data action. A count of
            // two would mean both steps registered it.
            if (w.getIntentFilter().hasAction("com.dorlebex.hitfitpro.ACTOIN_QUERY_SMARTWATCH_SYNC_DATA")) {
                registered++;
            }
        }
        assertEquals(1, registered);
        service.destroy();
    }

    /** The service joins the music controller: the DW-028+'s music key reaches the phone's players. */
    @Test
    public void watchMusicKeyReachesThePlayers() {
        // The service is created before the watch connects, so it already exists when the key
        // arrives.
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandinWatch watch = StandinWatch.start(app);
        BleManager.getInstance().setBluetoothType(0);
        BleManager.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:28:00:00:28:01"));
        idle(2000);
        watch.pressMusicKey(1);
        idle(500);
        List<Intent> keys = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(sent.getAction())) {
                keys.add(sent);
            }
        }
        // One key press is expected to give two media button broadcasts. The first must be
        // ACTION_DOWN with KEYCODE_MUSIC; the second is not inspected.
        assertEquals(2, keys.size());
        KeyEvent down = keys.get(0).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        assertEquals(KeyEvent.ACTION_DOWN, down.getAction());
        assertEquals(KeyEvent.KEYCODE_MUSIC, down.getKeyCode());
        service.destroy();
        watch.stop();
    }

    /**
     * Advances the main looper in 100 ms steps, rounding up: idle(250) runs three steps, 300 ms.
     */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
