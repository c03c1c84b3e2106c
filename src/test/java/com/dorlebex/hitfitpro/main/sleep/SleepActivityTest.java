/*
 * Stores two nights of sleep, one for today and one for the previous day, each as a SleepRecord
 * with its SleepSegment rows, then opens SleepActivity. The test checks today's start, end and the
 * total, deep and light durations, steps back a day with btn_pre and checks that night. Loading
 * runs off the main thread, so idle() is needed after opening and after each day change.
 */
package com.dorlebex.hitfitpro.main.sleep;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SleepRecord;
import com.dorlebex.hitfitpro.common.entity.SleepSegment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.ble.BindedWatch;
import app.util.DateUtils;

/** The sleep report of a day from the stored night and its segments, and the way back a day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class SleepActivityTest {

    @After
    public void finishClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheNightsStagesByDay() {
        String today = DateUtils.getToday();
        // status 1 light, 2 deep, 0 awake; minutes of the day; the awake end is left out of the range
        night(today, new int[][]{{1390, 1430, 1}, {1430, 80, 2}, {80, 380, 1}, {380, 400, 0}});
        // The previous night: 1365 is 22:45, 420 is 07:00, and deep 1410→60 is 30 + 60 = 90 min.
        night(DateUtils.previousDay(today), new int[][]{{1365, 1410, 1}, {1410, 60, 2}, {60, 420, 1}});

        Activity page = Robolectric.buildActivity(SleepActivity.class).setup().get();
        idle();
        assertEquals("23:10", text(page, R.id.tv_sleep_start));
        assertEquals("06:20", text(page, R.id.tv_sleep_end));
        assertEquals("07:10", text(page, R.id.tv_sleep_sum_duration_h) + ":" + text(page, R.id.tv_sleep_sum_duration_min));
        assertEquals("01:30", text(page, R.id.tv_sleep_sum_deep_h) + ":" + text(page, R.id.tv_sleep_sum_deep_min));
        assertEquals("05:40", text(page, R.id.tv_sleep_sum_light_h) + ":" + text(page, R.id.tv_sleep_sum_light_min));

        // btn_pre reloads the page for the day before, so the loader has to run again.
        page.findViewById(R.id.btn_pre).performClick();
        idle();
        assertEquals("22:45", text(page, R.id.tv_sleep_start));
        assertEquals("07:00", text(page, R.id.tv_sleep_end));
        assertEquals("01:30", text(page, R.id.tv_sleep_sum_deep_h) + ":" + text(page, R.id.tv_sleep_sum_deep_min));
    }

    private static void night(String date, int[][] segments) {
        HealthDataManager db = HealthDataManager.getInstance();
        // The date is split from yyyy-MM-dd into the year, month and day fields that the record
        // also stores.
        String[] ymd = date.split("-");
        // The record spans from the first segment's start to the last segment's end, 400 for
        // today, even though the page shows 06:20; the returned id links each segment to this
        // night.
        long id = db.saveSleep(new SleepRecord(db.getUserId(), BindedWatch.getInstance().getDeviceAddress(), segments[0][0],
                segments[segments.length - 1][1], 0, 0, 0, 0, date, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])));
        for (int[] s : segments) {
            db.saveSleepSegment(new SleepSegment(id, s[0], s[1], s[2]));
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the page's loader thread finish and its message arrive. */
    private static void idle() {
        // Ten rounds, each with 50 ms of real sleep for the loader thread and 50 ms of looper time
        // for its message, about half a second in all.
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
