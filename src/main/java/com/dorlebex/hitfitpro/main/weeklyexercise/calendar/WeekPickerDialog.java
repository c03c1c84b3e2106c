/*
 * A dialog for choosing a week by picking one of its days. A DatePicker is limited to today and
 * earlier. Confirm turns the picked day into the millisecond time of its local midnight, passes it
 * to the listener if one is set and closes. Cancel only closes.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise.calendar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dorlebex.connectgear.R;

import java.util.Calendar;

/**
 * Picks the week to show by one of its days. Days after today cannot be chosen. Confirm reports
 * the chosen day (its start, local time) in milliseconds and closes the dialog.
 */
public class WeekPickerDialog extends Dialog {

    /**
     * Optional; when null, confirm still closes the dialog but reports nothing.
     */
    private DateSelectListener dateSelectListener;

    public interface DateSelectListener {
        void onDateSelected(long timestamp);
    }

    public WeekPickerDialog(Context context) {
        // Uses the app's Dialog style for the window.
        super(context, R.style.Dialog);
    }

    public void setOnDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_week_picker);
        final DatePicker datePicker = findViewById(R.id.date_picker);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        // Limits the picker to the current moment, so days after today cannot be picked.
        datePicker.setMaxDate(System.currentTimeMillis());

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // clear() zeroes hour, minute, second and millisecond, so the result is the local
                // start of the picked day.
                calendar.clear();
                // DatePicker and Calendar both count months from 0, so the month passes through
                // unchanged.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(calendar.getTimeInMillis());
                }
                // The dialog closes whether or not a listener was set.
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
