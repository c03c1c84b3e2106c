/*
 * Date and time helpers that parse and format strings with fixed US-locale patterns, convert
 * between epoch milliseconds, epoch seconds and the default time zone, and build lists of days,
 * weeks and months. Most parsing methods catch ParseException, print it and fall back to 0, null,
 * an empty string, the current time or a partly filled result, so callers have to recognise those
 * values. A lazily created singleton owns one Calendar that advanceCalendarDay, rewindCalendarDay
 * and resetCalendar move and that formatCalendar and toString render. Two static timestamps drive
 * the rate-limit checks. Month and weekday names are read from string resources through the
 * application instance, which must already exist.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Computed once when the class is loaded and never refreshed, so after midnight it can differ
     * from getTodayDayOfWeek; 0 is Sunday and 6 is Saturday because Calendar numbers days 1 to 7
     * starting from Sunday.
     */
    public static int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    /**
     * Also fixed at class load; getCurrentYear reads the clock on every call instead.
     */
    public static int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Created lazily by getInstance; the constructor is private, so this is the only object whose
     * calendar the instance methods move and format.
     */
    private static DateUtils instance;
    public Calendar calendar;
    /**
     * Holds the last moment isIntervalElapsed returned true, starting at class-load time rather
     * than zero, so the first call succeeds only once the interval has passed since the class was
     * loaded.
     */
    static long lastMarkMillis = System.currentTimeMillis();
    /**
     * Starts at zero, so the first isOneSecondElapsed call returns true.
     */
    public static long lastCheckMillis;

    private DateUtils() {
        calendar = Calendar.getInstance();
    }

    /**
     * Parses both bounds with the given pattern and emits each step from the start onward,
     * formatted with the same pattern. DAY and WEEK push the end bound forward by one step so the
     * end date is included: for DAY, 2024-01-01 to 2024-01-03 gives three dates; for WEEK,
     * 2024-01-01 to 2024-01-10 moves the bound to 01-17 and yields 01-01, 01-08 and 01-15. A parse
     * failure or a start after the end returns an empty list.
     */
    public static List<String> listDatesInRange(String startDate, String endDate, String dateFormat, constants.DateUnit dateUnit) {
        List<String> resultList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        try {
            Date start = sdf.parse(startDate);
            Date end = sdf.parse(endDate);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(start);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(end);
            switch (dateUnit) {
                case DAY:
                    endCal.add(Calendar.DAY_OF_MONTH, 1);
                    while (startCal.before(endCal)) {
                        resultList.add(sdf.format(startCal.getTime()));
                        startCal.add(Calendar.DAY_OF_YEAR, 1);
                    }
                    break;
                case WEEK:
                    endCal.add(Calendar.DAY_OF_MONTH, 7);
                    while (startCal.before(endCal)) {
                        resultList.add(sdf.format(startCal.getTime()));
                        startCal.add(Calendar.DAY_OF_MONTH, 7);
                    }
                    break;
                // MONTH keeps the end bound as parsed, so a month is listed only while it is
                // strictly before the end: 2024-01-15 to 2024-03-15 yields 01-15 and 02-15.
                case MONTH:
                    endCal.add(Calendar.MONTH, 0);
                    while (startCal.before(endCal)) {
                        resultList.add(sdf.format(startCal.getTime()));
                        startCal.add(Calendar.MONTH, 1);
                    }
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Returns midnight of the date in the default time zone; unparseable input returns 0, which
     * callers cannot tell apart from the epoch itself.
     */
    public static long parseDateMillis(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        long millis = 0;
        try {
            millis = format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Same contract as parseDateMillis but with a caller-supplied pattern: 0 on a parse failure.
     */
    public static long parseMillisByPattern(String time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        long millis = 0;
        try {
            millis = format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Same result as parseMillisByPattern, including 0 on failure.
     */
    public static long parseTimeByPattern(String dateString, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        long millis = 0;
        try {
            Date date = dateFormat.parse(dateString);
            millis = date.getTime();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return millis;
    }

    /**
     * Short display name of the default zone, requested without the daylight-saving variant.
     */
    public static String getTimeZoneName() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Takes seconds, not milliseconds: 1700000000 is multiplied by 1000 before formatting in the
     * default zone.
     */
    public static String formatEpochSeconds(long seconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        return format.format(new Date(seconds * 1000));
    }

    /**
     * Picks the input pattern from the separator: a dash selects yyyy-MM-dd, a slash yyyy/MM/dd,
     * and anything else compact yyyyMMdd, so "2024-05-20", "2024/05/20" and "20240520" all give
     * "20/05/2024". Returns null when parsing fails.
     */
    public static String toDdMmYyyy(String str) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if (str.contains("-")) {
            dateFormat.applyPattern("yyyy-MM-dd");
        } else if (str.contains("/")) {
            dateFormat.applyPattern("yyyy/MM/dd");
        } else {
            dateFormat.applyPattern("yyyyMMdd");
        }
        SimpleDateFormat newFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        newFormat.applyPattern("dd/MM/yyyy");
        try {
            return newFormat.format(dateFormat.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Epoch milliseconds of a yyyy-MM-dd HH:mm:ss local time, returned as decimal text; "0" on a
     * parse failure.
     */
    public static String dateToMillisString(String str) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long millis = 0;
        try {
            millis = dateFormat.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(millis);
    }

    /**
     * Drops the year: "2024-05-20" becomes "20-05"; null if parsing fails.
     */
    public static String toDayMonth(String str) {
        SimpleDateFormat dayMonthFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM", Locale.US);
        try {
            return newFormat.format(dayMonthFormat.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A string shorter than 13 characters is treated as seconds and scaled to milliseconds, so
     * "1700000000" and "1700000000000" name the same instant. The raw zone offset is then
     * subtracted before formatting in the default zone, so the text shows UTC wall-clock time
     * apart from any daylight-saving shift. A non-numeric string throws NumberFormatException.
     */
    public static String formatTimestampString(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Long timestamp = Long.parseLong(str);
        if (str.length() < 13) {
            timestamp = timestamp * 1000;
        }
        timestamp = toUtcMillis(timestamp);
        return format.format(new Date(timestamp));
    }

    /**
     * Reorders a yyyy-MM-dd HH:mm:ss string to dd-MM-yyyy HH:mm, dropping the seconds; null on
     * failure.
     */
    public static String toDisplayDateTime(String str) {
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            return displayFormat.format(originalFormat.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hours are not wrapped at 24: 3725 gives 01:02:05 and 90000 gives 25:00:00.
     */
    public static String formatSecondsAsClock(int seconds) {
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = seconds %60;
        return ""+(hour >= 10 ? hour : "0"+hour)+":"+(minute >= 10 ? minute : "0"+minute)+":"+(second >= 10 ? second : "0"+second);
    }

    /**
     * Minutes are not folded into hours: 3725 gives 62:05.
     */
    public static String formatSecondsAsMinutes(int seconds) {
        int minute = seconds / 60;
        int second = seconds %60;
        return ""+(minute >= 10 ? minute : "0"+minute)+":"+(second >= 10 ? second : "0"+second);
    }

    /**
     * Creates the single instance on first use; later calls return the same object, so every
     * caller shares one calendar position.
     */
    public static DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    /**
     * Moves the shared calendar forward by a fixed 86,400,000 ms and returns the instance for
     * chaining; across a daylight-saving change the wall-clock time shifts by an hour as well as
     * the date moving.
     */
    public DateUtils advanceCalendarDay() {
        long currentMillis = instance.calendar.getTimeInMillis();
        instance.calendar.setTimeInMillis(currentMillis + 86400000L);
        return instance;
    }

    /**
     * Mirror of advanceCalendarDay, stepping back by the same fixed 24 hours.
     */
    public DateUtils rewindCalendarDay() {
        long currentMillis = instance.calendar.getTimeInMillis();
        instance.calendar.setTimeInMillis(currentMillis - 86400000L);
        return instance;
    }

    /**
     * Replaces the shared calendar with one set to the current time, discarding earlier steps.
     */
    public DateUtils resetCalendar() {
        this.calendar = Calendar.getInstance();
        return instance;
    }

    /**
     * Subtracts the zone's raw offset, which leaves out daylight saving: with a raw offset of +8
     * hours, 28,800,000 ms are taken off.
     */
    public static long toUtcMillis(long localMillis) {
        TimeZone timeZone = TimeZone.getDefault();
        int offset = timeZone.getRawOffset();
        return localMillis - offset;
    }
    /**
     * Inverse of toUtcMillis, adding the raw offset back.
     */
    public static long toLocalMillis(long utcMillis) {
        TimeZone timezone = TimeZone.getDefault();
        int offset = timezone.getRawOffset();
        return utcMillis + offset;
    }


    //时间转化为分钟数
    public static int parseHourMinuteToMinutes(String time) {
        // Splits on the colon: "07:30" gives 7*60+30 = 450. Any exception, such as a missing
        // minute part or non-digits, returns 0, the same value as midnight.
        int hour, min;
        try {
            String[] timeArray = time.split(":");
            hour = Integer.parseInt(timeArray[0]);
            min = Integer.parseInt(timeArray[1]);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;

        }
        return hour * 60 + min;
    }

    /**
     * Unit 0 returns whole hours and unit 1 the minutes left over; any other unit returns 0. For
     * 135, unit 0 gives 2 and unit 1 gives 15.
     */
    public static int splitMinutes(int minutes, int timeUnit) {
        switch (timeUnit) {
            case 0:
                return minutes/60;
            case 1:
                return minutes%60;

            default: return 0;
        }
    }

    /**
     * 135 gives "02:15"; hours are not wrapped, so 1500 gives "25:00".
     */
    public static String formatMinutesAsTime(int minutes) {
        int hour = splitMinutes(minutes, 0);
        int min = splitMinutes(minutes, 1);
        return twoDigitString(hour) + ":" + twoDigitString(min);
    }
    /**
     * Pads single digits: 7 gives "07", 12 gives "12".
     */
    public static String twoDigitString(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return ""+num;
    }


    /**
     * Parses the start with the given pattern and returns count dates, each one month before the
     * previous one, without the start itself. Calendar clamps short months and the clamped day
     * carries on: "2024-03-31" with count 2 gives "2024-02-29" then "2024-01-29". A parse failure
     * or a count of zero or less gives an empty list.
     */
    public static List<String> previousMonths(String yyyy_mm_dd, int count, String pattern) {
        DateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        List<String> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(yyyy_mm_dd));

            for (int i = 0; i < count; i++) {
                // Move the calendar back one month
                calendar.add(Calendar.MONTH, -1);

                // Add the new date in the given pattern to the list
                result.add(sdf.format(calendar.getTime()));

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Maps 1 to 12 to a full month-name string resource read through the application instance; any
     * other number gives an empty string.
     */
    public static String getMonthFullName(int month) {
        String commonTimeText = "";
        switch (month) {
            case 1:{
                commonTimeText = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_month01FullFU);
                break;
            }
            case 2:{
                commonTimeText = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_month02FullFU);
                break;
            }
            case 3:{
                commonTimeText = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_month03FullFU);
                break;
            }
            case 4:{
                commonTimeText = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_month04FullFU);
                break;
            }
            case 5:{
                commonTimeText = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_month05FullFU);
                break;
            }
            case 6:{
                commonTimeText = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_month06FullFU);
                break;
            }
            case 7:{
                commonTimeText = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_month07FullFU);
                break;
            }
            case 8:{
                commonTimeText = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_month08FullFU);
                break;
            }
            case 9:{
                commonTimeText = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_month09FullFU);
                break;
            }
            case 10:{
                commonTimeText = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_month10FullFU);
                break;
            }
            case 11:{
                commonTimeText = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_month11FullFU);
                break;
            }
            case 12:{
                commonTimeText = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_month12FullFU);
                break;
            }
        }
      return commonTimeText;
    }
    /**
     * Returns the first day of the parsed date's month and, as the end, today if that month is the
     * current one or else the month's last day. Today's year, month and day are read before the
     * calendar is overwritten with the parsed date. With today 2024-05-20, "2024-05-03" gives
     * 2024-05-01 and 2024-05-20, while "2024-02-10" gives 2024-02-01 and 2024-02-29. On a parse
     * failure both entries stay null.
     */
    public static String[] getMonthBoundaries(String dateString) {
        String[] results = new String[2];
        DateFormat d = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);
        try {
            c.setTime(d.parse(dateString));
            int maxDay = (currentYear == c.get(Calendar.YEAR) && currentMonth == c.get(Calendar.MONTH)) ? currentDay : c.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Set first day of month
            c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
            results[0] = d.format(c.getTime());

            // Set end day: today for the current month, else last day of month
            c.set(Calendar.DAY_OF_MONTH, maxDay);
            results[1] = d.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return results;
    }
    /**
     * Month is zero-based as in Calendar.MONTH, so getDaysInMonth(2024, 1) is 29. Day 1 is set
     * first so that, when today is the 31st, switching to a shorter month cannot roll into the
     * following month before the maximum is read.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Month is zero-based. Returns the first and last millisecond of that month in the default
     * zone: day 1 at 00:00:00.000 and the last day at 23:59:59.999, so a range test can be
     * inclusive at both ends.
     */
    public static long[] getMonthRangeMillis(int month, int year) {
        Calendar calendar = Calendar.getInstance();

        // 设置为月初的第一天
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long beginMillis = calendar.getTimeInMillis();

        // 设置为月末的最后一天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long endMillis = calendar.getTimeInMillis();

        return new long[]{beginMillis, endMillis};
    }
    /**
     * Same mapping as getMonthFullName but to the short month-name resources; 0 or 13 gives "".
     */
    public static String getMonthShortName(int month) {
        String commonTime = "";
        switch (month) {
            case 1: {
                commonTime = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_Month01ShortAU);
                break;
            }
            case 2: {
                commonTime = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_Month02ShortAU);
                break;
            }
            case 3: {
                commonTime = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_Month03ShortAU);
                break;
            }
            case 4: {
                commonTime = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_Month04ShortAU);
                break;
            }
            case 5: {
                commonTime = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_Month05ShortAU);
                break;
            }
            case 6: {
                commonTime = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_Month06ShortAU);
                break;
            }
            case 7: {
                commonTime = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_Month07ShortAU);
                break;
            }
            case 8: {
                commonTime = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_Month08ShortAU);
                break;
            }
            case 9: {
                commonTime = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_Month09ShortAU);
                break;
            }
            case 10: {
                commonTime = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_Month10ShortAU);
                break;
            }
            case 11: {
                commonTime = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_Month11ShortAU);
                break;
            }
            case 12: {
                commonTime = HitFitApplication.getInstance().getResources().getString(R.string.commonTime_Month12ShortAU);
                break;
            }
        }
        return commonTime;

    }



    /**
     * Adds one calendar day, so month and year ends roll over: "2024-12-31" gives "2025-01-01".
     * Any exception, including an unparseable date, yields an empty string.
     */
    public static String nextDayWithPattern(String currentDate,String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        try {
            Date date = sdf.parse(currentDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Fixes the pattern to yyyy-MM-dd.
     */
    public static String nextDay(String currentDate) {
        return nextDayWithPattern(currentDate, "yyyy-MM-dd");
    }

    /**
     * Moves eight days ahead, truncates to midnight and subtracts one millisecond, giving the last
     * millisecond of the seventh day after the given one: an instant on Monday the 10th returns
     * Monday the 17th at 23:59:59.999.
     */
    public static long getWeekEndMillis(long datetime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(datetime);
        calendar.add(Calendar.DAY_OF_MONTH, 8);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * Reads the clock on each call, unlike the static currentYear.
     */
    public static int getCurrentYear() {
        Calendar currentTime = Calendar.getInstance();
        return currentTime.get(Calendar.YEAR);
    }

    /**
     * Mirror of nextDayWithPattern: "2024-03-01" gives "2024-02-29"; "" on any exception.
     */
    public static String previousDayWithPattern(String currentDate,String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        try {
            Date date = sdf.parse(currentDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String previousDay(String currentDate) {
        return previousDayWithPattern(currentDate, "yyyy-MM-dd");
    }

    /**
     * Same padding as twoDigitString.
     */
    public static String padTwoDigits(int i) {
        return (i < 10 ? "0" : "") + i;
    }

    /**
     * The resource array is indexed 0 for Sunday through 6 for Saturday, so it needs at least
     * seven entries. If the date cannot be parsed the calendar keeps the current time and today's
     * abbreviation is returned.
     */
    public static String getDayAbbreviation(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Context context = HitFitApplication.getInstance();
        String[] shortDays = context.getResources().getStringArray(R.array.days_abbreviated_lower_case);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return shortDays[index < 0 ? 0 : index];
    }

    /**
     * Steps back DAY_OF_WEEK minus one days to the Sunday of the week, truncates to midnight and
     * subtracts one millisecond: an instant on Wednesday the 15th returns Saturday the 11th at
     * 23:59:59.999.
     */
    public static long getWeekStartMillis(long datetime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(datetime);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DAY_OF_MONTH, -weekDay + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * Returns 0 for Sunday through 6 for Saturday from compact yyyyMMdd text: "20240520", a
     * Monday, gives 1.
     */
    public static int getDayOfWeekCompact(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date date = null;
        try {
            date = format.parse(yyyyMMdd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Current local time as yyyy-MM-dd HH:mm:ss, the form that currentUnixSecondsString passes to
     * Timestamp.valueOf.
     */
    public static String currentDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * A dash selects yyyy-MM-dd and anything else compact yyyyMMdd. Unit 0 is the year, 1 the
     * zero-based month (May gives 4), 2 the day of month, and any other unit returns 0.
     */
    public static int getDatePart(String date, int unit) {
        Date dateActual = null;
        try {
            if (date.contains("-")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                dateActual = sdf.parse(date);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                dateActual = sdf.parse(date);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateActual);
        switch (unit) {
            case 0:
                return calendar.get(Calendar.YEAR);
            case 1:
                return calendar.get(Calendar.MONTH);
            case 2:
                return calendar.get(Calendar.DAY_OF_MONTH);
            default:
                return 0;
        }
    }

    /**
     * "2024-05-20" gives "20-05-2024"; "" on failure, whereas toDdMmYyyy returns null.
     */
    public static String toDdMmYyyyDash(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date containDate = sdf.parse(str);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            return outputFormat.format(containDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Like getDatePart but accepts only yyyy-MM-dd and returns a one-based month: "2024-05-20"
     * with unit 1 gives 5.
     */
    public static int getDatePartOneBased(String date, int unit) {
        Date dateActual = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            dateActual = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateActual);
        switch (unit) {
            case 0:
                return calendar.get(Calendar.YEAR);
            case 1:
                return calendar.get(Calendar.MONTH) + 1;
            case 2:
                return calendar.get(Calendar.DAY_OF_MONTH);
            default:
                return 0;
        }
    }

    /**
     * Catches any exception, such as one from an invalid pattern, and returns "".
     */
    public static String formatMillis(long timeMillis, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            Date date = new Date(timeMillis);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Formats the current local time to text and parses it back with Timestamp.valueOf in the same
     * zone, giving the current epoch time in whole seconds with milliseconds dropped. A failure
     * leaves 0, logs an error and still returns "0".
     */
    public static String currentUnixSecondsString() {
        int seconds = 0;
        String dateTime=currentDateTime();
        try {
            Timestamp time = Timestamp.valueOf(dateTime);
            seconds = (int) (time.getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (seconds == 0) {
            Log.e("String转10位时间戳失败","失败");
        }
        return String.valueOf(seconds);
    }

    /**
     * Applies the pattern to the current time in the default zone.
     */
    public static String formatNow(String format) {
      return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    /**
     * Splits on single spaces: "2024-05-20 13:45:00" gives the date part and the time part.
     */
    public static String[] splitBySpace(String dateTime) {
        return dateTime.split(" ");
    }

    /**
     * Truncates both parts: 125.7 seconds gives 2 minutes and 5 seconds, "02'05''".
     */
    public static String formatArcMinutes(double deltaTimeSeconds) {
        int min = (int) (deltaTimeSeconds / 60);
        int sec = (int) (deltaTimeSeconds % 60);
        return DateUtils.zeroPad(min) + "'" + DateUtils.zeroPad(sec) + "''";
    }

    /**
     * Same split as formatArcMinutes joined by a colon: 125.7 gives "02:05"; minutes are not
     * folded into hours.
     */
    public static String formatMinutesSeconds(double deltaTimeSeconds) {
        int min = (int) (deltaTimeSeconds / 60);
        int sec = (int) (deltaTimeSeconds % 60);
        return DateUtils.zeroPad(min) + ":" + DateUtils.zeroPad(sec);
    }

    /**
     * Produces HH:mm:ss with fractions truncated. 3725.4 takes the hour branch: hour 1, remainder
     * 125, minute 2, second 5, giving "01:02:05"; 125.9 gives "00:02:05" and 59.9 gives
     * "00:00:59".
     */
    public static String formatDuration(double seconds){
        String timeStr;
        int hour=0;
        int minute=0;
        int second=0;
        if(seconds>=3600){
            hour = (int)(seconds/3600);
            int dev = (int)(seconds-hour*3600);
            minute = dev/60;
            second = dev - minute*60;
            timeStr = zeroPad(hour)+":"+zeroPad(minute)+":"+zeroPad(second);
        }else if (seconds>=60){
            minute = (int)(seconds/60);
            second = (int)(seconds%60);
            timeStr = "00:"+zeroPad(minute)+":"+zeroPad(second);
        }else{
            timeStr ="00:00:"+zeroPad((int) seconds);
        }
        return timeStr;
    }
    /**
     * Private copy of the two-digit padding used by the duration formatters.
     */
    private static String zeroPad(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return "" + value;
    }
       // Current Unix seconds, shifted for half-hour and negative time zone offsets
       public static long getAdjustedUnixTime() {
        // Works from the offset text produced by getTimezoneOffsetString, such as "5.5", "-3.5" or
        // "-8".
        String timezoneOffsetString2=getTimezoneOffsetString();

            /**时区相关***/
            String  timezoneHoursString=timezoneOffsetString2;
            // For a negative half-hour offset the digits before the dot are kept with the sign:
            // "-3.5" becomes "-3" and "-10.5" becomes "-10".
            if(timezoneOffsetString2.startsWith("-")){
                if(timezoneOffsetString2.endsWith(".5")){
                    int site = timezoneOffsetString2.indexOf(".");
                    if(3== site ){
                        timezoneHoursString=timezoneOffsetString2.substring(0, 3);
                    }else{
                        timezoneHoursString=timezoneOffsetString2.substring(0,2);
                    }
                }

            }else{
                // Positive half-hour offsets get the same whole-hour cut, but later steps apply
                // the hour count only when the offset is negative.
                if(timezoneOffsetString2.endsWith(".5")){
                    int site = timezoneOffsetString2.indexOf(".");
                    if(2== site ){
                        timezoneHoursString=timezoneOffsetString2.substring(0, 2);
                    }else{
                        timezoneHoursString=timezoneOffsetString2.substring(0,1);
                    }
                }

            }

        String currentUnixSecondsString="";
        // The half hour is applied first as 1800 seconds: "5.5" adds 1800 and "-3.5" subtracts
        // 1800.
        if (timezoneOffsetString2.endsWith(".5")&&!timezoneOffsetString2.startsWith("-")) {//半点时区
            currentUnixSecondsString =String.valueOf((Long.valueOf(DateUtils.currentUnixSecondsString())+1800L));
        }else if (timezoneOffsetString2.endsWith(".5")&&timezoneOffsetString2.startsWith("-")) {
            currentUnixSecondsString =String.valueOf((Long.valueOf(DateUtils.currentUnixSecondsString())-1800L));
        } else {
            currentUnixSecondsString =DateUtils.currentUnixSecondsString();
        }

        // The sign is dropped here so the branch below can negate the hour count itself.
        if (timezoneHoursString.startsWith("-")){
            timezoneHoursString=timezoneHoursString.substring(1);
        }
        // Only negative offsets shift by whole hours: "-3.5" ends 1800 + 3×3600 = 12,600 seconds
        // below the current epoch seconds and "-8" ends 28,800 below, while positive whole-hour
        // offsets leave the value unchanged.
        if (getTimezoneOffsetString().startsWith("-")) {
            currentUnixSecondsString =String.valueOf(Long.valueOf(currentUnixSecondsString)+(-Long.valueOf(timezoneHoursString))*3600L);

        }

        return Long.parseLong(currentUnixSecondsString);
    }

    /**
     * Returns two days ago, yesterday and today, oldest first, as yyyy-MM-dd. The calendar is
     * reset to now on each pass so every offset is measured from the present.
     */
    public static List<String> getRecentDays() {
        Calendar calendar = Calendar.getInstance();
        List<String> lastDays = new ArrayList<>();
        for (int i = 2; i >= 0; i--) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.DATE, -i);
            lastDays.add(formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        }
        return lastDays;
    }

    /**
     * Sets DAY_OF_WEEK from Sunday to Saturday on the parsed date, which stays inside the week as
     * the default locale defines it. Where weeks start on Monday, Sunday lands at the end, so
     * element 0 is later than element 6; the check below then replaces it with the date six days
     * (518,400 seconds) before the last element. For Wednesday 2024-05-15 that turns 2024-05-19
     * into 2024-05-12, giving the 12th to the 18th. The check and the replacement read and write
     * yyyy-MM-dd.
     */
    public static List<String> getWeekDates(String date,String pattern) {
        List<String> weekDates = new ArrayList<>();
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(dateFormat.parse(date));
            for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
                calendar.set(Calendar.DAY_OF_WEEK, i);
                weekDates.add(dateFormat.format(calendar.getTime()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //需要判断当前查找日期一周内是否能出新的一周，如果不能则需要做处理
        long beginTime = DateUtils.parseDateMillis(weekDates.get(0))/1000;
        long endTime = DateUtils.parseDateMillis(weekDates.get(weekDates.size()-1))/1000;
        if(beginTime>endTime){
            String resultBeginTime = DateUtils.formatEpochSeconds(endTime - 518400L, "yyyy-MM-dd");

             weekDates.remove(0);
             weekDates.add(0, resultBeginTime);

        }
        return weekDates;
    }

    /**
     * Difference of calendar years only: a start of 2023-12-31 gives 1 on any day in 2024.
     */
    public static int yearsSince(Date startDate) {
        Calendar currentDate = Calendar.getInstance();
        int dateYear = currentDate.get(Calendar.YEAR);
        currentDate.setTime(startDate);
        int startYear = currentDate.get(Calendar.YEAR);
        return dateYear - startYear;
    }


        /**
         * Like previousMonths with seven-day steps: "2024-05-20" and count 2 give "2024-05-13" and
         * "2024-05-06", without the start date.
         */
        public static List<String> previousWeeks(String yyyy_mm_dd, int count, String pattern) {
        DateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        List<String> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(sdf.parse(yyyy_mm_dd));

            for (int i = 0; i < count; i++) {
                // Move the calendar back one week
                calendar.add(Calendar.DAY_OF_MONTH, -7);

                // Add the new date in the given pattern to the list
                result.add(sdf.format(calendar.getTime()));

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取当前日期所在周的七天
    public static String[] getWeekDaysFromSunday(String dateString) {
        // Unlike getWeekDates, steps back one day at a time to Sunday whatever the locale, then
        // fills seven consecutive dates. If parsing fails the calendar keeps the current time, so
        // the current week comes back.
        String[] weekDays = new String[7];
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(dateFormat.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 设置每周的起始日。默认为周日
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            calendar.add(Calendar.DATE, -1);
        }

        for (int i = 0; i < 7; i++) {
            weekDays[i] = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }

        return weekDays;
    }

    /**
     * Reads bits 0 to 6 as day indexes, lowest bit first: 65 (binary 1000001) gives [0, 6]; higher
     * bits are ignored.
     */
    public static List<Integer> getSelectedWeekdays(int selectDayValue) {
        List<Integer> selectedWeekdays = new ArrayList<>();

        for (int i = 0; i < 7; i++) {
            if (((selectDayValue >> i) & 1) == 1) {
                selectedWeekdays.add(i);
            }
        }
        return selectedWeekdays;
    }
    //得到前面的某一天
    public static String daysAgo(int days) {
        // 0 gives today, and a negative count gives a future date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -days);
        return sdf.format(calendar.getTime());
    }
    /**
     * Expects at least seven entries and returns the first and the seventh.
     */
    public static String[] getFirstAndLastDay(List<String> weekDates) {
        return new String[]{weekDates.get(0), weekDates.get(6)};
    }

    /**
     * Today's date in the default zone as yyyy-MM-dd.
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
    /**
     * Takes element 0 of getWeekDates, that is the Sunday left after its locale correction.
     */
    public static String getWeekStart(String startOfWeekDate) {
        List<String> weeks = DateUtils.getWeekDates(startOfWeekDate,"yyyy-MM-dd");
        return weeks.get(0);
    }
    /**
     * Same output as currentDateTime.
     */
    public static String getNowDateTime() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return df.format(new Date());
    }

    /**
     * Indexes 0 to 6 map to the short weekday resources; any other index gives "".
     */
    public static String getWeekShortName(int index) {
        String commonTime = "";
        Context context = HitFitApplication.getInstance();
        switch (index) {
            case 0:
                commonTime = context.getResources().getString(R.string.commonTime_week00ShortFU);
                break;
            case 1:
                commonTime = context.getResources().getString(R.string.commonTime_week01ShortFU);
                break;

            case 2:
                commonTime = context.getResources().getString(R.string.commonTime_week02ShortFU);
                break;
            case 3:
                commonTime = context.getResources().getString(R.string.commonTime_week03ShortFU);
                break;
            case 4:
                commonTime = context.getResources().getString(R.string.commonTime_week04ShortFU);
                break;
            case 5:
                commonTime = context.getResources().getString(R.string.commonTime_week05ShortFU);
                break;
            case 6:
                commonTime = context.getResources().getString(R.string.commonTime_week06ShortFU);
                break;


        }
        return commonTime;
    }
    // 判断当前时间星期几
    public static int getTodayDayOfWeek() {
        // Goes through compact text and getDayOfWeekCompact, so 0 is Sunday; an exception leaves
        // 0.
        int dayOfWeek = 0;
        try {
            String today = formatMillis(System.currentTimeMillis(),"yyyyMMdd");
            dayOfWeek = getDayOfWeekCompact(today);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayOfWeek;
    }

    /**
     * Returns the weekday index as text, "0" for Sunday through "6" for Saturday; an unparseable
     * date gives today's index.
     */
    public static String getWeekdayIndex(String currentDate,Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        String commonTime = String.valueOf(index);
        return commonTime;
    }


    // 判断当前时间
    public static int getTodayCompactInt() {
        // Today as a number such as 20240520; 0 if anything throws.
        int currentDate = 0;
        try {
            String today = formatMillis(System.currentTimeMillis(),"yyyyMMdd");
            currentDate = Integer.parseInt(today);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentDate;
    }



     /**
      * True only when more than minimumMillis has passed since the last true result, which also
      * moves the shared mark; the absolute value lets it fire after the clock moves backward by
      * more than the interval. With a 500 ms interval and calls 300 ms apart, every second call
      * returns true.
      */
     public static boolean isIntervalElapsed(long minimumMillis) {
        if (Math.abs(lastMarkMillis - System.currentTimeMillis()) > minimumMillis) {
            lastMarkMillis = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 2024-05-20 gives "20240520"; the month is made one-based before padding.
     */
    public static String formatCompactDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return String.valueOf(calendar.get(Calendar.YEAR)) +
                padTwoDigits(calendar.get(Calendar.MONTH) + 1) +
                padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Same fields as formatCompactDate in dd/MM/yyyy order: "20/05/2024".
     */
    public static String formatDayMonthYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)) + "/" +
                padTwoDigits(calendar.get(Calendar.MONTH) + 1) + "/" +
                String.valueOf(calendar.get(Calendar.YEAR));
    }

    /**
     * Formats the offset with pattern Z, which uses the default zone, into text like "GMT+0530",
     * then reads characters by position: 3 is the sign, 4 and 5 the hour digits, 6 the tens of
     * minutes. A leading hour zero is dropped, 30 minutes become ".5" and 45 become ".75": "+0530"
     * gives "5.5", "+0545" gives "5.75", "+1000" gives "10" and "-0800" gives "-8".
     */
    public static String getTimezoneOffsetString() {
        String isTimeDec="";
  
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        Date currentLocalTime = calendar.getTime();
        SimpleDateFormat date = new SimpleDateFormat("Z");
        String localTime = "GMT"+date.format(currentLocalTime);
        String ssString=localTime;
        TimeZone tz = TimeZone.getDefault();
        String idString=localTime.substring(3, 4);
        if ("+".equals(ssString.substring(3, 4))) {
            if ("0".equals(ssString.substring(4, 5))) {
                if ("3".equals(ssString.substring(6, 7))) {
                    isTimeDec = String.valueOf(ssString.charAt(5))+".5";
                } else if ("4".equals(ssString.substring(6, 7))) {
                    isTimeDec = String.valueOf(ssString.charAt(5))+".75";
                } else {
                    isTimeDec = String.valueOf(ssString.charAt(5));
                }
            } else {
                if ("3".equals(ssString.substring(6, 7))) {
                    isTimeDec = ssString.substring(4, 6)+".5";
                } else if ("4".equals(ssString.substring(6, 7))) {
                    isTimeDec = ssString.substring(4, 6)+".75";
                } else {
                    isTimeDec = ssString.substring(4, 6);
                }
            }
        } else {
            if ("0".equals(ssString.substring(4, 5))) {
                if ("3".equals(ssString.substring(6, 7))) {
                 isTimeDec="-"+ String.valueOf(ssString.charAt(5))+".5";
                } else if ("4".equals(ssString.substring(6, 7))) {
                    isTimeDec="-"+ String.valueOf(ssString.charAt(5))+".75";
                } else {
                    isTimeDec="-"+ String.valueOf(ssString.charAt(5));
                }
            } else {
                if ("3".equals(ssString.substring(6, 7))) {
                    isTimeDec="-"+ ssString.substring(4, 6)+".5";
                } else if ("4".equals(ssString.substring(6, 7))) {
                    isTimeDec="-"+ ssString.substring(4, 6)+".75";
                } else {
                    isTimeDec="-"+ ssString.substring(4, 6);
                }

            }   
        }
        return isTimeDec;
    }


        /**
         * Year of a yyyy-MM-dd date, or 0 with the parser message printed when the date cannot be
         * parsed.
         */
        public static int getYearOf(String aString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date;
        try {
            date = formatter.parse(aString);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal.get(Calendar.YEAR);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return 0;
    }
    
    /**
     * Subtracts whole calendar days, and a negative count adds them. If parsing fails the calendar
     * keeps the current time, so the result counts back from today.
     */
    public static String minusDays(String date, int day) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(df.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE, -day);
        return df.format(c.getTime());

    }
    /**
     * True only when secondDate is exactly one calendar day after firstDate; reversed order or a
     * two-day gap gives false. The difference in seconds is divided into days and rounded, so 23-
     * or 25-hour days around daylight-saving changes still count as one. Parse failures give
     * false.
     */
    public static boolean isNextDay(String firstDate,String secondDate){
        boolean value=false;
        try {
             SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
             Calendar calendar1=Calendar.getInstance();
             Calendar calendar2=Calendar.getInstance();
             calendar1.setTime(sdf.parse(firstDate));
             calendar2.setTime(sdf.parse(secondDate));
             calendar1.set(Calendar.HOUR_OF_DAY, 0);
             calendar1.set(Calendar.MINUTE, 0);
             calendar1.set(Calendar.SECOND, 0);
             calendar2.set(Calendar.HOUR_OF_DAY, 0);
             calendar2.set(Calendar.MINUTE, 0);
             calendar2.set(Calendar.SECOND, 0);
             int durationTime=((int)(calendar2.getTime().getTime()/1000))-((int)(calendar1.getTime().getTime()/1000));
             int days = Math.round(durationTime/60f/60f/24f);
             if(days==1) {
                value=true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }
        /**
         * Indexes the full-name array at month − 1 for months 1 to 12; anything else gives "".
         */
        public static String getMonthFullNameArray(int month) {
        if (month > 0 && month <= 12) {
            return HitFitApplication.getInstance().getApplicationContext().getResources().getStringArray(R.array.month_full_first_cap)[month - 1];
        } else {
            return "";
        }
    }


    // The seven dates (Sunday to Saturday) of the week containing fromdate
    public static ArrayList<String> getWeekDatesFrom(String fromdate) {
        // Steps back to Sunday whatever the locale; a parse failure falls back to the current
        // week.
        ArrayList<String> weekDatesList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            calendar.setTime(sdf.parse(fromdate));//yyyy-MM-dd 格式日期
        } catch (ParseException e) {
            e.printStackTrace();
        }

        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            calendar.add(Calendar.DATE, -1);
        }

        for (int i = 0; i < 7; i++) {
            weekDatesList.add(sdf.format(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
        }
        return weekDatesList;
    }

    // Whether lastDate is the Sunday that starts the current week
    public static boolean isCurrentWeekStart(String lastDate) {
        // Compares strings exactly, so lastDate must use the same zero-padded yyyy-MM-dd form as
        // the computed Sunday.
        List<String> currentweek = getWeekDatesFrom(formatMillis(System.currentTimeMillis(), "yyyy-MM-dd"));
        return lastDate.equals(currentweek.get(0));
    }


    /**
     * Lists the week from its Sunday up to and including today: for a date in the current week on
     * a Wednesday, Sunday to Wednesday come back (four dates), while a past week gives all seven.
     * Once a day's midnight is later than now the calendar stops advancing, so the remaining
     * passes add nothing.
     */
    public static ArrayList<String> getPastWeekDates(String yyyyMMdd) {
        ArrayList<String> weekDatesList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            calendar.setTime(sdf.parse(yyyyMMdd));//yyyy-MM-dd 格式日期
        } catch (ParseException e) {
            e.printStackTrace();
        }

        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            calendar.add(Calendar.DATE, -1);
        }

        for (int i = 0; i < 7; i++) {
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                weekDatesList.add(sdf.format(calendar.getTime()));
                calendar.add(Calendar.DATE, 1);
            }
        }
        return weekDatesList;
    }


    // True at most once per second
    public static boolean isOneSecondElapsed() {
        // Keeps its own timestamp, separate from isIntervalElapsed, and needs strictly more than
        // 1000 ms between true results.
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        if (Math.abs(currentTimeMillis - lastCheckMillis) > 1000) {
            lastCheckMillis = currentTimeMillis;
            return true;
        } else {
            return false;
        }
    }


    /**
     * Formats epoch milliseconds in the default zone.
     */
    public static String formatLongTime(Long todaySyncTime,String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(todaySyncTime);
        return sdf.format(cal.getTime());
    }

    /**
     * Accepts unpadded parts: "2024-5-3" gives "2024-05-03"; null on failure.
     */
    public static String normalizeDate(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", Locale.US);
        SimpleDateFormat newsdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            return newsdf.format(sdf.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * "20240520" gives "05/20/2024"; "" on failure.
     */
    public static String toMonthDayYear(String str) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        try {
            Date containdate = dateFormat.parse(str);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            return outputFormat.format(containdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date parseDateWithPattern(String date,String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.US);
        Date newDate = null;
        try {
            newDate=df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return newDate;
    }



    /**
     * Formats the shared calendar's current position, not a fresh clock reading.
     */
    public String formatCalendar(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        return sdf.format(instance.calendar.getTime());
    }

     /**
      * Formats the shared calendar as month number and day, splits the two, and returns the full
      * month-name resource followed by the two-digit day, such as the May name plus " 05". The
      * January name is only the starting value before the switch picks the actual month.
      */
     @Override
     public String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat("M dd", Locale.US);
        String format = sdf.format(instance.calendar.getTime());
        String[] split = format.split(" ");
        int month = Integer.parseInt(split[0]);
        int day = Integer.parseInt(split[1]);
        Context context = HitFitApplication.getInstance().getApplicationContext();
        String monthText = context.getString(R.string.commonTime_month01FullFU);
        String dayString = DateUtils.padTwoDigits(day);

        switch (month) {
            case 1:
                monthText = context.getString(R.string.commonTime_month01FullFU);
                break;
            case 2:
                monthText = context.getString(R.string.commonTime_month02FullFU);
                break;
            case 3:
                monthText = context.getString(R.string.commonTime_month03FullFU);
                break;
            case 4:
                monthText = context.getString(R.string.commonTime_month04FullFU);
                break;
            case 5:
                monthText = context.getString(R.string.commonTime_month05FullFU);
                break;
            case 6:
                monthText = context.getString(R.string.commonTime_month06FullFU);
                break;
            case 7:
                monthText = context.getString(R.string.commonTime_month07FullFU);
                break;
            case 8:
                monthText = context.getString(R.string.commonTime_month08FullFU);
                break;
            case 9:
                monthText = context.getString(R.string.commonTime_month09FullFU);
                break;
            case 10:
                monthText = context.getString(R.string.commonTime_month10FullFU);
                break;
            case 11:
                monthText = context.getString(R.string.commonTime_month11FullFU);
                break;
            case 12:
                monthText = context.getString(R.string.commonTime_month12FullFU);
                break;
        }
        return monthText + " " + dayString;
    }

}
