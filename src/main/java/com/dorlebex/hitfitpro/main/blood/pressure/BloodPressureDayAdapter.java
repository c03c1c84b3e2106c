/*
 * Feeds a ListView with one row per blood pressure record. Each record's value is a
 * comma-separated pair, which getView splits: it shows the creation time as HH:mm, puts the second
 * number in itemBloodPressureValueMin and the first in itemBloodPressureValue, and colours each
 * number by a PressureLevel check. Rows are recycled through a ViewHolder stored as the row's tag.
 */
package com.dorlebex.hitfitpro.main.blood.pressure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.util.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFMedium;

import java.util.List;

import health.PressureLevel;

public class BloodPressureDayAdapter extends BaseAdapter {
    Context context;
    /**
     * The caller's list is held by reference, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    List<SportRecord> items;


    public BloodPressureDayAdapter(Context context, List<SportRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder as its tag, so inflating and view lookups
        // happen only for new rows.
        if (convertView == null) {
            // The row is inflated without a parent, so layout_ attributes on the row root are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blood_pressure, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SportRecord record = items.get(position);
        String value = record.getValue();
        // For "121,80" the split gives ["121","80"]: 80 goes to itemBloodPressureValueMin and 121
        // goes to itemBloodPressureValue.
        String[] split = value.split(",");
        if (split.length > 1) {
            viewHolder.itemBloodPressureTime.setText(DateUtils.formatMillis(record.getCreateTime(), "HH:mm"));
            viewHolder.itemBloodPressureValueMin.setText(split[1]);
            viewHolder.itemBloodPressureValue.setText(split[0]);
        }

        // The second number shows red when isSystolicHigh holds and blue otherwise. Colours are
        // set on every bind, so a recycled row never keeps the previous record's colour.
        if (PressureLevel.isSystolicHigh(Integer.parseInt(split[1]))) {
            viewHolder.itemBloodPressureValueMin.setTextColor(context.getResources().getColor(R.color.koganRed));
        } else {
            viewHolder.itemBloodPressureValueMin.setTextColor(context.getResources().getColor(R.color.koganBlue));
        }
        // The first number shows green when isDiastolicNormal holds and yellow otherwise.
        if (PressureLevel.isDiastolicNormal(Integer.parseInt(split[0]))) {
            viewHolder.itemBloodPressureValue.setTextColor(context.getResources().getColor(R.color.mainGreen_2));
        } else {
            viewHolder.itemBloodPressureValue.setTextColor(context.getResources().getColor(R.color.mainYellow));
        }
        return convertView;
    }

    /**
     * Caches the row's views so getView skips repeated lookups; the generated binding fills the
     * fields.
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

        /**
         * Expects a row inflated from item_blood_pressure, whose ids the binding looks up.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
