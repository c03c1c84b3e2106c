/*
 * Turns a list of blood-pressure SportRecords into list rows showing the time and the two pressure
 * readings. getView inflates a row once, keeps its ViewHolder in the view's tag and reuses it for
 * recycled rows. selectedIndex marks one row with a highlight, and setSelectedIndex moves it and
 * forces the list to redraw. The adapter reads the caller's list directly, so changes to that list
 * appear after a notify call.
 */
package com.dorlebex.hitfitpro.main.health;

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

public class BloodPressureAdapter extends BaseAdapter {
    Context context;
    /**
     * Not copied; the activity clears and refills this same list.
     */
    List<SportRecord> items;
    /**
     * Position of the highlighted row, 0 at start; it is not checked against the list size.
     */
    int selectedIndex = 0;

    public BloodPressureAdapter(Context context, List<SportRecord> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Invalidating rebuilds the visible rows so the old highlight is removed and the new one
        // is drawn.
        notifyDataSetInvalidated();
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
        // The position doubles as the id; rows have no stable ids.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // is stored in the tag for later reuse.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_blood_pressure_health, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set the background because a recycled row may still carry the highlight of
        // another position.
        if (selectedIndex == i) {
            view.setBackgroundColor(context.getResources().getColor(R.color.cardBg));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.translate));
        }
        SportRecord record = items.get(i);
        // getValue holds "dbp,sbp". For example "80,120" puts 80 in the value field and 120 in the
        // min field.
        String[] strings = record.getValue().split(",");

        // The texts, including the time, are written only when the value splits into at least two
        // parts, so a value such as "120" alone leaves the row's texts as they were.
        if (strings.length > 1) {
            holder.itemBloodPressureTime.setText(DateUtils.formatMillis(record.getCreateTime(), "yyyy-MM-dd HH:mm"));
            holder.itemBloodPressureValueMin.setText(strings[1]);
            holder.itemBloodPressureValue.setText(strings[0]);
        }
        return view;
    }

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
