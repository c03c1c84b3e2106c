/*
 * Opens the drink-water screen on a linked watch, switches the reminder on, and sets its window
 * through the window dialog's two wheels. It then destroys the screen, because leaving is what
 * stores the switch and sends setDrinkReminderInfo. The start and end hours and minutes sent must
 * match the wheels, which are turned by simulated taps through the menstruation test's helper.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.water;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.main.BoundWatch;
import com.dorlebex.hitfitpro.main.sidepage.menstruation.MenstruationActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import standin.watch.StandinWatch;

/** The drink-water reminder switched on, and its window, are stored and sent when the screen is left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class Water019MiniActivityTest {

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

    @Test
    public void switchAndWindowAreStoredAndSentOnLeaving() {
        ActivityController<Water019MiniActivity> screen = Robolectric.buildActivity(Water019MiniActivity.class).setup();
        ((SwitchButton) screen.get().findViewById(R.id.swbtn_setting)).setChecked(true);
        // the row and the dialog's wheels say the same window, and the window chosen is the one sent
        assertEquals("00:00-01:00", ((TextView) screen.get().findViewById(R.id.tv_drinking_water_setting)).getText().toString());
        // Tapping the row opens the window dialog; the idle lets it show so that getLatestDialog
        // returns it.
        screen.get().findViewById(R.id.rlay_drinking_water_setting).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPickerView end = dialog.findViewById(R.id.picker_disturb_end_time);
        // The end wheel opens at the row's end, 01:00, so the wheel and the row start out in
        // agreement.
        assertEquals("01:00", end.getDisplayedValues()[end.getValue()]);
        // Forty taps move the start wheel from 00:00 to 20:00, and forty-two move the end wheel
        // from 01:00 to 22:00, so each wheel row is half an hour.
        MenstruationActivityTest.turn(dialog.findViewById(R.id.picker_disturb_start_time), 40);
        MenstruationActivityTest.turn(end, 42);
        assertEquals("22:00", end.getDisplayedValues()[end.getValue()]);
        // Confirming writes the chosen window back to the row text before anything is sent.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("20:00-22:00", ((TextView) screen.get().findViewById(R.id.tv_drinking_water_setting)).getText().toString());
        // Pausing, stopping and destroying the screen triggers the save and the send; the idle
        // delivers the send to the watch.
        screen.pause().stop().destroy();
        idle(500);

        assertTrue(SharedPrefsHelper.getBoolean2(app, AppKeys.waterSwitchKey, false));
        Object[] sent = watch.lastArgs("sn", "setDrinkReminderInfo");
        assertEquals(true, sent[0]);
        // Indexes 2 to 5 hold start hour, start minute, end hour and end minute.
        assertEquals(Arrays.asList(20, 0, 22, 0), Arrays.asList(sent[2], sent[3], sent[4], sent[5]));
    }
}
