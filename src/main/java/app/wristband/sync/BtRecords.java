/*
 * Parses a comma-separated reply into BtRecord rows, each split on '|' into up to seven step-delta
 * fields, then logs every parsed row. The constructor does all the work, so getRecords returns a
 * list that is complete once construction finishes. A malformed row throws out of the constructor
 * and no object is produced.
 */
package app.wristband.sync;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BtRecords {
    public static String[] cachedArgs;

    private List<BtRecord> records = new ArrayList<>();

    public BtRecords(String result) {
        // The isEmpty guard matters because "".split(",") returns one empty element, which would
        // reach parseInt and throw NumberFormatException.
        String[] list = result.isEmpty() ? new String[0] : result.split(",");

        for (String raw : list) {
            String[] entry = raw.split("\\|");
            records.add(new BtRecord(entry));
        }

        for (BtRecord record : records) {
            Log.d("wbsync_bt", record.toString());
        }
    }

    class BtRecord {
        // date|time|mode|delta_step|delta_distance|delta_calorie|delta_time
        private String date;
        private String time;
        private String mode;
        private String deltaStep;
        private String deltaDistance;
        private String deltaCalorie;
        private String deltaTime;

        public BtRecord(String[] entries) {
            // The date field must be year-month-day separated by '-', each part a plain integer; a
            // non-number or a missing part throws, uncaught. Parts are re-padded, so "2023-7-5"
            // becomes "2023-07-05".
            String[] dateArray = entries[0].split("-");
            int year = Integer.parseInt(dateArray[0]);
            int month = Integer.parseInt(dateArray[1]);
            int day = Integer.parseInt(dateArray[2]);
            this.date = padTwoDigits(year) + '-' + padTwoDigits(month) + '-' + padTwoDigits(day);
            this.time = entries[1];
            this.mode = entries[2];
            this.deltaStep = entries[3];
            this.deltaDistance = entries[4];
            this.deltaCalorie = entries[5];
            // Rows with only six fields are accepted and the seventh defaults to "0"; fewer than
            // six throws ArrayIndexOutOfBoundsException.
            if (entries.length < 7) {
                this.deltaTime = "0";
            } else {
                this.deltaTime = entries[6];
            }

        }

        public String toString () {
            return "date\t" + getDate() + "\n" +
                    "time\t" + getTime() + "\n" +
                    " mode\t" + getMode() + "\n" +
                    "delta_step\t" + getDeltaStep() + "\n" +
                    "delta_distance\t" + getDeltaDistance() + "\n" +
                    "delta_calorie\t" + getDeltaCalorie() + "\n" +
                    "delta_time\t" + getDeltaTime();
        }

        public String getDate() {
            return date;
        }

        public String getDeltaCalorie() {
            return deltaCalorie;
        }

        public String getDeltaDistance() {
            return deltaDistance;
        }

        public String getDeltaStep() {
            return deltaStep;
        }

        public String getDeltaTime() {
            return deltaTime;
        }

        public String getMode() {
            return mode;
        }

        public String getTime() {
            return time;
        }

    }

    /**
     * Pads only values 0 to 9: 5 gives "05", 12 stays "12", and a four-digit year passes through
     * unchanged.
     */
    private String padTwoDigits(int num) {
        return (num <= 9) ? ("0" + num) : "" + num;
    }

    public List<BtRecord> getRecords() {
        return records;
    }
}
