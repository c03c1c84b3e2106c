package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.BindingDeviceNewActivity;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ble.BleManager;
import app.util.ApiClient;
import standin.server.ApiServer;
import standin.watch.StandinWatch;

/**
 * The wristband2 firmware screen (M1) against the server and watch stand-ins: the server's firmware
 * for the watch's dial UI is compared with the watch's version, downloaded, checked and sent by DFU.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class CheckFirmwareHTActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private StandinWatch watch;

    @Before
    public void setUp() {
        server = new ApiServer(null);
        server.start(0);
        ApiClient.baseUrl = server.baseUrl() + "/v2/index.php/Api/api";
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = StandinWatch.start(app);
        bind();
    }

    @After
    public void tearDown() {
        watch.stop();
        server.stop();
    }

    /** V1.33 is offered over the watch's V1.32, downloaded and transferred; the watch then runs it, and a second check finds it the latest. */
    @Test
    public void newerFirmwareIsTransferredAndReported() {
        CheckFirmwareHTActivity screen = Robolectric.buildActivity(CheckFirmwareHTActivity.class).setup().get();
        screen.findViewById(R.id.tv_click).performClick();
        Dialog offer = waitForDialog(R.id.tv_newVersion, null);
        assertEquals("V1.32", text(offer, R.id.tv_currentVersion));
        assertEquals("V1.33", text(offer, R.id.tv_newVersion));
        offer.findViewById(R.id.rlay_confirm).performClick();

        waitForDialog(R.id.tv_tipMessageMain, app.getString(R.string.firm_firmwareUpdateTip)).findViewById(R.id.rlay_confirm).performClick();
        assertTrue(watch.received().toString(), watch.received().contains("m1 firmware 00133"));
        // the phone's reconnect check (MainService, every 15 s) links the restarted watch again
        BleManager.getInstance().connectLastDevice();
        idle(2000);
        screen.findViewById(R.id.tv_click).performClick();
        waitForDialog(R.id.tv_tipMessageMinor, app.getString(R.string.firm_lastedVersion));
    }

    /** Binds the M1 watch from the binding screen as a user does: model, confirm, the found watch, confirm. */
    private void bind() {
        BindingDeviceNewActivity screen = Robolectric.buildActivity(BindingDeviceNewActivity.class).setup().get();
        idle(500);
        GridView grid = screen.findViewById(R.id.device_list);
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) grid.getChildAt(i);
            if ("M1".equals(((TextView) cell.getChildAt(1)).getText().toString())) {
                cell.performClick();
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idle(2000);
        ((ViewGroup) screen.findViewById(R.id.rlv_deviceList)).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlay_confirm).performClick();
        idle(2000);
    }

    /** The showing dialog with view viewId, holding text when given. */
    private static Dialog waitForDialog(int viewId, String text) {
        for (int i = 0; i < 150; i++) {
            idle(100);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(viewId) != null && (text == null || text.equals(text(d, viewId)))) {
                return d;
            }
        }
        throw new AssertionError("no dialog");
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
