/*
 * Shows the user's exercise for one week: per-day calories, a progress row for each sport type
 * that has a weekly goal, and a low, moderate or high intensity rating. onResume and the
 * navigation controls set selectedDate and call loadWeek. loadWeek redraws the date header, then a
 * worker thread fills weeklyRecords, dailySports, sportSummaries and longSessionCount while
 * holding the activity's monitor. When the worker finishes it sends message 1001, and the
 * main-thread handler redraws the calorie chart, sport rows and intensity icons under the same
 * monitor. This keeps drawing from reading the lists while a reload is clearing them.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ble.BindedWatch;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;
import app.util.UnitConverter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal.WeeklyGoalsSettingActivity;
import com.dorlebex.hitfitpro.main.sportdetail.SportDetailActivity;
import com.dorlebex.hitfitpro.main.weeklyexercise.calendar.WeekPickerDialog;
import com.dorlebex.hitfitpro.main.weeklyexercise.view.WeekCalorieView;
import com.dorlebex.hitfitpro.main.weeklyexercise.view.WeeklyCalorieBottomView;

import device.DeviceType;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sport.SportType;

import rounding.RoundingMode2;

import weekly.WeekSportSummary;

public class WeeklyShowActivity extends BaseActivity {
    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.week_start_date)
    TextView weekStartDate;
    @BindView(R.id.btn_select_date)
    LinearLayout btnSelectDate;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.week_end_date)
    TextView weekEndDate;
    @BindView(R.id.llay_pre_next)
    LinearLayout lLayoutPreNext;
    @BindView(R.id.week_cal_view)
    WeekCalorieView weekCalView;
    @BindView(R.id.week_grid_layout)
    GridLayout weekGridLayout;
    @BindView(R.id.week_only_layout)
    RelativeLayout weekOnlyLayout;
    @BindView(R.id.layout_cal_all)
    LinearLayout layoutCalAll;
    @BindView(R.id.weekly_intensity_type)
    NormalTextView weeklyIntensityType;
    @BindView(R.id.warm_suggestion_text)
    NormalTextView warmSuggestionText;
    @BindView(R.id.weekly_lower_icon)
    ImageView weeklyLowerIcon;
    @BindView(R.id.weekly_moderate_icon)
    ImageView weeklyModerateIcon;
    @BindView(R.id.weekly_high_icon)
    ImageView weeklyHighIcon;
    @BindView(R.id.weekly_sport_layout)
    LinearLayout weeklySportLayout;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.tv_setUptoWeeklyGoals)
    NormalTextView tvSetUptoWeeklyGoals;
    @BindView(R.id.rlay_noSetingCoals)
    RelativeLayout rlayNoSetingCoals;
    @BindView(R.id.layout_weekly_set_up)
    RelativeLayout layoutWeeklySetUp;
    /**
     * Last day of the displayed week as day-month text. It is written by updateWeekHeader in both
     * branches.
     */
    private String weekLastDate = "";

    /**
     * Goal records for the loaded week, sorted by ascending sport type. They decide which sport
     * types are queried, and they supply each type's goal sum and unit flag.
     */
    List<DayStepRecord> weeklyRecords = new ArrayList<>();
    /**
     * Sport records keyed by day index 0 to 6 of the week. Only days that returned at least one
     * record get an entry, so an empty map means nothing was recorded.
     */
    HashMap<Integer, List<SportRecord2>> dailySports = new HashMap<>();

    /**
     * One summary per sport type: types that have records come first in ascending order, then
     * placeholders for goal types that have none.
     */
    List<WeekSportSummary> sportSummaries = new ArrayList<>();

    /**
     * 调整时间的周数（向前推或者向后推）
     */
    private int weekOffset = 0;
    /**
     * Wall-clock time taken at each resume. It is the reference for deciding whether a date falls
     * in the current week.
     */
    long today;
    /**
     * Date whose week is shown. It is 0 until the first resume, and each loadWeek worker compares
     * its own date against it.
     */
    long selectedDate;

    int longSessionCount;   //运动时长超过30分钟的数量

    // 处理数据更新类消息
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages arrive in the order the worker sent them, so the 1002 or 1003 visibility
            // change always comes before the 1001 redraw of the same load.
            switch(msg.what) {
                case 1001:
                    // Redrawing under the activity monitor stops a newer worker from clearing the
                    // lists halfway through the three render steps.
                    synchronized (WeeklyShowActivity.this) {
                    updateCalorieView();
                    refreshSportList();
                    updateIntensityIcons();
                    }
                    break;
                // No goals exist for the week: show the set-goals prompt and hide the set-up text.
                case 1002:
                    rlayNoSetingCoals.setVisibility(View.VISIBLE);
                    tvSetup.setVisibility(View.GONE);
                    break;
                // Goals exist: hide the prompt and show the set-up text again.
                case 1003:
                    rlayNoSetingCoals.setVisibility(View.GONE);
                    tvSetup.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_show);
        // Binding must happen before any annotated view field is touched, including tvTitle on the
        // next line.
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.weeklyWorkouts_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
        today = System.currentTimeMillis();
        // selectedDate is seeded only on the first resume; later resumes reload the last picked
        // week.
        if(selectedDate == 0) selectedDate = today;
        loadWeek(selectedDate);
    }

    /**
     * The three goal-related targets all open the goal settings screen with tag 2. The back
     * control finishes the activity. Previous and next move selectedDate by one week.
     */
    @OnClick({R.id.iv_back, R.id.btn_pre, R.id.btn_select_date, R.id.btn_next
            , R.id.tv_setup, R.id.tv_setUptoWeeklyGoals, R.id.layout_weekly_set_up})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pre:
                weekOffset++;
                previousWeek();
                break;
            case R.id.btn_select_date:
                showDialog();
                break;
            case R.id.btn_next:
                weekOffset--;
                nextWeek();
                break;
            case R.id.tv_setup:
            case R.id.layout_weekly_set_up:
            case R.id.tv_setUptoWeeklyGoals:
                Intent intent = new Intent(WeeklyShowActivity.this, WeeklyGoalsSettingActivity.class);
                intent.putExtra(AppKeys.weeklyGoalsTagKey, 2);
                startActivity(intent);
                break;
        }
    }

    // 加载一周的数据
    private void loadWeek(Long date) {
        // The header is updated at once on the main thread; only the database work runs on the
        // worker.
        updateWeekHeader(date);

        // Each call starts a new thread. Workers run one at a time because they share the monitor,
        // and a worker whose date is stale returns before touching any list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (WeeklyShowActivity.this) {
                // A load whose week is no longer the selected one is skipped.
                if (date != selectedDate) return;
                // The lists are cleared while holding the monitor, so the main thread never
                // renders a half-cleared week.
                weeklyRecords.clear();
                sportSummaries.clear();
                // 查询数据库准备当周数据
                List<DayStepRecord> list = HealthDataManager.getInstance().listEffectiveGoals(date);
                // A null or empty goal list still falls through to loadWeeklyEntities. With no
                // goal types, that call clears dailySports and queries nothing.
                if (list != null && list.size() != 0) {
                    uiHandler.sendEmptyMessage(1003);
                    // Sorting by sport type fixes the order of getSportTypes and so the order of
                    // placeholder rows. For example, goals of types 3, 1, 3 become 1, 3, 3.
                    Collections.sort(list, new Comparator<DayStepRecord>() {
                        @Override
                        public int compare(DayStepRecord o1, DayStepRecord o2) {
                            return o1.getSportType() - o2.getSportType();
                        }
                    });

                    weeklyRecords.addAll(list);
                }
                else{
                    uiHandler.sendEmptyMessage(1002);
                }
                // Order matters: daily records must be loaded before they can be grouped into
                // summaries, and 1001 must be sent only after both are done.
                loadWeeklyEntities();
                buildSportSummaries();
                uiHandler.sendEmptyMessage(1001);
                }
            }
        }).start();
    }

    // 更新界面日期
    private void updateWeekHeader(Long date) {
        // daysList holds the seven date strings of the week containing date. Index 0 is shown as
        // the start date.
        ArrayList<String> daysList = DateUtils.getWeekDatesFrom(DateUtils.formatMillis(date, "yyyy-MM-dd"));
        if (daysList.size() > 0) {
            weekStartDate.setText(DateUtils.toDayMonth(daysList.get(0)));
            // A date not before now, or any date in the current week, is treated as the current
            // week. Forward navigation is disabled and the goal set-up entry is shown.
            if (date >= today || isCurrentWeek(date)) {//如果大于等于当前周，下周按钮变灰不能点击
                btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
                btnNext.setEnabled(false);

                this.layoutWeeklySetUp.setVisibility(View.VISIBLE);

                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7. Subtracting one gives today's
                // index in daysList, so on a Wednesday the end date shows daysList[3]. This
                // assumes the list starts on Sunday.
                int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                weekEndDate.setText(DateUtils.toDayMonth(daysList.get(dayOfWeek - 1)));
                weekLastDate = DateUtils.toDayMonth(daysList.get(daysList.size() - 1));
            }else {//如果小于当前周，下周按钮可以点击
                btnNext.setImageResource(R.drawable.leaderboard_right_btn);
                btnNext.setEnabled(true);
                this.layoutWeeklySetUp.setVisibility(View.GONE);
                weekEndDate.setText(DateUtils.toDayMonth(daysList.get(daysList.size() - 1)));
                weekLastDate = DateUtils.toDayMonth(daysList.get(daysList.size() - 1));
            }
        }
    }

    private void updateCalorieView(){
        // With no recorded day the whole calorie section is hidden and the chart keeps its
        // previous data.
        if(dailySports.size() == 0){
            layoutCalAll.setVisibility(View.GONE);
        }
        else {
            layoutCalAll.setVisibility(View.VISIBLE);
            Map<Integer, Integer> calMap = new HashMap<>();
            int totalCal = 0;
            for (Integer day : dailySports.keySet()) {
                int dayCal = 0;
                for (SportRecord2 sr : dailySports.get(day)) {
                    // Each record's calories are cut to an int before summing. For example, 120.7
                    // and 80.9 give 120 + 80 = 200.
                    dayCal += (int) sr.getTotalCalorie();
                }
                totalCal += dayCal;
                calMap.put(day, dayCal);
            }
            updateWeekCalorie(totalCal, calMap);
        }
    }

    private void refreshSportList(){
        // Placeholders are added first so goal types without any records still get a row, showing
        // zero progress against their goal.
        addMissingSummaries();
        weeklySportLayout.removeAllViews();
        for(int i = 0; i < sportSummaries.size(); i++){
            WeekSportSummary summary = sportSummaries.get(i);
            weeklySportLayout.addView(createSportItemView(summary));
        }
    }

    private void updateIntensityIcons(){
        // All three icons are reset to their empty state first, so only one of them is ever
        // highlighted.
        weeklyLowerIcon.setImageResource(R.drawable.weekly_less_icon_null);
        weeklyModerateIcon.setImageResource(R.drawable.weekly_moderate_icon_null);
        weeklyHighIcon.setImageResource(R.drawable.weekly_many_icon_null);
        // The rating depends only on the count of sessions of at least 30 minutes: 0 to 2 is low,
        // exactly 3 is moderate, and 4 or more is high.
        if(this.longSessionCount < 3) {
            weeklyLowerIcon.setImageResource(R.drawable.weekly_less_icon_pressed);
            warmSuggestionText.setText(getString(R.string.weeklyWorkouts_warmSuggestionLower));
            weeklyIntensityType.setText(getString(R.string.weeklyWorkouts_lower));
        }
        else if(this.longSessionCount == 3) {
            weeklyModerateIcon.setImageResource(R.drawable.weekly_moderate__pressed);
            warmSuggestionText.setText(getString(R.string.weeklyWorkouts_warmSuggestionModerate));
            weeklyIntensityType.setText(getString(R.string.weeklyWorkouts_moderate));
        }
        else{
            weeklyHighIcon.setImageResource(R.drawable.weekly_high_icon_pressed);
            warmSuggestionText.setText(getString(R.string.weeklyWorkouts_warmSuggestionHigh));
            weeklyIntensityType.setText(getString(R.string.weeklyWorkouts_high));
        }
    }

    private void countLongSessions(List<SportRecord2> records){
        for(SportRecord2 record : records){
            // The threshold 30 * 60 = 1800 is thirty minutes in the seconds unit that getSportTime
            // is formatted with elsewhere. The counter is not reset here; loadWeeklyEntities
            // resets it.
            if(record.getSportTime() >= 30 * 60) longSessionCount++;
        }
    }

    // 如果周汇总没有当前运动类型，补充一条
    private void addMissingSummaries() {
        // Placeholders are added only when there are more goal types than summaries. For each goal
        // type, a full scan checks whether a summary already exists.
        List<Integer> sportTypes = getSportTypes();
        if (sportTypes.size() > sportSummaries.size()) {
            for (int i = 0; i < sportTypes.size(); i++) {
                boolean isMissing = true;
                if(sportSummaries.size() > 0) {
                    for (WeekSportSummary summary : sportSummaries) {
                        if (summary.getSportType() == sportTypes.get(i)) {
                            isMissing = false;
                        }
                    }
                }

                // A placeholder has zero progress, distance, pace, time and calories, and an empty
                // record list. Its goal is the sum of all goal records of that type.
                if (isMissing) {
                    // 构建一条空记录
                    WeekSportSummary summary = new WeekSportSummary(sportTypes.get(i), 0.00D, sumGoalByType(sportTypes.get(i)), 0.00D, 0.00D, 0, 0, new ArrayList<>());
                    // The unit flag is read from the first goal record of the same type.
                    if(isCustomUnitType(sportTypes.get(i))) {//自定义单位
                        summary.setCustomUnit(true);
                    }
                    else {
                        summary.setCustomUnit(false);
                    }
                    sportSummaries.add(summary);
                }
            }
        }
    }

    private void nextWeek() {
        // selectedDate is updated before loadWeek, because the worker skips any load whose date
        // differs from selectedDate.
        long nextDate = DateUtils.getWeekEndMillis(selectedDate);
        selectedDate = nextDate;
        loadWeek(nextDate);
    }

    private void previousWeek() {
        // Same order as nextWeek, using the value DateUtils.getWeekStartMillis returns for the
        // current selection.
        long preDate = DateUtils.getWeekStartMillis(selectedDate);
        selectedDate = preDate;
        loadWeek(preDate);
    }

    private View createSportItemView(WeekSportSummary summary) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_weekly_sport, null);
        TextView tvType = itemView.findViewById(R.id.sport_type_text);
        TextView tvTotal = itemView.findViewById(R.id.current_value);
        TextView tvRemaining = itemView.findViewById(R.id.target_value);
        TextView tvUnit = itemView.findViewById(R.id.tv_unit);
        TextView tvCalorie = itemView.findViewById(R.id.total_cal);
        TextView tvDuration = itemView.findViewById(R.id.total_time);
        TextView tvMaxDistance = itemView.findViewById(R.id.max_left_value);
        TextView tvMaxDistanceUnit = itemView.findViewById(R.id.max_left_unit);
        TextView tvMaxPace = itemView.findViewById(R.id.max_right_value);
        TextView colorBar = itemView.findViewById(R.id.tv_color_bar);
        ListView listRecord = itemView.findViewById(R.id.sport_listView);


        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) colorBar.getLayoutParams();
        WindowManager display = this.getWindow().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        Display defaultDisplay = display.getDefaultDisplay();
        defaultDisplay.getMetrics(metrics);
        // The bar covers the unreached share of the goal. For example, value 3 with goal 4 gives
        // 0.25, and any value at or above the goal gives 0. A goal of 0 also ends as width 0: a
        // positive value yields -Infinity, which is clamped to 0, and a zero value yields NaN,
        // which the int cast turns into 0.
        double progressRatio = Math.max(0D, 1 - (summary.getValue() / summary.getGoal())) ;
        // The usable width is the screen width minus 30dp. For example, on a 1080px screen where
        // 30dp is 90px, a ratio of 0.25 gives a bar of 247px.
        layoutParams1.width = (int) (progressRatio * (metrics.widthPixels - DensityUtil.dpToPx(30, this)));
        layoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        colorBar.setLayoutParams(layoutParams1);
        tvType.setText(getSportName(summary.getSportType()));

        // Walking and hiking are measured in whole steps. Every other type shows distance in the
        // user's distance unit, rounded down to 2 decimals.
        if(SportType.valueOf(summary.getSportType()) == SportType.WALK || SportType.valueOf(summary.getSportType()) == SportType.HIKE){
            tvUnit.setText(String.valueOf(getResources().getString(R.string.commonUnit_step)));
            tvTotal.setText(String.valueOf((int)summary.getValue()));
            tvRemaining.setText(String.valueOf((int)summary.getGoal()));
        }
        else {
            tvUnit.setText(String.valueOf(UnitConverter.getDistanceUnit()));
            tvTotal.setText(StepCalculator.formatRounded(2,UnitConverter.convertFromMetric((float)summary.getValue(), 6), RoundingMode2.ROUND_DOWN, AppKeys.decimalFormatPattern));
            // The displayed goal depends on the custom-unit flag and the stored unit setting. If
            // the goal is not in a custom unit and the setting is true, the goal is printed as
            // stored.
            if(!summary.isCustomUnit() && SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitKey, false)) {
                tvRemaining.setText(new DecimalFormat("0.00").format(summary.getGoal()));
            }
            else if(!summary.isCustomUnit() && !SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitKey, false)){
                // If the goal is not in a custom unit and the setting is false, the goal is
                // divided by the miles-per-kilometre factor. For example, 1.00 becomes 1.61.
                tvRemaining.setText(new DecimalFormat("0.00").format(summary.getGoal() / 0.6213712096214294 / 1.000));
            }
            else {
                // A custom-unit goal goes through the same metric conversion and round-down as the
                // achieved value.
                tvRemaining.setText(StepCalculator.formatRounded(2,UnitConverter.convertFromMetric((float)summary.getGoal(), 6), RoundingMode2.ROUND_DOWN, AppKeys.decimalFormatPattern));
            }
        }
        tvCalorie.setText(String.valueOf(summary.getTotalCalorie()));
        tvDuration.setText(DateUtils.formatSecondsAsClock(summary.getTotalTime()));
        // maxDistance keeps the raw per-record distance, which is divided by 1000 here. The totals
        // were already divided by 1000 in addSportSummary.
        tvMaxDistance.setText(StepCalculator.formatRounded(2,UnitConverter.convertFromMetric((float)summary.getMaxDistance() / 1000.0f, 6), RoundingMode2.ROUND_DOWN, AppKeys.decimalFormatPattern));
        tvMaxDistanceUnit.setText(UnitConverter.getDistanceUnit());
        tvMaxPace.setText(DateUtils.formatArcMinutes(UnitConverter.toKilometers(summary.getMaxPace())));

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) listRecord.getLayoutParams();
        layoutParams2.width = metrics.widthPixels - DensityUtil.dpToPx(30, this);
        // The list is made tall enough to show every record at 150dp each, so it needs no
        // scrolling of its own. For example, 3 records give 450dp.
        layoutParams2.height = DensityUtil.dpToPx(150, this) * summary.getRecords().size();
        listRecord.setLayoutParams(layoutParams2);
        listRecord.setAdapter(new WeekSportGpsAdapter(summary.getRecords(), this));
        listRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (summary != null && summary.getRecords() != null && summary.getRecords().size() > position) {
                    // Tapping a record opens its detail screen only when the bound watch is none
                    // of these five device types. For the listed types a tap does nothing.
                    if (BindedWatch.getInstance().getDeviceType() != DeviceType.DEVICE_026
                            && BindedWatch.getInstance().getDeviceType() != DeviceType.DEVICE_027C
                            && BindedWatch.getInstance().getDeviceType() != DeviceType.DEVICE_M1
                            && BindedWatch.getInstance().getDeviceType() != DeviceType.DEVICE_026P
                            && BindedWatch.getInstance().getDeviceType() != DeviceType.DEVICE_019_MINI) {
                        Intent intent = new Intent(WeeklyShowActivity.this, SportDetailActivity.class);
                        intent.putExtra(AppKeys.sportDataKey, (Serializable) summary.getRecords().get(position));
                        startActivity(intent);
                    }
                }
            }
        });
        return itemView;
    }

    /**
     * Returns the distinct sport types of the goal records in first-seen order. Because the goals
     * are sorted, this order is ascending.
     */
    private List<Integer> getSportTypes() {
        List<Integer> result = new ArrayList<>();
        for (DayStepRecord sport : weeklyRecords) {
            if (!result.contains(sport.getSportType())) {
                result.add(sport.getSportType());
            }
        }
        return result;
    }

    private void showDialog() {
        // A picked date replaces selectedDate before loading, so the worker started by loadWeek is
        // not treated as stale.
        WeekPickerDialog dialog = new WeekPickerDialog(this);
        dialog.setOnDateSelectListener(new WeekPickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(long selectDate) {
                selectedDate = selectDate;
                updateWeekHeader(selectDate);
                loadWeek(selectDate);
            }
        });
        dialog.show();
    }

    private double sumGoalByType(int type) {
        // Sums every goal record of the type. For example, two running goals of 5 and 10 give a
        // weekly goal of 15.
        double result = 0;
        for (DayStepRecord goalRecord : weeklyRecords) {
            if (goalRecord.getSportType() == type) result += goalRecord.getValue();
        }
        return result;
    }

    private boolean isCustomUnitType(int type) {
        // Only the first goal record of the type is checked: unit 1 means a custom unit. A type
        // with no goal record returns false.
        for (DayStepRecord goalRecord : weeklyRecords) {
            if (goalRecord.getSportType() == type) return goalRecord.getUnit() == 1;
        }
        return false;
    }

    /**
     * Two dates share a week when their seven formatted week dates are equal as lists.
     */
    private boolean isCurrentWeek(long date) {
        return DateUtils.getWeekDatesFrom(DateUtils.formatMillis(date, "yyyy-MM-dd"))
                .equals(DateUtils.getWeekDatesFrom(DateUtils.formatMillis(today, "yyyy-MM-dd")));
    }


    /**
     * Both containers are emptied first, so repeated redraws do not pile up cells. With no day
     * data, both stay empty.
     */
    private void updateCalorieBottomViews(int totalCalorie, List<Integer> weekCalList, List<Integer> weekDateList) {
        String[] cmStr = this.getResources().getStringArray(R.array.weekly_color);
        weekGridLayout.removeAllViews();
        weekOnlyLayout.removeAllViews();
        if (weekCalList != null && weekCalList.size() > 0) {
            // A single recorded day uses the standalone layout; two or more use the two-column
            // grid.
            if (weekCalList.size() == 1) {
                weekOnlyLayout.setVisibility(View.VISIBLE);
                weekGridLayout.setVisibility(View.GONE);
                LinearLayout layout = (LinearLayout) LayoutInflater.from(WeeklyShowActivity.this).inflate(R.layout.weekly_cal_bottom_layout, null);
                TextView tvCalProgress = layout.findViewById(R.id.cal_progress_text);
                TextView tvCalText = layout.findViewById(R.id.cal_text);
                WeeklyCalorieBottomView weeklyCalorieBottomView = layout.findViewById(R.id.cal_bottom_view);
                if (totalCalorie == 0) {
                    tvCalProgress.setText("0%");
                } else {
                    // The share is computed with integer division. For example, 150 of 400 kcal
                    // gives 15000 / 400 = 37%, and a zero total shows 0% instead of dividing by
                    // zero.
                    tvCalProgress.setText((weekCalList.get(0) * 100) / totalCalorie + "%");
                }

                tvCalText.setText(getDayName(weekDateList.get(0)) + " " + String.valueOf(weekCalList.get(0)) + "  " + getString(R.string.commonUnit_kcal));
                // The day index 0 to 6 picks both the text colour from weekly_color and the name
                // from days_up_case, so both arrays need at least seven entries.
                tvCalText.setTextColor(Color.parseColor(cmStr[weekDateList.get(0)]));
                weeklyCalorieBottomView.setIndex(weekDateList.get(0));
                weekOnlyLayout.addView(layout);
            } else {
                weekGridLayout.setVisibility(View.VISIBLE);
                weekOnlyLayout.setVisibility(View.GONE);
                for (int position = 0; position < weekCalList.size(); position++) {
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(WeeklyShowActivity.this).inflate(R.layout.weekly_cal_bottom_layout, null);
                    TextView tvCalProgress = layout.findViewById(R.id.cal_progress_text);
                    TextView tvCalText = layout.findViewById(R.id.cal_text);
                    WeeklyCalorieBottomView weeklyCalorieBottomView = layout.findViewById(R.id.cal_bottom_view);
                    if (totalCalorie == 0) {
                        tvCalProgress.setText("0%");
                    } else {
                        tvCalProgress.setText((weekCalList.get(position) * 100) / totalCalorie + "%");
                    }

                    tvCalText.setText(getDayName(weekDateList.get(position)) + " " + String.valueOf(weekCalList.get(position)) + "  " + getString(R.string.commonUnit_kcal));
                    tvCalText.setTextColor(Color.parseColor(cmStr[weekDateList.get(position)]));
                    weeklyCalorieBottomView.setIndex(weekDateList.get(position));
                    weekGridLayout.addView(layout);
                    // Odd positions are aligned to the end and even positions to the start. With a
                    // two-column grid, this pushes left cells left and right cells right.
                    if (position % 2 != 0) {
                        layout.setGravity(Gravity.END);
                    } else {
                        layout.setGravity(Gravity.START);
                    }
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    // Weight 1 on both specs makes every grid cell share the row and column space
                    // equally.
                    params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
                    params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
                    layout.setLayoutParams(params);
                }
            }
        }
    }

    String getDayName(int index) {
        // index is a day index 0 to 6 taken from the keys of dailySports.
        String[] weekDayStr = this.getResources().getStringArray(R.array.days_up_case);
        return weekDayStr[index];
    }

    private void updateWeekCalorie(int weekCal, Map<Integer, Integer> weekCalMap) {
        // A null or empty map leaves both the chart and the bottom views unchanged.
        if (weekCalMap != null && weekCalMap.size() > 0) {
            List<Integer> weekDateList = new ArrayList<>();
            weekDateList.addAll(weekCalMap.keySet());
            // Day keys are sorted so the chart runs from day 0 onward, and the calorie list is
            // built in the same order. For example, keys {4, 1} give days [1, 4] and their
            // calories in that order.
            Collections.sort(weekDateList);
            List<Integer> weekCalList = new ArrayList<>();
            for (Integer day : weekDateList) {
                weekCalList.add(weekCalMap.get(day));
            }
            weekCalView.setData(weekCalList, weekDateList);
            updateCalorieBottomViews(weekCal, weekCalList, weekDateList);
        }
    }

    private void buildSportSummaries() {
        Log.v("DEV_TEST", "weeklyShowActivity setEntityByWeekly");
        Map<Integer, List<SportRecord2>> sportMap = new HashMap<>();
        // Records from all days are merged into one list per sport type, regardless of which day
        // they came from.
        if (dailySports != null && dailySports.size() > 0) {
            for (Integer day : dailySports.keySet()) {
                for (SportRecord2 sr : dailySports.get(day)) {
                    List<SportRecord2> sportList = sportMap.get(sr.getSportType());
                    if (sportList == null) {
                        sportList = new ArrayList<>();
                    }
                    sportList.add(sr);
                    // The put runs after each add. It stores the newly created list the first time
                    // a type is seen and is harmless afterwards.
                    sportMap.put(sr.getSportType(), sportList);
                }
            }

            if (sportMap.size() > 0) {
                List<Integer> weekTypeList = new ArrayList<>();
                weekTypeList.addAll(sportMap.keySet());
                // Types are sorted so summaries appear in ascending sport-type order, ahead of any
                // placeholders added later.
                Collections.sort(weekTypeList);
                for (Integer type : weekTypeList) {
                    List<SportRecord2> sportList = sportMap.get(type);
                    Log.v("DEV_TEST", type.toString());
                    addSportSummary(sportList, type);
                }
            }
        }
    }

    private void loadWeeklyEntities() {
        Log.v("DEV_TEST", "weeklyShowActivity setEntityByWeekly");
        // The daily map and the long-session counter are reset on every load, so navigating
        // between weeks does not carry over the previous week's data.
        dailySports.clear();
        this.longSessionCount = 0;
        final String currentUserId = HealthDataManager.getInstance().getUserId();
        List<Integer> sportTypeList = getSportTypes();

        Log.v("DEV_TEST", sportTypeList.size() + " size");
        // Only sport types that have a goal this week are queried. Records of other types are
        // never loaded or shown.
        if (sportTypeList.size() > 0) {
            int[] sportTypes = new int[sportTypeList.size()];
            for (int i = 0; i < sportTypeList.size(); i++) {
                sportTypes[i] = sportTypeList.get(i);
            }
            if (weeklyRecords.size() > 0) {
                for (int day = 0; day < 7; day++) {
                    // In the current week only day indexes up to today's weekday are queried;
                    // other weeks query all seven days. A blank date ends the loop.
                    if (!isCurrentWeek(selectedDate) || DateUtils.getTodayDayOfWeek() >= day) {
                        String date = DateUtils.getWeekDates(DateUtils.formatMillis(selectedDate, "yyyy-MM-dd"), "yyyy-MM-dd").get(day);
                        // A blank date string ends the loop, so later days of the week are not
                        // queried either.
                        if (StepCalculator.isBlank(date)) {
                            break;
                        }
                        // One query per day returns records of every goal type for that date and
                        // current user.
                        List<SportRecord2> list = HealthDataManager.getInstance().listSportsByTypes(currentUserId, sportTypes, date);
                        if (list != null && list.size() > 0) {
                            // Long sessions are counted only for days that returned records; these
                            // days are then stored under their index.
                            countLongSessions(list);
                            dailySports.put(day, list);
                        }
                    }
                }
            }
        }
    }

    private void addSportSummary(List<SportRecord2> sportList, int sportType){
        double totalDistance = 0.00D;
        double maxDistance = 0.00D;
        double maxPace = 0.00D;
        int totalTime = 0;
        int totalCalorie = 0;
        for (SportRecord2 sr : sportList) {
            // Walking and hiking add steps. Other types add distance divided by 1000, so runs of
            // 5200 and 3000 total 8.2.
            totalDistance += SportType.valueOf(sportType) == SportType.WALK || SportType.valueOf(sportType) == SportType.HIKE ? (sr.getTotalSteps()) : (sr.getTotalDistance() / 1000);
            totalTime += sr.getSportTime();
            totalCalorie += (int) sr.getTotalCalorie();
            // Unlike the total, the maximum keeps the undivided distance. createSportItemView
            // divides it by 1000 when showing it.
            if (sr.getTotalDistance() > maxDistance) maxDistance = sr.getTotalDistance();

            // The shown maximum pace is the largest average pace among the records of this type.
            if (sr.getAvgPace() > maxPace) {
                maxPace = sr.getAvgPace();
            }
        }
        // The goal comes from all goal records of this type, so it matches the goal a placeholder
        // row would show.
        double totalGoal = sumGoalByType(sportType);
        WeekSportSummary summary = new WeekSportSummary(sportType, totalDistance, totalGoal, maxDistance, maxPace, totalTime, totalCalorie, sportList);
        sportSummaries.add(summary);
    }

    String getSportName(int sportType) {
        // Only the six listed types have names; any other type gets an empty label.
        SportType type = SportType.valueOf(sportType);
        switch (type) {
            case WALK:
                return getString(R.string.commonSport_walking);
            case RUN:
                return getString(R.string.commonSport_running);
            case BIKE:
                return getString(R.string.commonSport_biking);
            case HIKE:
                return getString(R.string.commonSport_hiking);
            case RUNINDOOR:
                return getString(R.string.commonSport_runIndoor);
            case TRAILRUN:
                return getString(R.string.commonSport_trailRun);
            default:
                return "";
        }
    }
}
