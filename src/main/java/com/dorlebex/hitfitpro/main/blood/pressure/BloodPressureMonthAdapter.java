/*
 * Turns two lists that the month fragment shares with it, day labels and "a,b" value strings, into
 * ListView rows, one row per value. getView inflates item_blood_pressure only when there is no
 * recycled row to reuse, and keeps the row's ViewHolder in the view tag. On every call it rewrites
 * the label, both numbers and their colours. A part equal to "0" is shown as the
 * commonUI_noDataSingle string.
 */
package com.dorlebex.hitfitpro.main.blood.pressure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFMedium;

import java.util.List;

import health.PressureLevel;

/**
 * Lists days newest first. Each value is "a,b": the first part goes to isDiastolicNormal and the
 * second to isSystolicHigh. times must have at least as many entries as values because both are
 * read at the same index.
 */
public class BloodPressureMonthAdapter extends BaseAdapter {
    /**
     * The lists are held by reference, so the owner can refill them in place and then call
     * notifyDataSetChanged; values alone sets the row count.
     */
    Context context;
    List<String> values;
    List<String> times;

    public BloodPressureMonthAdapter(Context context, List<String> values, List<String> times) {
        this.context = context;
        this.values = values;
        this.times = times;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_blood_pressure, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Rows are read back to front. With three values, position 0 reads index 2 and position 2
        // reads index 0, so the last entry of the lists is drawn at the top.
        viewHolder.itemBloodPressureTime.setText(times.get(values.size() - 1  - position));
        if (values.size() > position) {
            String[] value = values.get(values.size() - 1 - position).split(",");
            // A value with no comma sets no text, only the red and green colours of the else
            // branch below.
            if (value.length > 1) {
                // The second part fills the value_min field and the first part the value field;
                // the "0" test compares strings, so only an exact "0" becomes the no-data text.
                viewHolder.itemBloodPressureValueMin.setText(value[1].equals("0") ? context.getResources().getString(R.string.commonUI_noDataSingle) : value[1]);

                viewHolder.itemBloodPressureValue.setText(value[0].equals("0") ? context.getResources().getString(R.string.commonUI_noDataSingle) : value[0]);

                // Parsing still runs for a "0" part, so 0 is passed to PressureLevel and coloured
                // like any other number.
                if (PressureLevel.isSystolicHigh(Integer.parseInt(value[1]))) {
                    viewHolder.itemBloodPressureValueMin.setTextColor(context.getResources().getColor(R.color.koganRed));
                } else {
                    viewHolder.itemBloodPressureValueMin.setTextColor(context.getResources().getColor(R.color.koganBlue));
                }
                if (PressureLevel.isDiastolicNormal(Integer.parseInt(value[0]))) {
                    viewHolder.itemBloodPressureValue.setTextColor(context.getResources().getColor(R.color.mainGreen_2));
                } else {
                    viewHolder.itemBloodPressureValue.setTextColor(context.getResources().getColor(R.color.mainYellow));
                }
            } else {
                viewHolder.itemBloodPressureValueMin.setTextColor(context.getResources().getColor(R.color.koganRed));
                viewHolder.itemBloodPressureValue.setTextColor(context.getResources().getColor(R.color.mainGreen_2));
            }
        }
        return view;
    }

    /**
     * Holds the row's five text views, filled by ButterKnife.bind through the matching
     * _ViewBinding class; the two unit views are bound but never changed here.
     */
    static class ViewHolder {
        @BindView(R.id.item_blood_pressure_time)
        NormalTextViewPFMedium itemBloodPressureTime;
        @BindView(R.id.item_blood_pressure_value_min)
        NormalTextViewPFMedium itemBloodPressureValueMin;
        @BindView(R.id.item_blood_pressure_min_unit)
        NormalTextViewPFMedium itemBloodPressureMinUnit;
        @BindView(R.id.item_blood_pressure_value)
        NormalTextViewPFMedium itemBloodPressureValue;
        @BindView(R.id.item_blood_pressure_unit)
        NormalTextViewPFMedium itemBloodPressureUnit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
