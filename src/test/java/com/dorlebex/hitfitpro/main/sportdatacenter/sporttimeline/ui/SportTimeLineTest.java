/*
 * Stores a default user and two phone runs from the last two hours, and marks running as the
 * chosen sport in preferences. It then opens the all-time statistics screen with flag 3 and waits
 * on the main looper until the count reads 2. Finally it checks the summed distance in kilometres,
 * the summed minutes and the longest single run in kilometres.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.sporttimeline.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.account.AccountManager;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import sport.SportType;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class SportTimeLineTest {

    /** The total tab of the running statistics adds up the stored runs: distance, time, count, longest run. */
    @Test
    public void totalTabAddsUpTheStoredRuns() throws InterruptedException {
        HealthDataManager db = HealthDataManager.getInstance();
        db.saveUser(AccountManager.createDefaultUserInfo());
        long now = System.currentTimeMillis() / 1000;
        // 3000 m in 1200 s plus 2000 m in 600 s make 5000 m in total ("5.00") and 1800 s, or 30
        // minutes, with 3000 m as the longest run ("3.00").
        db.insertSport(run(now - 7200, 3000, 1200, 200));
        db.insertSport(run(now - 3600, 2000, 600, 150));
        // Set before the activity is built, so the value is already stored when setup() runs.
        SharedPrefsHelper.putInt2(RuntimeEnvironment.getApplication(), AppKeys.choiceSportTypeKey, SportType.RUN.value());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportTimeLineAllActivity.class);
        intent.putExtra(AppKeys.sportTimeLineTotalFlagKey, 3);
        SportTimeLineAllActivity screen = Robolectric.buildActivity(SportTimeLineAllActivity.class, intent).setup().get();
        TextView count = screen.findViewById(R.id.tv_thirdValue);
        // Polls up to 40 times, each round a 50 ms sleep and 100 ms of main-looper time.
        for (int i = 0; i < 40 && !"2".equals(count.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("2", count.getText().toString());
        assertEquals("5.00", ((TextView) screen.findViewById(R.id.tv_firstValue)).getText().toString());
        assertEquals("30", ((TextView) screen.findViewById(R.id.tv_secondValue)).getText().toString());
        assertEquals("3.00", ((TextView) screen.findViewById(R.id.tv_firstValueToal)).getText().toString());
    }

    private static SportRecord2 run(long start, float metres, int seconds, float calories) {
        SportRecord2 run = new SportRecord2();
        run.setDeviceId("PHONE");
        run.setSportType(SportType.RUN.value());
        run.setDate(DateUtils.formatMillis(start * 1000, "yyyy-MM-dd"));
        // Year, month and day are parsed from the formatted date, so they always match it.
        String[] ymd = run.getDate().split("-");
        run.setYear(Integer.parseInt(ymd[0]));
        run.setMonth(Integer.parseInt(ymd[1]));
        run.setDay(Integer.parseInt(ymd[2]));
        run.setStartTime(start);
        run.setEndTime(start + seconds);
        run.setTotalDistance(metres);
        run.setSportTime(seconds);
        run.setTotalCalorie(calories);
        // Seconds per kilometre in float arithmetic: 1200 / 3.0 = 400 for the first run and 600 /
        // 2.0 = 300 for the second; zero metres would give infinity.
        run.setAvgPace(seconds / (metres / 1000));
        return run;
    }
}
