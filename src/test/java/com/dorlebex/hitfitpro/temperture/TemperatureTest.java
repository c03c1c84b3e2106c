/*
 * Tests the body temperature screen, the fever check and readings synced from a simulated watch. A
 * reading is a SportRecord of type 3 whose value is a "body,wrist" pair of Celsius strings, saved
 * through saveBlood under the current user and bound watch address. The screen test saves a
 * reading today and one yesterday, then reads the adapter's text rows and steps one day back with
 * btn_pre. The fever test checks the list rule alone, then adds today's readings until checkDate
 * starts the tip screen. The sync test swaps the temperature list in StandinWatch's data file,
 * binds its M1 and connects over the shadowed Bluetooth adapter.
 */
package com.dorlebex.hitfitpro.temperture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.ListView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.main.BoundWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.util.DateUtils;
import standin.watch.StandinWatch;
import standin.watch.WatchData;

/** Body temperature by day from the stored readings, and the fever alert. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class TemperatureTest {

    private final HealthDataManager db = HealthDataManager.getInstance();

    /**
     * Drains the main looper after each test so clicks posted near its end run before the next
     * test starts.
     */
    @After
    public void finishClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheDaysReadings() {
        String today = DateUtils.getToday();
        String yesterday = DateUtils.previousDay(today);
        long now = System.currentTimeMillis();
        save(today, "36.6,33.1", now);
        save(yesterday, "37.8,34.0", now - 24 * 3600 * 1000L);

        Activity page = Robolectric.buildActivity(TemperatureActivity.class).setup().get();
        idle();
        ListView list = page.findViewById(R.id.lv_temperature);
        // Only today's row is listed at first, so yesterday's reading is left out by date.
        assertEquals(1, list.getAdapter().getCount());
        // A row is the reading's time as HH:mm, two spaces, the body value and the short Celsius
        // unit; the wrist value 33.1 is not shown.
        assertEquals(DateUtils.formatMillis(now, "HH:mm") + "  36.6" + page.getString(R.string.commonUnit_tempShortC), list.getAdapter().getItem(0));

        page.findViewById(R.id.btn_pre).performClick();
        idle();
        // btn_pre moves one day back, where yesterday's 37.8 reading is the first row.
        assertTrue(((String) list.getAdapter().getItem(0)).contains("37.8"));
    }

    /** Five readings in a row at 37.3 °C or more are a fever; the check of the day opens the tip. */
    @Test
    public void feverThreshold() {
        TemperatureAbnormalChecker checker = TemperatureAbnormalChecker.getInstance();
        // Five readings, each at 37.3 or above, count as abnormal.
        assertTrue(checker.isAbnormalInList(readings("37.3", "37.5", "37.4", "37.6", "37.8")));
        // With 37.2 third, the longest run at 37.3 or above is three (37.6, 37.8, 37.9), so six
        // readings still give no fever.
        assertFalse(checker.isAbnormalInList(readings("37.3", "37.5", "37.2", "37.6", "37.8", "37.9")));
        // Five readings of 37.2 sit just under the threshold.
        assertFalse(checker.isAbnormalInList(readings("37.2", "37.2", "37.2", "37.2", "37.2")));

        String today = DateUtils.getToday();
        long now = System.currentTimeMillis();
        // Four readings of 37.5, each with its own millisecond time, are one short of five, so the
        // first check starts nothing.
        for (int i = 0; i < 4; i++) {
            save(today, "37.5,34.0", now + i);
        }
        checker.checkDate(today);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The fifth reading, 37.4, completes five in a row, and the next check starts
        // TemperatureTipActivity.
        save(today, "37.4,34.0", now + 4);
        checker.checkDate(today);
        android.content.Intent tip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TemperatureTipActivity.class.getName(), tip.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(TemperatureTipActivity.class, tip).setup().get();
        // The tip's detail area leads on to the temperature screen.
        page.findViewById(R.id.layout_detail).performClick();
        assertEquals(TemperatureActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The M1's readings as it syncs them: five of 37.3 °C today are stored as 37.3 and raise the alert. */
    @Test
    public void syncedReadingsKeepTheirValue() throws IOException {
        // Loads the watch's data file and replaces its temperature list with five readings of 37.3
        // body and 34.1 wrist, timed 00:00 to 00:04.
        WatchData data = WatchData.read(new File(StandinWatch.DATA_FILE));
        data.temperature.clear();
        for (int i = 0; i < 5; i++) {
            // as a data file gives them
            data.temperature.add(new com.google.gson.Gson().fromJson("{\"time\": \"00:0" + i + "\", \"body\": 37.3, \"wrist\": 34.1}", WatchData.Temperature.class));
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandinWatch watch = StandinWatch.start(RuntimeEnvironment.getApplication(), data);
        try {
            WatchData.Watch m1 = data.watch("m1");
            // Saves the M1 as a bound device with the firmware string DW_M1_ plus its firmware,
            // then reloads BindedWatch so the app takes it as the bound watch.
            db.saveDevice(new DeviceInfo2(m1.address, db.getUserId(), m1.name, "brand", "DW_M1_" + m1.firmware, true, null, null, "", 0L, 0L, 0L));
            BindedWatch.getInstance().reload();
            BleManager.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(m1.address));
            // the link's sync follows the connection
            BoundWatch.until(() -> db.getLatestBloodType3() != null, 10000);
            // The latest stored reading holds the synced body and wrist values unchanged, 37.3 and
            // 34.1.
            assertEquals("37.3,34.1", db.getLatestBloodType3().getValue());
            // Half a second more gives the fever check after the sync time to start the tip
            // screen.
            BoundWatch.idle(500);
            android.content.Intent tip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TemperatureTipActivity.class.getName(), tip.getComponent().getClassName());
        } finally {
            // The watch is stopped even when an assertion above fails.
            watch.stop();
        }
    }

    /**
     * Saves a type 3 reading with the same time in all three time fields.
     */
    private void save(String date, String value, long time) {
        db.saveBlood(new SportRecord(db.getUserId(), BindedWatch.getInstance().getDeviceAddress(), 3, value, date, time, time, time));
    }

    /**
     * Builds readings with the given body values, a fixed wrist value of 34.0 and zero times, for
     * isAbnormalInList.
     */
    private static List<SportRecord> readings(String... celsius) {
        List<SportRecord> list = new ArrayList<>();
        for (String c : celsius) {
            list.add(new SportRecord("u", "w", 3, c + ",34.0", 0L, 0L, 0L));
        }
        return list;
    }

    /**
     * Alternates 50 ms of real sleep with 50 ms of looper time, ten times, to give work running
     * off the main thread time to post back.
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
