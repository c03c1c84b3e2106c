/*
 * Stores a default user and two 10-minute, 50-calorie phone runs dated today, then opens the data
 * centre screen. It waits on the main looper until the sport-state row is filled, then checks the
 * row's totals: 20 minutes, 100 calories, one active day and a streak of one.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.account.AccountManager;
import app.util.DateUtils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import sport.SportType;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class DataCenterTest {

    /** The data centre's sport-state row adds up the stored workouts: minutes, calories, active days. */
    @Test
    public void sportStateRowShowsTheStoredWorkouts() throws InterruptedException {
        HealthDataManager.getInstance().saveUser(AccountManager.createDefaultUserInfo());
        // Seconds since the epoch; the date string below is formed from this same instant, so both
        // runs get the same date.
        long start = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 2; i++) {
            SportRecord2 run = new SportRecord2();
            run.setDeviceId("PHONE");
            run.setSportType(SportType.RUN.value());
            run.setDate(DateUtils.formatMillis(start * 1000, "yyyy-MM-dd"));
            // The runs start 1000 s apart and each lasts 600 s, so they never overlap.
            run.setStartTime(start + 1000 * i);
            run.setEndTime(start + 1000 * i + 600);
            run.setSportTime(600);
            run.setTotalCalorie(50);
            HealthDataManager.getInstance().insertSport(run);
        }
        Activity center = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        View state = center.findViewById(R.id.rlay_sportState);
        TextView streak = state.findViewById(R.id.continutity_value);   // the last one filled
        // Up to 40 rounds, each a 50 ms sleep for the loading thread and 100 ms of main-looper
        // time; if the streak never reads 1, the asserts below fail.
        for (int i = 0; i < 40 && !"1".equals(streak.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Two runs of 600 s each make 1200 s, shown as 20 minutes.
        assertEquals("20", ((TextView) state.findViewById(R.id.tv_daily_time_value)).getText().toString());
        assertEquals("100", ((TextView) state.findViewById(R.id.tv_totalCal)).getText().toString());
        assertEquals("1", ((TextView) state.findViewById(R.id.accumulative_value)).getText().toString());
        assertEquals("1", streak.getText().toString());
    }
}
