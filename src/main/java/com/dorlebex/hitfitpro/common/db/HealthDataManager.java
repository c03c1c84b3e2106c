/*
 * Keeps the fitness app's local SQLite records for the current user and the bound watch: daily
 * steps and their segments, sleep, heart rate, blood readings, sports, goals, alarms, devices and
 * the user profile. Nearly every query scopes rows by getUserId() and BindedWatch's device
 * address, and many sport queries also accept rows whose device_id is 'PHONE'. Most save methods
 * are upserts: a find method looks for a matching row, and then the save inserts with fresh
 * timestamps or updates only some fields. All access goes through one greenDAO session held by the
 * singleton; raw SQL is used for aggregates and for conditions the generated properties don't
 * express. Weekly goals are handled as a set that belongs to one day: listGoalsForDay finds the
 * newest set, and saveGoals, updateGoals and removeGoal rewrite it.
 */
package com.dorlebex.hitfitpro.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.ble.BindedWatch;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import app.db.greendao.DaoMaster;
import app.db.greendao.DaoSession;
import app.db.greendao.MigratingOpenHelper;


import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.entity.Alarm2;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.DailyStepsSegment;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.entity.SleepRecord;
import com.dorlebex.hitfitpro.common.entity.SleepSegment;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.entity.SportSummary;
import com.dorlebex.hitfitpro.common.entity.TrackFile;
import com.dorlebex.hitfitpro.common.entity.UserProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import sport.SportType;
import sport.StatType;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;

public class HealthDataManager {
    /**
     * Created lazily by getInstance on first use; every later call returns this same object, so
     * all callers share its DAO session.
     */
    private static HealthDataManager instance;
    /**
     * Session built by initDaoSession during construction; every DAO and raw query in this class
     * goes through it, so it must be set before any other method runs.
     */
    DaoSession daoSession;

    MigratingOpenHelper helper;
    SQLiteDatabase database;
    ContentValues values ;
    private app.profile2.UserProfile session;

    /**
     * The check and assignment have no lock, so the first call is expected to come from a single
     * thread; after that the same instance is always returned.
     */
    public static HealthDataManager getInstance(){
        if (instance == null){
            instance = new HealthDataManager();
        }
        return instance;
    }

    HealthDataManager(){
        // Copies the application's helper, database and session handles, then opens a separate DAO
        // session; initDaoSession must run last because it is what every query method depends on.
        helper = HitFitApplication.getInstance().getHelper();
        database = HitFitApplication.getInstance().getDb();
        values = new ContentValues();
        session = HitFitApplication.getInstance().getSession();
        initDaoSession(HitFitApplication.getInstance());
    }

    /**
     * Builds the placeholder weekly goal: goalType 2 with sportType -1. updateGoals and
     * listEffectiveGoals treat a day whose first goal has sportType -1 as having no real goals,
     * and removeGoal inserts this record when the day's last goal is removed.
     */
    private DayStepRecord createDefaultGoal(){
        DayStepRecord goal = new DayStepRecord();
        goal.setSportType(-1);
        goal.setUserId(getUserId());
        goal.setUpdateTime(System.currentTimeMillis());
        goal.setCreateTime(System.currentTimeMillis());
        goal.setGoalType(2);
        return goal;
    }

