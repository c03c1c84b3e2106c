/*
 * Builds DailyStep rows from a reply array, skipping elements 0 and 1 and splitting each later
 * element on '|' into date, step, distance, calorie and time. Parse failures inside a row are
 * caught and logged, so each later element still yields a list entry, possibly with some fields
 * left null.
 */
package app.wristband.sync;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DailyStepRecords {

    private List<DailyStep> records = new ArrayList<DailyStep>();

    public DailyStepRecords(String[] array) {

        for (int i = 2; i < array.length; i++) {
            records.add(new DailyStep(array[i].split("\\|")));
        }

    }

    class DailyStep {
        private String step;
        private String time;
        private String distance;
        private String calorie;
        private String date;

        /**
         * Fields are set in order, so a failure stops at that point: a row "2023-7-5|100|80" sets
         * date, step and distance, then array[3] throws, leaving calorie and time null while the
         * record is still added.
         */
        DailyStep(String[] array) {
            try {
                String[] dateArray = array[0].split("-");
                int year = Integer.parseInt(dateArray[0]);
                int month = Integer.parseInt(dateArray[1]);
                int day = Integer.parseInt(dateArray[2]);
                this.date = padTwoDigits(year) + '-' + padTwoDigits(month) + '-' + padTwoDigits(day);
                this.step = array[1];
                this.distance = array[2];
                this.calorie = array[3];
                this.time = array[4];
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("wbsync17", "DailyStep: " + e);
            }
        }

        public String toString() {
            return "date\t" + getDate() + "\n" +
                    "step\t" + getStep() + "\n" +
                    "distance\t" + getDistance() + "\n" +
                    "calorie\t" + getCalorie() + "\n" +
                    "time\t" + getTime() + "\n";
        }

        public String getCalorie() {
            return calorie;
        }

        public String getDate() {
            return date;
        }

        public String getDistance() {
            return distance;
        }

        public String getStep() {
            return step;
        }

        public String getTime() {
            return time;
        }

    }

    /**
     * Same padding rule as for the date parts: 0 to 9 gain a leading zero, and larger values are
     * unchanged.
     */
    private String padTwoDigits(int num) {
        return (num <= 9) ? ("0" + num) : "" + num;
    }

    public List<DailyStep> getRecords() {
        return records;
    }

}
