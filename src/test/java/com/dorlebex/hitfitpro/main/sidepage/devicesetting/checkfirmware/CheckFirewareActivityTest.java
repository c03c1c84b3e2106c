package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.service.MainService;
import com.dorlebex.hitfitpro.main.sidepage.DeviceSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import app.ble.BleManager;
import fotastorage.StorageConfig;
import standin.server.ApiServer;
import standin.watch.StandinWatch;

/**
 * The MediaTek firmware screen (DW-028+) against the update server and watch stand-ins: the watch's
 * device information is read over GATT, the update server's newer firmware is downloaded by the
 * update SDK's service and sent to the watch, which checks and flashes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class CheckFirewareActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private StandinWatch watch;
    private CheckFirewareActivity screen;

    @Before
    public void setUp() {
        server = new ApiServer(null);
        server.start(0);
        StorageConfig.serverUrl = server.baseUrl();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = StandinWatch.start(app);
        // the service hands the MediaTek link's replies to the sync manager
        Robolectric.buildService(MainService.class).create();
        BleManager.getInstance().setBluetoothType(0);
        BleManager.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:28:00:00:28:01"));
        for (int i = 0; i < 50 && !BleManager.getInstance().isReady(); i++) {
            idle(100);
        }
        idle(1000);
        screen = Robolectric.buildActivity(CheckFirewareActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        watch.stop();
        server.stop();
    }

    /** V1.13 is offered, transferred with progress, and the watch reports it; a second check finds it the latest. */
    @Test
    public void newerFirmwareIsTransferredAndReported() {
        // after the link's sync (the watch's device info) the settings row shows the watch's version,
        // which the offer then names as the current one
        for (int i = 0; i < 100 && HealthDataManager.getInstance().findDevice("C0:28:00:00:28:01") == null; i++) {
            idle(100);
        }
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        idle(500);
        assertEquals("V1.12", ((TextView) settings.findViewById(R.id.firmware_version)).getText().toString());
        Dialog offer = check(R.id.tv_newVersion);
        assertEquals("V1.12", text(offer, R.id.tv_currentVersion));
        assertEquals("V1.13", text(offer, R.id.tv_newVersion));
        offer.findViewById(R.id.rlay_confirm).performClick();
        for (int i = 0; i < 100 && !watch.received().contains("mtk fota done V1.13"); i++) {
            idle(100);
        }
        idle(1000);

        assertEquals(100, screen.updateProgress);
        // the watch's device info (GET,0) goes into the stored model, e.g. DW_028_V1.13
        assertTrue(HealthDataManager.getInstance().getConnectedDevice().getModel().endsWith("V1.13"));
        assertEquals(app.getString(R.string.firm_lastedVersion), text(check(R.id.tv_tipMessageMinor), R.id.tv_tipMessageMinor));
    }

    /** A package damaged after its download fails the watch's check and is not flashed. */
    @Test
    public void corruptedFileFailsItsCheck() throws Exception {
        check(R.id.tv_newVersion).findViewById(R.id.rlay_confirm).performClick();
        File file = new File(StorageConfig.getFilePath());
        for (int i = 0; i < 100 && file.length() < 4096; i++) {
            idle(20);
        }
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.seek(2000);
            f.write(~f.read());
        }
        idle(4000);

        assertTrue(watch.received().toString(), watch.received().contains("mtk fota rejected"));
        assertTrue(HealthDataManager.getInstance().getConnectedDevice().getModel().endsWith("V1.12"));
    }

    /** Taps check, confirms the ready prompt once the watch's information is read, and returns the dialog showing viewId. */
    private Dialog check(int viewId) {
        screen.findViewById(R.id.tv_click).performClick();
        waitForDialog(R.id.rlay_cancel).findViewById(R.id.rlay_confirm).performClick();
        return waitForDialog(viewId);
    }

    private Dialog waitForDialog(int viewId) {
        for (int i = 0; i < 150; i++) {
            idle(100);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(viewId) != null && d.findViewById(viewId).isShown()) {
                return d;
            }
        }
        throw new AssertionError("no dialog");
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Lets the clock run, running the services the app starts as Android would. */
    private void idle(long ms) {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                try {
                    Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
