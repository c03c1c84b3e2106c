/*
 * Checks that DeviceTypeManager's firmware version request stores the server's value under
 * FIRMWARE_VERSION in shared preferences, and that a value already stored stays when the server
 * has been stopped. Each test gets its server from Accounts.startServer in setUp and stops it in
 * tearDown.
 */
package com.dorlebex.hitfitpro.bindingdevice;

import static com.dorlebex.hitfitpro.login.Accounts.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.util.SharedPrefsHelper;
import standin.server.ApiServer;

import com.dorlebex.hitfitpro.login.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceCatalogueTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Accounts.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFirmwareVersionRequestStoresTheCataloguesVersion() {
        DeviceTypeManager.getInstance().requestFirmwareVersion();
        // The reply arrives asynchronously, so the check is handed to waitFor as a condition
        // rather than asserted at once. The stored value must become 18, starting from the default
        // -1.
        waitFor(() -> SharedPrefsHelper.getInt2(app, "FIRMWARE_VERSION", -1) == 18);
    }

    @Test
    public void anUnreachableServerLeavesTheStoredVersion() throws Exception {
        server.stop();
        // A known value is seeded so the final assertion can tell an untouched entry (17) from one
        // a reply overwrote.
        SharedPrefsHelper.putInt2(app, "FIRMWARE_VERSION", 17);
        DeviceTypeManager.getInstance().requestFirmwareVersion();
        // Gives the failed request half a second of real time before the stored value is read.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(17, SharedPrefsHelper.getInt2(app, "FIRMWARE_VERSION", -1));
    }
}
