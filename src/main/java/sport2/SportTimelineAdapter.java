/*
 * Binds a two-level list of sport records. Each SportDayGroup becomes a header with a month label
 * and day. Each of its SportRecord2 entries becomes a row with a sport-type icon, a summary value
 * and unit, whole calories, the end time and the duration. There is one header layout and one row
 * layout. Headers are not selectable, rows are, and the footer binds nothing.
 */
package sport2;

import android.content.Context;
import android.view.View;

import adapter.SportAdapterBase;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;

import java.util.ArrayList;
import java.util.List;

import rounding.RoundingMode2;
import sport.SportDayGroup;
import sport.SportType;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.UnitConverter;
import viewholder.GroupViewHolder;

public class SportTimelineAdapter extends SportAdapterBase {

    private ArrayList<SportDayGroup> sportGroups;
    private Context context;

    public SportTimelineAdapter(Context base, ArrayList<SportDayGroup> sportGroups) {
        super(base);
        this.sportGroups = sportGroups;
        this.context = base;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as empty; getChildCount has no such check, so it expects a
        // non-null list.
        return sportGroups == null ? 0 : sportGroups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        List<SportRecord2> subSports = sportGroups.get(groupPosition).getSports();
        // A group whose sports list is null shows no rows.
        return subSports == null ? 0 : subSports.size();
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Every header has type 0, and getGroupLayoutId returns the same header layout for any
        // viewType.
        return 0;
    }

    @Override
    public int getGroupLayoutId(int viewType) {
        return R.layout.item_header_of_timeline;
    }

    @Override
    public int getChildLayoutId(int childType) {
        return R.layout.item_sport_timeline;
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition) {
        //设置日期
        String date = formatGroupDate(sportGroups.get(groupPosition).getMonth());
        holder.setText(R.id.tv_groupDate, date);
    }

    @Override
    public void onBindChildViewHolder(GroupViewHolder holder, int groupPosition, int childPosition) {
        SportRecord2 sportRecord = sportGroups.get(groupPosition).getSports().get(childPosition);

        // The SportType chosen here decides which icon and summary bindSportSummary shows.
        SportType type = SportType.valueOf(sportRecord.getSportType());

        //设置运动信息:距离、步数或海拔
        bindSportSummary(holder, type, sportRecord);

        //设置卡路里
        String cal = String.valueOf(sportRecord.getTotalCalorie());
        // Keeps the text before the first '.', dropping the fraction: a value printed as "123.7"
        // shows as "123". The printed value must contain a '.', or indexOf returns -1 and
        // substring throws.
        cal = cal.substring(0, cal.indexOf("."));
        holder.setText(R.id.tv_cal, cal);

        //设置结束时间
        String endTime = DateUtils.formatTimestampString(String.valueOf(sportRecord.getEndTime()));
        // The formatted timestamp is split on a space into date and clock parts, and the clock is
        // split on ':' to keep only hours and minutes. For a clock part "08:45:12" the row shows
        // "08:45", two spaces, then the date part as reformatted by toDdMmYyyyDash.
        String date[] = endTime.split(" ");
        String clock[] = date[1].split(":");
        String time = clock[0] + ":" + clock[1];
        String dateStr = time + "  " + DateUtils.toDdMmYyyyDash(date[0]);
        holder.setText(R.id.tv_date, dateStr);

        //设置运动时长
        int sportTime = sportRecord.getSportTime();
        holder.setText(R.id.tv_sportTime, DateUtils.formatSecondsAsClock(sportTime));
    }

    @Override
    public void onBindFooterViewHolder(GroupViewHolder holder, int position) {

    }

    @Override
    public boolean isGroupSelectable(int groupPosition) {
        return false;
    }

    @Override
    public boolean isChildSelectable(int childPosition) {
        return true;
    }


