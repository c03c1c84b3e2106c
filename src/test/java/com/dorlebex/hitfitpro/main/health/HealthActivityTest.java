/*
 * Checks the health centre page: cards filled from stored heart rate and blood records, links to
 * the history pages, hidden blood sections for a watch without them, the level words for blood
 * pressure and heart rate, and measuring on a watch over Bluetooth. The watch tests start a
 * StandinWatch, bind its address and model through the saved device record, and wait until
 * BleManager reports the link ready. They then click the page's controls, let real and looper time
 * run, and check both the commands the watch received and what the database and views hold
 * afterwards. Each watch is stopped in a finally block.
 */
package com.dorlebex.hitfitpro.main.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.common.service.MainService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.util.DateUtils;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import app.wristband.sync.DeviceSyncManager;
import standin.watch.StandinWatch;

/** The health centre: its cards from the stored records, the measurements on the watch, the level rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class HealthActivityTest {

    /**
     * One shared HealthDataManager instance, used by every test and by the bind helper.
     */
    private final HealthDataManager db = HealthDataManager.getInstance();

    @After
    public void finishClicks() {
        // a click's debounce is lifted by a message on the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardsShowTheStoredRecordsAndOpenTheHistories() {
        String today = DateUtils.getToday();
        String watch = BindedWatch.getInstance().getDeviceAddress();
        // Two readings today: the card shows the later one, 101, and the day's lowest 64 and
        // highest 101.
        db.saveHeartRate(new HeartRateRecord(db.getUserId(), watch, false, today + " 07:00:00", 0, 64, null));
        db.saveHeartRate(new HeartRateRecord(db.getUserId(), watch, false, today + " 17:30:00", 0, 101, null));
        long now = System.currentTimeMillis();
        // Pressure is stored as "dbp,sbp", so "76,118" shows 118 systolic and 76 diastolic; a
        // single reading is also its own average.
        db.saveBlood(new SportRecord(db.getUserId(), watch, 1, "76,118", now, now, now));
        db.saveBlood(new SportRecord(db.getUserId(), watch, 2, "97", now, now, now));

        HealthActivity health = Robolectric.buildActivity(HealthActivity.class).setup().get();
        idle(500);
        assertEquals("101", text(health, R.id.tv_heart_rate_value));
        assertEquals("64", text(health, R.id.tv_lowest_heart_rate));
        assertEquals("101", text(health, R.id.tv_highest_heart_rate));
        assertEquals("118", text(health, R.id.tv_blood_pressure_sbp));
        assertEquals("76", text(health, R.id.tv_blood_pressure_dbp));
        assertEquals("118", text(health, R.id.tv_average_sbp));
        // The oxygen card adds a percent sign to the stored "97".
        assertEquals("97%", text(health, R.id.tv_blood_oxygen_value));

        health.findViewById(R.id.tv_blood_pressure_history).performClick();
        // Robolectric records the started intent instead of opening the page, so the test checks
        // its target class.
        assertEquals(BloodPressureHistoryActivity.class.getName(), shadowOf(health).getNextStartedActivity().getComponent().getClassName());
    }

    /** A watch without blood measuring (the M1) loses the blood sections whole, their charts and readings too. */
    @Test
    public void aLimitedWatchLosesTheBloodSections() {
        // Saves a bound device with this model and reloads BindedWatch, so the page built next
        // sees it as the bound watch.
        db.saveDevice(new DeviceInfo2("C0:04:00:00:04:03", db.getUserId(), "watch", "brand", "DW_M1_V1.32", true, null, null, "", 0L, 0L, 0L));
        BindedWatch.getInstance().reload();
        HealthActivity health = Robolectric.buildActivity(HealthActivity.class).setup().get();
        // isShown is true only if the view and every ancestor are visible, so a hidden section
        // fails it even when its children are visible.
        assertTrue(health.findViewById(R.id.daily_heart_rate_view).isShown());
        assertFalse(health.findViewById(R.id.daily_blood_pressure_view).isShown());
        assertFalse(health.findViewById(R.id.blood_oxygen_btn_layout).isShown());
    }

    @Test
    public void bloodPressureLevels() {
        // stored as "dbp,sbp"
        String[][] table = {
                {"55,85", "knowledge_hypotension"},
                {"95,85", "knowledge_hypotension"},
                {"70,110", "knowledge_normalBloodPressure"},
                {"85,130", "knowledge_hypertensionStage"},
                {"95,150", "knowledge_primaryHypertension"},
                {"95,165", "knowledge_primaryHypertension"},
                {"105,165", "knowledge_secondaryHypertension"},
        };
        // Each row's time is a second later, so every new reading is the latest one the next page
        // shows.
        long time = System.currentTimeMillis();
        for (String[] row : table) {
            time += 1000;
            db.saveBlood(new SportRecord(db.getUserId(), BindedWatch.getInstance().getDeviceAddress(), 1, row[0], time, time, time));
            // A new page for each row, since the level is read when the page loads its records.
            HealthActivity health = Robolectric.buildActivity(HealthActivity.class).setup().get();
            idle(300);
            // The stored value is the failure message, naming the row that failed.
            assertEquals(row[0], string(row[1]), text(health, R.id.blood_pressure_level_text));
        }
    }

    @Test
    public void heartRateLevels() {
        HealthActivity health = Robolectric.buildActivity(HealthActivity.class).setup().get();
        HealthHeartRateChart chart = health.findViewById(R.id.dynamic_heart_rate_view);
        // The readings sit on both sides of each border: 96 and 97, 134 and 135, 154 and 155, 173
        // and 174, so the levels change at 97, 135, 155 and 174.
        int[] bpm = {96, 97, 134, 135, 154, 155, 173, 174};
        String[] level = {"knowledge_resting", "knowledge_fatBurning", "knowledge_fatBurning", "knowledge_cardiopulmonaryAugmentation",
                "knowledge_cardiopulmonaryAugmentation", "knowledge_enduranceStrengthens", "knowledge_enduranceStrengthens", "knowledge_anaerobicLimit"};
        for (int i = 0; i < bpm.length; i++) {
            // Feeds the chart's listener directly, so no watch or stored data is needed.
            chart.onDataChangeListener.onDataChanged(bpm[i]);
            assertEquals(String.valueOf(bpm[i]), string(level[i]), text(health, R.id.dynamic_heart_rate_level_text));
        }
    }

    /** Start and stop a heart-rate measurement on the stand-in watch, save the session; then a blood-pressure measurement. */
    @Test
    public void measuresOnTheWatch() {
        // The shadow adapter must be enabled before anything connects.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandinWatch watch = StandinWatch.start(RuntimeEnvironment.getApplication());
        try {
            // Binds the address and model the StandinWatch answers to and waits for the link.
            bind("C0:19:00:00:19:02", "DW_019MINI_V1.05");
            HealthActivity health = Robolectric.buildActivity(HealthActivity.class).setup().get();
            health.findViewById(R.id.btn_dynamic_heart_monitor).performClick();
            // Twelve seconds of measuring collect the samples the session is later checked for, at
            // least ten.
            idle(12000);
            health.findViewById(R.id.btn_dynamic_heart_monitor).performClick();
            // Stopping asks for confirmation; confirming it saves the session.
            ShadowDialog.getLatestDialog().findViewById(R.id.rlay_confirm).performClick();
            idle(500);
            // The arguments of each setHeartRateStatus call the watch received, oldest first: the
            // first turned measuring on, the last turned it off.
            List<Object[]> commands = watch.args("sn", "setHeartRateStatus");
            assertEquals(Boolean.TRUE, commands.get(0)[0]);
            assertEquals(Boolean.FALSE, commands.get(commands.size() - 1)[0]);
            List<HeartRateRecord> sessions = db.listHeartRatePage(10, 0);
            assertEquals(1, sessions.size());
            // The session's readings are stored as a bracketed comma list; the brackets are
            // stripped before splitting.
            String[] samples = sessions.get(0).getHrArray().replaceAll("[\\[\\]]", "").split(",");
            assertTrue(sessions.get(0).getHrArray(), samples.length >= 10);
            // the dashboard's heart-rate card shows the session's last reading
            com.dorlebex.hitfitpro.main.MainActivity main = Robolectric.buildActivity(com.dorlebex.hitfitpro.main.MainActivity.class).setup().get();
            idle(500);
            // The dashboard's heart-rate card must equal the session's last sample.
            assertEquals(samples[samples.length - 1], text(main, R.id.tv_heartRate));

            health.findViewById(R.id.btn_blood_pressure).performClick();
            idle(2000);
            // The watch's pressure reply is stored as the newest type 1 record and reaches the
            // card.
            assertEquals("76,118", db.getLatestBloodType1().getValue());
            assertEquals("118", text(health, R.id.tv_blood_pressure_sbp));

            // the oxygen control shows the reading in its word's place; a tap on it measures again
            health.findViewById(R.id.blood_oxygen_btn_layout).performClick();
            idle(2000);
            android.view.View oxygen = health.findViewById(R.id.tv_blood_oxygen_value);
            // The oxygen value must be shown inside the button layout itself, where the control's
            // word was.
            assertTrue(oxygen.isShown() && oxygen.getParent() == health.findViewById(R.id.blood_oxygen_btn_layout));
            assertEquals("97%", text(health, R.id.tv_blood_oxygen_value));
            health.findViewById(R.id.blood_oxygen_btn_layout).performClick();
            // A second tap starts measuring again, so the control's label switches to the end
            // word.
            assertEquals(string("health_end"), text(health, R.id.tv_blood_oxygen_monitor));
        } finally {
            watch.stop();
        }
    }

    /** The DW-028+ measures through the handler contract's tracking command, and its readings are charted. */
    @Test
    public void tracksOnTheMediaTekWatch() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandinWatch watch = StandinWatch.start(RuntimeEnvironment.getApplication());
        try {
            // the service hands the MediaTek link's replies to the sync manager
            Robolectric.buildService(MainService.class).create();
            bind("C0:28:00:00:28:01", "DW_028_V1.12");
            HealthActivity health = Robolectric.buildActivity(HealthActivity.class).setup().get();
            health.findViewById(R.id.btn_dynamic_heart_monitor).performClick();
            idle(3000);
            // The watch must have received this exact command text.
            assertTrue(watch.received().contains("mtk SET,15,1"));
            // At least two readings from the watch must have reached the chart.
            assertTrue(((HealthHeartRateChart) health.findViewById(R.id.dynamic_heart_rate_view)).datas.size() >= 2);
        } finally {
            watch.stop();
        }
    }

    /**
     * Saves the device as bound, reloads it, has the sync manager pick its handler, then connects;
     * the loop polls up to 50 times at 100 ms, about five seconds, and the final second lets work
     * started on connecting run.
     */
    private void bind(String address, String model) {
        db.saveDevice(new DeviceInfo2(address, db.getUserId(), "watch", "brand", model, true, null, null, "", 0L, 0L, 0L));
        BindedWatch.getInstance().reload();
        DeviceSyncManager.getInstance().selectDeviceHandler();
        BleManager.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
        for (int i = 0; i < 50 && !BleManager.getInstance().isReady(); i++) {
            idle(100);
        }
        assertTrue(BleManager.getInstance().isReady());
        idle(1000);
    }

    /**
     * Reads a TextView on a page; used by HealthHistoriesTest too.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Looks a string resource up by its name, since the tables hold names rather than ids; an
     * unknown name gives id 0 and getString fails.
     */
    private static String string(String name) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
    }

    /** Lets the app's clock and real time run while its worker threads finish. */
    static void idle(long ms) {
        // Rounds of 50 ms: idle(500) is ten rounds, a time not a multiple of 50 is rounded up, and
        // zero or less does nothing.
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
