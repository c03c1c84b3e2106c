/*
 * Runs one workout session as a process-wide singleton. start registers a step source and a
 * one-second timer. Step and location callbacks turn readings into SportSummary points and running
 * totals. stopSport halts every source and, once at least 100 m is covered, saves the record and
 * its points on a background thread. Outdoor sports build points from GPS fixes, while indoor
 * running builds them from step counts and body height. state controls what is counted: 1 while
 * running, 2 after stopSport. Each tick posts a RunStats event, and startListening must be called
 * separately for fixes to arrive.
 */
package app.beltera;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import app.callback.LocationCallback;
import app.callback.StepCallback;
import sport.SportType;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import com.google.android.gms.maps.model.LatLng;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.entity.SportSummary;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity.RoutePath;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity.RunStats;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity.SportRecord;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity.TextValue;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BelteRaTracker implements StepCallback,
        LocationCallback,
        HeartRateParser.HeartRateItem,
        LocationHub.SatelliteCountListener {

    /**
     * Body weight and height read from the user profile at start. Weight scales every calorie
     * formula, and height is divided by 100 to form the stride in the indoor distance estimate.
     */
    private float weight;
    private float height;

    /**
     * Used both as an index into SportType.values() and as a match for SportType value(), so it
     * must be a valid ordinal or calcCalorie and calcPace throw.
     */
    private int sportType;
    /**
     * 1 while the session runs (set by resetSession), 2 after stopSport, or whatever setState last
     * stored.
     */
    private int state;
    /**
     * Metres climbed during the session; it only ever rises.
     */
    private double totalAltitude;
    /**
     * Set by the first SensorHub reading in onCallBack, after which onStep ignores its readings
     * for the rest of the session; only resetSession clears it.
     */
    private boolean paused;

    /**
     * for summary
     */
    private int steps = 0;
    /**
     * Kilometres. GPS intervals add their metre distance divided by 1000, and indoor intervals add
     * the stride estimate.
     */
    private float totalDistance = 0;
    /**
     * Advanced by the one-second tick, and only while state is 1.
     */
    private int sportSeconds = 0;
    private float totalCalorie = 0;
    /**
     * Pace of the latest interval, in whatever unit calcPace returns for the sport.
     */
    private float currentPace = 0;
    /**
     * Raw counter value taken as the session's zero; 0 means no baseline has been taken yet.
     */
    private int lastStepCount = 0;
    /**
     * Value of steps when the last GPS point was written, so the next point stores only the steps
     * taken since then.
     */
    private int lastPointSteps = 0;
    /**
     * startTimeMillis is stamped by resetSession; lastTimeMillis is when the previous point was
     * made, used as the start of the next interval and as the record's end time.
     */
    long startTimeMillis;
    long lastTimeMillis;
    /**
     * Holds the latest satellite count from onSatelliteCount.
     */
    int satelliteCount;
    /**
     * Holds only the latest position, posted as the route while state is not 1.
     */
    List<LatLng> recentRoute = new ArrayList<>();
    /**
     * Points of the session in order. The first is a start point with zero totals. Later GPS
     * points hold the interval's distance in metres and its calories, and reuse the setters:
     * avgSpeed holds latitude, maxSpeed longitude, avgPace altitude and totalAltitude the interval
     * pace.
     */
    List<SportSummary> points = new ArrayList<>();
    /**
     * Full path of the session, posted as a whole on each fix while state is 1.
     */
    List<LatLng> routeTrack = new ArrayList<>();
    /**
     * Seeds the first GPS point with zero totals and its position in the reused fields, so
     * fillPoint can read it back as lastPoint. totalSteps here holds the cumulative count, not a
     * delta.
     */
    private void fillFirstPoint(Location location, long currentTimeMillis, SportSummary point) {
        point.setTotalCalorie(0);
        point.setTotalDistance(0);
        point.setAvgPace((float) location.getAltitude());
        point.setAvgSpeed((float) location.getLatitude());
        point.setMaxSpeed((float) location.getLongitude());
        point.setTotalAltitude(0);
        point.setTotalSteps(steps);
        lastPointSteps = steps;
        point.setSportTime(0);
        point.setStartTime(DateUtils.toLocalMillis(currentTimeMillis) / 1000);
    }

    /**
     * Start point for indoor running. It has no position, and totalSteps holds the current count
     * so that fillStepPoint can measure the next delta from it.
     */
    private void fillStartPoint(SportSummary point, long currentTimeMillis) {
        point.setTotalCalorie(0);
        point.setTotalDistance(0);
        point.setAvgPace(0);
        point.setAvgSpeed(0);
        point.setMaxSpeed(0);
        point.setTotalAltitude(0);
        point.setTotalSteps(steps);
        point.setSportTime(0);
        point.setStartTime(DateUtils.toLocalMillis(currentTimeMillis) / 1000);
    }
    /**
     * Returns calories for one interval, from distance or time depending on the sport. Example: a
     * 60 kg cyclist over 2 km gets 60 × 2 × 0.6142 ≈ 73.7. For HIKE the time is capped at 8000 ms
     * and divided by 60000, so 8000 ms gives 60 × 0.1333 / 7.5 ≈ 1.07. Any other sport returns 0.
     */
    private float calcCalorie(float dDistanceKm, float dTimeMills) {
        SportType sportType = SportType.values()[this.sportType];
        switch (sportType) {
            case BIKE:
                //卡路里 = 距离 * 体重 * 0.6142
                return weight * dDistanceKm * 0.6142f;
            case HIKE:
                if (dTimeMills >= 8000.0f) {
                    dTimeMills = 8000.0f;
                }
                //卡路里 = 时间 * 体重 / 7.5/60
                float hours = dTimeMills / 1000 / 60;
                return weight * hours / 7.5f;

            case WALK:
                //=距离 * 体重 * 0.8214
                return weight * dDistanceKm * 0.8214f;

            case RUN:
            case RUNINDOOR:
            case TRAILRUN:
                //卡路里 = 体重 * 距离 * 1.25
                return weight * dDistanceKm * 1.25f;

            default:
                return 0.0f;
        }
    }
    /**
     * Zero distance or zero time returns 0 before any division. Running and walking return seconds
     * per km, so 3000 ms over 0.01 km gives 3000 / 0.01 / 1000 = 300. HIKE and BIKE return metres
     * per hour, so the same interval gives 10 / (3000 / 3,600,000) = 12000.
     */
    private float calcPace(float dDistanceKm, long dTimeMills) {
        SportType sportType = SportType.values()[this.sportType];
        Log.d("dorlebex_gps", "getDeltaPaceBySport:dDistance " + dDistanceKm + " dTime: " + dTimeMills);
        if (dDistanceKm == 0 || dTimeMills == 0) {
            return 0.0f;
        }

        switch (sportType) {
            case RUN:
            case RUNINDOOR:
            case TRAILRUN:
            case WALK:
                //跑步配速（秒/公里）
                return dTimeMills / dDistanceKm / 1000;

            case HIKE:
            case BIKE:
                //速度 = 1000 * distance(km) / time(h)
                return 1000 * dDistanceKm / (dTimeMills / 1000f / 60 / 60);

            default:
                return 0.0f;
        }
    }


    /**
     * Creates the tracker on the first call, and every caller then shares its session state. The
     * Handler field is built during that construction, so it binds to the looper of the thread
     * making the first call.
     */
    public static BelteRaTracker getInstance() {
        if (instance == null) {
            instance = new BelteRaTracker();
        }
        return instance;
    }

    private static BelteRaTracker instance;

    /**
     * Distance is stored in metres, and pace is taken over the whole session. The date fields use
     * the time the record is built, not the start. Heart rates are written as 0.
     */
    private SportRecord2 buildRecord() {
        Calendar calendar = Calendar.getInstance();
        SportRecord2 record = new SportRecord2();
        record.setAvgHeartRate(0);
        record.setTotalDistance(totalDistance * 1000);
        // sportSeconds is turned into milliseconds because calcPace takes ms, while totalDistance
        // is still in km at this point.
        record.setAvgPace(calcPace(totalDistance, sportSeconds * 1000));
        record.setDate(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd"));
        record.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        record.setMonth(calendar.get(Calendar.MONTH) + 1);
        record.setYear(calendar.get(Calendar.YEAR));
        record.setDeviceId("PHONE");
        record.setEndTime(DateUtils.toLocalMillis(lastTimeMillis) / 1000);
        record.setStartTime(DateUtils.toLocalMillis(startTimeMillis) / 1000);
        record.setTotalSteps(this.steps);
        record.setMaxHeartRate(0);
        record.setTotalCalorie(totalCalorie);
        record.setSportType(this.sportType);
        record.setSportTime(sportSeconds);
        record.setTotalAltitude((int) (totalAltitude));
        return record;
    }

    /**
     * Read once per start, so profile edits made during a session are not seen until the next one.
     */
    private void loadUserProfile() {
        //get weight
        UserProfile user = HealthDataManager.getInstance().getUser();
        weight = user.getWeight();
        height = user.getHeight();
    }

    /**
     * Zeroes every total and empties points and routeTrack. It also marks state 1 and stamps
     * startTimeMillis, which buildRecord later uses as the start time.
     */
    private void resetSession() {
        sportSeconds = 0;
        lastStepCount = 0;
        steps = 0;
        totalDistance = 0;
        totalCalorie = 0;
        currentPace = 0;
        points.clear();
        routeTrack.clear();
        totalAltitude = 0;
        paused = false;
        lastAltitude = 0;
        state = 1;
        startTimeMillis = System.currentTimeMillis();
    }

    /**
     * Builds one GPS interval point. The previous position is read back from lastPoint's avgSpeed
     * and maxSpeed, and the session totals are updated before the point is filled. The point
     * itself keeps interval values, not running totals.
     */
    private void fillPoint(Location location, long currentTimeMillis, SportSummary point, SportSummary lastPoint) {
        LatLng lastPosition = new LatLng(lastPoint.getAvgSpeed(), lastPoint.getMaxSpeed());
        long deltaTime = currentTimeMillis - lastTimeMillis;
        if (deltaTime == 0) {
            return;
        }
        // distance returns metres, which are turned into km here. Example: fixes 250 m apart give
        // 0.25 km, worth 60 × 0.25 × 1.25 = 18.75 calories for a 60 kg runner.
        double dDistance = distance(toLatLng(location), lastPosition) / 1000;
        float dDistanceF = (float) dDistance;
        float dCalorie = calcCalorie(dDistanceF, deltaTime);
        float dPace = calcPace(dDistanceF, deltaTime);
        Log.d("dorlebex_gps", "noFirstLocation: " + dPace);
        totalDistance += dDistance;
        this.totalCalorie += dCalorie;
        currentPace = dPace;

        point.setTotalCalorie(dCalorie);
        // A debug text event is posted only when the logcat_helper preference is true.
        if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "logcat_helper", false)) {
            EventBus.getDefault().post(new TextValue("onLocationCallBack: getDeltaCalorieByTime:" + point.getTotalCalorie()));
        }

        point.setTotalDistance(dDistanceF * 1000);
        point.setTotalAltitude(dPace);
        point.setAvgPace((float) location.getAltitude());
        point.setAvgSpeed((float) location.getLatitude());
        point.setMaxSpeed((float) location.getLongitude());
        // Stores the steps taken since the previous GPS point, then moves lastPointSteps forward
        // so the next point counts from here.
        point.setTotalSteps(steps - lastPointSteps);
        lastPointSteps = steps;
        point.setSportTime(0);
        point.setStartTime(DateUtils.toLocalMillis(currentTimeMillis) / 1000);
    }

    /**
     * Returns false, leaving the point out of the list, when no new steps have come or no time has
     * passed since the last point.
     */
    private boolean fillStepPoint(SportSummary point, SportSummary lastPoint, long currentTimeMillis) {
        if (steps - lastPoint.getTotalSteps() <= 0) {
            return false;
        }

        long deltaTime = currentTimeMillis - lastTimeMillis;
        if (deltaTime == 0) {
            return false;
        }
        // Stride is height / 100 × 0.56, and the result is in km. Example: height 170 and 100 new
        // steps give 100 × 1.7 × 0.56 = 95.2 m, so 0.0952 km.
        double dDistance = ((steps - lastPoint.getTotalSteps()) * (height / 100d)) * 0.56d / 1000d;
        float dDistanceF = (float) dDistance;
        float dCalorie = calcCalorie(dDistanceF, deltaTime);
        float dPace = calcPace(dDistanceF, deltaTime);

        totalDistance += dDistance;
        this.totalCalorie += dCalorie;
        currentPace = dPace;

        point.setTotalCalorie(dCalorie);
        point.setTotalDistance(dDistanceF * 1000);
        point.setAvgPace(0);
        point.setAvgSpeed(0);
        point.setMaxSpeed(0);
        point.setTotalAltitude(dPace);
        // Unlike GPS points, this stores the cumulative count, because the next delta is measured
        // against it.
        point.setTotalSteps(steps);
        point.setSportTime(0);
        point.setStartTime(DateUtils.toLocalMillis(currentTimeMillis) / 1000);
        return true;
    }

    /**
     * Acts only for indoor running. The first step reading makes a start point and later readings
     * make interval points. lastTimeMillis moves on even when no point is added, so the next
     * interval is timed from the latest reading.
     */
    private void recordStepPoint() {
        if (this.sportType == SportType.RUNINDOOR.value()) {
            long currentTimeMillis = System.currentTimeMillis();
            SportSummary point = new SportSummary();
            if (points.size() == 0) {
                fillStartPoint(point, currentTimeMillis);
                points.add(point);
            } else {
                SportSummary lastPoint = points.get(points.size() - 1);
                if (fillStepPoint(point, lastPoint, currentTimeMillis)) {
                    points.add(point);
                }
            }
            lastTimeMillis = currentTimeMillis;
        }
    }
    /**
     * A single thread runs saves one at a time, in the order stopSport submits them.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    private void saveData() {
        saveData(buildRecord(), points);
    }

    /**
     * Inserts the record, then each point tagged with the returned id. If anything throws, the
     * remaining points are skipped, and trainId stays -1 unless the insert had already succeeded.
     * The index-7 SportRecord event is posted either way and carries that id.
     */
    private void saveData(SportRecord2 record, List<SportSummary> savedPoints) {
        Log.d("tempcan", "saveData: 1");
        long trainId = -1;
        try {
            trainId = HealthDataManager.getInstance().insertSport(record);
            for (SportSummary point : savedPoints) {
                point.setId(trainId);
                HealthDataManager.getInstance().saveSportSegment(point);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("tempcan", "saveData: 2");
        }
        SportRecord event = new SportRecord();
        event.setIndex(7);
        event.setData(trainId);
        EventBus.getDefault().post(event);
    }

    Handler handler = new Handler();
    /**
     * Reposts itself before updating, so the one-second cycle continues until stopTimer removes
     * it.
     */
    Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            updateStatus();
        }
    };
    RunStats sportStatus = new RunStats();

    /**
     * The same RunStats object is refilled and posted on every tick.
     */
    private void updateStatus() {
        if (state == 1) sportSeconds++;
        sportStatus.setAverageSpeed(calcSpeed(totalDistance, sportSeconds));
        sportStatus.setDistance(totalCalorie);
        sportStatus.setMaxSpeed(totalDistance);
        Log.d("dorlebex_gps", "run: " + currentPace);
        sportStatus.setDuration(steps);
        sportStatus.setSteps(sportSeconds);
        EventBus.getDefault().post(sportStatus);
    }

    /**
     * Halts both step sources, location updates and the timer, then sets state 2. The record is
     * built and points is copied on the calling thread, so the background save works on a fixed
     * snapshot even if a new session clears points.
     */
    public void stopSport(Context context) {
        SensorHub.getInstance().unregister();
        LocationHub.getInstance().stop();
        if (stepSensor != null) {
            stepSensor.stop();
        }
        stopTimer();
        state = 2;
        // totalDistance is in km, so a session under 100 m is not saved.
        if (hasEnoughDistance()) {
            final SportRecord2 record = buildRecord();
            final List<SportSummary> savedPoints = new ArrayList<>(points);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    BelteRaTracker.this.saveData(record, savedPoints);
                }
            });
        }
    }

    float currentSpeed = 0;
    int ticks = 0;
    double elapsedDistance = 0;
    int elapsedSteps = 0;
    /**
     * Altitude of the last fix within range, used to measure the next climb.
     */
    double lastAltitude;

    /**
     * Ignores fixes during indoor running. For other sports it also ignores them until a step has
     * been counted, except when cycling.
     */
    @Override
    public void onLocation(Location location) {
        if (location == null)
            return;
        //speed==0 return
        if (location.getSpeed() == 0.0f)
            return;

        SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "logcat_helper", false);

        if (this.sportType == SportType.RUNINDOOR.value()) {
            return;
        }
        //if PadoStep==0 return

        if (steps == 0 && SportType.BIKE.value() != this.sportType) {
            return;
        }

        // While running, the whole track is posted. Otherwise a one-element list holding only this
        // position is posted.
        if (this.state == 1) {
            routeTrack.add(new LatLng(location.getLatitude(), location.getLongitude()));
            RoutePath sportPathEvent = new RoutePath(routeTrack);
            EventBus.getDefault().post(sportPathEvent);
        } else {
            recentRoute.clear();
            recentRoute.add(new LatLng(location.getLatitude(), location.getLongitude()));
            RoutePath sportPathEvent = new RoutePath(recentRoute);
            EventBus.getDefault().post(sportPathEvent);
        }

        // Readings outside ±8500 m are ignored, and only climbs add to totalAltitude. The first
        // fix of a session only sets lastAltitude.
        if (location.getAltitude() < 8500 &&
                location.getAltitude() > -8500) {
            // Example: with lastAltitude at 100, a fix at 112 adds 12. A following fix at 105 adds
            // nothing but moves lastAltitude to 105.
            if (points.size() > 0 && location.getAltitude() > lastAltitude) {
                totalAltitude += (location.getAltitude() - lastAltitude);
            }
            lastAltitude = location.getAltitude();
        }

        long currentTimeMillis = System.currentTimeMillis();
        SportSummary point = new SportSummary();
        if (points.size() == 0) {
            fillFirstPoint(location, currentTimeMillis, point);
            points.add(point);
        } else {
            SportSummary lastPoint = points.get(points.size() - 1);
            // Skips a fix arriving in the same millisecond as the previous point, leaving
            // lastTimeMillis unchanged.
            if (currentTimeMillis == lastTimeMillis) {
                return;
            }
            fillPoint(location, currentTimeMillis, point, lastPoint);
            points.add(point);
        }
        lastTimeMillis = currentTimeMillis;
    }

    @Override
    public void onStep(int count) {
        if (paused) {
            return;
        }
        Log.d("tempcan", "Step: " + count);
        if (state == 1) {
            if (this.lastStepCount == 0) {
                this.lastStepCount = count;
            } else {
                this.steps = count - this.lastStepCount;
            }
        }
        // Runs whatever the state is, but recordStepPoint only acts for indoor running.
        recordStepPoint();
    }

    /**
     * Returns metres, or 0 if distanceBetween throws, because results starts at 0.
     */
    public double distance(LatLng lastPoint, LatLng point) {
        float[] results = new float[1];
        try {
            Location.distanceBetween(lastPoint.latitude, lastPoint.longitude, point.latitude, point.longitude, results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results[0];
    }

    @Override
    public void onCallBack(int count) {
        if (this.state == 1) {
            this.paused = true;
            if (this.lastStepCount == 0) {
                this.lastStepCount = count;
            } else {
                this.steps = count - this.lastStepCount;
            }
            recordStepPoint();
        }
    }

    /**
     * Starts LocationHub and makes this tracker both its location receiver and its satellite-count
     * receiver.
     */
    public void startListening() {
        LocationHub.getInstance().start();
        LocationHub.getInstance().setListeners(this, this);
    }

    /**
     * Uses the SensorHub step counter when the device has one, and otherwise falls back to a
     * StepSensor. The timer is posted with no delay. Location is not started here; startListening
     * does that.
     */
    public void start(Context context, int type) {
        this.sportType = type;
        if (SensorHub.getInstance().initSensors(context)) {
            SensorHub.getInstance().register();
            SensorHub.getInstance().addListener(this);
        } else {
            stepSensor = new StepSensor(context, this);
            if (!stepSensor.start()) {
                Log.d("tempcan", "startBelteRa:  not sensor ");
            }
        }
        resetSession();
        /** @see tickTask */
        handler.postDelayed(tickTask, 0);
        loadUserProfile();
    }

    private void stopTimer() {
        handler.removeCallbacks(tickTask);
    }

    /**
     * Returns seconds per km, the second argument over the first. If either argument is zero it
     * returns 0.
     */
    private float calcSpeed(float distanceKm, int seconds) {
        if (distanceKm == 0 || seconds == 0) {
            return 0;
        }
        return seconds / distanceKm;
    }

    private boolean hasEnoughDistance() {
        return totalDistance >= 0.1d;
    }

    StepSensor stepSensor;

    @Override
    public void onSatelliteCount(int satelliteCount) {
        this.satelliteCount = satelliteCount;
    }


    /**
     * Stops location updates only; step counting and the timer keep running.
     */
    public void stopListening() {
        LocationHub.getInstance().stop();
    }

    public LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * 1 while running, 2 after stopSport, or any value passed to setState.
     */
    public int getState() {
        return this.state;
    }

    /*
     * 比如开始计时，或者 停止计时.
     */
    public void setState(int state) {
        this.state = state;
    }


}
