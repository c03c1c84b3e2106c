/*
 * Checks the blood pressure and SpO2 page, its day tabs and its oxygen week tab, on readings
 * stored before the page is built. Type 1 readings hold "dbp,sbp" text and type 2 a single oxygen
 * value, each saved through HealthDataManager for the bound watch. The first test reads the
 * averages, highs and lows the tabs show after clicking through them. The second destroys the page
 * while the oxygen week load is still running and expects the late result to be dropped.
 */
package com.dorlebex.hitfitpro.main.blood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.ble.BindedWatch;

/** Blood pressure and SpO2 by day and week from the stored readings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class BloodPressureOxygenActivityTest {

    @After
    public void finishClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheDaysAndWeeksReadings() {
        HealthDataManager db = HealthDataManager.getInstance();
        String watch = BindedWatch.getInstance().getDeviceAddress();
        long now = System.currentTimeMillis();
        // Two pressure readings a second apart: the day averages are (121 + 130) / 2 = 125.5 shown
        // as 125, and (80 + 81) / 2 = 80.5 shown as 80, so the shown values are cut, not rounded.
        db.saveBlood(new SportRecord(db.getUserId(), watch, 1, "80,121", now - 1000, now - 1000, now - 1000));
        db.saveBlood(new SportRecord(db.getUserId(), watch, 1, "81,130", now, now, now));
        // Oxygen readings 96 and 99 on the same day give the day tab's low and high.
        db.saveBlood(new SportRecord(db.getUserId(), watch, 2, "96", now - 1000, now - 1000, now - 1000));
        db.saveBlood(new SportRecord(db.getUserId(), watch, 2, "99", now, now, now));

        BloodPressureOxygenActivity page = Robolectric.buildActivity(BloodPressureOxygenActivity.class).setup().get();
        idle();
        // The tab fragments are read through the page's fields, and their views are searched,
        // because the fields' ids are looked up inside each fragment.
        View day = page.pressureDayFragment.getView();
        assertEquals("125", text(day, R.id.avg_sbp));
        assertEquals("80", text(day, R.id.avg_dbp));

        // Switches the page to oxygen, whose day tab then shows.
        page.findViewById(R.id.select_02h).performClick();
        idle();
        View oxygen = page.oxygenDayFragment.getView();
        assertEquals("99", text(oxygen, R.id.oxygen_high));
        assertEquals("96", text(oxygen, R.id.oxygen_low));

        page.findViewById(R.id.rlay_week).performClick();
        idle();
        View week = page.oxygenWeekFragment.getView();
        // the week charts each day's mean: (96 + 99) / 2
        assertEquals("97", text(week, R.id.oxygen_max));
        // With a single day, the week's only mean 97.5 shows as 97 for both the highest and the
        // lowest.
        assertEquals("97", text(week, R.id.oxygen_min));
    }

    @Test
    public void leavingBeforeTheOxygenWeekLoadEndsIsQuiet() {
        // The controller is kept so the lifecycle can be driven down to destroy later.
        ActivityController<BloodPressureOxygenActivity> controller = Robolectric.buildActivity(BloodPressureOxygenActivity.class).setup();
        BloodPressureOxygenActivity page = controller.get();
        idle();
        page.findViewById(R.id.select_02h).performClick();
        idle();
        page.findViewById(R.id.rlay_week).performClick();
        // adds the week tab, whose load starts on a worker thread and reports to the main looper
        page.getSupportFragmentManager().executePendingTransactions();
        // The week tab's view exists before the page is torn down, so the later null comes from
        // the teardown.
        assertNotNull(page.oxygenWeekFragment.getView());

        // Tears the page down while the week load may still be running.
        controller.pause().stop().destroy();
        // the load's late result must not reach the unbound views
        idle();
        // The fragment's view is gone after destroy.
        assertNull(page.oxygenWeekFragment.getView());
    }

    /**
     * Reads a TextView's text inside a fragment's root view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * About half a second of real time and of main looper time, in 50 ms steps, for the loads on
     * worker threads to post back and be handled.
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
