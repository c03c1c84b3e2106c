package com.dorlebex.hitfitpro.main.sidepage;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.dorlebex.connectgear.R;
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

import app.ble.BleManager;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import standin.watch.StandinWatch;

/** The settings hub of the MediaTek family (DW-028+): the no-disturb window goes out in the text protocol, end first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class DeviceSettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandinWatch watch;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = StandinWatch.start(app);
        BleManager.getInstance().setBluetoothType(0);
        BleManager.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:28:00:00:28:01"));
        // The loop ends as soon as the link is ready, or after about five seconds; the setup
        // continues either way.
        for (int i = 0; i < 50 && !BleManager.getInstance().isReady(); i++) {
            idle(100);
        }
        // One more second of idling follows the wait, whether or not the link became ready.
        idle(1000);
    }

    @After
    public void tearDown() {
        watch.stop();
    }

    /** Slots 44 and 13 (end inclusive): 22:00 to 07:00 is sent as SET,50,7,0,22,0. */
    @Test
    public void noDisturbWindowIsSentEndFirst() {
        // Slot 44 × 30 min is 22:00, and the inclusive end slot 13 ends at 07:00; the screen reads
        // these stored values when it opens.
        SharedPrefsHelper.putBoolean2(app, AppKeys.brightSwitchKey, true);
        SharedPrefsHelper.putInt2(app, AppKeys.brightStartTime1Key, 44);
        SharedPrefsHelper.putInt2(app, AppKeys.brightEndTime1Key, 13);
        DeviceSettingActivity screen = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        screen.findViewById(R.id.rlay_noDisturb).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idle(500);

        // Passing the received list as the failure message shows every command the watch got when
        // the expected one is missing.
        assertTrue(watch.received().toString(), watch.received().contains("mtk SET,50,7,0,22,0"));
    }
}
