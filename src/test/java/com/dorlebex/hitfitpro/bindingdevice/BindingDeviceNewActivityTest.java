/*
 * Runs the binding screen under Robolectric for three watch models, each answered by a
 * StandinWatch of that family. setUp switches on the shadow Bluetooth adapter, starts the watch
 * and brings the activity up, and tearDown stops the watch after every test. Each test calls bind,
 * which picks the model, confirms, selects the single scanned watch and confirms the pairing. The
 * tests then check the stored device, the bound device type, BleManager readiness and that the
 * screen hands over to MainActivity. The DW-028+ test also creates MainService and waits for the
 * device info and the synced day and run records.
 */
package com.dorlebex.hitfitpro.bindingdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.service.MainService;
import com.dorlebex.hitfitpro.main.BoundWatch;
import com.dorlebex.hitfitpro.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.util.SharedPrefsHelper;
import device.DeviceType;
import sport.SportType;
import standin.watch.StandinWatch;

/**
 * Binding from the binding screen as a user does it: choose the model, confirm, pick the watch the
 * scan found, confirm; the stand-in watch of that family answers behind its SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class BindingDeviceNewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new watch is started per test in setUp and stopped in tearDown, so no test sees another's
     * watch.
     */
    private StandinWatch watch;
    private ActivityController<BindingDeviceNewActivity> screen;

    @Before
    public void setUp() {
        // The adapter is switched on before the watch and the activity start, so the screen is
        // created with Bluetooth already available.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = StandinWatch.start(app);
        // setup() drives the activity through create, start and resume, and idle(500) then runs
        // five 100 ms looper steps so work posted during startup runs.
        screen = Robolectric.buildActivity(BindingDeviceNewActivity.class, new Intent(app, BindingDeviceNewActivity.class)).setup();
        idle(500);
    }

    @After
    public void tearDown() {
        watch.stop();
    }

    @Test
    public void snWatchIsFoundBoundAndConnected() {
        bind("DW-019Mini", "DW-019Mini");

        DeviceInfo2 stored = HealthDataManager.getInstance().getConnectedDevice();
        assertEquals("C0:19:00:00:19:02", stored.getAddress());
        assertEquals(DeviceType.DEVICE_019_MINI, BindedWatch.getInstance().getDeviceType());
        assertTrue(BleManager.getInstance().isReady());
        // The chosen model is also saved as a DeviceModel under the DEVICE_INFO key.
        assertEquals("DW-019Mini", ((DeviceModel) SharedPrefsHelper.getObject(app, "DEVICE_INFO")).getName());
        assertMainScreenNext();
    }

    @Test
    public void wristbandWatchIsFoundBoundAndConnected() {
        bind("M1", "M1WATCH");

        assertEquals("C0:04:00:00:04:03", HealthDataManager.getInstance().getConnectedDevice().getAddress());
        assertEquals(DeviceType.DEVICE_M1, BindedWatch.getInstance().getDeviceType());
        assertTrue(BleManager.getInstance().isReady());
        assertMainScreenNext();
    }

    @Test
    public void mediatekWatchIsStoredOnceItTellsItsDeviceInfo() throws InterruptedException {
        // For this model only readiness and the screen change are checked right after binding; the
        // stored device is checked only once MainService has run.
        bind("DW-028+", "DW-028+");
        assertTrue(BleManager.getInstance().isReady());
        assertMainScreenNext();

        // the watch's device info (asked 5 s after the link) reaches the app through MainService
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
        // Polls at most 100 rounds of 100 ms looper time plus 20 ms real sleep (at most 10 s
        // simulated), stopping once the type is no longer unknown; the real sleep gives threads
        // outside the looper time to answer.
        for (int i = 0; i < 100 && BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_UNKNOWN; i++) {
            idle(100);
            Thread.sleep(20);
        }
        DeviceInfo2 stored = HealthDataManager.getInstance().getConnectedDevice();
        assertNotNull(stored);
        assertEquals("C0:28:00:00:28:01", stored.getAddress());
        assertEquals(DeviceType.DEVICE_028, BindedWatch.getInstance().getDeviceType());
        // received() holds the commands the watch got, which must include this query.
        assertTrue(watch.received().contains("mtk GET,0"));
        // the sync stores the watch's day with its active time in seconds (the dashboard divides by 60):
        // one active minute per 100 steps of its data file
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        BoundWatch.until(() -> HealthDataManager.getInstance().findDailyStepsByDate(today) != null, 20000);
        DailySteps day = HealthDataManager.getInstance().findDailyStepsByDate(today);
        // Integer division drops leftover steps: 2550 steps gives 2550 / 100 = 25 minutes, and 25
        // * 60 = 1500 seconds.
        assertEquals(day.getTotalSteps() / 100 * 60, day.getTotalActiveTime());
        // and today's run (GET,17 / GET,18), as the weekly goals count it: metres and seconds of the data file
        BoundWatch.until(() -> !HealthDataManager.getInstance().listSportsByDateAndType(today, SportType.RUN.value()).isEmpty(), 20000);
        SportRecord2 run = HealthDataManager.getInstance().listSportsByDateAndType(today, SportType.RUN.value()).get(0);
        // A delta of 0 demands the exact distance from the watch's data.
        assertEquals(watch.data().workouts.get(0).distanceM, run.getTotalDistance(), 0f);
        // The sport time is in seconds: a 30-minute workout must be stored as 1800.
        assertEquals(watch.data().workouts.get(0).minutes * 60, run.getSportTime());
        service.destroy();
    }

    /** Chooses the model in the grid, confirms, picks the found watch and confirms the pairing. */
    private void bind(String model, String watchName) {
        // Every cell whose label matches is clicked; if none matches, no new dialog opens and the
        // next step fails or reaches an older dialog.
        GridView grid = screen.get().findViewById(R.id.device_list);
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) grid.getChildAt(i);
            // The model's label is the cell's second child.
            if (model.equals(((TextView) cell.getChildAt(1)).getText().toString())) {
                cell.performClick();
            }
        }
        // The click opens a confirmation dialog, and its sure button starts the scan.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idle(2000);

        ViewGroup list = screen.get().findViewById(R.id.rlv_deviceList);
        // One found watch means two children, with the watch row at index 1.
        assertEquals("one watch found", 2, list.getChildCount());
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        assertEquals(watchName, ((TextView) row.findViewById(R.id.tv_deviceName)).getText().toString());
        row.performClick();
        // A second dialog asks to confirm the pairing.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlay_confirm).performClick();
        idle(2000);
    }

    private void assertMainScreenNext() {
        assertTrue(screen.get().isFinishing());
        // getNextStartedActivity returns the intent the screen started once binding was done.
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Advances the main looper in 100 ms steps, rounding up: 2000 gives 20 steps, 50 gives one, 0
     * gives none, so delayed posts run in order as their time comes.
     */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
