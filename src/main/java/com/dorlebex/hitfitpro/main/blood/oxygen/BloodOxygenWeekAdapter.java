/*
 * Renders a fixed set of week-day rows from a label array, in the shared item_blood_oxygen row
 * layout with recycled views. Each row shows the matching entry of an Integer list, or the no-data
 * string.
 */
package com.dorlebex.hitfitpro.main.blood.oxygen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlebex.connectgear.R;

import java.util.List;

/**
 * One row per week day label with that day's average reading. values may be shorter than labels
 * (before the data arrives); such rows and days with 0 show the no-data text.
 */
public class BloodOxygenWeekAdapter extends BaseAdapter {
    Context context;
    List<Integer> values;
    String[] labels;

    public BloodOxygenWeekAdapter(Context context, List<Integer> values, String[] labels) {
        this.context = context;
        this.values = values;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // The row count is the label array's length, fixed however many values are present.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null, not 0, for rows beyond the end of values.
        return position < values.size() ? values.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blood_oxygen, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemBloodOxygenTime.setText(labels[position]);
        // Example: seven labels and values [96, 0, 97]. Rows 0 and 2 show 96 and 97, while row 1
        // and rows 3 to 6 show the no-data string. Entries are unboxed here, so a null entry
        // throws NullPointerException.
        int value = position < values.size() ? values.get(position) : 0;
        viewHolder.itemBloodOxygenValue.setText(value == 0 ? context.getResources().getString(R.string.commonUI_noDataSingle) : String.valueOf(value));
        return convertView;
    }

    static class ViewHolder {
        TextView itemBloodOxygenTime;
        TextView itemBloodOxygenValue;

        ViewHolder(View view) {
            itemBloodOxygenTime = view.findViewById(R.id.item_blood_oxygen_time);
            itemBloodOxygenValue = view.findViewById(R.id.item_blood_oxygen_value);
        }
    }
}
