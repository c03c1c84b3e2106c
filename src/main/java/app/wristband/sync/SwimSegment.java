/*
 * Parses one swim reply and immediately inserts it as a SportRecord2 through HealthDataManager.
 * Only a reply with exactly six comma-separated fields is used; fields 2 to 5 give the index, the
 * start time in seconds, the duration and the calories.
 */
package app.wristband.sync;

import android.util.Log;

import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.main.SportBubbleManager;

import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;

public class SwimSegment {
    Long recordId = null;
    int indexId, startTime, times, calories;

    public SwimSegment(String result) {
        String[] recordList = result.split(",");
        // Any other field count leaves all four ints at 0 and inserts nothing; a non-integer field
        // throws NumberFormatException from the constructor.
        if (recordList.length == 6) {
            indexId = Integer.parseInt(recordList[2]);
            startTime = Integer.parseInt(recordList[3]);
            times = Integer.parseInt(recordList[4]);
            calories = Integer.parseInt(recordList[5]);
            saveSegment(startTime, calories, times);
        }
    }

    private void saveSegment(int startTime, int calories, int times) {

        SportRecord2 sport = new SportRecord2();

        sport.setStartTime(startTime);
        sport.setTotalCalorie(calories);
        // End time is start plus duration in the same unit, e.g. start 1000 and times 600 give
        // 1600.
        sport.setEndTime(startTime+times);
        sport.setSportType(18);
        // 1000L forces long multiplication; int seconds times an int 1000 would overflow once
        // startTime exceeds about 2.1 million.
        long start = DateUtils.toUtcMillis(startTime*1000L);
        Date startDate = new Date(start);
        Log.d("wbsync_bt_swim","date\t" + startDate.toString());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        Log.d("wbsync_bt_swim","calendar\t" + calendar.toString());
        // Calendar.MONTH is zero-based, hence the +1; the date string keeps the year unpadded and
        // pads month and day with DateUtils.padTwoDigits.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String date = year + "-" + DateUtils.padTwoDigits(month) + "-" + DateUtils.padTwoDigits(day);

        sport.setYear(year);
        sport.setMonth(month);
        sport.setDay(day);
        sport.setDate(date);
        sport.setSportTime(times);

        recordId = HealthDataManager.getInstance().insertSportWithDevice(sport);
        // Unlike SportSync, the notification is sent whatever insertSportWithDevice returns.
        SportBubbleManager.getInstance().notifySportInserted();
        Log.d("wbsync_bt_swim","sport\t" + sport.toString());

    }

    @Override
    public String toString() {
        return "WTDSwimSeg{" +
                "startTime=" + startTime +
                ", calories=" + calories +
                ", times=" + times +
                ", indexId=" + indexId +
                '}';
    }
}
