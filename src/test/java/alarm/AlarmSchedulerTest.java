/*
 * Drives AlarmScheduler against Robolectric's AlarmManager shadow and inspects the alarm the
 * shadow holds next. It covers repeat bits decoded to weekday numbers, the first trigger and
 * intervalMillis extra of a one-time alarm and a weekly alarm, and a daily alarm that
 * LoongggAlarmReceiver both rings and sets again. The ring is an activity started with the msg and
 * flag extras.
 */
package alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.dorlebex.hitfitpro.main.sidepage.alarm.service.LoongggAlarmReceiver;
import com.dorlebex.hitfitpro.main.sidepage.alarm.ui.AlarmSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** When the phone alarms go off: the weekday bits, the next time round, and a repeating alarm set again when it rings. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Context app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    private ShadowAlarmManager.ScheduledAlarm next() {
        return shadowOf(alarms).getNextScheduledAlarm();
    }

    @Test
    public void weekdayBitsAreMondayOneToSundaySixtyFourAndNoneMeansEveryDay() {
        // 65 is 1 + 64, so Monday (1) and Sunday (7). 20 is 4 + 16, so Wednesday (3) and Friday
        // (5).
        assertEquals("1,7", AlarmSettingActivity.parseRepeate(65));
        assertEquals("3,5", AlarmSettingActivity.parseRepeate(20));
        assertEquals("1,2,3,4,5,6,7", AlarmSettingActivity.parseRepeate(0));
    }

    @Test
    public void aTimeAlreadyGoneTodayRingsTomorrowOnceAndAWeekdayWithinTheWeekEveryWeek() {
        Calendar now = Calendar.getInstance();
        Calendar past = (Calendar) now.clone();
        past.add(Calendar.MINUTE, -1);
        AlarmScheduler.schedule(app, 0, past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE), 1, 0, "", 2);
        ShadowAlarmManager.ScheduledAlarm once = next();
        long wait = once.triggerAtTime - now.getTimeInMillis();
        // The alarm is set for tomorrow at the minute that has just passed, at zero seconds. For
        // example, at 10:30:45 it is set for 10:29:00 the next day, a wait of one day less 105
        // seconds, which falls inside the asserted range of one to two minutes short of a day.
        assertTrue(wait > DAY - 120000 && wait <= DAY - 60000);
        assertEquals(0, shadowOf(once.operation).getSavedIntent().getLongExtra("intervalMillis", -1));

        AlarmScheduler.schedule(app, 2, 6, 0, 2, 3, "", 2);
        ShadowAlarmManager.ScheduledAlarm weekly = next();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(weekly.triggerAtTime);
        assertEquals(Calendar.WEDNESDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        // Whatever weekday today is, the Wednesday chosen is the next one within seven days, never
        // one already past.
        assertTrue(weekly.triggerAtTime > now.getTimeInMillis() && weekly.triggerAtTime <= now.getTimeInMillis() + 7 * DAY);
        assertEquals(7 * DAY, shadowOf(weekly.operation).getSavedIntent().getLongExtra("intervalMillis", -1));
    }

    @Test
    public void aRepeatingAlarmIsSetAgainOneIntervalOnWhenItRings() {
        AlarmScheduler.schedule(app, 1, 8, 15, 4, 0, "Walk", 1);
        Intent fired = shadowOf(next().operation).getSavedIntent();
        long before = System.currentTimeMillis();
        new LoongggAlarmReceiver().onReceive(app, fired);
        // The receiver sets the next alarm one day after the moment it runs, so subtracting a day
        // must land between the clock readings taken before and after onReceive.
        long again = next().triggerAtTime - DAY;
        assertTrue(again >= before && again <= System.currentTimeMillis());
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Walk", ring.getStringExtra("msg"));
        assertEquals(1, ring.getIntExtra("flag", -1));
    }
}
