/*
 * Shows a list of SportRecord2 entries as RecyclerView rows, one row per record.
 * onCreateViewHolder inflates each row once and makes this adapter the click listener of every row
 * view. onBindViewHolder then fills the row and stores its position as the view tag. onClick reads
 * that tag back and passes it to the registered OnItemClickListener. The record's sport type
 * decides the icon, the name and which two measures fill the first and second value slots.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.UnitConverter;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.List;

import sport.SportType;
import rounding.RoundingMode2;

/**
 * One adapter instance is the shared View.OnClickListener for all rows, so clicks are told apart
 * only by the position tag set while binding.
 */
public class WeeklyExerciseAdapter extends RecyclerView.Adapter<WeeklyExerciseAdapter.WeeklyExerciseViewHolder> implements View.OnClickListener {
    /**
     * The constructor stores the caller's list reference, so getItemCount and binding always read
     * the caller's current contents.
     */
    private List<SportRecord2> items;
    /**
     * Stays null until setItemClickListener is called; while null, row clicks are ignored.
     */
    private OnItemClickListener itemClickListener = null;
    String defaultValue = "1";

    public WeeklyExerciseAdapter(List<SportRecord2> items) {
        this.items = items;
    }

    /**
     * Every value comes from items.get(position) and is formatted by the StepCalculator, DateUtils
     * and UnitConverter helpers before it is set on the holder's views.
     */
    @Override
    public void onBindViewHolder(WeeklyExerciseViewHolder holder, int position) {
        holder.tvThirdValue.setText(StepCalculator.groupDigits(items.get(position).getSportTime()));
        String date = DateUtils.toDdMmYyyy(items.get(position).getDate());
        // The start time is turned into a string, formatted and split on a space, and time[1] must
        // be the clock part; a formatted value without a space, or without a colon after it,
        // throws ArrayIndexOutOfBoundsException.
        String[] time = DateUtils.splitBySpace(DateUtils.formatTimestampString(String.valueOf(items.get(position).getStartTime())));
        String[] split = time[1].split(":");
        // Only hours and minutes are kept, so a clock part "07:45:12" becomes "07:45".
        String timeS = split[0] + ":" + split[1];
        // The row shows the clock first and the day second, for example "07:45/" followed by the
        // DateUtils dd-mm-yyyy text.
        holder.tvDate.setText(timeS + "/" + date);
        // Integer division drops the remainder, so a sport time of 125 shows "2" and 59 shows "0".
        holder.tvThirdValue.setText(items.get(position).getSportTime() / 60 + "");
        // Only types 0 to 5 are handled; any other value changes no icon, name or value, so a
        // recycled row keeps what it last showed for those views.
        switch (items.get(position).getSportType()) {
            case 0:
                holder.ivIcon.setImageResource(R.drawable.sport_data_center_sum_walking);
                holder.tvName.setText(R.string.commonSport_walking);
                holder.tvFirstValue.setText(StepCalculator.groupDigits(items.get(position).getTotalSteps()));
                // Total distance is divided by 1000 and converted by UnitConverter, then cut to
                // two decimals rounding down with digit grouping, for example 1234.567 becomes
                // "1,234.56".
                holder.tvSecondValue.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(items.get(position).getTotalDistance() / 1000.0F, 6), RoundingMode2.ROUND_DOWN, "#,##0.00"));
                holder.tvFirstUnit.setText(R.string.commonUnit_step);
                holder.tvSecondUnit.setText(UnitConverter.getDistanceUnit());
                break;
            case 1:
                holder.ivIcon.setImageResource(R.drawable.sport_data_center_sum_running);
                holder.tvName.setText(R.string.commonSport_running);
                holder.tvFirstValue.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(items.get(position).getTotalDistance() / 1000.0F, 6), RoundingMode2.ROUND_DOWN, "#,##0.00"));
                // The pace text comes from formatSportValue, and the unit beside it is "/" plus
                // the distance unit.
                holder.tvSecondValue.setText(StepCalculator.formatSportValue(items.get(position).getAvgPace(), SportType.TRAILRUN));
                holder.tvFirstUnit.setText(UnitConverter.getDistanceUnit());
                holder.tvSecondUnit.setText("/" + UnitConverter.getDistanceUnit());
                break;
            case 2:
                holder.ivIcon.setImageResource(R.drawable.sport_data_center_sum_biking);
                holder.tvName.setText(R.string.commonSport_biking);
                holder.tvFirstValue.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(items.get(position).getTotalDistance() / 1000.0F, 6), RoundingMode2.ROUND_DOWN, "#,##0.00"));
                holder.tvFirstUnit.setText(UnitConverter.getDistanceUnit());
                // The formatSportValue text is parsed back into a double before being reformatted
                // with one decimal rounding down, so a non-numeric result would throw
                // NumberFormatException.
                holder.tvSecondValue.setText(StepCalculator.formatRounded(2, Double.valueOf(StepCalculator.formatSportValue(items.get(position).getAvgPace(), SportType.BIKE)).doubleValue(), RoundingMode2.ROUND_DOWN, "#,##0.0"));
                holder.tvSecondUnit.setText(UnitConverter.getSpeedUnit());
                break;
            case 3:
                holder.ivIcon.setImageResource(R.drawable.sport_data_center_sum_hiking);
                holder.tvName.setText(R.string.commonSport_hiking);
                // Here the step count has no digit grouping, unlike the walking case, so 12345
                // shows as "12345".
                holder.tvFirstValue.setText(String.valueOf(items.get(position).getTotalSteps()));
                holder.tvSecondValue.setText(String.valueOf(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(items.get(position).getTotalDistance() / 1000.0F, 6), RoundingMode2.ROUND_DOWN, "#,##0.00")));
                holder.tvSecondUnit.setText(UnitConverter.getDistanceUnit());
                holder.tvFirstUnit.setText(R.string.commonUnit_step);
                break;
            case 4:
                holder.ivIcon.setImageResource(R.drawable.sport_data_center_sum_run_indoor);
                holder.tvName.setText(R.string.commonSport_runIndoor);
                holder.tvFirstValue.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(items.get(position).getTotalDistance() / 1000.0F, 6), RoundingMode2.ROUND_DOWN, "#,##0.00"));
                holder.tvSecondValue.setText(StepCalculator.formatSportValue(items.get(position).getAvgPace(), SportType.RUNINDOOR));
                holder.tvFirstUnit.setText(UnitConverter.getDistanceUnit());
                holder.tvSecondUnit.setText("/" + UnitConverter.getDistanceUnit());
                break;
            case 5:
                holder.ivIcon.setImageResource(R.drawable.sport_data_center_sum_trail_run);
                holder.tvName.setText(R.string.commonSport_trailRun);
                holder.tvFirstValue.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(items.get(position).getTotalDistance() / 1000.0F, 6), RoundingMode2.ROUND_DOWN, "#,##0.00"));
                holder.tvSecondValue.setText(StepCalculator.formatSportValue(items.get(position).getAvgPace(), SportType.TRAILRUN));
                holder.tvFirstUnit.setText(UnitConverter.getDistanceUnit());
                holder.tvSecondUnit.setText("/" + UnitConverter.getDistanceUnit());
                break;
        }
        // The tag is reset on every bind, so a recycled view reports its current position to
        // onClick.
        holder.itemView.setTag(position);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the listener is set once
     * here rather than on each bind.
     */
    @Override
    public WeeklyExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取视图
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekly_exercise, parent, false);
        //实例化该View对应的Holder
        WeeklyExerciseViewHolder holder = new WeeklyExerciseViewHolder(v);
        //设置监听事件
        v.setOnClickListener(this);
        return holder;
    }

    /**
     * The tag cast to int assumes onBindViewHolder has run for this view.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            //注意这里使用getTag方法获取position
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    //自定义一个回调接口来实现Click事件
    public interface OnItemClickListener {
        /**
         * position is the adapter position recorded at the last bind of v.
         */
        void onItemClick(View v, int position);
    }

    //setItemClickListener方法向外暴露设置监听的方法
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        // Passing null stops forwarding clicks.
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // items must not be null, or this throws NullPointerException.
        return items.size();
    }

    /**
     * The row's views are looked up by id once per inflated row and then reused on every bind.
     */
    public static class WeeklyExerciseViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon; //运动图标
        NormalTextView tvName; //运动类型
        NormalTextView tvDate; //运动时间
        NormalTextView tvFirstValue; //运动数值
        NormalTextView tvFirstUnit; //运动单位
        NormalTextView tvSecondValue;
        NormalTextView tvSecondUnit;
        NormalTextView tvThirdUnit; //运动时间单位
        NormalTextView tvThirdValue; //运动时间数值

        public WeeklyExerciseViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_weeklyExerciseIcon);
            tvName = itemView.findViewById(R.id.tv_weeklyExerciseName);
            tvDate = itemView.findViewById(R.id.tv_weeklyExerciseDate);
            tvFirstValue = itemView.findViewById(R.id.tv_firstValue);
            tvFirstUnit = itemView.findViewById(R.id.tv_firstUnit);
            tvSecondValue = itemView.findViewById(R.id.tv_secondValue);
            tvSecondUnit = itemView.findViewById(R.id.tv_secondUnit);
            tvThirdUnit = itemView.findViewById(R.id.tv_thirdUnit);
            tvThirdValue = itemView.findViewById(R.id.tv_thirdValue);
        }
    }
}
