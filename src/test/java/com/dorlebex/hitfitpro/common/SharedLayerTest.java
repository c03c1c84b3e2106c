/*
 * Robolectric tests of shared UI pieces: BaseActivity.clearAllAct across several activities,
 * NumberPickerView's wrapping and clamping in setValue, and CommonDialog built from a layout with
 * text, visibility and a click listener. Each test builds its own BaseActivity to host the views.
 */
package com.dorlebex.hitfitpro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;

import dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedLayerTest {

    @Test
    public void clearAllActFinishesEveryLiveActivity() {
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseActivity second = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Two activities are live, so the assertions show that clearAllAct reaches more than the
        // newest one.
        BaseActivity.clearAllAct();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void numberPickerWrapsALongWheelAndClampsAShortOne() {
        NumberPickerView picker = new NumberPickerView(Robolectric.buildActivity(BaseActivity.class).setup().get());
        picker.setMinValue(1);
        picker.setMaxValue(12);
        // On a 1..12 wheel, 14 wraps past 12 to 2 (14 - 12), and the next value, 0, wraps below 1
        // to 12.
        picker.setValue(14);
        assertEquals(2, picker.getValue());
        picker.setValue(0);
        assertEquals(12, picker.getValue());
        // With the range cut to 1..2, 5 is expected to clamp to the maximum 2. Wrapping would have
        // given 1, so the assertion tells the two behaviours apart.
        picker.setMaxValue(2);
        picker.setValue(5);
        assertEquals(2, picker.getValue());
    }

    @Test
    public void commonDialogFillsItsViewsAndCallsBack() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // A one-element array lets the lambda set a flag, since captured locals must be
        // effectively final.
        boolean[] confirmed = {false};
        CommonDialog dialog = new CommonDialog.CommonDialogBuilder(activity)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_title, "Unbind the watch?")
                .setViewVisible(R.id.tv_tipMessageMinor, false)
                .setOnClickListener(R.id.rlay_confirm, v -> confirmed[0] = true)
                .build();
        dialog.show();
        assertEquals("Unbind the watch?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_tipMessageMinor).getVisibility());
        // Building and showing the dialog must not fire the confirm listener; only the click below
        // may.
        assertFalse(confirmed[0]);
        dialog.findViewById(R.id.rlay_confirm).performClick();
        assertTrue(confirmed[0]);
    }
}