    /**
     * The DAO session opens its own MigratingOpenHelper on "dorlebex.db" instead of using the
     * helper field. All DAO calls here go through that writable connection.
     */
    private void initDaoSession(Context context){
        Database db = new MigratingOpenHelper(context,"dorlebex.db",null).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Returns whether a one-shot alarm has already fired. Times of day are seconds since local
     * midnight with minutes resolution. If the alarm was last saved later in the day than its
     * reminder time, it counts as due from the reminder time on the next day; otherwise it counts
     * as due once today's clock passes the reminder time.
     */
    private boolean isAlarmDue(Alarm2 alarm) {
        long repeat_time = alarm.getReminderTime();
        long currentTime = 0;
        long savedTimeOfDay = 0;
        Calendar localCalendar = Calendar.getInstance();
        boolean result = true;
        // Seconds since midnight for the current hour and minute; seconds within the minute are
        // dropped, so 08:00:59 gives 28800.
        currentTime = localCalendar.get(Calendar.HOUR_OF_DAY)*3600 + localCalendar.get(Calendar.MINUTE)*60;
        localCalendar.setTimeInMillis(alarm.getUpdateTime());
        savedTimeOfDay = localCalendar.get(Calendar.HOUR_OF_DAY)*3600 + localCalendar.get(Calendar.MINUTE)*60;
        // Example: saved at 10:00 (36000) with reminder 08:00 (28800). The gap is 7200 s, so the
        // threshold is updateTime minus 7,200,000 ms plus 86,400,000 ms, which is 08:00 on the
        // following day.
        if (savedTimeOfDay > repeat_time){
            result = System.currentTimeMillis() >= (alarm.getUpdateTime()-(savedTimeOfDay - repeat_time)*1000 + 24 * 60 * 60 * 1000 );
        }else {
            // Compares time of day only, so in this branch any day on which the clock is past the
            // reminder counts as due.
            result = currentTime > repeat_time;
        }
        return result;
    }

    /**
     * Spreads each step segment of one daily record over 24 hourly buckets in proportion to the
     * minutes it covers, then puts any remaining shortfall into the current hour. Segment start
     * and end times are minutes since midnight. findDailySteps must return a record for this id,
     * because its total is read directly.
     */
    public List<Float> getHourlySteps(long dailyId) {

        List<DailyStepsSegment> totalBlocks = listDailyStepsSegments(dailyId);
        int totalSteps = findDailySteps(dailyId).getTotalSteps();

        List<Float> result = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            result.add(0.0f);
        }
        if (totalBlocks == null | (totalBlocks.size() == 0)) {
        } else {
            for (DailyStepsSegment bl : totalBlocks) {

                int startTime = bl.getStartTime();
                int endTime = bl.getEndTime();
                // The +1 counts both end minutes. Example: a segment from minute 50 to minute 130
                // with 81 steps gives 81/81 = 1 step per minute.
                float stepsPerMinute = 1.0f * bl.getStepsCount() / (bl.getEndTime() - bl.getStartTime() + 1);
                int startHour = startTime / 60;
                int endHour = endTime / 60;
                // Segments that reach minute 1440 or later are skipped entirely, so their steps
                // only come back through the shortfall step below.
                if (startTime < 24 * 60 && endTime < 24 * 60) {
                    for (int i = startHour; i <= endHour; i++) {
                        float curStepsInHour = result.get(i);
                        float temp = 0;
                        // Continuing the example: hour 0 gets (60-50)=10 steps, hour 1 is a full
                        // hour and gets 60, and hour 2 gets 130-120=10, which makes 80 in total. A
                        // segment that lies within a single hour gets its whole count.
                        if (i == startHour) {
                            if (i == endHour) {
                                temp = bl.getStepsCount();
                            } else {
                                int min = (i + 1) * 60 - startTime;
                                temp = min * stepsPerMinute;
                            }
                        } else if (i == endHour) {
                            int min = (endTime - endHour * 60);
                            temp = min * stepsPerMinute;
                        } else {
                            temp = 1 * 60 * stepsPerMinute;
                        }
                        result.set(i, curStepsInHour + temp);
                    }
                }
            }
        }
        // Each bucket is truncated to int before summing, so fractional parts count toward the
        // shortfall.
        int tempSteps = 0;
        for (Float fea : result) {
            tempSteps = tempSteps + (int) fea.floatValue();
        }
        // The shortfall between the stored daily total and the bucket sum goes into the bucket for
        // the current local hour. Removing and re-adding at the same index replaces that value,
        // and the list keeps its 24 entries.
        if (tempSteps < totalSteps) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (result.size() > hour) {
                result.add(hour, result.remove(hour) + (totalSteps - tempSteps));
            }
        }
        return result;
    }

    /**
     * Upserts a step segment keyed by dailyId, start and end. A new row gets the current time for
     * both timestamps and a null id, so greenDAO assigns the key. An existing row is written back
     * only when steps, calories or distance differ, and its update time is not changed.
     */
    public void saveDailyStepsSegment(com.dorlebex.hitfitpro.common.entity.DailyStepsSegment segment) {
        com.dorlebex.hitfitpro.common.entity.DailyStepsSegment find = findDailyStepsSegment(segment.getDailyId(), segment.getStartTime(), segment.getEndTime());
        if (find == null) {
            long time = Calendar.getInstance().getTimeInMillis();
            segment.setUpdateTime(time);
            segment.setCreateTime(time);
            segment.setId(null);
            daoSession.getDailyStepsSegmentDao().insert(segment);
        } else {
            boolean oldData = true;
            if (find.getStepsCount() != segment.getStepsCount()) {
                find.setStepsCount(segment.getStepsCount());
                oldData = false;
            }
            if (find.getCalorieCount() != segment.getCalorieCount()) {
                find.setCalorieCount(segment.getCalorieCount());
                oldData = false;
            }
            if (find.getDistanceCount() != segment.getDistanceCount()) {
                find.setDistanceCount(segment.getDistanceCount());
                oldData = false;
            }
            if (!oldData) {
                daoSession.getDailyStepsSegmentDao().update(find);
            }
        }
    }

    /**
     * Exact match on all three key fields; limit(1) keeps unique() from seeing more than one row
     * when duplicates exist.
     */
    public com.dorlebex.hitfitpro.common.entity.DailyStepsSegment findDailyStepsSegment(long dailyId, int startTime, int endTime) {
        return daoSession.getDailyStepsSegmentDao().queryBuilder()
                .where(DailyStepsSegmentDao.Properties.DailyId.eq(dailyId))
                .where(DailyStepsSegmentDao.Properties.StartTime.eq(startTime))
                .where(DailyStepsSegmentDao.Properties.EndTime.eq(endTime))
                .limit(1)
                .build().unique();
    }

    /**
     * Matches by address for the current user. If a row exists, replaceDevice deletes the old row
     * and writes the new object; otherwise the object is inserted as is.
     */
    public void saveDevice(DeviceInfo2 deviceInfo) {
        DeviceInfo2 temp = findDevice(deviceInfo.getAddress());
        if (temp == null) {
            daoSession.getDeviceDao().insert(deviceInfo);
        } else {
            replaceDevice(deviceInfo);
        }
    }

    /**
     * Returns every segment of one daily record in no particular order; both bucket methods above
     * depend on this list.
     */
    public List<com.dorlebex.hitfitpro.common.entity.DailyStepsSegment> listDailyStepsSegments(long dailyId) {
        return daoSession.getDailyStepsSegmentDao().queryBuilder()
                .where(DailyStepsSegmentDao.Properties.DailyId.eq(dailyId)).list();
    }

    /**
     * Insert-only: when findHeartRateByDate finds any matching row, the incoming record is dropped
     * rather than merged. That lookup matches only non-dynamic rows with the same date string for
     * the current user and device.
     */
    public void saveHeartRate(HeartRateRecord heartRate) {
        HeartRateRecord hr = findHeartRateByDate(heartRate.getDate());
        if (hr == null) {
            long time = Calendar.getInstance().getTimeInMillis();
            heartRate.setUpdateTime(time);
            heartRate.setCreateTime(time);
            // Clearing the key makes the insert create a new row even if the caller reused an
            // object loaded earlier.
            heartRate.setHeartRateId(null);
            daoSession.getHeartRateDao().insert(heartRate);
        }
    }

    /**
     * Returns one map per date for type-3 blood rows of the current user and device, with keys
     * "date", "min" and "max". The values are read from the cursor as strings, so numeric minima
     * and maxima come back as text.
     */
    public List<HashMap<String, String>> getDailyBloodRanges() {
        String user_id = getUserId();
        String device_id = BindedWatch.getInstance().getDeviceAddress();
        String[] selectionArgs = {user_id, device_id};
        List<HashMap<String, String>> receiveList = new ArrayList<>();
        Cursor cursor = daoSession.getDatabase().rawQuery("select date,MIN(value),MAX(value) from ht_blood where type = 3 and user_id=? and device_id=? group by date ORDER BY create_time desc", selectionArgs);

        String date;
        String min;
        String max;
        HashMap<String, String> everyDay;
        while (cursor.moveToNext()) {
            date = cursor.getString(0);
            min = cursor.getString(1);
            max = cursor.getString(2);
            everyDay = new HashMap<>();
            everyDay.put("date", date);
            everyDay.put("min", min);
            everyDay.put("max", max);
            receiveList.add(everyDay);
        }
        cursor.close();

        return receiveList;
    }

    /**
     * Inserts a sport only when no sport with exactly the same start and end already exists for
     * this user (on the bound device or the phone). Returns the new row id, or null when it skips
     * the insert. Unlike insertSportWithDevice, it does not set the device id.
     */
    public Long insertSport(SportRecord2 sport) {
        Long sportId = null;
        SportRecord2 session = findSportByTimeRange(sport.getStartTime(), sport.getEndTime());
        String userId = getUserId();
        if (session == null && userId != null) {
            long time = Calendar.getInstance().getTimeInMillis();
            sport.setUpdateTime(time);
            sport.setCreateTime(time);
            sport.setId(null);
            sport.setUserId(userId);
            sportId = daoSession.getSportDao().insert(sport);
        }
        return sportId;
    }

    /**
     * Segments of one sport ordered by their delta timestamp, oldest first;
     * listSportSegmentsOfSport runs the same query with a boxed id.
     */
    public List<SportSummary> listSportSegments(long sportId) {
        return daoSession.getSportSegmentDao().queryBuilder()
                .where(SportSegmentDao.Properties.SportId.eq(sportId))
                .orderAsc(SportSegmentDao.Properties.DeltaTimestamp)
                .build().list();
    }

    /**
     * Upserts the sleep record for a date. A new record returns its inserted id. An existing
     * record is overwritten by the passed object under the old key, and its timestamps are not
     * refreshed on that path. Returns 0 when the found row has no id, and saveSleepSegment then
     * skips its segments if the caller passes that 0 on as a null id.
     */
    public long saveSleep(SleepRecord sleep) {
        SleepRecord temp = findSleepByDate(sleep.getDate());
        long id = 0;
        if (temp == null) {
            long time = Calendar.getInstance().getTimeInMillis();
            sleep.setUpdateTime(time);
            sleep.setCreateTime(time);
            sleep.setSleepId(null);
            id = daoSession.getSleepDao().insert(sleep);
        } else {
            if (temp.getSleepId() != null) {
                sleep.setSleepId(temp.getSleepId());
                daoSession.getSleepDao().update(sleep);
                id = sleep.getSleepId();
            }
        }
        return id;
    }

    /**
     * The parameter is compared with the Address column for the current user; saveDevice uses this
     * as its lookup.
     */
    public DeviceInfo2 findDevice(String deviceName) {
        String userId = getUserId();
        return daoSession.getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.UserId.eq(userId))
                .where(DeviceDao.Properties.Address.eq(deviceName))
                .limit(1)
                .build().unique();
    }

    /**
     * Segments without a parent sleep id are ignored. Otherwise it inserts only when no segment
     * with the same sleep id, start and end exists, and an existing match is never updated.
     */
    public void saveSleepSegment(SleepSegment segment) {
        if (segment.getSleepId() == null) {
            return;
        }
        SleepSegment temp = findSleepSegment(segment.getSleepId(), segment.getStartTime(), segment.getEndTime());
        if (temp == null) {
            long time = Calendar.getInstance().getTimeInMillis();
            segment.setUpdateTime(time);
            segment.setCreateTime(time);
            segment.setSleepSegId(null);
            daoSession.getSleepSegmentDao().insert(segment);
        }
    }

    /**
     * The 20 most recently created dynamic heart-rate rows for the current user and device, newest
     * first.
     */
    public List<HeartRateRecord> listPendingHeartRates() {
        String user_id = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        return daoSession.getHeartRateDao().queryBuilder()
                .where(HeartRateDao.Properties.userId.eq(user_id))
                .where(HeartRateDao.Properties.deviceId.eq(deviceId))
                .where(HeartRateDao.Properties.isDynamic.eq(true))
                .orderDesc(HeartRateDao.Properties.createTime)
                .limit(20)
                .build().list();
    }

    /**
     * Like insertSport, but it also refuses when the device address or user id is null or blank,
     * and it stamps the sport with both ids before inserting. Returns the new id, or null when
     * nothing was inserted, including when the duplicate check finds a matching start and end.
     */
    public Long insertSportWithDevice(SportRecord2 sport) {
        Long sportId = null;
        SportRecord2 session = findSportByTimeRange(sport.getStartTime(), sport.getEndTime());
        String userId = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        Log.d("fitwatch_bt_swim", "insert userId"
                + "\t" + userId);
        Log.d("fitwatch_bt_swim", "insert deviceId"
                + "\t" + deviceId);
        if (session == null && deviceId != null && userId != null && !StepCalculator .isBlank(deviceId) && !StepCalculator .isBlank(userId)) {
            long time = Calendar.getInstance().getTimeInMillis();
            sport.setUserId(userId);
            sport.setDeviceId(deviceId);
            sport.setUpdateTime(time);
            sport.setCreateTime(time);
            sport.setId(null);

            sportId = daoSession.getSportDao().insert(sport);
        }
        return sportId;
    }

    /**
     * One page of dynamic heart-rate rows, newest created first. offset counts rows, so the caller
     * advances it by pageSize for each page.
     */
    public List<HeartRateRecord> listHeartRatePage(int pageSize, int offset) {
        String userId = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        return daoSession.getHeartRateDao().queryBuilder().where(HeartRateDao.Properties.userId.eq(userId))
                .where(HeartRateDao.Properties.deviceId.eq(deviceId))
                .where(HeartRateDao.Properties.isDynamic.eq(true))
                .limit(pageSize)
                .offset(offset)
                .orderDesc(HeartRateDao.Properties.createTime).build().list();
    }

    /**
     * Insert-only: the lookup passes the segment's own id as the sport id and its start time as
     * the delta timestamp. A new row gets the current time as both create time and end time.
     */
    public void saveSportSegment(SportSummary segment) {
        SportSummary temp = findSportSegment(segment.getId(), segment.getStartTime());
        if (temp == null) {
            long time = Calendar.getInstance().getTimeInMillis();
            segment.setCreateTime(time);
            segment.setEndTime(time);
            segment.setSportId(null);
            daoSession.getSportSegmentDao().insert(segment);
        }
    }

    /**
     * Reads the user's goalType 1 record. unique() expects at most one match, and 8000 is returned
     * when none exists.
     */
    public int getDailyStepGoal() {
        String userId = getUserId();
        DayStepRecord goal = daoSession.getGoalDao().queryBuilder()
                .where(GoalDao.Properties.goalType.eq(1))
                .where(GoalDao.Properties.userId.eq(userId))
                .build().unique();
        if (goal == null) {
            return 8000;
        }
        return goal.getDayStep();
    }

    /**
     * The single non-dynamic heart-rate row whose date string equals the argument for the current
     * user and device; saveHeartRate uses it as its duplicate check.
     */
    public HeartRateRecord findHeartRateByDate(String date) {
        String userId = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        return daoSession.getHeartRateDao().queryBuilder().where(HeartRateDao.Properties.userId.eq(userId))
                .where(HeartRateDao.Properties.deviceId.eq(deviceId))
                .where(HeartRateDao.Properties.date.eq(date))
                .where(HeartRateDao.Properties.isDynamic.eq(false))
                .limit(1).build().unique();
    }

    /**
     * Replaces the goal for one sport type within today's weekly goal set and saves the set as new
     * rows. If the set is empty, nothing happens. If it is the sportType -1 placeholder, the whole
     * set becomes just the new goal.
     */
    public void updateGoals(DayStepRecord goal) {
        List<DayStepRecord> goals = listGoalsForDay(System.currentTimeMillis());
        if (goals == null || goals.size() <= 0) {
            return;
        }
        int firstSportType = goals.get(0).getSportType();
        if (firstSportType != -1) {
            // Iterates backwards so that removing an element does not shift the indexes still to
            // be visited; every goal with the same sport type is dropped before the new one is
            // appended.
            for (int i = goals.size() - 1; i >= 0; i--) {
                DayStepRecord record = goals.get(i);
                if (goal.getSportType() == record.getSportType()) {
                    goals.remove(record);
                }
            }
            goals.add(goal);
            // saveGoals first deletes this week's type-2 goals and then inserts every element with
            // a new key and the current time, so the rewritten set becomes the newest day set that
            // listGoalsForDay picks.
            saveGoals(goals);
        } else {
            goals.clear();
            goals.add(goal);
            saveGoals(goals);
        }
    }

    /**
     * Segments from any sport whose delta timestamp lies in the inclusive range, oldest first. No
     * user or device filter is applied.
     */
    public List<SportSummary> listSportSegmentsBetween(long start, long end) {
        return daoSession.getSportSegmentDao().queryBuilder()
                .where(SportSegmentDao.Properties.DeltaTimestamp.ge(start))
                .where(SportSegmentDao.Properties.DeltaTimestamp.le(end))
                // only segments with a heart rate of at least 30
                .where(SportSegmentDao.Properties.HeartRate.ge(30))
                .orderAsc(SportSegmentDao.Properties.DeltaTimestamp).build().list();
    }

    /**
     * Deletes type-2 goals of the current user updated since the start of this week, then inserts
     * each given goal as a new row. Clearing the id turns reused entities into new inserts, and
     * giving them all the current create time keeps them together in one day set.
     */
    public void saveGoals(List<DayStepRecord> goals) {
        deleteExpiredGoals();
        for (int i = 0; i < goals.size(); i++) {
            DayStepRecord goal = goals.get(i);
            goal.setGoalId(null);
            goal.setCreateTime(System.currentTimeMillis());
            goal.setUpdateTime(System.currentTimeMillis());
            daoSession.getGoalDao().insert(goal);
        }
    }

    /**
     * Non-dynamic heart-rate rows ordered by the date string, newest first, up to the given count.
     */
    public List<HeartRateRecord> listRecentHeartRates(int limit) {
        String userId = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();

        return daoSession.getHeartRateDao().queryBuilder().where(HeartRateDao.Properties.userId.eq(userId))
                .where(HeartRateDao.Properties.deviceId.eq(deviceId))
                .where(HeartRateDao.Properties.isDynamic.eq(false))
                .orderDesc(HeartRateDao.Properties.date).limit(limit).build().list();
    }

    /**
     * Counts both dynamic and static heart-rate rows for the current user and device; any row
     * makes this true.
     */
    public boolean hasHeartRateData() {
        String userId = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        int rate = 0;
        Cursor cursor = daoSession.getDatabase().rawQuery("select count(*) from ht_heart_rate where user_id = ? and device_id = ?", new String[]{userId, deviceId});
        while (cursor.moveToNext()) {
            rate = cursor.getInt(0);
        }
        cursor.close();
        return rate > 0;
    }

    /**
     * One page of non-dynamic heart-rate rows, sorted newest first by parsing each date string.
     * The query has no ORDER BY, so the sort applies only within the fetched page and not across
     * pages.
     */
    public List<HeartRateRecord> listUnuploadedHeartRates(int pageSize, int offset) {
        List<HeartRateRecord> list = new ArrayList<>();
        String user_id = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        Query<HeartRateRecord> query = daoSession.getHeartRateDao().queryBuilder()
                .where(HeartRateDao.Properties.userId.eq(user_id))
                .where(HeartRateDao.Properties.deviceId.eq(deviceId))
                .where(HeartRateDao.Properties.isDynamic.eq(false))
                .limit(pageSize)
                .offset(offset)
                .build();
        list.addAll(query.list());
        if(query.list().size() > 0) {
            Collections.sort(list, new Comparator<HeartRateRecord>() {
                @Override
                public int compare(HeartRateRecord o1, HeartRateRecord o2) {
                    // Both dates are parsed with the same pattern used when saveHeartRateSample
                    // formats them; the arguments are swapped in Long.compare to get descending
                    // order.
                    long millis1 = DateUtils.parseMillisByPattern(o1.getDate(), "yyyy-MM-dd HH:mm:ss");
                    long millis2 = DateUtils.parseMillisByPattern(o2.getDate(), "yyyy-MM-dd HH:mm:ss");
                    return Long.compare(millis2, millis1);
                }
            });
        }
        return list;
    }

    /**
     * True when a user row exists whose key equals the AppKeys.tempUserIdKey constant itself, not
     * the id currently stored in preferences.
     */
    public boolean hasUser() {
        Query<UserProfile> query = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.userId.eq(AppKeys.tempUserIdKey)).build();
        return query != null && query.list().size() != 0;
    }

    /**
     * Heart-rate rows of one kind (dynamic or static) for a day, ordered by seconds since
     * midnight. It selects them by string comparison of the date column against bounds made from
     * the given day prefix, so the prefix must use the same format as the stored dates.
     */
    public List<HeartRateRecord> listHeartRatesOfDay(String year_month_day, boolean dynamic) {
        String start_time = year_month_day + " 00:00:00";
        String end_time = year_month_day + " 59:59:59";
        String user_id = getUserId();
        String device_id = BindedWatch.getInstance().getDeviceAddress();

        return daoSession.getHeartRateDao().queryBuilder().where(HeartRateDao.Properties.userId.eq(user_id))
                .where(HeartRateDao.Properties.deviceId.eq(device_id))
                .where(HeartRateDao.Properties.isDynamic.eq(dynamic))
                .where(HeartRateDao.Properties.date.ge(start_time))
                .where(HeartRateDao.Properties.date.le(end_time))
                .orderAsc(HeartRateDao.Properties.secondsOfTime).build().list();
    }

    public List<TrackFile> listTracks() {
        return daoSession.getTrackDao().queryBuilder().build().list();
    }

    /**
     * Blood readings are held as SportRecord entities; this returns the newest type-2 reading for
     * the current user and device, or null.
     */
    public SportRecord getLatestBloodType2() {
        return daoSession.getBloodDao().queryBuilder().where(BloodDao.Properties.userId.eq(getUserId()))
                .where(BloodDao.Properties.deviceId.eq(BindedWatch.getInstance().getDeviceAddress()))
                .where(BloodDao.Properties.type.eq(2)).orderDesc(BloodDao.Properties.createTime)
                .limit(1).build().unique();
    }

    /**
     * Newest dynamic heart-rate row by creation time for the current user and device, or null.
     */
    public HeartRateRecord getLatestHeartRate() {
        String user_id = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        return daoSession.getHeartRateDao().queryBuilder().where(HeartRateDao.Properties.userId.eq(user_id))
                .where(HeartRateDao.Properties.deviceId.eq(deviceId))
                .where(HeartRateDao.Properties.isDynamic.eq(true))
                .orderDesc(HeartRateDao.Properties.createTime).limit(1).build().unique();
    }

    /**
     * Up to 300 type-2 blood readings, newest first.
     */
    public List<SportRecord> listBloodType2() {
        return daoSession.getBloodDao().queryBuilder().where(BloodDao.Properties.userId.eq(getUserId()))
                .where(BloodDao.Properties.deviceId.eq(BindedWatch.getInstance().getDeviceAddress()))
                .where(BloodDao.Properties.type.eq(2)).orderDesc(BloodDao.Properties.createTime)
                .limit(300).build().list();
    }

    /**
     * Collects the most recent sport of each type 0 to 5 and of type 18, skipping types that have
     * no record, so the list holds at most seven entries in that type order.
     */
    public List<SportRecord2> listLastSportsOfAllTypes() {
        List<SportRecord2> list = new ArrayList<>();
        SportRecord2 session = null;
        for(int sport_type = 0; sport_type < 6; sport_type++){
            session = getLastSportOfType(sport_type);
            if(session != null){
                list.add(session);
                System.err.print("getLastSportWithAllType " + sport_type + " : "+ session);
            }
        }
        session = getLastSportOfType(18);
        if(session != null){
            list.add(session);
            System.err.print("getLastSportWithAllType " + 18 + " : "+ session);
        }
        return list;
    }

    /**
     * Type-2 blood readings whose create time lies in the inclusive range, newest first;
     * listBloodType2BetweenAsc returns the same rows oldest first.
     */
    public List<SportRecord> listBloodType2Between(long startTime, long endTime) {
        return daoSession.getBloodDao().queryBuilder()
                .where(BloodDao.Properties.userId.eq(getUserId()))
                .where(BloodDao.Properties.deviceId.eq(BindedWatch.getInstance().getDeviceAddress()))
                .where(BloodDao.Properties.createTime.le(endTime))
                .where(BloodDao.Properties.createTime.ge(startTime))
                .where(BloodDao.Properties.type.eq(2))
                .orderDesc(BloodDao.Properties.createTime).build().list();
    }

    /**
     * The newest non-dynamic heart-rate row, ordered by update time rather than create time.
     */
    public HeartRateRecord getLatestStaticHeartRate() {
        String user_id = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        return daoSession.getHeartRateDao().queryBuilder().where(HeartRateDao.Properties.userId.eq(user_id))
                .where(HeartRateDao.Properties.deviceId.eq(deviceId))
                .where(HeartRateDao.Properties.isDynamic.eq(false))
                .orderDesc(HeartRateDao.Properties.updateTime).limit(1).build().unique();
    }

    public List<SportRecord> listBloodType2BetweenAsc(long startTime, long endTime) {
        return daoSession.getBloodDao().queryBuilder()
                .where(BloodDao.Properties.userId.eq(getUserId()))
                .where(BloodDao.Properties.deviceId.eq(BindedWatch.getInstance().getDeviceAddress()))
                .where(BloodDao.Properties.createTime.le(endTime))
                .where(BloodDao.Properties.createTime.ge(startTime))
                .where(BloodDao.Properties.type.eq(2))
                .orderAsc(BloodDao.Properties.createTime).build().list();
    }

    /**
     * The most recently updated sport of the given type recorded on the phone (device_id 'PHONE')
     * for the current user.
     */
    public SportRecord2 getLastPhoneSport(int sportType){
        String user_id = getUserId();
        return daoSession.getSportDao().queryBuilder()
                .where(SportDao.Properties.UserId.eq(user_id))
                .where(SportDao.Properties.DeviceId.eq("PHONE"))
                .where(SportDao.Properties.SportType.eq(sportType))
                .orderDesc(SportDao.Properties.UpdateTime)
                .limit(1).build().unique();
    }

    /**
     * Newest type-1 blood reading for the current user and device, or null.
     */
    public SportRecord getLatestBloodType1() {
        return daoSession.getBloodDao().queryBuilder().where(BloodDao.Properties.userId.eq(getUserId()))
                .where(BloodDao.Properties.deviceId.eq(BindedWatch.getInstance().getDeviceAddress()))
                .where(BloodDao.Properties.type.eq(1)).orderDesc(BloodDao.Properties.createTime)
                .limit(1).build().unique();
    }

    /**
     * Latest sport of one type by start time, from the bound device or the phone. String.valueOf
     * turns a null address into the text "null", so the bound parameter is never null and such a
     * query simply matches no device rows.
     */
    public SportRecord2 getLastSportOfType(int sportType) {
        getUserId();
        BindedWatch.getInstance().getDeviceAddress();
        return daoSession.getSportDao().queryBuilder().where(new WhereCondition.StringCondition(" user_id = ? and ( device_id= ? or device_id= 'PHONE')",
                        getUserId(), String.valueOf(BindedWatch.getInstance().getDeviceAddress())))
                .where(SportDao.Properties.SportType.eq(sportType))
                .orderDesc(SportDao.Properties.StartTime)
                .limit(1).build().unique();
    }

    /**
     * Up to 300 type-1 blood readings, newest first.
     */
    public List<SportRecord> listBloodType1() {
        return daoSession.getBloodDao().queryBuilder().where(BloodDao.Properties.userId.eq(getUserId()))
                .where(BloodDao.Properties.deviceId.eq(BindedWatch.getInstance().getDeviceAddress()))
                .where(BloodDao.Properties.type.eq(1)).orderDesc(BloodDao.Properties.createTime)
                .limit(300).build().list();
    }

    public List<SportRecord> listBloodType1Between(long startTime, long endTime) {
        return daoSession.getBloodDao().queryBuilder()
                .where(BloodDao.Properties.userId.eq(getUserId()))
                .where(BloodDao.Properties.deviceId.eq(BindedWatch.getInstance().getDeviceAddress()))
                .where(BloodDao.Properties.createTime.le(endTime))
                .where(BloodDao.Properties.createTime.ge(startTime))
                .where(BloodDao.Properties.type.eq(1))
                .orderDesc(BloodDao.Properties.createTime)
                .build().list();
    }

    /**
     * Alarms with alarmType 1 for the current user and device, newest first; unlike
     * listEnabledAlarmsAndDisableOnce, nothing is changed.
     */
    public List<Alarm2> listEnabledAlarms() {
        String user_id = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        return daoSession.getAlarmDao().queryBuilder().where(AlarmDao.Properties.userId.eq(user_id))
                .where(AlarmDao.Properties.deviceId.eq(deviceId))
                .where(AlarmDao.Properties.alarmType.eq(1))
                .orderDesc(AlarmDao.Properties.createTime).build()
                .list();
    }

    public List<SportRecord> listBloodType1BetweenAsc(long startTime, long endTime) {
        return daoSession.getBloodDao().queryBuilder()
                .where(BloodDao.Properties.userId.eq(getUserId()))
                .where(BloodDao.Properties.deviceId.eq(BindedWatch.getInstance().getDeviceAddress()))
                .where(BloodDao.Properties.createTime.le(endTime))
                .where(BloodDao.Properties.createTime.ge(startTime))
                .where(BloodDao.Properties.type.eq(1))
                .orderAsc(BloodDao.Properties.createTime).build().list();
    }

    /**
     * Loads every sport row of every user and device into memory to count them.
     */
    public int countSports() {
        return daoSession.getSportDao().queryBuilder().build().list().size();
    }

    public SportRecord getLatestBloodType3() {
        return daoSession.getBloodDao().queryBuilder().where(BloodDao.Properties.userId.eq(getUserId()))
                .where(BloodDao.Properties.deviceId.eq(BindedWatch.getInstance().getDeviceAddress()))
                .where(BloodDao.Properties.type.eq(3)).orderDesc(BloodDao.Properties.createTime)
                .limit(1).build().unique();
    }

    /**
     * The sleep record whose date string equals the argument for the current user and device;
     * saveSleep uses it to decide between insert and update.
     */
    public SleepRecord findSleepByDate(String date) {
        String userId = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        return daoSession.getSleepDao().queryBuilder().where(SleepDao.Properties.userId.eq(userId))
                .where(SleepDao.Properties.deviceId.eq(deviceId))
                .where(SleepDao.Properties.date.eq(date)).limit(1)
                .build().unique();
    }

    /**
     * Type-3 blood readings of one date, oldest first.
     */
    public List<SportRecord> listBloodType3ByDate(String date) {
        return daoSession.getBloodDao().queryBuilder().where(BloodDao.Properties.userId.eq(getUserId()))
                .where(BloodDao.Properties.deviceId.eq(BindedWatch.getInstance().getDeviceAddress()))
                .where(BloodDao.Properties.type.eq(3))
                .where(BloodDao.Properties.date.eq(date))
                .orderAsc(BloodDao.Properties.createTime)
                .build().list();
    }

    /**
     * All segments of one sleep record, with no ordering.
     */
    public List<SleepSegment> listSleepSegments(Long sleepId) {
        return daoSession.getSleepSegmentDao().queryBuilder()
                .where(SleepSegmentDao.Properties.sleepId.eq(sleepId))
                .build().list();
    }

    public TrackFile getTrack(long sportId) {
        return daoSession.getTrackDao().queryBuilder().where(TrackDao.Properties.SportId.eq(sportId))
                .limit(1).build().unique();
    }

    /**
     * Exact match on sleep id, start and end; saveSleepSegment relies on it to avoid duplicates.
     */
    public SleepSegment findSleepSegment(Long sleepId, int startTime, int endTime) {
        return daoSession.getSleepSegmentDao().queryBuilder()
                .where(SleepSegmentDao.Properties.sleepId.eq(sleepId))
                .where(SleepSegmentDao.Properties.startTime.eq(startTime))
                .where(SleepSegmentDao.Properties.endTime.eq(endTime)).limit(1)
                .build().unique();
    }

    /**
     * Filters the weekly goal set returned by listGoalsForDay for the given time down to one sport
     * type; returns an empty list, never null, when there are no goals.
     */
    public List<DayStepRecord> listGoalsOfSportType(int sportType, long time) {
        List<DayStepRecord> goals = listGoalsForDay(time);
        List<DayStepRecord> filtered = new ArrayList<>();
        if (goals != null && goals.size() > 0) {
            for (DayStepRecord goal : goals) {
                if (goal.getSportType() == sportType) {
                    filtered.add(goal);
                }
            }
        }
        return filtered;
    }

    /**
     * Writes the whole entity back; entities without a key are ignored because there is no row to
     * update.
     */
    public void updateSport(SportRecord2 session) {
        if (session.getId() != null) {
            daoSession.getSportDao().update(session);
        }
    }

    //返回手机运动记录列表
    public List<SportRecord2> listPhoneSportsOfType(int sportType){
        // sportType is an int, so concatenating it into the SQL cannot add other clauses; the user
        // id is bound through the placeholder.
        String where = " user_id = ? and ( device_id= 'PHONE')"
                //区分运动类型
                + " and sport_type=" + sportType;
        return daoSession.getSportDao().queryBuilder().orderDesc(SportDao.Properties.StartTime).
                where(new WhereCondition.StringCondition(where, getInstance().getUserId())).build().list();
    }

    public List<DayStepRecord> listGoalsOfType(int goalType) {
        List<DayStepRecord> list = new ArrayList<>();
        list = daoSession.getGoalDao().queryBuilder()
                .where(GoalDao.Properties.goalType.eq(goalType))
                .where(GoalDao.Properties.userId.eq(getUserId()))
                .orderDesc(GoalDao.Properties.updateTime).build().list();
        return list;
    }

    /**
     * Returns three floats. Index 0 is the sum of daily calories for the bound device plus sport
     * calories from the device or phone. Index 1 is that sum divided by the number of distinct
     * daily dates, or 0 when there are none. Index 2 is the largest single daily calorie value.
     * Example: 1200 daily plus 300 sport over 5 days gives 1500, 300 and the daily maximum.
     */
    public List<Float> getCalorieSummary() {
        List<Float> result = new ArrayList<>();
        String userId = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        String sql = "select sum(total_calorie) from ht_daily where user_id = ? and device_id = ?";
        float totalCal = 0.0f;
        int activeDays = 0;
        float average = 0.0f;
        float maxCal = 0f;

        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{userId, deviceId});
        while (cursor.moveToNext()) {
            totalCal = cursor.getFloat(0);
        }
        cursor.close();

        sql = "select sum(total_calorie) from ht_sport where user_id = ? and (device_id = ? or device_id = 'PHONE')";
        cursor = daoSession.getDatabase().rawQuery(sql, new String[]{userId, deviceId});
        float phoneCal = 0.0f;
        while (cursor.moveToNext()) {
            phoneCal = cursor.getFloat(0);
        }
        cursor.close();
        totalCal += phoneCal;
        result.add(0, totalCal);

        sql = "select count(distinct date) from ht_daily where user_id = ? and device_id = ?";
        cursor = daoSession.getDatabase().rawQuery(sql, new String[]{userId, deviceId});
        while (cursor.moveToNext()) {
            activeDays = cursor.getInt(0);
        }
        cursor.close();
        // The average divides the combined total, including phone sport calories, by the number of
        // days taken from ht_daily only.
        average = (activeDays == 0) ? 0.0f : totalCal / activeDays;
        result.add(1, average);

        sql = "select max(total_calorie) from ht_daily where user_id = ? and device_id = ?";
        cursor = daoSession.getDatabase().rawQuery(sql, new String[]{userId, deviceId});
        // MAX without GROUP BY yields one row, so moveToFirst reads it and the loop that follows
        // finds no further rows.
        if (cursor.moveToFirst()) {
            maxCal = cursor.getFloat(0);
        }
        while (cursor.moveToNext()) {
            maxCal = cursor.getFloat(0);
        }
        cursor.close();
        result.add(2, maxCal);
        return result;
    }

    //返回手机获取或设备获取的运动记录列表
    public List<SportRecord2> listSportsBySource(int sportSourceType) {
        // Source 0 selects phone records; any other value selects records of the bound device, and
        // phone rows are excluded.
        WhereCondition where = sportSourceType == 0
                ? new WhereCondition.StringCondition(" user_id = ? and ( device_id= 'PHONE')", getInstance().getUserId())
                : new WhereCondition.StringCondition(" user_id = ? and ( device_id= ?)", getInstance().getUserId(), String.valueOf(BindedWatch.getInstance().getDeviceAddress()));
        return daoSession.getSportDao().queryBuilder().orderDesc(SportDao.Properties.StartTime).
                where(where).build().list();
    }

    /**
     * Builds one aggregate over ht_sport for the user's device and phone records with dates
     * between startTime and endTime (inclusive string comparison), optionally narrowed to one
     * sport type. The result is returned as the column's string value, or "0" when the stat is not
     * handled or the value is null.
     */
    public Object getSportStatistic(StatType statType, SportType sportType, String startTime, String endTime) {
        String column = "";
        switch (statType) {
            case TOTAL_CALORIE:
                column = "sum(total_calorie)";
                break;
            case TOTAL_DISTANCE:
                column = "sum(total_distance)";
                break;
            case TOTAL_STEPS:
                column = "sum(total_steps)";
                break;
            case TOTAL_SPORT_TIME:
                column = "sum(sport_time)";
                break;
            case TOTAL_ALTITUDE:
                column = "sum(total_altitude)";
                break;

            case ACTIVE_DAY:
                column = "count(distinct date)";
                break;
            case MAX_DISTANCE:
                column = "max(total_distance)";
                break;
            case MAX_STEPS:
                column = "max(total_steps)";
                break;
            case MAX_SPORT_TIME:
                column = "max(sport_time)";
                break;
            case MAX_ALTITUDE:
                column = "max(total_altitude)";
                break;

            case AVG_PACE:
                column = "avg(avg_pace)";
                break;
            case MAX_PACE:
                column = "max(avg_pace)";
                break;
            case MIN_PACE:
                column = "min(avg_pace)";
                break;
            case COUNT_SPORT:
                column = "count(*)";
                break;
            default:
                return "0";
        }
        String userId = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        String sql = "select " + column + " from ht_sport where user_id = ? and (device_id = ? or device_id = 'PHONE') and (date between ? and ?)";
        if(sportType != SportType.ALL){
            sql += " and sport_type = " + sportType.value();
        }
        // For MIN_PACE, rows with a zero average pace are excluded so that they cannot become the
        // minimum.
        if(statType == StatType.MIN_PACE){
            sql += " and avg_pace != 0";
        }

        String[] param = new String[]{userId, deviceId, startTime, endTime};
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, param);
        if (cursor == null) {
            return "0";
        }
        String result = "0";
        while (cursor.moveToNext()) {
            result = cursor.getString(0);
        }
        cursor.close();

        if(result != null){
            return result;
        }else{
            return "0";
        }
    }

    /**
     * Lookup by primary key through a query; returns null when there is no such row.
     */
    public SportRecord2 getSport(Long sportId) {
        return daoSession.getSportDao().queryBuilder().where(SportDao.Properties.Id.eq(sportId)).build().unique();
    }

    /**
     * Marks every device flagged as connected, for any user, as disconnected. Each one goes
     * through replaceDevice, which deletes and rewrites the row.
     */
    public void resetDevicesConnected() {
        List<DeviceInfo2> deviceList = daoSession.getDeviceDao().queryBuilder().where(DeviceDao.Properties.Connected.eq(true)).build().list();
        if (deviceList.size() > 0) {
            for (DeviceInfo2 device : deviceList) {
                if (device != null) {
                    device.setConnected(false);
                    replaceDevice(device);
                }
            }
        }
    }

    /**
     * Exact start and end match among the user's device and phone sports; insertSport and
     * insertSportWithDevice use a non-null result to skip duplicates.
     */
    public SportRecord2 findSportByTimeRange(long startTime, long endTime) {
        getUserId();
        BindedWatch.getInstance().getDeviceAddress();
        return daoSession.getSportDao().queryBuilder().where(new WhereCondition.StringCondition(" user_id = ? and ( device_id= ? or device_id= 'PHONE')",
                getUserId(), String.valueOf(BindedWatch.getInstance().getDeviceAddress())))
                .where(SportDao.Properties.StartTime.eq(startTime))
                .where(SportDao.Properties.EndTime.eq(endTime))
                .limit(1).build().unique();
    }

    /**
     * Writes an already stored goal back by key; null is ignored.
     */
    public void updateGoal(DayStepRecord goal) {
        if (goal != null) {
            daoSession.getGoalDao().update(goal);
        }
    }

    /**
     * True only when the newest sport by start time, among device and phone records, came from a
     * device rather than the phone.
     */
    public boolean hasExternalSport() {
        SportRecord2 session = daoSession.getSportDao().queryBuilder().orderDesc(SportDao.Properties.StartTime).where(new WhereCondition.StringCondition(" user_id = ? and ( device_id= ? or device_id= 'PHONE')",
                getUserId(), String.valueOf(BindedWatch.getInstance().getDeviceAddress()))).limit(1).build().unique();
        return session != null && !session.getDeviceId().equals("PHONE");
    }

    /**
     * 查询 User 在指定日期的指定类型运动记录
     */
    public List<SportRecord2> listSportsByTypes(String user_id, int[] sport_type, String date) {
        // Returns null, not an empty list, for a null or empty type array, so callers must check
        // for null.
        if (sport_type == null || sport_type.length <= 0) {
            return null;
        }
        // Builds an OR group from the types. Example: {1, 3} gives " (sport_type=1 or
        // sport_type=3) ", and a single type gives just its own term in parentheses.
        String sql_where = " (";
        for (int i = 0; i < sport_type.length; i++) {
            if (i != sport_type.length - 1) {
                sql_where += "sport_type=" + sport_type[i] + " or ";
            } else {
                sql_where += "sport_type=" + sport_type[i] + ") ";
            }
        }
        // Only rows from the bound device on the given date match; phone records are not included
        // here.
        Query<SportRecord2> query = daoSession.getSportDao().queryBuilder().orderDesc(SportDao.Properties.StartTime).where(new WhereCondition.StringCondition(" user_id = ? and ( device_id= ?)",
                String.valueOf(user_id), String.valueOf(BindedWatch.getInstance().getDeviceAddress())))
                .where(SportDao.Properties.Date.eq(date))
                .where(new WhereCondition.StringCondition(sql_where)).build();
        Iterator<SportRecord2> it = query.list().iterator();
        while(it.hasNext()){
            Log.v("SPORT_TEST", "sport =" + it.next().toString());
        }
        // Calling list() again re-runs the query, so the returned list is separate from the one
        // that was logged.
        return query.list();
    }

    /**
     * Deletes any row with the same address and owner first, so the following insertOrReplace
     * cannot leave two rows for one device under different keys.
     */
    public void replaceDevice(DeviceInfo2 device) {
        daoSession.getDatabase().execSQL("delete from ht_device where device_id=? and user_id=?", new Object[]{device.getAddress(), device.getUserId()});
        daoSession.getDeviceDao().insertOrReplace(device);
    }

    /**
     * Clears greenDAO's identity scopes so that later loads read rows from the database instead of
     * returning entities cached earlier in the session.
     */
    public void closeSession(){
        if(daoSession != null){
            daoSession.clearAllIdentityScopes();
        }
    }

    /**
     * Device-only sports of one type on one date; phone records are not included.
     */
    public List<SportRecord2> listSportsByDateAndType(String date, int sportType)   {
        String user_id = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        return daoSession.getSportDao().queryBuilder().where(new WhereCondition.StringCondition(" user_id = ? and ( device_id= ?)",
                getUserId(), String.valueOf(BindedWatch.getInstance().getDeviceAddress())))
                .where(SportDao.Properties.Date.eq(date))
                .where(SportDao.Properties.SportType.eq(sportType)).build().list();
    }

    /**
     * Stores the negation of the argument as the user's metric flag and writes the whole row back
     * with insertOrReplace; nothing happens when no user row exists for the current id.
     */
    public void setMetric(boolean metric) {
        UserProfile user = daoSession.getUserDao().queryBuilder().where(UserDao.Properties.userId.eq(getUserId())).limit(1).build().unique();
        if (user != null) {
            user.setMetric(!metric);
            daoSession.getUserDao().insertOrReplace(user);
        }
    }

    /**
     * Removes the current user's row and then deletes that user's rows from each listed table.
     * When getUser returns null, nothing is deleted.
     */
    public void deleteUserData() {
        UserProfile user = getUser();
        if (user != null) {
            deleteUser(user);
            daoSession.getDatabase().execSQL("delete from ht_achieve where user_id=?", new Object[]{user.getUserId()});
            daoSession.getDatabase().execSQL("delete from ht_alarm where user_id=?", new Object[]{user.getUserId()});
            daoSession.getDatabase().execSQL("delete from ht_blood where user_id=?", new Object[]{user.getUserId()});
            daoSession.getDatabase().execSQL("delete from ht_daily where user_id=?", new Object[]{user.getUserId()});
            daoSession.getDatabase().execSQL("delete from ht_device where user_id=?", new Object[]{user.getUserId()});
            daoSession.getDatabase().execSQL("delete from ht_goal where user_id=?", new Object[]{user.getUserId()});
            daoSession.getDatabase().execSQL("delete from ht_heart_rate where user_id=?", new Object[]{user.getUserId()});
            daoSession.getDatabase().execSQL("delete from ht_sleep where user_id=?", new Object[]{user.getUserId()});
            daoSession.getDatabase().execSQL("delete from ht_sport where user_id=?", new Object[]{user.getUserId()});
        }
    }

    /**
     * The device or phone sport with the smallest update time, which may differ from the earliest
     * start time.
     */
    public SportRecord2 getEarliestSport() {
        return daoSession.getSportDao().queryBuilder().where(new WhereCondition.StringCondition(" user_id = ? and ( device_id= ? or device_id= 'PHONE')",
                getUserId(), String.valueOf(BindedWatch.getInstance().getDeviceAddress()))).orderAsc(SportDao.Properties.UpdateTime).limit(1).build().unique();
    }

    /**
     * Newest sport by start time from the bound device only.
     */
    public SportRecord2 getLatestSport() {
        return daoSession.getSportDao().queryBuilder().where(new WhereCondition.StringCondition(" user_id = ? and ( device_id= ?)",
                getUserId(), String.valueOf(BindedWatch.getInstance().getDeviceAddress()))).orderDesc(SportDao.Properties.StartTime).limit(1).build().unique();
    }

    /**
     * Looks for a segment of one sport at a given delta timestamp; saveSportSegment uses it as its
     * duplicate check.
     */
    public SportSummary findSportSegment(long sportId, long startTime) {
        return daoSession.getSportSegmentDao().queryBuilder()
                .where(SportSegmentDao.Properties.SportId.eq(sportId))
                .where(SportSegmentDao.Properties.DeltaTimestamp.eq(startTime)).limit(1)
                .build().unique();
    }

    public List<SportSummary> listSportSegmentsOfSport(Long sportId) {
        return daoSession.getSportSegmentDao().queryBuilder().where(SportSegmentDao.Properties.SportId.eq(sportId))
                .orderAsc(SportSegmentDao.Properties.DeltaTimestamp)
                .build().list();
    }

    /**
     * Sums the active time, steps, calories and distance of all segments of one daily record. An
     * aggregate query without GROUP BY returns one row, so the loop normally runs once. The
     * fallback stores Integer zeros, including for calories, so callers should not assume a Float
     * value.
     */
    public HashMap getDailySegmentSummary(String daily_id) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        String sql = "select sum(active_time),sum(steps_count),sum(calorie_count),sum(distance_count) from ht_daily_segment where daily_id = ? ";
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{daily_id});
        while (cursor.moveToNext()) {
            result.put(AppKeys.totalSportTimeKey, cursor.getInt(0));
            result.put(AppKeys.totalSportStepsKey, cursor.getInt(1));
            result.put(AppKeys.totalCalKey, cursor.getFloat(2));
            result.put(AppKeys.totalDistanceKey, cursor.getInt(3));
        }
        cursor.close();
        if (result.size() == 0) {
            result.put(AppKeys.totalSportTimeKey, 0);
            result.put(AppKeys.totalSportStepsKey, 0);
            result.put(AppKeys.totalCalKey, 0);
            result.put(AppKeys.totalDistanceKey, 0);
        }
        return result;
    }

    /**
     * Deletes the current user's type-2 goals whose update time is on or after the start of the
     * current week, as computed by DateUtils. Any exception from date parsing or the query is
     * swallowed, and the deletion is then skipped.
     */
    public void deleteExpiredGoals() {
        try {
            String current = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
            long millis = DateUtils.parseDateMillis(DateUtils.getWeekStart(current));
            List<DayStepRecord> expired = daoSession.getGoalDao().queryBuilder()
                    .where(GoalDao.Properties.goalType.eq(2))
                    .where(GoalDao.Properties.userId.eq(getUserId()))
                    .where(GoalDao.Properties.updateTime.ge(millis)).build().list();
            for (DayStepRecord goal : expired) {
                daoSession.getGoalDao().delete(goal);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns statistics over the given dates, combining device and phone daily rows. Distances
     * are divided by 1000 and times by 60. A day counts toward the averages and bests only if its
     * steps, distance or calories are non-zero. Example: days with 4000, 0 and 6000 steps give
     * day_count 2, AVG_STEP 5000, MAX_DATE on the third day and MIN_DATE on the first.
     */
    public HashMap getStepStatistics(ArrayList<String> dateList) {
        HashMap<String, Object> list = new HashMap<>();
        Cursor cursor = null;
        String user_id = getUserId();
        String device_id = BindedWatch.getInstance().getDeviceAddress();
        boolean is_no_data = true;

        int total_steps = 0;
        int active_time = 0;
        float total_distance = 0f;
        float total_cal = 0f;
        int day_count = 0;

        int max_steps = 0;
        int max_active_time = 0;
        float max_distance = 0f;
        float max_cal = 0f;

        String max_date = "";
        String min_date = "";
        int max_date_steps = 0;
        int min_date_steps = 0;

        int steps = 0;
        for (String date : dateList) {
            String sql = "select sum(total_steps), sum(total_calorie),sum(total_distance),sum(total_active_time)" +
                    " from ht_daily where user_id = ? and (device_id = ? or device_id ='PHONE') and date=?";
            String[] selectionArgs = {user_id, device_id, String.valueOf(date)};
            cursor = daoSession.getDatabase().rawQuery(sql, selectionArgs);
            float cal = 0.0f;
            int time = 0;
            float distance = 0.0f;
            steps = 0;
            // SUM without GROUP BY always gives one row; for a date with no rows the values read
            // back as zero.
            if (cursor.moveToFirst()) {
                steps = cursor.getInt(0);
                time = cursor.getInt(3);
                distance = cursor.getFloat(2);
                cal = cursor.getFloat(1);
                total_steps += steps;
                active_time += time;
                total_distance += distance;
                total_cal += cal;
            }
            cursor.close();
            if (steps != 0 || distance != 0 || cal != 0) {
                day_count++;
                max_steps = max_steps < steps ? steps : max_steps;
                max_active_time = max_active_time < time ? time : max_active_time;
                max_distance = max_distance < distance ? distance : max_distance;
                max_cal = max_cal < cal ? cal : max_cal;

                // max_date is blank only before the first counted day, so that day starts both the
                // maximum and the minimum step dates.
                if (StepCalculator.isBlank(max_date)) {
                    min_date_steps = max_date_steps = steps;
                    max_date = min_date = date;
                } else {
                    if (max_date_steps < steps) {
                        max_date_steps = steps;
                        max_date = date;
                    }
                    if (min_date_steps > steps) {
                        min_date_steps = steps;
                        min_date = date;
                    }
                }
                if (cal + distance + steps + time != 0) {
                    is_no_data = false;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        list.put("NO_DATA", is_no_data);
        list.put(AppKeys.totalSportStepsKey, total_steps);
        list.put(AppKeys.totalCalKey, total_cal);
        list.put(AppKeys.totalDistanceKey, total_distance / 1000);
        list.put(AppKeys.totalSportTimeKey, active_time / 60);
        list.put("MAX_DATE", max_date);
        list.put("MIN_DATE", min_date);
        // AVG_STEP and AVG_TIME use integer division, so fractions are truncated; for example,
        // 9001 steps over 2 days gives 4500.
        list.put("AVG_STEP", day_count == 0 ? 0 : total_steps / day_count);
        list.put("AVG_CAL", day_count == 0 ? 0 : total_cal / day_count);
        list.put("AVG_DISTANCE", day_count == 0 ? 0 : total_distance / 1000 / day_count);
        list.put("AVG_TIME", day_count == 0 ? 0 : active_time / 60 / day_count);
        list.put("BEST_STEP", max_steps);
        list.put("BEST_CAL", max_cal);
        list.put("BEST_DISTANCE", max_distance / 1000);
        list.put("BEST_TIME", max_active_time / 60);
        return list;
    }

    /**
     * Removes one goal from today's weekly goal set. If the set becomes empty, this week's goals
     * are deleted and the sportType -1 placeholder is inserted so that the day still has a set.
     * Otherwise the remaining goals are written back as new rows through saveGoals.
     */
    public void removeGoal(long goalId) {
        List<DayStepRecord> goals = listGoalsForDay(System.currentTimeMillis());
        // Walks backwards so that removal by index does not skip the next element.
        for (int i = goals.size() - 1; i >= 0; i--) {
            DayStepRecord record = goals.get(i);
            if (record.getGoalId() == goalId) {
                goals.remove(i);
            }
        }
        if (goals.size() == 0) {
            deleteExpiredGoals();
            insertDefaultGoal();
        } else {
            saveGoals(goals);
        }
    }

    /**
     * Sum of sport calories for the user's device and phone records on dates strictly after the
     * date daysBefore days ago. The sum is read with getInt, so any fraction is truncated.
     */
    public int getCaloriesSince(int daysBefore) {
        String userId = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        String date = DateUtils.daysAgo(daysBefore);
        String sql = "select sum(total_calorie) as totalCal from ht_sport where user_id = ? and (device_id = ? or device_id = 'PHONE') and date > ?";
        int result = 0;
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{userId, deviceId, date});
        while (cursor.moveToNext()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }


    /**
     * Counts distinct sport dates after the cutoff; a date with several sports counts once.
     */
    public int countActiveDaysSince(int daysBefore) {
        String userId = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        String date = DateUtils.daysAgo(daysBefore);
        //兼容手机运动记录
        String sql = "select count(*) as accumulative from (select distinct date from ht_sport where user_id = ? and (device_id = ? or device_id = 'PHONE') and date > ?)";
        int result = 0;
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{userId, deviceId, date});
        while (cursor.moveToNext()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Total sport_time after the cutoff date for device and phone records, read as an int.
     */
    public int getSportTimeSince(int daysBefore) {
        String userId = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        String date = DateUtils.daysAgo(daysBefore);
        String sql = "select sum(sport_time) as totalTime from ht_sport where user_id = ? and (device_id = ? or device_id = 'PHONE') and date > ?";
        int result = 0;
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{userId, deviceId, date});
        while (cursor.moveToNext()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the current device's alarmType 0 alarms, oldest first. As a side effect, it switches
     * off each one-shot alarm that is on and already due according to isAlarmDue. The entities in
     * the returned list are the ones changed, so callers see the new status.
     */
    public List<Alarm2> listEnabledAlarmsAndDisableOnce() {
        String user_id = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        List<Alarm2> alarms = daoSession.getAlarmDao().queryBuilder().where(AlarmDao.Properties.userId.eq(user_id))
                .where(AlarmDao.Properties.deviceId.eq(deviceId))
                .where(AlarmDao.Properties.alarmType.eq(0))
                .orderAsc(AlarmDao.Properties.createTime).build().list();
        if (alarms.size() > 0) {
            // a non-repeating alarm that is on and already due gets switched off
            for (int i = 0; i < alarms.size(); i++) {
                if (alarms.get(i).getRepeat().equals("0000000") && alarms.get(i).getStatus()) {
                    if (isAlarmDue(alarms.get(i))){
                        Alarm2 alarm = alarms.get(i);
                        alarm.setStatus(false);
                        saveAlarm(alarm);
                    }
                }
            }
        }
        return alarms;
    }

    /**
     * Totals of all daily records for the user across every device. Calories and distance are read
     * as doubles, while the fallback stores Integer zeros.
     */
    public HashMap getTotalSummary() {
        String user_id = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        HashMap<String, Object> totalSummary = new HashMap<String, Object>();
        String sql = "select sum(total_active_time),sum(total_steps),sum(total_calorie),sum(total_distance) from ht_daily where user_id = ? ";
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{user_id});
        while (cursor.moveToNext()) {
            totalSummary.put("active_time", cursor.getInt(0));
            totalSummary.put("total_steps", cursor.getInt(1));
            totalSummary.put("total_calorie", cursor.getDouble(2));
            totalSummary.put("total_distance", cursor.getDouble(3));
        }
        cursor.close();
        if (totalSummary.size() == 0) {
            totalSummary.put("active_time", 0);
            totalSummary.put("total_steps", 0);
            totalSummary.put("total_calorie", 0);
            totalSummary.put("total_distance", 0);
        }
        return totalSummary;
    }

    /**
     * The 20 newest sports by start time from the device or the phone, limited to rows with year
     * after 2017 and optionally to one type.
     */
    public List<SportRecord2> listRecentSports(SportType sportType) {
        if (sportType == SportType.ALL) {
           return daoSession.getSportDao().queryBuilder().orderDesc(SportDao.Properties.StartTime).
                    where(new WhereCondition.StringCondition(" user_id = ? and ( device_id= ? or device_id= 'PHONE')",
                            getUserId(), String.valueOf(BindedWatch.getInstance().getDeviceAddress())))
                    .where(new WhereCondition.StringCondition("year > 2017"))
                   .limit(20)
                   .list();
        }else{
           return daoSession.getSportDao().queryBuilder().where(SportDao.Properties.SportType.eq(sportType.value()))
                   .where(new WhereCondition.StringCondition(" user_id = ? and ( device_id= ? or device_id= 'PHONE')",
                           getUserId(), String.valueOf(BindedWatch.getInstance().getDeviceAddress())))
                   .where(new WhereCondition.StringCondition("year > 2017"))
                   .orderDesc(SportDao.Properties.StartTime)
                   .limit(20)
                   .list();
        }
    }

    /**
     * Distinct dates that have sports for the user's device or phone, optionally for one type,
     * excluding years up to 2017; the order is whatever SQLite returns.
     */
    public List<String> listActiveDates(SportType sportType) {
        String user_id = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        List<String> result = new ArrayList<>();
        String sql = "select distinct date from ht_sport where user_id = ? and (device_id = ? or device_id = 'PHONE')";
        if(sportType != SportType.ALL){
            sql += " and sport_type = " + sportType.value();
        }
        sql += " and year > 2017";
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{user_id, deviceId});
        while (cursor.moveToNext()) {
            result.add(cursor.getString(0));
        }
        cursor.close();
        return result;
    }

    /**
     * Device sports in the week around date, excluding phone records. Type 6 collects every sport
     * type, one query per date from DateUtils.getWeekDatesFrom. Other types use SQLite date
     * modifiers: 'weekday 0' moves a date forward to the next Sunday, leaving it unchanged if it
     * is already a Sunday. So a Sunday argument covers that Sunday through the following Saturday.
     * Any exception is printed and the results gathered so far are returned.
     */
    public List<SportRecord2> listWeekSports(int sportType, String date) {
        // select whole week
        List<SportRecord2> sportRecord2s = new ArrayList<>();
        try{
            if(sportType == 6){
                QueryBuilder<SportRecord2> queryBuilder;
                for(String d : DateUtils.getWeekDatesFrom(date)){
                    queryBuilder = daoSession.getSportDao().queryBuilder();
                    queryBuilder.where(new WhereCondition.StringCondition("user_id=? and date  = ? and device_id != 'PHONE'", getInstance().getUserId(), String.valueOf(d)));
                    List<SportRecord2> list = queryBuilder.build().list();
                    for(SportRecord2 sport : list){
                        sportRecord2s.add(sport);
                    }
                }
                return sportRecord2s;
            }else{
                QueryBuilder<SportRecord2> queryBuilder = daoSession.getSportDao().queryBuilder();
                queryBuilder.where(new WhereCondition.StringCondition(" user_id=? and date<date(?,'start of day','+7 day','weekday 0') and date>=date(?,'start of day','+0 day','weekday 0') and sport_type = "+ sportType +" and device_id != 'PHONE'",
                        getInstance().getUserId(), String.valueOf(date), String.valueOf(date)));
                return queryBuilder.build().list();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return sportRecord2s;
    }

    /**
     * Reads the current user id from shared preferences, defaulting to AppKeys.tempUserIdKey. A
     * blank result is replaced by "temp_user_id", so most queries here are scoped to some
     * non-blank id.
     */
    public String getUserId() {
        String userId = SharedPrefsHelper.getString2(HitFitApplication.getInstance(), AppKeys.currentUserIdKey, AppKeys.tempUserIdKey);
        if(StepCalculator.isBlank(userId)){
            userId = "temp_user_id";
        }
        return userId;
    }

    /**
     * True when the user has at least one goalType 2 row, whatever its date.
     */
    public boolean hasWeeklyGoal() {
        String userId = getUserId();
        String query = "select count(*) from ht_goal where user_id = ? and goal_type = 2";
        int number = 0;
        Cursor cursor = daoSession.getDatabase().rawQuery(query, new String[]{userId});
        while (cursor.moveToNext()) {
            number = cursor.getInt(0);
        }
        cursor.close();
        return number > 0;
    }

    /**
     * Returns the first device flagged as connected, for any user, or null.
     */
    public DeviceInfo2 getConnectedDevice() {
        String user_id = getUserId();
        List<DeviceInfo2> deviceList = daoSession.getDeviceDao().queryBuilder().where(DeviceDao.Properties.Connected.eq(true)).limit(1).build().list();
        if (deviceList != null && deviceList.size() != 0) {
            return deviceList.get(0);
        }
        return null;
    }

    /**
     * Loads the current user and replaces a null last name with an empty string before returning
     * it; the change is made on the entity only and is not written back.
     */
    public UserProfile getUser() {
        UserProfile user = findUser(getUserId());
        if(user != null && user.getLastName() == null){
            user.setLastName("");
        }
        return user;
    }

    /**
     * Loads by primary key, so the user id is the UserProfile key.
     */
    public UserProfile findUser(String userId) {
        return daoSession.getUserDao().load(userId);
    }

    /**
     * Newest daily record for the current user and device, ordered by the Date2 column.
     */
    public DailySteps getLatestDailySteps() {
        String user_id = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        return daoSession.getDailyStepsDao().queryBuilder()
                .where(DailyStepsDao.Properties.UserId.eq(user_id))
                .where(DailyStepsDao.Properties.DeviceId.eq(deviceId))
                .orderDesc(DailyStepsDao.Properties.Date2).limit(1).build().unique();
    }

    /**
     * The most recently updated goalType 1 record; saveGoal reuses its key.
     */
    public DayStepRecord getCurrentGoal() {
        String user_id = getUserId();
        return daoSession.getGoalDao().queryBuilder()
                .where(GoalDao.Properties.goalType.eq(1))
                .where(GoalDao.Properties.userId.eq(user_id))
                .limit(1)
                .orderDesc(GoalDao.Properties.updateTime)
                .build().unique();
    }

    /**
     * insertOrReplace of a record with no key inserts a new placeholder row.
     */
    public void insertDefaultGoal() {
        DayStepRecord goal = createDefaultGoal();
        daoSession.getGoalDao().insertOrReplace(goal);
    }

    /**
     * Lookup by primary key; the bucket methods read its total without a null check.
     */
    public DailySteps findDailySteps(long dailyId) {
        return daoSession.getDailyStepsDao().queryBuilder()
                .where(DailyStepsDao.Properties.Id.eq(dailyId))
                .limit(1).build().unique();
    }

    /**
     * When several rows share a date, the most recently updated one is returned.
     */
    public DailySteps findDailyStepsByDate(String date) {
        String user_id = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        return daoSession.getDailyStepsDao().queryBuilder()
                .where(DailyStepsDao.Properties.UserId.eq(user_id))
                .where(DailyStepsDao.Properties.DeviceId.eq(deviceId))
                .where(DailyStepsDao.Properties.Date2.eq(date))
                .orderDesc(DailyStepsDao.Properties.UpdateTime)
                .limit(1).build().unique();
    }

    /**
     * Upserts by date for the current user and device. An existing row gets the new totals and
     * update time, and its key is returned. Otherwise ds is inserted and its new key is returned.
     * ds needs the same user and device ids as the current ones, or findDailyStepsByDate will not
     * find it on the next save.
     */
    public long saveDailySteps(DailySteps ds) {
        DailySteps temp = findDailyStepsByDate(ds.getDate());
        long time = Calendar.getInstance().getTimeInMillis();
        long dailyId = 0;
        if (temp != null) {
            temp.setTotalSteps(ds.getTotalSteps());
            temp.setTotalCalorie(ds.getTotalCalorie());
            temp.setTotalDistance(ds.getTotalDistance());
            temp.setTotalActiveTime(ds.getTotalActiveTime());
            temp.setUpdateTime(time);
            daoSession.getDailyStepsDao().update(temp);
            dailyId = temp.getId();
        } else {
            ds.setUpdateTime(time);
            ds.setCreateTime(time);
            dailyId = daoSession.getDailyStepsDao().insert(ds);
        }
        return dailyId;
    }

    /**
     * Same allocation as getHourlySteps but with 48 half-hour buckets. Example: a segment from
     * minute 20 to minute 70 with 51 steps is 1 step per minute, giving 10, 30 and 10 steps to
     * buckets 0, 1 and 2.
     */
    public List<Float> getHalfHourlySteps(long dailyId) {
        List<com.dorlebex.hitfitpro.common.entity.DailyStepsSegment> totalBlocks = listDailyStepsSegments(dailyId);
        int totalSteps = findDailySteps(dailyId).getTotalSteps();

        List<Float> result = new ArrayList<>();

        for(int i = 0; i < 48; i++){// 48 half hours per day
            result.add(0.0f);
        }
        // This version returns the zeroed buckets immediately when there are no segments, so no
        // shortfall is added in that case.
        if(totalBlocks == null || (totalBlocks.size() ==0)){
            return result;
        }else {
            for(com.dorlebex.hitfitpro.common.entity.DailyStepsSegment bl : totalBlocks){

                int startTime = bl.getStartTime();
                int endTime = bl.getEndTime();
                float stepsPerMinute = 1.0f * bl.getStepsCount() / (bl.getEndTime() - bl.getStartTime() + 1);
                int startHour = startTime / 30;
                int endHour = endTime / 30;
                if(startTime < 24*60 && endTime < 24*60) {
                    for (int i = startHour; i <= endHour; i++) {
                        float curStepsInHour = result.get(i);
                        float temp = 0;
                        if (i == startHour) {
                            if (i == endHour) {
                                temp = bl.getStepsCount();
                            } else {
                                int min = (i + 1) * 30 - startTime;
                                temp = min * stepsPerMinute;
                            }
                        } else if (i == endHour) {
                            int min = (endTime - endHour * 30);
                            temp = min * stepsPerMinute;
                        } else {
                            temp = 1 * 30 * stepsPerMinute;
                        }
                        result.set(i, curStepsInHour + temp);
                    }
                }
            }
            int tempSteps = 0;
            for(Float fea : result){
                tempSteps = tempSteps + (int)fea.floatValue();
            }

            if(tempSteps < totalSteps) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int addMinute = calendar.get(Calendar.MINUTE);
                // Index of the current half hour; at 14:45, (14*60+45)/30 = 885/30 = 29.
                int addHour = (hour*60+addMinute)/30;
                if(result.size() > addHour) {

                    result.add(addHour, result.remove(addHour) + (totalSteps - tempSteps));
                }
            }
            return result;
        }
    }

    /**
     * Finds the newest type-2 goal created at or before time, then returns every type-2 goal
     * created in that goal's day. The day is cut on UTC epoch-day boundaries, not local midnight.
     * Returns an empty list when no goal qualifies.
     */
    public List<DayStepRecord> listGoalsForDay(long time) {
        List<DayStepRecord> goals = daoSession.getGoalDao().queryBuilder()
                .where(GoalDao.Properties.userId.eq(getUserId()))
                .where(GoalDao.Properties.goalType.eq(2))
                .where(GoalDao.Properties.createTime.le(time))
                .orderDesc(GoalDao.Properties.createTime)
                .limit(1).build().list();
        if (goals.size() > 0) {
            long createTime = goals.get(0).getCreateTime();
            // Example: createTime 90,000,000 ms gives begin 86,400,000 and end 172,800,000; the
            // upper bound is inclusive.
            long begin = createTime / (1000 * 24 * 3600) * (1000 * 24 * 3600);
            long end = ((createTime / (1000 * 24 * 3600)) + 1) * (1000 * 24 * 3600);
            goals = daoSession.getGoalDao().queryBuilder()
                    .where(GoalDao.Properties.userId.eq(getUserId()))
                    .where(GoalDao.Properties.goalType.eq(2))
                    .where(GoalDao.Properties.createTime.ge(begin))
                    .where(GoalDao.Properties.createTime.le(end))
                    .orderDesc(GoalDao.Properties.createTime)
                    .build().list();
        }
        return goals;
    }

    /**
     * Reusing the key of the current goalType 1 record makes insertOrReplace overwrite it, so the
     * user keeps a single such goal; without one, a new row is inserted.
     */
    public void saveGoal(DayStepRecord goal) {
        DayStepRecord temp = getCurrentGoal();
        if (temp != null) {
            goal.setGoalId(temp.getGoalId());
        }
        daoSession.getGoalDao().insertOrReplace(goal);
    }

    public void saveUser(UserProfile user) {
        // Inserts a new user or overwrites the row with the same key.
        daoSession.getUserDao().insertOrReplace(user);
    }

    /**
     * Returns the longest run of consecutive days with at least one sport, from device or phone,
     * after the cutoff. Example: dates d, d+1, d+2 and d+4 give runs of 3 and 1, so the result is
     * 3. Returns 0 when there are no dates and 1 when there is a single date.
     */
    public int getConsecutiveActiveDays(int lastDays){
        String userId = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        int result = 0;
        String date = DateUtils.daysAgo(lastDays);
        // Dates come back distinct and in ascending order, so each row only has to be compared
        // with the previous one using DateUtils.isNextDay.
        String sql = "select distinct date from ht_sport where user_id = ? and (device_id = ? or device_id = 'PHONE') and date > ? order by date";
        Cursor cursor =  daoSession.getDatabase().rawQuery(sql,  new String[]{userId, deviceId, date});
        String currentDate = null;
        int tempTotal = 1;
        while(cursor.moveToNext()){
            if(currentDate == null){
                currentDate = cursor.getString(0);
                result = 1;
            }else{
                String nextDate = cursor.getString(0);
                if(DateUtils.isNextDay(currentDate, nextDate)){
                    tempTotal++;
                }else{
                    tempTotal = 1;
                }
                if(result < tempTotal){
                    result = tempTotal;
                }
                currentDate = nextDate;
            }

        }
        cursor.close();
        return result;
    }

    /**
     * Returns an empty list when the day's goal set is the sportType -1 placeholder, so callers
     * see only real goals.
     */
    public List<DayStepRecord> listEffectiveGoals(long time) {
        List<DayStepRecord> goals = getInstance().listGoalsForDay(time);
        if (goals != null && goals.size() > 0 && goals.get(0).getSportType() == -1) {
            goals = new ArrayList<>();
        }
        return goals;
    }

    /**
     * Deletes by primary key; an unknown id deletes nothing.
     */
    public void deleteAlarm(long alarmId) {
        daoSession.getAlarmDao().deleteByKey(alarmId);
    }

    /**
     * Removes every device row of every user.
     */
    public void deleteAllDevices() {
        daoSession.getDeviceDao().deleteAll();
    }

    /**
     * Deletes only the sport row; its segments and track are kept.
     */
    public void deleteSport(long sportId) {
        daoSession.getSportDao().deleteByKey(sportId);
    }

    public void deleteUser(UserProfile user) {
        daoSession.getUserDao().delete(user);
    }

    /**
     * Blood readings are stored as SportRecord entities; a matching key overwrites the existing
     * row.
     */
    public void saveBlood(SportRecord blood) {
        daoSession.getBloodDao().insertOrReplace(blood);
    }

    /**
     * Inserts or overwrites by key; used by listEnabledAlarmsAndDisableOnce to save a switched-off
     * alarm.
     */
    public void saveAlarm(Alarm2 alarm) {
        daoSession.getAlarmDao().insertOrReplace(alarm);
    }

    //保存心率数据
    public void saveHeartRateSample(List<Integer> samples, long date) {
        // Stores one batch of heart-rate samples as a dynamic record. The list is kept as its JSON
        // array text, and the time of day is taken from date as seconds with minute resolution.
        // saveHeartRate drops the record if a static row with the same formatted date string
        // already exists.
        String userId = getUserId();
        String deviceId = BindedWatch.getInstance().getDeviceAddress();
        String currentTime = DateUtils.formatLongTime(date, "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        long updateTime = System.currentTimeMillis();
        int secondsOfTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 + calendar.get(Calendar.MINUTE) * 60;
        JSONArray jsonArray = new JSONArray(samples);
        String sampleString = jsonArray.toString();
        HeartRateRecord hr = new HeartRateRecord(userId, deviceId, true, currentTime, secondsOfTime, 0, sampleString);
        hr.setCreateTime(updateTime);
        hr.setUpdateTime(updateTime);
        hr.setUploadTime(updateTime);
        saveHeartRate(hr);
    }

}
