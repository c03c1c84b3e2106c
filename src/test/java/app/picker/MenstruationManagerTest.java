/*
 * Checks MenstruationManager.loadCycleStatus for a 28-day cycle with a 5-day period. Each call
 * stores the record under MENSTRUAL3 with its start a given number of days back. The type codes
 * follow the test names: 1 is period, 2 is fertile and 3 is safe.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.main.sidepage.menstruation.entity.CycleRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The cycle prediction: the phase of today from the last period's start and the cycle's lengths. */
@RunWith(RobolectricTestRunner.class)
public class MenstruationManagerTest {

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static CycleRecord phase(int daysAgo) {
        CycleRecord r = new CycleRecord();
        r.setMenstrualLength(28);
        r.setPeriodLength(5);
        r.setLastDate(daysAgo(daysAgo));
        SharedPrefsHelper.putObject(RuntimeEnvironment.getApplication(), "MENSTRUAL3", r);
        return MenstruationManager.getInstance().loadCycleStatus(false);
    }

    @Test
    public void periodThenFertileDaysNineToEighteenThenSafe() {
        // Days 0 to 4 after the start are the period and day 5 is safe. Days 9 and 18 bound the
        // fertile window, and day 19 is safe again.
        assertEquals(1, phase(4).getType());
        assertEquals(3, phase(5).getType());
        assertEquals(2, phase(9).getType());
        assertEquals(2, phase(18).getType());
        assertEquals(3, phase(19).getType());
    }

    @Test
    public void aPastCycleRollsTheStartForwardToTheNextPeriod() {
        // 30 days back is past one 28-day cycle, so the predicted start moves to 2 days ago, a
        // period day. That start is also saved under MENSTRUAL_LAST.
        CycleRecord next = phase(30);
        assertEquals(1, next.getType());
        assertEquals(daysAgo(2), next.getLastDate());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(daysAgo(2), SharedPrefsHelper.getString2(app, "MENSTRUAL_LAST", ""));
    }

    @Test
    public void dayTwentyEightOfATwentyEightDayCycleIsTheNextPeriodsFirstDay() {
        // Day 28 itself already counts as the next start, which is today.
        CycleRecord next = phase(28);
        assertEquals(1, next.getType());
        assertEquals(daysAgo(0), next.getLastDate());
    }

    @Test
    public void nothingRecordedPredictsNothing() {
        assertNull(MenstruationManager.getInstance().loadCycleStatus(false));
    }
}
