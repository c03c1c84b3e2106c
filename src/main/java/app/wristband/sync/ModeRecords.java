/*
 * Parses a comma-separated reply of date|mode|time rows and groups the resulting ModeRecord
 * objects by date. The grouping key is the date passed through DateUtils.normalizeDate, while each
 * record keeps the date exactly as received.
 */
package app.wristband.sync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DateUtils;

public class ModeRecords {
    public static String[] cachedArgs;

    private Map<String, List<ModeRecord>> recordsByDate = new HashMap<>();


    public ModeRecords(String result) {
        // An empty result yields no rows, since splitting it would give one row with a single
        // empty field.
        String[] list = result.isEmpty() ? new String[0] : result.split(",");

        for (String raw : list) {
            String[] entry = raw.split("\\|");

            // Each row needs at least three '|'-separated fields, else
            // ArrayIndexOutOfBoundsException leaves the constructor.
            ModeRecord record = new ModeRecord(entry);
            final String date = DateUtils.normalizeDate(record.getDate());

            // Rows whose normalized dates match share one list in input order: two rows for the
            // same day give one key with a two-element list. Key order follows HashMap and is
            // unspecified.
            if (recordsByDate.keySet().contains(date)) {
                recordsByDate.get(date).add(record);
            } else {
                List<ModeRecord> slice = new ArrayList<>();
                slice.add(record);
                recordsByDate.put(date, slice);
            }
        }
    }

    public Map<String, List<ModeRecord>> getRecordsByDate() {
        return recordsByDate;
    }

    class ModeRecord {
        // date|mode|time
        private String date;
        private String mode;
        private String time;

        public ModeRecord(String[] entries) {
            this.date = entries[0];
            this.mode = entries[1];
            this.time = entries[2];
        }

        public String toString () {
            return "date\t" + getDate() + "\n" +
                    "mode\t" + getMode() + "\n" +
                    "time\t" + getTime();
        }

        public String getDate() {
            return date;
        }

        public String getMode() {
            return mode;
        }

        public String getTime() {
            return time;
        }

    }

}
