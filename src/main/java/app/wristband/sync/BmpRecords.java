/*
 * Parses a reply array into time/value records: elements 0 and 1 are skipped and each later
 * element is split on '|' into one BmpRecord, kept in input order.
 */
package app.wristband.sync;

import java.util.ArrayList;
import java.util.List;

public class BmpRecords {
    private List<BmpRecord> records = new ArrayList<BmpRecord>();

    public BmpRecords(String[] entries) {
        for (int i = 2; i < entries.length; i++) {
            records.add(new BmpRecord(entries[i].split("\\|")));
        }
    }

    class BmpRecord {
        // day_time|value
        private String dateTime;
        private String bmp;

        /**
         * Needs at least two fields; a row such as "t|" loses its trailing empty field in split
         * and throws ArrayIndexOutOfBoundsException.
         */
        public BmpRecord (String[] entries) {
            this.dateTime = entries[0];
            this.bmp = entries[1];
        }

        public String toString () {
            return "dateTime\t" + getDateTime() + "\n" +
                    "bmp\t" + getBmp();
        }

        public String getBmp() {
            return bmp;
        }

        public String getDateTime() {
            return dateTime;
        }

    }

    public List<BmpRecord> getRecords() {
        return records;
    }
}
