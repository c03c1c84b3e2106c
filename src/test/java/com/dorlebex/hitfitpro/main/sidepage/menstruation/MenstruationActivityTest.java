/*
 * Drives the period screen with simulated wheel taps: each pick opens a row's dialog, turns one
 * wheel, confirms, and the row then shows the chosen value. Cycle length, period length and a
 * start day up to three days back are chosen. Leaving the screen then shows the start layout with
 * the menstrual-phase tip. The static turn helper is shared with other screens' tests.
 */
package com.dorlebex.hitfitpro.main.sidepage.menstruation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Recording a period: cycle and period length and the start day, then the predicted phase of today. */
@RunWith(RobolectricTestRunner.class)
public class MenstruationActivityTest {

    /** Taps the wheel below (rows > 0) or above its middle row, one row a tap. */
    public static void turn(NumberPickerView picker, int rows) {
        // A y two pixels from the bottom or the top edge puts the tap below or above the middle
        // row; a rows value of zero sends no taps at all.
        float y = rows > 0 ? picker.getHeight() - 2 : 2;
        for (int i = 0; i < Math.abs(rows); i++) {
            picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
            picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        }
    }

    private static Dialog pick(MenstruationActivity screen, int row, int picker, int rows) {
        screen.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        turn(dialog.findViewById(picker), rows);
        dialog.findViewById(R.id.btn_confirm).performClick();
        return dialog;
    }

    private static String text(MenstruationActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPeriodStartedThreeDaysAgoShowsTheMenstrualPhase() {
        MenstruationActivity screen = Robolectric.buildActivity(MenstruationActivity.class).setup().get();
        // Twenty-seven taps below the middle take the cycle wheel to the 28 days checked below,
        // and four taps take the period wheel to 5.
        pick(screen, R.id.menstrual_layout, R.id.picker_sedentary_time, 27);
        pick(screen, R.id.period_layout, R.id.picker_sedentary_time, 4);
        Calendar start = Calendar.getInstance();
        // The start is moved back at most three days and never before the 1st of the month: on the
        // 2nd, back is 1 and the start is the 1st.
        int back = Math.min(3, start.get(Calendar.DAY_OF_MONTH) - 1);
        start.add(Calendar.DAY_OF_MONTH, -back);
        // A negative count taps above the middle, turning the day wheel back by back rows to match
        // the start date.
        pick(screen, R.id.last_layout, R.id.picker_day, -back);
        assertEquals("28 " + screen.getString(R.string.commonUnit_day), text(screen, R.id.menstrual_length_value));
        assertEquals("5 " + screen.getString(R.string.commonUnit_day), text(screen, R.id.period_length_value));
        // The start day is shown in dd/MM/yyyy form.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(start.getTime()), text(screen, R.id.last_menstruation_value));

        // After the back press, the start layout is visible and shows the menstrual-period tip,
        // since today lies within the five-day period that began at most three days ago.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.start_layout).getVisibility());
        assertEquals(screen.getString(R.string.menstruation_menstrualPeriodTip), text(screen, R.id.tv_text1));
    }
}
