/*
 * Links a watch, then feeds the schedule screen a picked date and time through its picker
 * callbacks and leaves the screen. It checks that one enabled alarm is stored and that the watch's
 * first setScheduleReminderInfo call carried the reminder.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.schedule;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.main.BoundWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.watch.StandinWatch;

/** A schedule reminder picked by date and time is stored and sent as the watch's first schedule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class WatchScheduleSettingActivityTest {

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
    public void pickedReminderIsStoredAndSent() {
        WatchScheduleSettingActivity screen = Robolectric.buildActivity(WatchScheduleSettingActivity.class).setup().get();
        // what the date and time pickers report
        screen.onDateCallBack(2031, 3, 5);
        screen.onMinCallBack(9, 30);
        // Leaving the screen is what stores and sends the reminder; the half-second idle lets the
        // main looper deliver it to the watch before the asserts run.
        screen.onBackPressed();
        idle(500);

        assertEquals(1, HealthDataManager.getInstance().listEnabledAlarms().size());
        // Expected arguments are true, 0, the picked moment and a final 0. The month 3 passed to
        // the date callback appears as 03, so the callback's month is used as given, and 9, 30
        // becomes 09:30.
        assertArrayEquals(new Object[]{true, 0, "2031-03-05 09:30", 0}, watch.args("sn", "setScheduleReminderInfo").get(0));
    }
}
