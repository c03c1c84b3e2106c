/*
 * Checks the heart-rate page and its routine and detailed tabs on two readings stored before each
 * test, the later one being 74. Two tests build a page, find the tab's fragment view where needed,
 * and expect the latest reading shown. The third starts recording on the detailed tab, destroys
 * the page, and expects no dialog from the recording's timeout afterwards.
 */
package com.dorlebex.hitfitpro.main.heartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ble.BindedWatch;
import app.util.DateUtils;

/** The older heart-rate pages on stored readings: the single page and the routine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class HeartRatePagesTest {

    /**
     * Handles messages still queued on the main looper after each test.
     */
    @After
    public void finishClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void storeReadings() {
        HealthDataManager db = HealthDataManager.getInstance();
        String today = DateUtils.getToday();
        String watch = BindedWatch.getInstance().getDeviceAddress();
        db.saveHeartRate(new HeartRateRecord(db.getUserId(), watch, false, today + " 07:00:00", 0, 64, null));
        // The 12:00 reading is the latest, so 74 is what the pages must show.
        db.saveHeartRate(new HeartRateRecord(db.getUserId(), watch, false, today + " 12:00:00", 0, 74, null));
    }

    @Test
    public void heartRatePageShowsTheLatestReading() {
        HeartRateActivity page = Robolectric.buildActivity(HeartRateActivity.class).setup().get();
        idle();
        assertEquals("74", ((TextView) page.findViewById(R.id.heart_rate_latest_heart_rate_value)).getText().toString());
    }

    @Test
    public void routineTabShowsTheLatestReading() {
        HeartRateAllActivity page = Robolectric.buildActivity(HeartRateAllActivity.class).setup().get();
        idle();
        // The routine tab is found by its fragment type; if more than one matched, the last would
        // be used.
        View routine = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof StaticFragment) {
                routine = f.getView();
            }
        }
        // The tab shows the latest reading once its start button is pressed.
        routine.findViewById(R.id.btn_start).performClick();
        idle();
        assertEquals("74", ((TextView) routine.findViewById(R.id.heart_rate_latest_heart_rate_value)).getText().toString());
    }

    @Test
    public void leavingTheDetailedTabWhileRecordingIsQuiet() {
        ActivityController<HeartRateAllActivity> controller = Robolectric.buildActivity(HeartRateAllActivity.class).setup();
        idle();
        View detailed = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                detailed = f.getView();
            }
        }
        // starts recording, which arms the 1 s no-reading timeout
        detailed.findViewById(R.id.btn_start).performClick();
        // Tears the page down while recording is still running.
        controller.pause().stop().destroy();
        // the timeout must not fire on the detached tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No dialog was shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Ten rounds of 50 ms real sleep and 50 ms of main looper time, letting loads on worker
     * threads post back and be handled.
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
