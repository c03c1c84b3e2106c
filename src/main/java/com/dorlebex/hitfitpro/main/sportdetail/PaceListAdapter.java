/*
 * Shows one bar row per pace segment, where each item is a duration in seconds. Each row gets its
 * time as hh:mm:ss and a bar labelled with its 1-based index, a minutes'seconds'' pace and a
 * percent of total. The last item is scaled by factor/1000 before its label is built; with a
 * single item, the record's own totals are shown instead. setTotal, and also setSportRecord when
 * there is only one item, must be called before rows are bound, because binding reads both
 * directly. Only setPaceItems refreshes the list.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;
import app.util.UnitConverter;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.main.sportdetail.ui.SportBaseBarView;

import java.util.List;

public class PaceListAdapter extends RecyclerView.Adapter<PaceListAdapter.PaceViewHolder> {

    /**
     * Segment durations in seconds, one per row.
     */
    private List<Long> paceItems;
    private Long total;
    private float scale = 1;
    /**
     * Used only for the last row, whose seconds are divided by factor/1000; factor 500 doubles
     * them and 1000 leaves them unchanged.
     */
    private float factor;
    private float pace;
    private Context context;
    private SportRecord2 sportRecord;

    public PaceListAdapter(Context context, List<Long> paceItems, float factor) {
        this.paceItems = paceItems;
        this.context = context;
        this.factor = factor;
    }


    @Override
    public void onBindViewHolder(@NonNull PaceViewHolder holder, int position) {
        Long curItem = paceItems.get(position);
        // Comparing the boxed total with 0 unboxes it, so total must be set; when it is 0, nothing
        // in the row is updated.
        if (total != 0) {
            float unit = 1;
            if (position == paceItems.size() - 1) {
                unit = factor / 1000;
                Log.d("dorlebex_progress_0111", factor+"\t"+"factor="+unit);
            }
            // Integer percent of total, truncated; 300 s of a total of 400 gives 75.
            int progress = (int) ((Long.parseLong(curItem + "") * 100) / total);
            // Splits the seconds into parts; 3725 s gives 1 h, 2 min and 5 s, shown as 01:02:05.
            int hour = (int) (curItem / 3600);
            int minute = (int) (curItem % 3600 / 60);
            int second = (int) (curItem % 3600 % 60);
            Log.d("dorlebex_progress", "entity=" + curItem.toString() + "\tunit=" + total + "\tprogress=" + progress + "\thour=" + hour + "\tminute=" + minute + "\tsecond=" + second);
            holder.paceTimeText.setText(DateUtils.padTwoDigits(hour) + ":" + DateUtils.padTwoDigits(minute) + ":" + DateUtils.padTwoDigits(second));
            holder.paceBar.setPaintBarColor(context.getResources().getColor(R.color.sport_detail_pace));
            if (position == paceItems.size() - 1) {
                //最后一组的时候
                curItem = (long) (curItem / unit);
                int scaledProgress = (int) ((Long.parseLong(curItem + "") * 100) / total);
                int hour2 = (int) (curItem / 3600);
                int minute2 = (int) (curItem % 3600 / 60);
                int second2 = (int) (curItem % 3600 % 60);
                // With one item, the row shows the whole sport time and the record's average pace
                // at 100 percent, in place of the scaled values.
                if (paceItems.size() == 1) {
                    long totalSec = (long) sportRecord.getSportTime();
                    int totalHour = (int) (totalSec / 3600);
                    int totalMinute = (int) (totalSec % 3600 / 60);
                    int totalSecond = (int) (totalSec % 3600 % 60);
                    holder.paceTimeText.setText(DateUtils.padTwoDigits(totalHour) + ":"
                            + DateUtils.padTwoDigits(totalMinute) + ":" + DateUtils.padTwoDigits(totalSecond));
                    // When isImperial returns 0, the average pace is used as stored. Otherwise it
                    // is divided by 0.6213712, so 300 becomes about 482.8 and is shown as 08'02''.
                    if (UnitConverter.isImperial(HitFitApplication.getInstance()) == 0) {
                        String formatStr = DateUtils.padTwoDigits((int) (sportRecord.getAvgPace() / 60f))
                                + "\'" + DateUtils.padTwoDigits((int) (sportRecord.getAvgPace() % 60f)) + "''";
                        holder.paceBar.setLabelsAndPercent(position + 1 + "", formatStr, 100);
                    } else {
                        String formatStr = DateUtils.padTwoDigits((int) (sportRecord.getAvgPace() / 0.6213712f / 60))
                                + "\'" + DateUtils.padTwoDigits((int) (sportRecord.getAvgPace() / 0.6213712f % 60)) + "''";
                        holder.paceBar.setLabelsAndPercent(position + 1 + "", formatStr, 100);
                    }

                } else {
                    // Hours fold into the minutes of the pace label; 3725 s gives 62'05''.
                    String formatStr = DateUtils.padTwoDigits(hour2 * 60 + minute2) + "\'" + DateUtils.padTwoDigits(second2) + "''";
                    holder.paceBar.setLabelsAndPercent(position + 1 + "", formatStr, scaledProgress);
                }

            } else {
                //普通组
                String formatStr = DateUtils.padTwoDigits(hour * 60 + minute) + "\'" + DateUtils.padTwoDigits(second) + "''";
                // Ordinary rows use the unscaled seconds and the percent computed above.
                holder.paceBar.setLabelsAndPercent(position + 1 + "", formatStr, progress);
            }
            holder.paceBar.invalidate();
        }
    }

    @NonNull
    @Override
    public PaceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_pace_list, viewGroup, false);
        PaceViewHolder holder = new PaceViewHolder(view);
        return holder;
    }

    /**
     * Replaces the list reference and redraws every row. The other setters do not refresh, so they
     * must be called before this call or before the first layout.
     */
    public void setPaceItems(List<Long> paceItems) {
        this.paceItems = paceItems;
        notifyDataSetChanged();
    }

    public List<Long> getPaceItems() {
        return paceItems;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setSportRecord(SportRecord2 sportRecord) {
        this.sportRecord = sportRecord;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    public void setTotal(Long total) {
        this.total = total;
    }


    @Override
    public int getItemCount() {
        return paceItems == null ? 0 : paceItems.size();
    }

    public static class PaceViewHolder extends RecyclerView.ViewHolder {

        SportBaseBarView paceBar;
        TextView paceTimeText;

        public PaceViewHolder(@NonNull View itemView) {
            super(itemView);
            paceBar = (SportBaseBarView) itemView.findViewById(R.id.bar_pace);
            paceTimeText = (TextView) itemView.findViewById(R.id.tv_pace_time);
        }
    }
}
