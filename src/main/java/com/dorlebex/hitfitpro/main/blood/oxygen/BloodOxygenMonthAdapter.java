/*
 * Shows one row per entry of two parallel lists, a text label and an Integer, in the same
 * item_blood_oxygen layout as the other blood-oxygen lists. Row views are reused through a
 * ViewHolder held in each row's tag.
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
 * One row per day of the month that has readings: the day label and that day's average. The
 * fragment keeps values and labels at the same length and refills both in place.
 */
public class BloodOxygenMonthAdapter extends BaseAdapter {
    Context context;
    List<Integer> values;
    List<String> labels;

    public BloodOxygenMonthAdapter(Context context, List<Integer> values, List<String> labels) {
        this.context = context;
        this.values = values;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // The row count comes from labels, while getItem and getView index values. values must
        // therefore be at least as long as labels, or those calls throw IndexOutOfBoundsException.
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and are not stable across refills.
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
        viewHolder.itemBloodOxygenTime.setText(labels.get(position));
        // Unlike the week list, there is no zero check here: a 0 average shows as "0", and a null
        // entry shows as "null" through String.valueOf(Object).
        viewHolder.itemBloodOxygenValue.setText(String.valueOf(values.get(position)));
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
