/*
 * Checks the weekly step summary screen against days saved straight into the database: one day
 * eight days back, today, and the week's first day when this week already has more than one day.
 * The test then polls the main looper until the total step label shows the expected sum, and
 * checks total calories and the best day. Labels are compared as formatted text with grouping
 * commas.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.account.AccountManager;
import app.ble.BindedWatch;
import app.util.DateUtils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class WeeklySummaryTest {

    /** The weekly summary adds up the stored days of this week and leaves out the week before. */
    @Test
    public void summaryAddsUpTheStoredDaysOfTheWeek() throws InterruptedException {
        HealthDataManager db = HealthDataManager.getInstance();
        db.saveUser(AccountManager.createDefaultUserInfo());
        String user = db.getUserId();
        // this week's days up to today (Sunday first), and a day of the week before
        List<String> week = DateUtils.getPastWeekDates(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd"));
        // Eight days back lies outside a week that starts on the Sunday before today, so its
        // 20,000 steps and 900 kcal must not reach the totals.
        String lastWeek = DateUtils.formatMillis(System.currentTimeMillis() - 8 * 86400000L, "yyyy-MM-dd");
        db.saveDailySteps(day(user, lastWeek, 20000, 900f));
        db.saveDailySteps(day(user, week.get(week.size() - 1), 9000, 320f));
        // When today is the week's only day, week.get(0) is today itself, so a second day is saved
        // only if the list has more than one entry.
        boolean twoDays = week.size() > 1;
        if (twoDays) {
            db.saveDailySteps(day(user, week.get(0), 4000, 150f));
        }
        // With both days the totals are 9,000 + 4,000 = 13,000 steps and 320 + 150 = 470 kcal;
        // otherwise they are today's alone.
        String total = twoDays ? "13,000" : "9,000";

        WeeklyNewActivity summary = Robolectric.buildActivity(WeeklyNewActivity.class).setup().get();
        // The label may fill in after setup, so it is polled up to 40 times, with 50 ms of real
        // sleep and 100 ms of looper time each round.
        for (int i = 0; i < 40 && !total.equals(((TextView) summary.findViewById(R.id.tv_total_step)).getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(total, ((TextView) summary.findViewById(R.id.tv_total_step)).getText().toString());
        assertEquals(twoDays ? "470" : "320", ((TextView) summary.findViewById(R.id.tv_total_cal)).getText().toString());
        // The best day is 9,000 in both cases, since today's 9,000 beats the first day's 4,000.
        assertEquals("9,000", ((TextView) summary.findViewById(R.id.tv_best_day_step_value)).getText().toString());
    }

    /**
     * Builds a DailySteps row from a yyyy-MM-dd date split into year, month and day, with steps *
     * 0.7 truncated to an int and a fixed 1800 as further fields.
     */
    private static DailySteps day(String user, String date, int steps, float calories) {
        String[] ymd = date.split("-");
        return new DailySteps(user, BindedWatch.getInstance().getDeviceAddress(), date, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]),
                Integer.parseInt(ymd[2]), steps, calories, (int) (steps * 0.7f), 1800);
    }
}
