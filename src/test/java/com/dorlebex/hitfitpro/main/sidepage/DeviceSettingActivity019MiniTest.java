package com.dorlebex.hitfitpro.main.sidepage;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.main.BoundWatch;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.camera.MirrorActivity;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import standin.watch.StandinWatch;

/** The 019Mini settings hub: each row's change is stored, reaches the stand-in watch and is shown again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class DeviceSettingActivity019MiniTest {

    /**
     * The Robolectric application, used as the context for shared preferences and for string
     * resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandinWatch watch;

    @Before
    public void setUp() {
        watch = BoundWatch.link();
    }

    @After
    public void tearDown() {
        watch.stop();
    }

    /**
     * Builds a new screen and runs it through setup on every call, so calling it again after a
     * change makes the screen read the stored value afresh.
     */
    private DeviceSettingActivity019Mini open() {
        return Robolectric.buildActivity(DeviceSettingActivity019Mini.class).setup().get();
    }

    @Test
    public void timeFormatIsStoredSentAndShownAgain() {
        open().findViewById(R.id.rlay_timeFormat).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // The later assertions show that the bottom choice of the time-format dialog is the
        // 12-hour one: it stores false under TIMEFORMAT and the row then reads as 12-hour.
        choice.findViewById(R.id.layout_bottom).performClick();
        idle(500);

        // Read with a default of true, so the assertion fails when the key was never written as
        // well as when it holds true.
        assertFalse(SharedPrefsHelper.getBoolean2(app, "TIMEFORMAT", true));
        // The watch must record setDeviceTime under sn after a time-format change.
        assertTrue(watch.received().contains("sn setDeviceTime"));
        TextView shown = open().findViewById(R.id.tv_timeFormat);
        assertEquals(app.getString(R.string.deviceCenter_time12), shown.getText().toString());
    }

    @Test
    public void turnWristLightSwitchReachesTheWatch() {
        ((SwitchButton) open().findViewById(R.id.swbtn_turnWristLigh)).setChecked(false);
        idle(500);

        assertFalse(SharedPrefsHelper.getBoolean2(app, "TURN_WRIST_LIGHT", true));
        // Index 1 of setDeviceConfigInfo's arguments carries the wrist-light setting, which must
        // be false after the switch is turned off.
        assertEquals(false, watch.lastArgs("sn", "setDeviceConfigInfo")[1]);
        // A newly opened screen restores the switch from the stored value, so it comes up
        // unchecked.
        assertFalse(((SwitchButton) open().findViewById(R.id.swbtn_turnWristLigh)).isChecked());
    }

    /** Slots 44 and 13 (the end slot inclusive) are 22:00-07:00 on the row and in the night-mode packet. */
    @Test
    public void noDisturbWindowReachesTheWatch() {
        // No-disturb is turned on and its window stored as half-hour slots before the screen
        // opens. Slot 44 is 44 × 30 min = 22:00, and end slot 13 covers 06:30–07:00, which gives
        // the 07:00 end.
        SharedPrefsHelper.putBoolean2(app, AppKeys.brightSwitchKey, true);
        SharedPrefsHelper.putInt2(app, AppKeys.brightStartTime1Key, 44);
        SharedPrefsHelper.putInt2(app, AppKeys.brightEndTime1Key, 13);
        DeviceSettingActivity019Mini screen = open();
        screen.findViewById(R.id.rlay_noDisturb).performClick();
        // Confirming the window dialog without changes sends the stored window to the watch as it
        // is.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idle(500);

        // The arguments are the on flag, start hour, start minute, end hour and end minute, in
        // that order.
        assertArrayEquals(new Object[]{true, 22, 0, 7, 0}, watch.lastArgs("sn", "setDeviceNightModeInfo"));
        assertEquals("22:00-07:00", ((TextView) screen.findViewById(R.id.tv_noDisturbValue)).getText().toString());
    }

    @Test
    public void cameraRowTurnsCameraModeOnAndOpensTheMirror() {
        DeviceSettingActivity019Mini screen = open();
        // The camera row both tells the watch to enter camera mode and opens the mirror screen;
        // both are checked below.
        screen.findViewById(R.id.rlay_photo_switch).performClick();
        idle(500);

        assertArrayEquals(new Object[]{true}, watch.lastArgs("sn", "setCameraModeStatus"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MirrorActivity.class.getName(), next.getComponent().getClassName());
    }
}
