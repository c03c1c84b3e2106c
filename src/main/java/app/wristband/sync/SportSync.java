/*
 * Parses one comma-separated sport reply and writes it to HealthDataManager, all from the
 * constructor. Each row is tagged by its first field: modes up to 5 are workout summaries inserted
 * as SportRecord2, mode 8 rows are per-timestamp metric points and mode 9 rows are GPS fixes.
 * After the loop, GPS fixes are merged with metric points of the same timestamp in
 * pointsByTimestamp. Each merged point is then saved as a segment carrying the id returned by the
 * most recent summary insert. Rows with any other mode are ignored.
 */
package app.wristband.sync;

import android.util.Log;

import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.main.SportBubbleManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ble.BindedWatch;
import app.util.DateUtils;

public class SportSync {

    /**
     * Keyed by the timestamp string exactly as received, so "0100" and "100" would be different
     * keys even though both parse to the same long.
     */
    private Map<String, DaySummary> pointsByTimestamp = new HashMap<>();
    /**
     * Holds GPS rows until the main loop ends, so they can be merged no matter where they appear
     * relative to their mode 8 rows.
     */
    private List<GpsRecord> gpsRecords = new ArrayList<>();
    public static String[] cachedArgs;

    /**
     * Needs at least four fields; the first is the mode column itself, stored as gpsMode.
     */
    class GpsRecord {
        // gps_mode|gps_timestamp|latitude|longitude
        private String gpsMode;
        private String timestamp;
        private String latitude;
        private String longitude;

        public GpsRecord (String[] entries) {
            this.gpsMode = entries[0];
            this.timestamp = entries[1];
            this.latitude = entries[2];
            this.longitude = entries[3];
        }

        public String toString () {
            return "gps_mode\t" + getGpsMode() + "\n" +
                    "gps_timestamp\t" + getTimestamp() + "\n" +
                    "latitude\t" + getLatitude() + "\n" +
                    "longitude\t" + getLongitude();
        }

        public String getGpsMode() { return gpsMode; }
        public String getTimestamp() { return timestamp; }
        public String getLatitude() { return latitude; }
        public String getLongitude() { return longitude; }

    }

    /**
     * Needs at least 13 fields; every numeric one is parsed later in the constructor, where a
     * non-number throws NumberFormatException.
     */
    class SportSummary {
        // mode|goal_mode|goal|start_time|end_time|times|step|distance|calories|avg_pace|avg_heartrate|max_heartrate|avg_altitude
        private String mode;
        private String goalMode;
        private String goal;
        private String startTime;
        private String endTime;
        private String times;
        private String step;
        private String distance;
        private String calories;
        private String avgPace;
        private String avgHeartrate;
        private String maxHeartrate;
        private String avgAltitude;

        public SportSummary(String[] entries) {
            this.mode = entries[0];
            this.goalMode = entries[1];
            this.goal = entries[2];
            this.startTime = entries[3];
            this.endTime = entries[4];
            this.times = entries[5];
            this.step = entries[6];
            this.distance = entries[7];
            this.calories = entries[8];
            this.avgPace = entries[9];
            this.avgHeartrate = entries[10];
            this.maxHeartrate = entries[11];
            this.avgAltitude = entries[12];
        }

        public String toString () {
            return "mode\t" + getMode() + "\n" +
                    "goal_mode\t" + getGoalMode() + "\n" +
                    "goal\t" + getGoal() + "\n" +
                    "start_time\t" + getStartTime() + "\n" +
                    "end_time\t" + getEndTime() + "\n" +
                    "times\t" + getTimes() + "\n" +
                    "step\t" + getStep() + "\n" +
                    "distance\t" + getDistance() + "\n" +
                    "calories\t" + getCalories() + "\n" +
                    "avg_pace\t" + getAvgPace() + "\n" +
                    "avg_heartrate\t" + getAvgHeartrate() + "\n" +
                    "max_heartrate\t" + getMaxHeartrate() + "\n" +
                    "avg_altitude\t" + getAvgAltitude();
        }

        public String getAvgAltitude() { return avgAltitude; }
        public String getAvgHeartrate() { return avgHeartrate; }
        public String getAvgPace() { return avgPace; }
        public String getCalories() { return calories; }
        public String getDistance() { return distance; }
        public String getEndTime() { return endTime; }
        public String getGoal() { return goal; }
        public String getGoalMode() { return goalMode; }
        public String getMaxHeartrate() { return maxHeartrate; }
        public String getMode() { return mode; }
        public String getStartTime() { return startTime; }
        public String getStep() { return step; }
        public String getTimes() { return times; }

    }

