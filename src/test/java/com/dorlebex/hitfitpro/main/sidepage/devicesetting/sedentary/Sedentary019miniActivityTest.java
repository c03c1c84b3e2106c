/*
 * Seeds the stored sedentary window as slot numbers and opens the sedentary screen on a linked
 * watch. It turns the switch on, picks Monday and saves. It then checks the stored switch flag and
 * the last setSedentaryReminderInfo arguments: the switch, a seven-day array, and the start and
 * end hour and minute.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.sedentary;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.main.BoundWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import standin.watch.StandinWatch;

/** The sedentary reminder: switch and weekdays are stored and sent with the window's slots. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class Sedentary019miniActivityTest {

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

    /** Slots 18 and 40 go out as 09:00 and, two slots past the stored end, 21:00. */
    @Test
    public void switchAndWeekdayAreStoredAndSent() {
        // Each slot is half an hour: 18 × 30 min is 09:00. The end slot 40 would be 20:00, while
        // the sent end of 21:00 is slot 42.
        SharedPrefsHelper.putInt2(app, AppKeys.sedentaryStartTimeKey, 18);
        SharedPrefsHelper.putInt2(app, AppKeys.sedentaryEndTimeKey, 40);
        Sedentary019miniActivity screen = Robolectric.buildActivity(Sedentary019miniActivity.class).setup().get();
        ((SwitchButton) screen.findViewById(R.id.swbtn_setting)).setChecked(true);
        // After this single tap, Monday is the only day set, as the array checked below shows.
        screen.findViewById(R.id.btn_mon).performClick();
        // one tap per frame: the binder's click listener drops a second tap in the same frame
        idle(50);
        // Saving writes the preferences and sends to the watch; the idle gives the looper time to
        // deliver the send.
        screen.findViewById(R.id.rl_sedentary_save).performClick();
        idle(500);

        assertTrue(SharedPrefsHelper.getBoolean2(app, AppKeys.sedentaryOpen019MiniKey, false));
        Object[] sent = watch.lastArgs("sn", "setSedentaryReminderInfo");
        assertEquals(true, sent[0]);
        // Monday lands at index 1 of the seven flags, and every other day stays false.
        assertArrayEquals(new boolean[]{false, true, false, false, false, false, false}, (boolean[]) sent[1]);
        assertArrayEquals(new Object[]{9, 0, 21, 0}, new Object[]{sent[2], sent[3], sent[4], sent[5]});
    }
}
