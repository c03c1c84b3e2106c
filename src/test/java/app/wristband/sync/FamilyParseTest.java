package app.wristband.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.main.BoundWatch;
import com.kct.bluetooth.KCTBluetoothManager;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.ble.BindedWatch;
import app.device.WristbandConnector;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import sport.SportType;
import standin.watch.StandinWatch;
import standin.watch.WatchData;

/** Each watch family's replies, as its link delivers them, stored as the day's steps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
// the M1 test runs last: the app's sync threads that its bound watch starts outlive it and store its day
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FamilyParseTest {

    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    /** MediaTek text protocol: GET,10 lists date|steps|calories|distance|active seconds, calories and distance in tenths. */
    @Test
    public void mediatekDailyStepsReply() {
        String payload = "GET,10," + today + "|5000|2100|35000|3000";
        Intent reply = new Intent("com.dorlebex.hitfitpro.ACTOIN_QUERY_SMARTWATCH_SYNC_DATA")
                .putExtra("EXTRA_DATA", ("kct_pedometer kct_pedometer_apk 0 " + payload.length() + " " + payload).getBytes());
        DeviceSyncManager.getInstance().parseResponse(reply);

        DailySteps day = HealthDataManager.getInstance().findDailyStepsByDate(today);
        assertEquals(5000, day.getTotalSteps());
        assertEquals(3500, day.getTotalDistance());
        assertEquals(210f, day.getTotalCalorie(), 0f);
        // stored as seconds: the dashboard shows 3000 / 60 = 50 active minutes
        assertEquals(3000, day.getTotalActiveTime());
    }

    /** KCT: hourly readings are cumulative; the day's distance is rounded up to the next 100 m. */
    @Test
    public void kctHourlyStepsReply() {
        List<HashMap<String, Object>> hours = new ArrayList<>();
        hours.add(hour(8, 1000, 40.0, 0.7));
        hours.add(hour(9, 2500, 100.0, 1.75));
        new DeviceDataReceiver().onReceive(0xa3, true, hours);
        BoundWatch.until(() -> HealthDataManager.getInstance().findDailyStepsByDate(today) != null, 5000);

        DailySteps day = HealthDataManager.getInstance().findDailyStepsByDate(today);
        assertNotNull(day);
        assertEquals(2500, day.getTotalSteps());
        assertEquals(1800, day.getTotalDistance());
        assertEquals(100f, day.getTotalCalorie(), 0f);
    }

    /** KCT: the drink reminder goes to the watch with the window the user chose, 8:00 to 20:00 (end row 19). */
    @Test
    public void kctDrinkReminderSendsTheStoredWindow() {
        SharedPrefsHelper.putInt2(HitFitApplication.getInstance(), AppKeys.waterStartTime020Key, 8);
        SharedPrefsHelper.putInt2(HitFitApplication.getInstance(), AppKeys.waterEndTime020Key, 19);
        StandinWatch watch = StandinWatch.start(HitFitApplication.getInstance());
        KCTBluetoothManager.getInstance().setConnectState(KCTBluetoothManager.STATE_CONNECTED);

        new KctCommandSender().syncDrinkReminder();

        Map<?, ?> sent = (Map<?, ?>) watch.lastArgs("kct", "setDrink")[0];
        assertEquals(8, sent.get("startHour"));
        assertEquals(20, sent.get("endHour"));
        watch.stop();
    }

    /** KCT: a workout from 23:30 to 00:30 lasted an hour and ends the next day. */
    @Test
    public void kctWorkoutOverMidnight() {
        BindedWatch.getInstance().setDeviceAddress("C0:19:00:00:19:05");
        Calendar c = Calendar.getInstance();
        HashMap<String, Object> run = new HashMap<>();
        run.put("year", c.get(Calendar.YEAR));
        run.put("month", c.get(Calendar.MONTH) + 1);
        run.put("day", c.get(Calendar.DAY_OF_MONTH));
        run.put("startHour", 23);
        run.put("startMin", 30);
        run.put("endHour", 0);
        run.put("endMin", 30);
        run.put("type", 2);
        run.put("step", 100);
        run.put("calorie", 5f);
        new DeviceDataReceiver().onReceive(0xa5, true, new ArrayList<>(Collections.singletonList(run)));
        BoundWatch.until(() -> !HealthDataManager.getInstance().listSportsByDateAndType(today, SportType.RUN.value()).isEmpty(), 5000);

        SportRecord2 stored = HealthDataManager.getInstance().listSportsByDateAndType(today, SportType.RUN.value()).get(0);
        assertEquals(3600, stored.getSportTime());
        assertTrue("end " + stored.getEndTime() + " after start " + stored.getStartTime(), stored.getEndTime() > stored.getStartTime());
    }

    /** wristband2 (M1): a sync from the bound stand-in watch stores today's steps and run of its data file. */
    @Test
    public void wristbandSyncStoresTheDay() {
        // binding ends in a sync
        StandinWatch watch = BoundWatch.bind("M1");
        assertTrue("the connector reports the watch connected", WristbandConnector.getInstance().isConnected());
        int steps = 0;
        for (WatchData.Day d : watch.data().activity) {
            if (d.day == 0) {
                for (int s : d.hourlySteps.values()) {
                    steps += s;
                }
            }
        }
        final int expected = steps;
        BoundWatch.until(() -> stepsOf(today) == expected, 20000);
        assertEquals(steps, stepsOf(today));
        // and today's run (the data file's first workout), as the weekly goals count it
        BoundWatch.until(() -> !HealthDataManager.getInstance().listSportsByDateAndType(today, SportType.RUN.value()).isEmpty(), 20000);
        assertEquals(watch.data().workouts.get(0).distanceM, HealthDataManager.getInstance().listSportsByDateAndType(today, SportType.RUN.value()).get(0).getTotalDistance(), 0f);
        watch.stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int stepsOf(String date) {
        DailySteps day = HealthDataManager.getInstance().findDailyStepsByDate(date);
        return day == null ? -1 : day.getTotalSteps();
    }

    private static HashMap<String, Object> hour(int hour, int step, double calorie, double distanceKm) {
        Calendar c = Calendar.getInstance();
        HashMap<String, Object> m = new HashMap<>();
        m.put("year", c.get(Calendar.YEAR));
        m.put("month", c.get(Calendar.MONTH) + 1);
        m.put("day", c.get(Calendar.DAY_OF_MONTH));
        m.put("hour", hour);
        m.put("step", step);
        m.put("calorie", calorie);
        m.put("distance", distanceKm);
        return m;
    }
}
