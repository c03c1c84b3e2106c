/*
 * Turns each alarm in the caller's list into a row and reports taps back through
 * OnAlarmItemClickListener, passing the row position and an action code. Every change to the alarm
 * data is left to the listener: the adapter never edits the list or an alarm. Rows therefore
 * update only after the caller changes the data and notifies the adapter.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.alarm;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.entity.Alarm2;

import java.util.List;

/**
 * Rows of the watch alarms in a list the caller owns. Each row shows the time (reminderTime is
 * seconds after midnight), the repeat days and an on/off switch. Row actions reach the listener as
 * codes: 0 opens, 1 deletes, 2 toggles.
 */
public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapter.ItemViewHolder> {

    public interface OnAlarmItemClickListener {
        void itemClick(int position, int type);
    }

    /**
     * The list is read live on each bind and on each count, not copied. A null list is shown as an
     * empty one.
     */
    private List<Alarm2> alarms;
    OnAlarmItemClickListener listener;

    public AlarmListAdapter(List<Alarm2> alarms, OnAlarmItemClickListener listener) {
        this.alarms = alarms;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        final Alarm2 alarm = alarms.get(position);
        // Hours and minutes come from the seconds count by division, dropping leftover seconds.
        // For example, 27000 gives 27000 / 3600 = 7 hours and 27000 % 3600 / 60 = 30 minutes.
        // Values of 86400 or more give hours of 24 and above, since nothing wraps them.
        long seconds = alarm.getReminderTime();
        holder.timeText.setText(DateUtils.padTwoDigits((int) (seconds / 3600)) + ":" + DateUtils.padTwoDigits((int) (seconds % 3600 / 60)));
        holder.daysText.setText(repeatDays(holder.itemView, alarm.getRepeat()));
        // Holders are reused across rows, so the old listener must be removed first. Without this,
        // setChecked would fire the previous row's listener with that row's position.
        holder.alarmSwitch.setOnCheckedChangeListener(null);
        holder.alarmSwitch.setChecked(alarm.getStatus());
        // Set after setChecked, so binding does not report a change.
        holder.alarmSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only a real difference from the stored status counts as a toggle. The adapter
                // does not update the alarm, so the listener has to change it, or the switch stays
                // out of step with the data until the row is bound again.
                if (isChecked != alarm.getStatus()) {
                    listener.itemClick(position, 2);
                }
            }
        });
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position, 1);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position, 0);
            }
        });
    }

    /**
     * The repeat code has one character per day, Sunday first, '1' for a day the alarm rings, e.g.
     * "0100010" gives "Mon Fri".
     */
    private String repeatDays(View view, String repeat) {
        if (repeat == null) {
            return "";
        }
        String[] days = view.getResources().getStringArray(R.array.week);
        StringBuilder sb = new StringBuilder();
        // Scanning stops at the shorter of the code and the week array. Extra characters are
        // ignored, a short code leaves the later days off, and any character other than '1' means
        // the day is not set.
        for (int i = 0; i < repeat.length() && i < days.length; i++) {
            if (repeat.charAt(i) == '1') {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(days[i]);
            }
        }
        return sb.toString();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_schedule, parent, false);
        return new ItemViewHolder(root);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is ever bound against it.
        return alarms == null ? 0 : alarms.size();
    }

    static final class ItemViewHolder extends RecyclerView.ViewHolder {
        NormalTextView timeText;
        NormalTextView daysText;
        NormalTextView deleteText;
        SwitchButton alarmSwitch;

        ItemViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_time);
            daysText = view.findViewById(R.id.tv_date);
            deleteText = view.findViewById(R.id.tv_delete);
            // setFlags replaces all paint flags with the underline flag alone, which also clears
            // anti-aliasing, so anti-aliasing is turned back on right after.
            deleteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            deleteText.getPaint().setAntiAlias(true);
            alarmSwitch = view.findViewById(R.id.swbtn_closeAlarm);
        }
    }
}
