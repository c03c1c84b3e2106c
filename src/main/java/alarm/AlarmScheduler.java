package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.main.sidepage.alarm.service.LoongggAlarmReceiver;

import java.util.Calendar;

/**
 * Sets the phone alarms that LoongggAlarmReceiver rings. flag 0 rings once, 1 every day and 2 every
 * week; a repeating alarm carries its interval, with which the receiver sets it again when it rings.
 */
public class AlarmScheduler {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * @param week 1 (Monday) to 7 (Sunday); 0 for the next time the hour and minute come round
     * @param soundOrVibrator 0 vibrate, 1 ring, 2 both (passed on to ClockAlarmActivity)
     */
    public static void schedule(Context context, int flag, int hour, int minute, int id, int week,
                                String tips, int soundOrVibrator) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long intervalMillis = 0;
        if (flag == 1) {
            intervalMillis = DAY_MILLIS;
        } else if (flag == 2) {
            intervalMillis = 7 * DAY_MILLIS;
        }
        if (week != 0) {
            // Calendar counts Sunday as 1, Monday as 2 ... Saturday as 7.
            calendar.set(Calendar.DAY_OF_WEEK, week % 7 + 1);
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
            }
        } else if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(context, LoongggAlarmReceiver.class);
        intent.putExtra("id", id);
        intent.putExtra("msg", tips);
        intent.putExtra("intervalMillis", intervalMillis);
        intent.putExtra("soundOrVibrator", soundOrVibrator);
        // the ringtone chosen on the alarm screens (RingtoneActivity, LocalMusicActivity)
        AlarmSession session = HitFitApplication.getInstance().alarmSession;
        if (session != null && session.getRingtoneUri() != null) {
            intent.putExtra("ringtone", session.getRingtoneUri());
        }
        reschedule(context, calendar.getTimeInMillis(), intent);
    }

    /**
     * Sets the alarm described by intent (made by schedule) to ring at triggerAtMillis.
     */
    public static void reschedule(Context context, long triggerAtMillis, Intent intent) {
        int id = intent.getIntExtra("id", 0);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    }
}
