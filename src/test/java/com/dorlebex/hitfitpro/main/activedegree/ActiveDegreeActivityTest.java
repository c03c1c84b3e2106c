/*
 * Checks the page that shows steps by time slot of a day, and the page that sets the active hours.
 * The first test stores one step segment for today and one for the previous day through
 * HealthDataManager. It builds the page, lets the load finish and reads today's total and one
 * slot, then steps back a day and reads again. The second test sets the hour fields directly and
 * presses confirm, expecting the page to finish and the session to keep the hours only for
 * accepted spans.
 */
package com.dorlebex.hitfitpro.main.activedegree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.DailyStepsSegment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.ble.BindedWatch;
import app.util.DateUtils;

/** Activity by time slot of a day from the stored step segments, and the active-hours setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class ActiveDegreeActivityTest {

    /**
     * Runs whatever is still queued on the main looper after each test, so messages posted by the
     * last click are handled before teardown.
     */
    @After
    public void finishClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheDaysSlotsAndTotal() {
        // Start and end are minutes of the day: 480 is 08:00 and 509 falls in the slot the page
        // labels 08:00 to 08:30; the same segment's steps make the day's whole total.
        String today = DateUtils.getToday();
        day(today, 480, 509, 900);
        day(DateUtils.previousDay(today), 1080, 1109, 2450);

        // setup() takes the activity through create, start and resume; the stored days load
        // afterwards, hence the idle before any view is read.
        ActiveDegreeActivity page = Robolectric.buildActivity(ActiveDegreeActivity.class).setup().get();
        idle();
        assertEquals("900", text(page, R.id.tv_total_step));
        // onCallBack takes a slot index of half-hour slots: 480 / 30 = 16 picks the 08:00 slot
        // holding today's 900 steps.
        page.onCallBack(16);
        assertEquals("900", text(page, R.id.tv_select_value));
        assertEquals("08:00 " + page.getString(R.string.weeklyWorkouts_to) + " 08:30", text(page, R.id.tv_select_time));

        page.findViewById(R.id.btn_pre).performClick();
        idle();
        // The total is shown with a thousands separator, so 2450 reads as 2,450.
        assertEquals("2,450", text(page, R.id.tv_total_step));
        // For the previous day's segment at 1080 minutes, 1080 / 30 = 36 is its slot.
        page.onCallBack(36);
        assertEquals("2,450", text(page, R.id.tv_select_value));
    }

    /** The active hours are kept only for a span of 4 to 12 hours. */
    @Test
    public void activeHoursSpanCheck() {
        // Each row is start hour, end hour, and 1 if the span must be accepted: 10 to 14 is 4
        // hours and 8 to 20 is 12, while 10 to 13 is 3, 8 to 21 is 13, and 20 to 8 ends before it
        // starts.
        int[][] spans = {{10, 14, 1}, {8, 20, 1}, {10, 13, 0}, {8, 21, 0}, {20, 8, 0}};
        for (int[] span : spans) {
            // A new page for each row, so a page already finishing from an accepted row cannot
            // pass a later check.
            ActiveTargetSetupActivity page = Robolectric.buildActivity(ActiveTargetSetupActivity.class).setup().get();
            page.startHour = span[0];
            page.endHour = span[1];
            page.findViewById(R.id.rly_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (span[2] == 1) {
                assertTrue(page.isFinishing());
                assertEquals(span[0], HitFitApplication.getInstance().getSession().getActive_start_time());
                assertEquals(span[1], HitFitApplication.getInstance().getSession().getActive_end_time());
            } else {
                // The message names the span, so a failure shows which row was wrongly accepted.
                assertFalse(span[0] + "-" + span[1], page.isFinishing());
            }
        }
    }

    /**
     * Splits the date on "-" into year, month and day, so it must be in year-month-day order; the
     * segment is linked to the daily record by the id the save returns.
     */
    private static void day(String date, int start, int end, int steps) {
        HealthDataManager db = HealthDataManager.getInstance();
        String[] ymd = date.split("-");
        long id = db.saveDailySteps(new DailySteps(db.getUserId(), BindedWatch.getInstance().getDeviceAddress(), date,
                Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]), steps, 0f, 0, 0));
        db.saveDailyStepsSegment(new DailyStepsSegment(id, steps, 0f, 0, start, end, 0));
    }

    /**
     * Reads a view's text as a String; the id must name a TextView on the page.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Ten rounds, each sleeping 50 ms of real time and then running 50 ms of the main looper, give
     * worker threads time to finish and then handle what they posted back.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
