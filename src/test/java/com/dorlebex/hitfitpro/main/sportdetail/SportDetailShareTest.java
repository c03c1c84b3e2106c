package com.dorlebex.hitfitpro.main.sportdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account.AccountManager;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.entity.SportSummary;
import com.dorlebex.hitfitpro.main.sportdetail.ui.SportDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import sport.SportType;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class SportDetailShareTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The detail of a phone run shares it as images: the share background screen opens on its route,
     * then the share screen with the saved picture of the run.
     */
    @Test
    public void detailSharesTheRunAsImages() throws InterruptedException {
        HealthDataManager db = HealthDataManager.getInstance();
        db.saveUser(AccountManager.createDefaultUserInfo());
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        long start = System.currentTimeMillis() / 1000;
        SportRecord2 run = new SportRecord2();
        run.setDeviceId("PHONE");
        run.setSportType(SportType.RUN.value());
        run.setDate(DateUtils.formatMillis(start * 1000, "yyyy-MM-dd"));
        run.setYear(2026);
        run.setStartTime(start);
        run.setEndTime(start + 60);
        run.setSportTime(60);
        run.setTotalDistance(110);
        run.setTotalCalorie(9.6f);
        run.setAvgPace(545);
        long id = db.insertSport(run);
        // the track the tracker stores: altitude, latitude, longitude in avgPace, avgSpeed, maxSpeed
        for (int i = 0; i < 6; i++) {
            SportSummary point = new SportSummary();
            point.setId(id);
            point.setStartTime(start + 10 * i);
            point.setTotalDistance(i == 0 ? 0 : 22);
            point.setAvgPace(34);
            point.setAvgSpeed(52.52f + 0.0002f * i);
            point.setMaxSpeed(13.405f);
            db.saveSportSegment(point);
        }
        run.setId(id);

        Intent intent = new Intent(app, SportDetailActivity.class);
        intent.putExtra(AppKeys.sportDataKey, run);
        SportDetailActivity detail = Robolectric.buildActivity(SportDetailActivity.class, intent).setup().get();
        idle(1000);
        detail.findViewById(R.id.iv_share).performClick();
        idle(100);
        // with its track on the map (the choice dialog needs it), the run's distance and duration show
        assertTrue(detail.findViewById(R.id.sport_total_distance).isShown());
        assertTrue(detail.findViewById(R.id.sport_total_time).isShown());
        // the choice dialog (Strava, image share, Google Fit): image share
        ViewGroup choices = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        choices.getChildAt(1).performClick();
        // the share background screen shows the route; its confirm brings the choice back and the share goes on
        Intent background = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChangeGPSBGActivity.class.getName(), background.getComponent().getClassName());
        assertEquals(6, background.getParcelableArrayListExtra(AppKeys.gpsLngsListKey).size());
        ChangeGPSBGActivity choose = Robolectric.buildActivity(ChangeGPSBGActivity.class, background).setup().get();
        idle(500);
        choose.findViewById(R.id.rlay_confirm).performClick();
        assertTrue(choose.isFinishing());
        shadowOf(detail).receiveResult(background, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        Intent share = null;
        for (int i = 0; i < 60 && share == null; i++) {
            Thread.sleep(50);
            idle(100);
            share = shadowOf(detail).getNextStartedActivity();
        }
        assertEquals(ShareSportActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(id, share.getLongExtra(AppKeys.sportIdKey, -1));
        assertTrue(SportDetailImageHelper.getImageFile(app, id, 0).length() > 0);

        ShareSportActivity images = Robolectric.buildActivity(ShareSportActivity.class, share).setup().get();
        // the run's picture and the share control show
        assertTrue(images.findViewById(R.id.show_map_view).isShown());
        assertTrue(images.findViewById(R.id.share_layout).isShown());
        images.findViewById(R.id.share_layout).performClick();
        idle(100);   // lets ButterKnife's click debouncer re-enable clicks for the next test
        Intent chooser = shadowOf(images).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    /**
     * A run's kilometre splits share the packet that crosses a kilometre by its distance: 600 m in
     * 180 s, then 600 m in 180 s make the first kilometre 300 s and leave 60 s for the last 200 m.
     */
    @Test
    public void kilometreSplitsShareTheCrossingPacketByItsDistance() {
        long start = System.currentTimeMillis() / 1000;
        List<SportSummary> track = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SportSummary point = new SportSummary();
            point.setStartTime(start + 180 * i);
            point.setTotalDistance(i == 0 ? 0 : 600);
            track.add(point);
        }
        Map<?, ?>[] splits = new Map[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1012) splits[0] = (Map<?, ?>) msg.obj;
            }
        };
        RouteStatsCalculator.getInstance().processTrack(track, SportType.RUN.value(), handler, true);
        idle(100);
        assertEquals(Arrays.asList(300L, 60L), splits[0].get("speedPreKm"));
        assertEquals(Arrays.asList("05:00", "01:00"), splits[0].get("rightText"));
    }

    /** With imperial units, the detail shows the run's climb in feet: 100 m up is 328 ft. */
    @Test
    public void imperialDetailShowsTheClimbInFeet() throws InterruptedException {
        SharedPrefsHelper.putBoolean2(app, AppKeys.settingUnitKey, true);
        SportDetailActivity detail = openRun(30, 50, 70, 90, 110, 130);
        assertEquals("328", ((TextView) detail.findViewById(R.id.tv_altitude_average)).getText().toString());
    }

    /** The altitude line runs from the run's lowest altitude at the chart's foot to its highest at the top. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void altitudeLineSpansTheRunsAltitudes() throws InterruptedException {
        SportDetailView chart = openRun(30, 34, 38, 42, 46, 50).findViewById(R.id.view_sport_detail_altitude_line);
        int[] rows = lineRows(chart);
        assertTrue(rows[0] < chart.getHeight() / 4);
        assertTrue(rows[1] > chart.getHeight() * 3 / 4);
    }

    /** A run at one altitude draws its altitude line along the chart's foot. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void altitudeLineOfARunAtOneAltitudeIsDrawn() throws InterruptedException {
        SportDetailView chart = openRun(34, 34, 34, 34, 34, 34).findViewById(R.id.view_sport_detail_altitude_line);
        int[] rows = lineRows(chart);
        assertTrue(rows[0] > chart.getHeight() * 3 / 4);
    }

    /** Opens the detail of a phone run whose track points, 22 m apart, have these altitudes, once its track is read. */
    private SportDetailActivity openRun(float... altitudes) throws InterruptedException {
        HealthDataManager db = HealthDataManager.getInstance();
        db.saveUser(AccountManager.createDefaultUserInfo());
        long start = System.currentTimeMillis() / 1000;
        SportRecord2 run = new SportRecord2();
        run.setDeviceId("PHONE");
        run.setSportType(SportType.RUN.value());
        run.setDate(DateUtils.formatMillis(start * 1000, "yyyy-MM-dd"));
        run.setYear(2026);
        run.setStartTime(start);
        run.setEndTime(start + 10 * altitudes.length);
        run.setSportTime(10 * altitudes.length);
        run.setTotalDistance(22 * (altitudes.length - 1));
        run.setAvgPace(454);
        long id = db.insertSport(run);
        for (int i = 0; i < altitudes.length; i++) {
            SportSummary point = new SportSummary();
            point.setId(id);
            point.setStartTime(start + 10 * i);
            point.setTotalDistance(i == 0 ? 0 : 22);
            point.setAvgPace(altitudes[i]);
            point.setAvgSpeed(52.52f + 0.0002f * i);
            point.setMaxSpeed(13.405f);
            db.saveSportSegment(point);
        }
        run.setId(id);
        Intent intent = new Intent(app, SportDetailActivity.class);
        intent.putExtra(AppKeys.sportDataKey, run);
        SportDetailActivity detail = Robolectric.buildActivity(SportDetailActivity.class, intent).setup().get();
        SportDetailView chart = detail.findViewById(R.id.view_sport_detail_altitude_line);
        for (int i = 0; i < 60 && chart.getSportSegmentList() == null; i++) {   // the track is read on a worker thread
            Thread.sleep(50);
            idle(100);
        }
        idle(100);
        return detail;
    }

    /** The first and last rows of the chart that hold pixels of the altitude line's colour, or -1 when it draws none. */
    private int[] lineRows(SportDetailView chart) {
        Bitmap drawn = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(drawn));
        int line = app.getColor(R.color.sport_detail_altitude);
        int[] rows = {-1, -1};
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                int c = drawn.getPixel(x, y);
                if (Color.alpha(c) > 60 && Math.abs(Color.red(c) - Color.red(line)) + Math.abs(Color.green(c) - Color.green(line))
                        + Math.abs(Color.blue(c) - Color.blue(line)) < 30) {
                    rows[0] = rows[0] < 0 ? y : rows[0];
                    rows[1] = y;
                }
            }
        }
        return rows;
    }

    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
