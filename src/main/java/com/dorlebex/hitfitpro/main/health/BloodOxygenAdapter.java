/*
 * Lists SportRecord readings as rows of the shared item_blood_oxygen layout, with the full date
 * and time and the value. Rows are recycled through a ViewHolder stored in each view's tag.
 */
package com.dorlebex.hitfitpro.main.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.DateUtils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.entity.SportRecord;

import java.util.List;

/**
 * List adapter for all stored blood-oxygen records: date and time, and the reading. The list is
 * the activity's own, refilled in place before notifyDataSetChanged.
 */
public class BloodOxygenAdapter extends BaseAdapter {
    /**
     * items is not copied, so changes to the list made without notifyDataSetChanged can leave
     * getCount out of step with the rows on screen.
     */
    Context context;
    List<SportRecord> items;

    public BloodOxygenAdapter(Context context, List<SportRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a freshly inflated view looks up its TextViews; a recycled view brings its holder
        // back from the tag.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_blood_oxygen, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SportRecord record = items.get(i);
        // Includes the date with the time, unlike the day list's HH:mm, because this list holds
        // records from every day.
        holder.itemBloodOxygenTime.setText(DateUtils.formatMillis(record.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.itemBloodOxygenValue.setText(record.getValue());
        return view;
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
