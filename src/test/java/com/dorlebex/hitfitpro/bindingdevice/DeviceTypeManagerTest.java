/*
 * Tests DeviceTypeManager's firmware version request against a local ApiServer, and its list of my
 * devices. setUp starts the server and points the static ApiClient.baseUrl at it, so each request
 * the manager makes in a test goes there. tearDown stops the server. The app is
 * FreshHostApplication.
 */
package com.dorlebex.hitfitpro.bindingdevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.util.ApiClient;
import app.util.SharedPrefsHelper;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class DeviceTypeManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() {
        server = new ApiServer(null);
        server.start(0);
        // baseUrl is static, so every ApiClient request after this line uses the local server's
        // address with the API path appended.
        ApiClient.baseUrl = server.baseUrl() + "/v2/index.php/Api/api";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The device catalogue's version from the server is kept for the firmware checks. */
    @Test
    public void deviceListRequestStoresTheCatalogueVersion() throws InterruptedException {
        DeviceTypeManager.getInstance().requestFirmwareVersion();
        // Polls while the stored version is still the default 0, for at most 100 rounds. Each
        // round advances the main looper 100 ms so a posted reply can run, then sleeps 20 ms of
        // real time so other threads can progress.
        for (int i = 0; i < 100 && SharedPrefsHelper.getInt2(app, "FIRMWARE_VERSION", 0) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // If the loop ran out, this fails showing 0 instead of the test hanging.
        assertEquals(18, SharedPrefsHelper.getInt2(app, "FIRMWARE_VERSION", 0));
    }

    /** A model bound again moves to the front of "my devices" instead of being listed twice. */
    @Test
    public void myDevicesKeepTheLastBoundModelFirst() {
        DeviceTypeManager manager = DeviceTypeManager.getInstance();
        // The order is M1, then DW-019Mini, then M1 again. The expected list is [M1, DW-019Mini]:
        // two entries, with the rebound M1 moved to index 0.
        for (String name : new String[]{"M1", "DW-019Mini", "M1"}) {
            DeviceModel model = new DeviceModel();
            model.setName(name);
            manager.addToMyDevices(model);
        }
        assertEquals(2, manager.getMyDevices().size());
        assertEquals("M1", manager.getMyDevices().get(0).getName());
    }
}