    /**
     * 设置运动信息
     *
     * @param holder   view holder
     * @param type     运动类型
     * @param activity 运动活动实例
     */
    private void bindSportSummary(GroupViewHolder holder, SportType type, SportRecord2 activity) {
        // Total distance divided by 1000 as float text, so 2500 becomes "2.5". Only RUN, BIKE,
        // TRAILRUN and RUNINDOOR read it. They parse it back with Float.valueOf, convert it with
        // convertFromMetric and format it to two decimals, rounding up.
        String distance = activity.getTotalDistance() / 1000.0F + "";
        // Re-shown on every bind because the SWIM case hides them. Types without a case set nothing
        // else here.
        holder.getView(R.id.tv_value).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_unit).setVisibility(View.VISIBLE);
        switch (type) {
            case WALK:
                // Walking shows the step count with the step unit instead of a distance.
                holder.setTextResource(R.id.tv_unit, R.string.commonUnit_step);
                holder.setImageResource(R.id.iv_sportType, R.drawable.sport_data_center_sum_walking);
                holder.setText(R.id.tv_value, String.valueOf(activity.getTotalSteps()));
                break;
            case RUN:
                holder.setText(R.id.tv_unit, UnitConverter.getDistanceUnit());
                holder.setImageResource(R.id.iv_sportType, R.drawable.sport_data_center_sum_running);
                holder.setText(R.id.tv_value, String.valueOf(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(Float.valueOf(distance), 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern)));

                break;
            case BIKE:
                holder.setText(R.id.tv_unit, UnitConverter.getDistanceUnit());
                holder.setImageResource(R.id.iv_sportType,  R.drawable.sport_data_center_sum_biking);
                holder.setText(R.id.tv_value, String.valueOf(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(Float.valueOf(distance), 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern)));
                break;
            case HIKE:
                // Hiking shows total altitude unconverted, with the altitude label as its unit.
                holder.setText(R.id.tv_unit, mContext.getString(R.string.dataCenter_altitude));
                holder.setImageResource(R.id.iv_sportType,  R.drawable.sport_data_center_sum_hiking);
                holder.setText(R.id.tv_value, activity.getTotalAltitude() + "");
                break;
            case SWIM:
                holder.setImageResource(R.id.iv_sportType,  R.drawable.sport_data_center_sum_swimming);
                holder.getView(R.id.tv_value).setVisibility(View.GONE);
                holder.getView(R.id.tv_unit).setVisibility(View.GONE);
                break;
            case TRAILRUN:
                holder.setText(R.id.tv_unit, UnitConverter.getDistanceUnit());
                holder.setImageResource(R.id.iv_sportType,  R.drawable.sport_data_center_sum_trail_run);
                holder.setText(R.id.tv_value, String.valueOf(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(Float.valueOf(distance), 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern)));
                break;
            case RUNINDOOR:
                holder.setText(R.id.tv_unit, UnitConverter.getDistanceUnit());
                holder.setImageResource(R.id.iv_sportType,  R.drawable.sport_data_center_sum_run_indoor);
                holder.setText(R.id.tv_value, String.valueOf(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(Float.valueOf(distance), 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern)));
                break;
        }
    }

    private String formatGroupDate(String dateStr) {
        // The first '-' piece is the day and the second the two-digit month code, so the text
        // needs at least one '-'. The result is the month label, a space, then the day piece
        // unchanged. For example, month "03" with day piece "15" gives the Month03 label followed
        // by " 15".
        String[] date = dateStr.split("-");
        String day = date[0];
        String monthName = "";
        // 月份只识别 "01" 到 "12"，其他值显示为空
        switch (date[1]) {
            case "01":
                monthName = context.getResources().getString(R.string.commonTime_Month01ShortFUDot);
                break;
            case "02":
                monthName = context.getResources().getString(R.string.commonTime_Month02ShortFUDot);
                break;
            case "03":
                monthName = context.getResources().getString(R.string.commonTime_Month03ShortFUDot);
                break;
            case "04":
                monthName = context.getResources().getString(R.string.commonTime_Month04ShortFUDot);
                break;
            case "05":
                monthName = context.getResources().getString(R.string.commonTime_Month05ShortFUDot);
                break;
            case "06":
                monthName = context.getResources().getString(R.string.commonTime_Month06ShortFUDot);
                break;
            case "07":
                monthName = context.getResources().getString(R.string.commonTime_Month07ShortFUDot);
                break;
            case "08":
                monthName = context.getResources().getString(R.string.commonTime_Month08ShortFUDot);
                break;
            case "09":
                monthName = context.getResources().getString(R.string.commonTime_Month09ShortFUDot);
                break;
            case "10":
                monthName = context.getResources().getString(R.string.commonTime_Month10ShortFUDot);
                break;
            case "11":
                monthName = context.getResources().getString(R.string.commonTime_Month11ShortFUDot);
                break;
            case "12":
                monthName = context.getResources().getString(R.string.commonTime_Month12ShortFUDot);
                break;
        }
        // With an unrecognized month code the result begins with a space before the day.
        return monthName + " " + day;

    }
}
