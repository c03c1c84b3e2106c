/*
 * Turns a list of SportRecord readings into rows of the item_blood_oxygen layout, showing each
 * record's creation time as hours and minutes beside its value. Row views are recycled, with a
 * ViewHolder kept in each row's tag.
 */
package com.dorlebex.hitfitpro.main.blood.oxygen;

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
 * One row per blood-oxygen reading of the shown day: time (HH:mm) and value. The list is held by
 * reference; the fragment refills it and calls notifyDataSetChanged.
 */
public class BloodOxygenDayAdapter extends BaseAdapter {
    /**
     * context is used only to get a LayoutInflater. items is the caller's list, not a copy, so its
     * size and order when the list is drawn decide the rows.
     */
    Context context;
    List<SportRecord> items;

    public BloodOxygenDayAdapter(Context context, List<SportRecord> items) {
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
        // Ids are positions, so they shift whenever the list is refilled or reordered and are not
        // stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so one is inflated and its two
        // TextViews are cached in a holder set as the tag. A recycled row gets that holder back
        // and skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blood_oxygen, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SportRecord record = items.get(position);
        viewHolder.itemBloodOxygenTime.setText(DateUtils.formatMillis(record.getCreateTime(), "HH:mm"));
        viewHolder.itemBloodOxygenValue.setText(record.getValue());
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
