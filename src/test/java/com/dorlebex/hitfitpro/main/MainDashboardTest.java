/*
 * Binds a watch through BoundWatch.bind and opens MainActivity before each test. It then works out
 * the expected dashboard values from the watch's own data: today's steps summed from the hourly
 * counts, and calories and distance scaled from them. One test waits out the syncs from the
 * binding, starts one more from the connect-state row and compares each figure, including last
 * night's sleep span. The other test flips the unit and temperature dialogs and checks the shown
 * units and the user-info commands sent to the watch. Waiting uses BoundWatch's idle and until
 * helpers, plus a real sleep where the app measures wall-clock time.
 */
package com.dorlebex.hitfitpro.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.watch.StandinWatch;
import standin.watch.WatchData;

/** The dashboard of a new user with the DW-019Mini bound: its numbers come from the watch's records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class MainDashboardTest {

    private StandinWatch watch;
    private MainActivity main;
    private WatchData data;
    /**
     * Today's step total, summed in setUp from the hourly counts of the day numbered 0.
     */
    private int steps;

    @Before
    public void setUp() {
        watch = BoundWatch.bind("DW-019Mini");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        data = watch.data();
        for (WatchData.Day day : data.activity) {
            // Only day 0 is summed, because the dashboard figures are compared with today's total.
            if (day.day == 0) {
                for (int s : day.hourlySteps.values()) {
                    steps += s;
                }
            }
        }
    }

    @After
    public void tearDown() {
        watch.stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void syncFromTheWatchFillsTheDashboard() throws InterruptedException {
        BoundWatch.idle(7000);
        // the binding's sync asks for the records again 7 s after its first request
        BoundWatch.until(() -> Collections.frequency(watch.received(), "sn getHistorySportData") >= 2, 15000);
        // the app refuses a sync within 6 s of the last one, by the wall clock
        Thread.sleep(6000);
        // The number of history requests before the manual sync, so exactly one more can be
        // expected.
        int asked = Collections.frequency(watch.received(), "sn getHistorySportData");
        main.findViewById(R.id.rlay_connectState).performClick();
        BoundWatch.until(() -> Collections.frequency(watch.received(), "sn getHistorySportData") > asked, 5000);
        // The sleep hours read -- until the synced data is on screen.
        BoundWatch.until(() -> !text(R.id.tv_sleep_hour).equals("--"), 10000);

        // The failure message lists everything the watch received, which shows an extra or missing
        // request.
        assertEquals(watch.received().toString(), asked + 1, Collections.frequency(watch.received(), "sn getHistorySportData"));
        // Steps are shown with US grouping; 12345 is shown as 12,345.
        assertEquals(String.format(Locale.US, "%,d", steps), text(R.id.tv_completeValue));
        assertEquals(String.valueOf(Math.round(steps * data.kcalPerStep)), text(R.id.tv_totalCal));
        // Distance is steps times the stride in metres, rounded to whole metres, then shown as
        // kilometres to two places: 8000 steps at 0.7 m give 5600 m, shown as 5.60.
        assertEquals(km(Math.round(steps * data.strideM) / 1000f).toString(), text(R.id.tv_totalDistance));
        // last night: from its first phase to its end
        List<List<String>> night = data.sleep.get(0).phases;
        // Measures from the first phase's time to the last phase's time. Adding 1440 before the
        // modulo keeps a night that crosses midnight positive: 23:10 to 06:40 gives (400 - 1390 +
        // 1440) % 1440 = 450 minutes, shown as 7 h 30 min.
        int minutes = (minute(night.get(night.size() - 1).get(0)) - minute(night.get(0).get(0)) + 1440) % 1440;
        assertEquals(String.valueOf(minutes / 60), text(R.id.tv_sleep_hour));
        assertEquals(String.valueOf(minutes % 60), text(R.id.tv_sleep_min));
    }

    @Test
    public void unitSwitchesChangeWhatIsShown() {
        BoundWatch.idle(7000);
        BoundWatch.until(() -> text(R.id.tv_completeValue).equals(String.format(Locale.US, "%,d", steps)), 10000);
        // The count of user-info commands before the two switches, so each switch must add one.
        int told = Collections.frequency(watch.received(), "sn setDeviceUserInfo");
        main.findViewById(R.id.rly_main_drawer_unit_system_switch).performClick();
        // layout_bottom is the option picked in the unit dialog; the mi unit checked next shows it
        // selects miles.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_bottom).performClick();
        BoundWatch.idle(1000);
        assertEquals("mi", text(R.id.tv_distanceUnit));
        // The miles figure multiplies the rounded kilometre value by 0.6213712 before rounding to
        // two places.
        assertEquals(km(Math.round(steps * data.strideM) / 1000f * 0.6213712f).toString(), text(R.id.tv_totalDistance));

        main.findViewById(R.id.rly_main_temperature).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_bottom).performClick();
        BoundWatch.idle(1000);
        assertEquals("°F", text(R.id.temp_value));
        assertEquals("°F", text(R.id.tv_body_tempUnit));
        // the watch is told each change, in the user info it keeps its units in
        assertEquals(told + 2, Collections.frequency(watch.received(), "sn setDeviceUserInfo"));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * The BigDecimal is built from the float's exact binary value and rounded to two places with
     * HALF_DOWN, so toString always shows two decimals, as in 5.60.
     */
    private static BigDecimal km(float value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_DOWN);
    }

    /**
     * Reads hh:mm as two hour digits and then everything after the separator as minutes, so 06:40
     * gives 400.
     */
    private static int minute(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }
}
