package com.dorlebex.hitfitpro.main.sportdetail.appgpssport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;

import app.account.AccountManager;
import app.beltera.BelteRaTracker;
import app.util.AppKeys;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.entity.SportSummary;
import com.dorlebex.hitfitpro.common.service.MainService;
import com.dorlebex.hitfitpro.main.sportdetail.BelteRaListActivity;
import com.dorlebex.hitfitpro.main.sportdetail.SportDetailActivity;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity.SportGoalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import sport.SportType;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GpsWorkoutTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A run started from the GPS list, fed steps and locations, is stored with the distance of the route. */
    @Test
    public void recordedRunIsStoredWithTheDistanceOfTheFedLocations() throws InterruptedException {
        HealthDataManager.getInstance().saveUser(AccountManager.createDefaultUserInfo());
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(stepCounter);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildService(MainService.class).create();

        // the GPS list: row 1 is running, its goal screen starts the workout with a 1 km goal
        ActivityController<BelteRaListActivity> list = Robolectric.buildActivity(BelteRaListActivity.class).setup();
        idle(100);
        android.widget.ListView rows = list.get().findViewById(R.id.lv_sport_list);
        rows.performItemClick(null, 1, 1);
        Intent goals = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(SportType.RUN.value(), goals.getIntExtra(AppKeys.sportTypeKey, -1));
        ActivityController<AppGpsGoalsSettingActivity> goalScreen = Robolectric.buildActivity(AppGpsGoalsSettingActivity.class, goals).setup();
        idle(100);
        goalScreen.get().findViewById(R.id.iv_steps_target_confirm).performClick();
        Intent start = shadowOf(goalScreen.get()).getNextStartedActivity();
        ActivityController<StartAppBelteRaActivity> workout = Robolectric.buildActivity(StartAppBelteRaActivity.class, start).setup();
        idle(1000);
        workout.get().findViewById(R.id.rlay_start).performClick();
        idle(4000);

        step(sensors, stepCounter, 5000);
        double lat = 52.5200, lng = 13.4050;
        double expected = 0;
        // seven fixes 22 m apart, over a second apart (GPS updates are asked for at most once a
        // second, and the tracker stamps its points with the wall clock)
        for (int i = 0; i < 7; i++) {
            step(sensors, stepCounter, 5010 + 20 * i);
            Location fix = fix(lat + 0.0002 * i, lng);
            if (i > 0) {
                float[] d = new float[1];
                Location.distanceBetween(lat + 0.0002 * (i - 1), lng, fix.getLatitude(), fix.getLongitude(), d);
                expected += d[0];
            }
            shadowOf(locations).simulateLocation(fix);
            Thread.sleep(1000);
            idle(1100);
        }
        workout.get().onComplete();
        // the tracker saves the run, then its points, on its own thread, then tells the screen (code 7)
        for (int i = 0; i < 100 && !workout.get().isFinishing(); i++) {
            Thread.sleep(50);
            idle(100);
        }

        List<SportRecord2> runs = HealthDataManager.getInstance().listPhoneSportsOfType(SportType.RUN.value());
        assertEquals(1, runs.size());
        assertEquals(expected, runs.get(0).getTotalDistance(), 1.0);
        // running: 1.25 kcal per kg and km (default user 70 kg); pace in seconds per km of the whole run
        assertEquals(70 * expected / 1000 * 1.25, runs.get(0).getTotalCalorie(), 0.5);
        assertTrue(runs.get(0).getSportTime() >= 5);
        assertEquals(runs.get(0).getSportTime() / (expected / 1000), runs.get(0).getAvgPace(), 1.0);
        assertEquals(7, HealthDataManager.getInstance().listSportSegments(runs.get(0).getId()).size());

        // the stored run is a row of the list and opens its detail
        ActivityController<BelteRaListActivity> again = Robolectric.buildActivity(BelteRaListActivity.class).setup();
        android.widget.ListView rows2 = again.get().findViewById(R.id.lv_sport_list);
        for (int i = 0; i < 40 && rows2.getCount() <= 6; i++) {   // the list is read on a worker thread
            Thread.sleep(50);
            idle(100);
        }
        rows2.performItemClick(null, 6, 6);
        Intent detail = shadowOf(again.get()).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), detail.getComponent().getClassName());
        SportDetailActivity screen = Robolectric.buildActivity(SportDetailActivity.class, detail).setup().get();
        // its map draws the route of the fed fixes (north up, scaled to the map): a line through the middle
        android.view.View map = screen.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        int track = app.getColor(R.color.sport_track_curve);
        int middle = 0;
        for (int i = 0; i < 40 && middle != track; i++) {
            Thread.sleep(50);
            idle(100);
            if (map.getWidth() > 0 && map.getHeight() > 0) {
                Bitmap drawn = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
                map.draw(new Canvas(drawn));
                middle = drawn.getPixel(map.getWidth() / 2, map.getHeight() / 2);
            }
        }
        assertEquals(track, middle);
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.btn_location).getVisibility());
    }

    /** The goal screen recreated (a rotation) on the time page: its confirm starts running with a time goal. */
    @Test
    public void recreatedGoalScreenStartsTheSportAndGoalOfItsPage() {
        Intent intent = new Intent(app, AppGpsGoalsSettingActivity.class).putExtra(AppKeys.sportTypeKey, SportType.RUN.value());
        ActivityController<AppGpsGoalsSettingActivity> goalScreen = Robolectric.buildActivity(AppGpsGoalsSettingActivity.class, intent).setup();
        goalScreen.recreate();
        idle(100);
        goalScreen.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_goal + ":1")
                .getView().findViewById(R.id.iv_steps_target_confirm).performClick();
        SportGoalConfig goal = (SportGoalConfig) shadowOf(goalScreen.get()).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(SportType.RUN.value(), goal.getSportType());
        assertEquals(1, goal.getGoalType());
    }

    /** Locked workout: a drag from the thumb to left of the track's start keeps the lock. */
    @Test
    public void unlockDragPastTheTrackStartKeepsTheLock() {
        Intent intent = new Intent(app, StartAppBelteRaActivity.class).putExtra("data", new SportGoalConfig(SportType.RUN.value(), false, 0, 1f));
        StartAppBelteRaActivity workout = Robolectric.buildActivity(StartAppBelteRaActivity.class, intent).setup().get();
        workout.findViewById(R.id.gps_sport_lock).performClick();
        idle(100);
        android.view.View track = workout.findViewById(R.id.layout_unlock);
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, -20, 5, 0));
        assertEquals(android.view.View.VISIBLE, workout.findViewById(R.id.layout_lock).getVisibility());
    }

    /** A workout screen left during its 3.5 s start countdown does not start the sport. */
    @Test
    public void workoutLeftDuringTheCountdownDoesNotStart() {
        Intent intent = new Intent(app, StartAppBelteRaActivity.class).putExtra("data", new SportGoalConfig(SportType.RUN.value(), false, 0, 1f));
        ActivityController<StartAppBelteRaActivity> workout = Robolectric.buildActivity(StartAppBelteRaActivity.class, intent).setup();
        workout.get().findViewById(R.id.rlay_start).performClick();
        idle(1000);
        workout.pause().stop().destroy();
        idle(3000);
        assertFalse(workout.get().sportStarted);
    }

    /** At one altitude nothing is climbed, and each stored segment after the first holds the steps since the one before. */
    @Test
    public void runAtOneAltitudeStoresNoClimbAndEachSegmentsOwnSteps() throws InterruptedException {
        HealthDataManager.getInstance().saveUser(AccountManager.createDefaultUserInfo());
        BelteRaTracker tracker = BelteRaTracker.getInstance();
        tracker.start(app, SportType.RUN.value());
        tracker.onStep(5000);
        // steps 10, 30, 50, 70 at four fixes 55 m apart at 30 m, over a second apart (segments are keyed by their second)
        for (int i = 0; i < 4; i++) {
            tracker.onStep(5010 + 20 * i);
            tracker.onLocation(fix(52.5200 + 0.0005 * i, 13.4050));
            Thread.sleep(1100);
        }
        tracker.stopSport(app);
        List<SportRecord2> runs = HealthDataManager.getInstance().listPhoneSportsOfType(SportType.RUN.value());
        List<SportSummary> segments = new ArrayList<>();
        for (int i = 0; i < 100 && segments.size() < 4; i++) {   // saved on the tracker's own thread
            Thread.sleep(50);
            runs = HealthDataManager.getInstance().listPhoneSportsOfType(SportType.RUN.value());
            segments = runs.isEmpty() ? segments : HealthDataManager.getInstance().listSportSegments(runs.get(0).getId());
        }
        assertEquals(0, runs.get(0).getTotalAltitude(), 0f);
        assertEquals(4, segments.size());
        segments.sort(Comparator.comparingLong(SportSummary::getStartTime));
        for (int i = 1; i < 4; i++) {
            assertEquals("segment " + i, 20, segments.get(i).getTotalSteps());
        }
    }

    private static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAltitude(30);
        l.setSpeed(2.5f);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return l;
    }

    private static void step(SensorManager sensors, Sensor counter, int total) {
        SensorEvent event = SensorEventBuilder.newBuilder(counter, new float[]{total}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
    }

    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
