/*
 * Shows one row per reminder in a RecyclerView and turns row taps into calls on ItemClickListener
 * with an action code: 0 for a tap on the row, 1 for the delete text, and 2 for a switch change
 * that differs from the stored status. The adapter keeps a reference to the list it is given
 * rather than its own copy, so the owner can change that list in place and then call a notify
 * method. Each row shows the reminder's time and date, both read from one value stored in seconds.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.schedule;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.entity.Alarm2;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.Calendar;
import java.util.List;

public class WatchScheduleAdapter extends RecyclerView.Adapter<WatchScheduleAdapter.ItemViewHolder> {
    private List<Alarm2> alarms;
    ItemClickListener listener;
    /**
     * Callback the rows report to; pos is the adapter position captured at bind time and action is
     * 0, 1 or 2 as set in onBindViewHolder.
     */
    public interface ItemClickListener{
        void itemClick(int pos, int action);
    }
    public WatchScheduleAdapter(List<Alarm2> alarms, ItemClickListener listener) {
        this.alarms = alarms;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        holder.itemView.getContext();
        final Alarm2 alarm = alarms.get(position);
        Calendar c = Calendar.getInstance();
        // getReminderTime is in seconds, so it is multiplied by 1000 to get the milliseconds
        // Calendar needs.
        c.setTimeInMillis(alarm.getReminderTime()*1000);
        holder.timeText.setText(DateUtils.padTwoDigits(c.get(Calendar.HOUR_OF_DAY))+":"+DateUtils.padTwoDigits(c.get(Calendar.MINUTE)));
        String[] monthName = HitFitApplication.getInstance().getResources().getStringArray(R.array.month_full_first_cap);
        // Calendar.MONTH is zero-based, so it indexes the month-name array directly: January gives
        // 0 and picks the first entry.
        holder.dateText.setText(monthName[(c.get(Calendar.MONTH))]+" "+c.get(Calendar.DAY_OF_MONTH)+","+c.get(Calendar.YEAR));
        // The old listener is removed before setChecked because a recycled holder still carries
        // the listener of the alarm it showed before; without this, setting the checked state
        // could report a change for that other row.
        holder.alarmSwitch.setOnCheckedChangeListener(null);
        holder.alarmSwitch.setChecked(alarm.getStatus());
        holder.alarmSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // isChecked will be true if the switch is in the On position
                if (isChecked != alarm.getStatus()) {
                    // Reporting only when the switch differs from the stored status means a
                    // setChecked that matches the alarm never produces a toggle.
                    listener.itemClick(position, 2);
                }
            }
        });
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position,1);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position, 0);
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_schedule, parent,false);
        return new ItemViewHolder(root);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return alarms == null?0: alarms.size();
    }
    final static class ItemViewHolder extends RecyclerView.ViewHolder {
        NormalTextView timeText;
        NormalTextView dateText;
        NormalTextView deleteText;
        SwitchButton alarmSwitch;

        public ItemViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_time);
            dateText = view.findViewById(R.id.tv_date);
            deleteText = view.findViewById(R.id.tv_delete);
            // Underlines the delete label; setFlags replaces all of the paint's flags, so
            // antialiasing has to be set again on the next line.
            deleteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            deleteText.getPaint().setAntiAlias(true);
            alarmSwitch = view.findViewById(R.id.swbtn_closeAlarm);
        }
    }


}