    /**
     * Needs at least eight fields; deltaTimestamp serves as the key that pairs this point with a
     * GPS fix.
     */
    class TimeRecord {
        // time_mode|delta_timestamp|delta_step|delta_distance|delta_calorie|delta_pace|heartrate|altitude
        private String timeMode;
        private String deltaTimestamp;
        private String deltaStep;
        private String deltaDistance;
        private String deltaCalorie;
        private String deltaPace;
        private String heartrate;
        private String altitude;

        public TimeRecord (String[] entries) {
            this.timeMode = entries[0];
            this.deltaTimestamp = entries[1];
            this.deltaStep = entries[2];
            this.deltaDistance = entries[3];
            this.deltaCalorie = entries[4];
            this.deltaPace = entries[5];
            this.heartrate = entries[6];
            this.altitude = entries[7];
        }

        public String toString () {
            return "time_mode\t" + getTimeMode() + "\n" +
                    "delta_timestamp\t" + getDeltaTimestamp() + "\n" +
                    "delta_step\t" + getDeltaStep() + "\n" +
                    "delta_distance\t" + getDeltaDistance() + "\n" +
                    "delta_calorie\t" + getDeltaCalorie() + "\n" +
                    "delta_pace\t" + getDeltaPace() + "\n" +
                    "heartrate\t" + getHeartrate() + "\n" +
                    "altitude\t" + getAltitude();

        }

        public String getAltitude() { return altitude; }
        public String getDeltaCalorie() { return deltaCalorie; }
        public String getDeltaDistance() { return deltaDistance; }
        public String getDeltaPace() { return deltaPace; }
        public String getDeltaStep() { return deltaStep; }
        public String getDeltaTimestamp() { return deltaTimestamp; }
        public String getHeartrate() { return heartrate; }
        public String getTimeMode() { return timeMode; }

    }

    /**
     * Holds at most one TimeRecord and one GpsRecord for a timestamp; each instance created here
     * has at least one of them set.
     */
    class DaySummary {
        private TimeRecord timeRecord;
        private GpsRecord gpsRecord;

        public GpsRecord getGpsRecord() { return gpsRecord; }
        public TimeRecord getTimeRecord() { return timeRecord; }
        public void setGpsRecord (GpsRecord _gpsRecord) { this.gpsRecord = _gpsRecord; }
        public void setTimeRecord (TimeRecord _timeRecord) { this.timeRecord = _timeRecord; }

    }

