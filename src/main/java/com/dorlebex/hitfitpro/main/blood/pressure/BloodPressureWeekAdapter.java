/*
 * Feeds a ListView with one row per label in a fixed array, in array order, and fills each row's
 * two numbers from the "a,b" string at the same index when one exists. getView reuses recycled
 * rows through the ViewHolder kept in the view tag and rewrites the label, numbers and colours on
 * each call. A part equal to "0" shows the commonUI_noDataSingle string, and PressureLevel picks
 * the colour of each part.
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

public class BloodPressureWeekAdapter extends BaseAdapter {
    Context context;
    List<String> values;
    /**
     * times sets the row count; values may hold fewer entries, and rows past its end get only
     * their label set.
     */
    String[] times;

    public BloodPressureWeekAdapter(Context context, List<String> values, String[] times) {
        this.context = context;
        this.values = values;
        this.times = times;
    }

    @Override
    public int getCount() {
        return times.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so getItem gives callers no row data.
        return null;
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
        viewHolder.itemBloodPressureTime.setText(times[position]);
        // With 7 labels and 5 values, positions 5 and 6 skip this block; unlike the month adapter,
        // rows are read front to back.
        if (values.size() > position) {
            String[] value = values.get(position).split(",");
            // A value with no comma sets no numbers, only the red and green colours of the else
            // branch below.
            if (value.length > 1) {
                // The second part fills value_min and the first part value, the same pairing the
                // colour checks below use.
                viewHolder.itemBloodPressureValueMin.setText(value[1].equals("0") ? context.getResources().getString(R.string.commonUI_noDataSingle) : value[1]);
                viewHolder.itemBloodPressureValue.setText(value[0].equals("0") ? context.getResources().getString(R.string.commonUI_noDataSingle) : value[0]);
                // When isSystolicHigh passes, the second part is red, otherwise blue. When
                // isDiastolicNormal passes, the first part is green, otherwise yellow.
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
     * Same five text views as the month holder, filled by ButterKnife.bind through
     * BloodPressureWeekAdapter$ViewHolder_ViewBinding.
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
