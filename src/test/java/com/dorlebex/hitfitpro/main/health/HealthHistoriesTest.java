/*
 * Checks the pages the health centre opens, each built on the same records stored before every
 * test. The heart rate histories and daily curve, the blood pressure history and daily averages,
 * and the oxygen history and daily chart are read from their views, lists and chart fields.
 * Several tests press the previous button to move back a day, ending on a day with no records. The
 * last test clicks each info icon and opens the knowledge page from the intent it started.
 */
package com.dorlebex.hitfitpro.main.health;

import static com.dorlebex.hitfitpro.main.health.HealthActivityTest.idle;
import static com.dorlebex.hitfitpro.main.health.HealthActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.ble.BindedWatch;
import app.util.DateUtils;

/** The pages the health centre opens, each on stored records: histories, daily charts by day, knowledge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class HealthHistoriesTest {

    /**
     * One shared HealthDataManager instance.
     */
    private final HealthDataManager db = HealthDataManager.getInstance();
    private String today;
    private String yesterday;

    @After
    public void finishClicks() {
        // a click's debounce is lifted by a message on the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Two heart rates yesterday and two today; three pressure readings, one a day back and two
     * today; two oxygen readings today.
     */
    @Before
    public void storeRecords() {
        today = DateUtils.getToday();
        yesterday = DateUtils.previousDay(today);
        String watch = BindedWatch.getInstance().getDeviceAddress();
        db.saveHeartRate(new HeartRateRecord(db.getUserId(), watch, false, yesterday + " 09:00:00", 0, 61, null));
        db.saveHeartRate(new HeartRateRecord(db.getUserId(), watch, false, yesterday + " 18:30:00", 0, 112, null));
        db.saveHeartRate(new HeartRateRecord(db.getUserId(), watch, false, today + " 07:00:00", 0, 64, null));
        db.saveHeartRate(new HeartRateRecord(db.getUserId(), watch, false, today + " 08:30:00", 0, 92, null));
        // One day in milliseconds, 86,400,000, so the first pressure reading lands on the previous
        // day.
        long day = 24 * 3600 * 1000L;
        long now = System.currentTimeMillis();
        db.saveBlood(new SportRecord(db.getUserId(), watch, 1, "79,121", now - day, now - day, now - day));
        db.saveBlood(new SportRecord(db.getUserId(), watch, 1, "70,110", now - 1000, now - 1000, now - 1000));
        db.saveBlood(new SportRecord(db.getUserId(), watch, 1, "80,126", now, now, now));
        db.saveBlood(new SportRecord(db.getUserId(), watch, 2, "98", now - 1000, now - 1000, now - 1000));
        db.saveBlood(new SportRecord(db.getUserId(), watch, 2, "96", now, now, now));
    }

    @Test
    public void singleHeartRateHistoryListsTheNewestReadings() {
        Activity page = Robolectric.buildActivity(HeartRateHistoryActivity.class).setup().get();
        ListView list = page.findViewById(R.id.heart_rate_list);
        // All four stored readings are listed, the newest first: today's 92 at 08:30.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("92", row(list, 0, R.id.item_heart_rate_value));
    }

    @Test
    public void dynamicHistoryShowsTheSessionsRange() {
        // A session of five samples: the lowest is 80 and the highest 132.
        db.saveHeartRateSample(Arrays.asList(80, 95, 120, 132, 101), System.currentTimeMillis());
        Activity page = Robolectric.buildActivity(DynamicHeartRateHistoryActivity.class).setup().get();
        idle(300);
        assertEquals("80", text(page, R.id.tv_lowest_heart_rate));
        assertEquals("132", text(page, R.id.tv_highest_heart_rate));
    }

    @Test
    public void dailyHeartRateCurveByDay() {
        Activity page = Robolectric.buildActivity(DailyHeartRateHistoryActivity.class).setup().get();
        idle(300);
        // Today's readings 64 and 92; after one step back, yesterday's 61 and 112.
        assertEquals("64", text(page, R.id.tv_lowest_heart_rate));
        assertEquals("92", text(page, R.id.tv_highest_heart_rate));
        page.findViewById(R.id.btn_pre).performClick();
        idle(300);
        assertEquals("61", text(page, R.id.tv_lowest_heart_rate));
        assertEquals("112", text(page, R.id.tv_highest_heart_rate));
    }

    @Test
    public void bloodPressureHistorySelectsAReading() {
        Activity page = Robolectric.buildActivity(BloodPressureHistoryActivity.class).setup().get();
        idle(300);
        // The newest reading, "80,126", is shown first.
        assertEquals("126", text(page, R.id.tv_blood_pressure_sbp));
        ListView list = page.findViewById(R.id.blood_list);
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the second newest reading, "70,110".
        list.performItemClick(null, 1, 1);
        assertEquals("110", text(page, R.id.tv_blood_pressure_sbp));
        assertEquals("70", text(page, R.id.tv_blood_pressure_dbp));
    }

    @Test
    public void dailyBloodPressureAveragesByDay() {
        Activity page = Robolectric.buildActivity(DailyBloodPressureHistoryActivity.class).setup().get();
        idle(300);
        // Today's averages are (110 + 126) / 2 = 118 and (70 + 80) / 2 = 75; one day back holds
        // only "79,121", so 121.
        assertEquals("118", text(page, R.id.tv_average_sbp));
        assertEquals("75", text(page, R.id.tv_average_dbp));
        page.findViewById(R.id.btn_pre).performClick();
        idle(300);
        assertEquals("121", text(page, R.id.tv_average_sbp));
        page.findViewById(R.id.btn_pre).performClick();
        idle(300);
        // Two days back has no readings: the average is 0 and the chart's systolic data is left
        // null.
        assertEquals("0", text(page, R.id.tv_average_sbp));
        assertEquals(null, ((HealthBloodPressureChart) page.findViewById(R.id.daily_blood_pressure_view)).systolicData);
    }

    @Test
    public void oxygenHistoryAndDailyChart() {
        Activity history = Robolectric.buildActivity(BloodOxygenHistoryActivity.class).setup().get();
        idle(300);
        ListView list = history.findViewById(R.id.blood_list);
        // Both oxygen readings are listed, the newest, 96, first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("96", row(list, 0, R.id.item_blood_oxygen_value));

        Activity daily = Robolectric.buildActivity(DailyBloodOxygenHistoryActivity.class).setup().get();
        idle(300);
        // The daily chart holds today's readings oldest first, 98 then 96; the previous day has
        // none, so its data is null.
        assertEquals(Arrays.asList(98, 96), ((HealthBloodOxygenChart) daily.findViewById(R.id.daily_blood_oxygen_view)).data);
        daily.findViewById(R.id.btn_pre).performClick();
        idle(300);
        assertEquals(null, ((HealthBloodOxygenChart) daily.findViewById(R.id.daily_blood_oxygen_view)).data);
    }

    @Test
    public void knowledgePagesOpenFromTheInfoIcons() {
        HealthActivity health = Robolectric.buildActivity(HealthActivity.class).setup().get();
        // Three parallel arrays: the icon, the page it must open and that page's title string.
        int[] icons = {R.id.iv_heart_rate, R.id.iv_blood_pressure, R.id.iv_blood_oxygen};
        Class<?>[] pages = {HeartRateKnowledgeActivity.class, BloodPressureKnowledgeActivity.class, BloodOxygenKnowledgeActivity.class};
        int[] titles = {R.string.heartTip_title, R.string.knowledge_bloodPressureTitle, R.string.knowledge_bloodOxygenTitle};
        for (int i = 0; i < icons.length; i++) {
            // Gives the previous click's debounce time to lift before the next click.
            idle(600);
            health.findViewById(icons[i]).performClick();
            android.content.Intent next = shadowOf(health).getNextStartedActivity();
            assertEquals(pages[i].getName(), next.getComponent().getClassName());
            // Builds the page from the recorded intent, so it starts as the icon's click asked.
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), next).setup().get();
            assertEquals(page.getString(titles[i]), text(page, R.id.tv_title));
        }
    }

    /**
     * Asks the adapter for the row with no view to reuse, so a row can be read without the list
     * laying out.
     */
    private static String row(ListView list, int position, int id) {
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