    public SportSync(String result) {
        String deviceMac = BindedWatch.getInstance().getDeviceAddress();
        String userId = HealthDataManager.getInstance().getUserId();
        // Stays null when the reply has no summary row. Otherwise it ends as the value returned by
        // the last summary insert, even if that is null, and every segment in this reply receives
        // it.
        Long recordId = null;

        // There is no empty-input guard here: an empty result splits into one empty row whose mode
        // parse throws NumberFormatException.
        String[] list = result.split(",");

        for (String raw : list) {
            String[] entry = raw.split("\\|");
            // Any mode up to 5 counts as a summary, including 0 and negative values; 6, 7 and
            // values above 9 are skipped.
            int sportMode = Integer.parseInt(entry[0]);
            if (sportMode <= 5) {
                SportSummary summary = new SportSummary(entry);
                // The start field is in seconds; multiplying by 1000L gives milliseconds before
                // DateUtils.toUtcMillis adjusts the value. For 1700000000 the input is
                // 1700000000000.
                long startTime = DateUtils.toUtcMillis(Long.parseLong(summary.getStartTime()) * 1000L);
                Date startDate = new Date(startTime);

                // Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1; for
                // example, getMonth 0 becomes month 1.
                int year = startDate.getYear() + 1900;
                int month = startDate.getMonth() + 1;
                int day = startDate.getDate();
                String date = DateUtils.formatLongTime(startTime, "yyyy-MM-dd");

                // Start and end times are passed as the raw seconds values, while year, month, day
                // and date come from the adjusted milliseconds.
                SportRecord2 sport = new SportRecord2(
                        userId,
                        deviceMac,
                        Integer.parseInt(summary.getStep()),
                        Float.parseFloat(summary.getCalories()),
                        Float.parseFloat(summary.getDistance()),
                        Float.parseFloat(summary.getAvgAltitude()),
                        Float.parseFloat(summary.getAvgPace()),
                        Integer.parseInt(summary.getAvgHeartrate()),
                        Integer.parseInt(summary.getMaxHeartrate()),
                        Integer.parseInt(summary.getTimes()),
                        Long.parseLong(summary.getStartTime()),
                        Long.parseLong(summary.getEndTime()),
                        year,
                        month,
                        day,
                        date,
                        Integer.parseInt(summary.getMode())
                );

                // Each summary is inserted as soon as it is parsed, so a parse failure in a later
                // row leaves earlier summaries already stored.
                recordId = HealthDataManager.getInstance().insertSportWithDevice(sport);
                // The bubble notification fires only for a non-null id.
                if (recordId != null) {
                    SportBubbleManager.getInstance().notifySportInserted();
                }
                Log.d("wbsync0907", summary.toString());
            } else if (sportMode == 8) {
                TimeRecord timeRecord = new TimeRecord(entry);
                Log.d("wbsync0907", timeRecord.toString());
                DaySummary daySummary = new DaySummary();
                daySummary.setTimeRecord(timeRecord);
                // A second mode 8 row with the same timestamp replaces the earlier point, since a
                // new DaySummary is put under that key.
                pointsByTimestamp.put(timeRecord.getDeltaTimestamp(), daySummary);
            } else if (sportMode == 9) {
                GpsRecord gpsRecord = new GpsRecord(entry);
                Log.d("wbsync0907", gpsRecord.toString());
                gpsRecords.add(gpsRecord);
            }
        }

        // Merging after the main loop makes the result independent of row order. A fix with no
        // matching point gets its own entry, and when two fixes share a timestamp only the last
        // stays attached.
        for (GpsRecord gpsRecord : gpsRecords) {
            String timestamp = gpsRecord.getTimestamp();
            if (pointsByTimestamp.keySet().contains(timestamp)) {
                pointsByTimestamp.get(timestamp).setGpsRecord(gpsRecord);
            } else {
                DaySummary daySummary = new DaySummary();
                daySummary.setGpsRecord(gpsRecord);
                pointsByTimestamp.put(gpsRecord.getTimestamp(), daySummary);
            }
        }

        // Iteration follows HashMap order, so segments are not saved in timestamp order; each key
        // string is parsed as a long, and a non-numeric timestamp throws.
        for (String key : pointsByTimestamp.keySet()) {
            DaySummary ds = pointsByTimestamp.get(key);
            // Fully qualified because the inner SportSummary class shadows the entity's simple
            // name in this file.
            com.dorlebex.hitfitpro.common.entity.SportSummary sportSegment;
            // Three cases: an entry with both records uses all metrics plus coordinates, a
            // GPS-only entry gets zero metrics, and the remaining case is a point without a fix,
            // which gets zero coordinates.
            if (ds.getGpsRecord() != null && ds.getTimeRecord() != null) {
                sportSegment = new com.dorlebex.hitfitpro.common.entity.SportSummary(
                        recordId,
                        Long.parseLong(key),
                        Integer.parseInt(ds.getTimeRecord().getDeltaStep()),
                        Float.parseFloat(ds.getTimeRecord().getDeltaCalorie()),
                        Float.parseFloat(ds.getTimeRecord().getDeltaDistance()),
                        Float.parseFloat(ds.getTimeRecord().getDeltaPace()),
                        Integer.parseInt(ds.getTimeRecord().getHeartrate()),
                        Float.parseFloat(ds.getTimeRecord().getAltitude()),
                        Float.parseFloat(ds.getGpsRecord().getLatitude()),
                        Float.parseFloat(ds.getGpsRecord().getLongitude())
                );
            } else if (ds.getTimeRecord() == null) {
                sportSegment = new com.dorlebex.hitfitpro.common.entity.SportSummary(
                        recordId,
                        Long.parseLong(key),
                        0,
                        0.0f,
                        0.0f,
                        0.0f,
                        0,
                        0.0f,
                        Float.parseFloat(ds.getGpsRecord().getLatitude()),
                        Float.parseFloat(ds.getGpsRecord().getLongitude())
                );
            } else {
                // Reached only with a TimeRecord and no GpsRecord, because every entry holds at
                // least one of the two.
                sportSegment = new com.dorlebex.hitfitpro.common.entity.SportSummary(
                        recordId,
                        Long.parseLong(key),
                        Integer.parseInt(ds.getTimeRecord().getDeltaStep()),
                        Float.parseFloat(ds.getTimeRecord().getDeltaCalorie()),
                        Float.parseFloat(ds.getTimeRecord().getDeltaDistance()),
                        Float.parseFloat(ds.getTimeRecord().getDeltaPace()),
                        Integer.parseInt(ds.getTimeRecord().getHeartrate()),
                        Float.parseFloat(ds.getTimeRecord().getAltitude()),
                        0.0f,
                        0.0f
                );
            }
            // A segment is saved only when the entity's getId() returns non-null; otherwise it is
            // dropped without logging.
            if (sportSegment.getId() != null) {
                HealthDataManager.getInstance().saveSportSegment(sportSegment);
            }
        }
    }
}
