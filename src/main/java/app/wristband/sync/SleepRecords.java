/*
 * Turns a reply array into SleepRecord rows of date, deep sleep and light sleep, skipping elements
 * 0 and 1 and splitting each later element on '|'.
 */
package app.wristband.sync;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;

public class SleepRecords {
    private List<SleepRecord> records = new ArrayList<SleepRecord>();

    public SleepRecords(String[] entries) {
        for (int i = 2; i < entries.length; i++) {
            records.add(new SleepRecord(entries[i].split("\\|")));
        }
    }

    class SleepRecord {
        // date|deep_sleep|light_sleep
        private String date;
        private String deepSleep;
        private String lightSleep;

        public SleepRecord (String[] entries) {
            // Unlike ModeRecord, the date is normalized once at construction, so getDate returns
            // the DateUtils.normalizeDate result rather than the raw text; at least three fields
            // are required.
            this.date = DateUtils.normalizeDate(entries[0]);
            this.deepSleep = entries[1];
            this.lightSleep = entries[2];
        }

        public String toString () {
            return "date\t" + getDate() + "\n" +
                    "deep_sleep\t" + getDeepSleep() + "\n" +
                    "light_sleep\t" + getLightSleep();
        }

        public String getDate() {
            return date;
        }

        public String getDeepSleep() {
            return deepSleep;
        }

        public String getLightSleep() {
            return lightSleep;
        }

    }

    public List<SleepRecord> getRecords() {
        return records;
    }
}
