/*
 * Shows a week of step, time, distance and calorie totals, daily averages and best-day values for
 * the stored user, with previous and next buttons and a picker dialog to change the week. Every
 * week change goes through loadWeek. It refreshes the date labels and the next button on the
 * calling thread, then queries HealthDataManager on a new thread and posts the resulting map to
 * uiHandler. uiHandler either fills the views or falls back to the no-data text. selectedTime is
 * the shared cursor that the buttons, the dialog and the worker thread read or write. maxTime,
 * reset on each resume, marks the newest week that can be shown.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.UnitConverter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.weeklyexercise.calendar.WeekPickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class WeeklyNewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_userIcon)
    CircleImageView ivUserIcon;

    @BindView(R.id.btn_pre)
    ImageView btnPre;

    @BindView(R.id.btn_next)
    ImageView btnNext;

    @BindView(R.id.tv_hello_tip)
    NormalTextView tvHelloTip;

    @BindView(R.id.llay_pre_next)
    LinearLayout llayPreNext;

    @BindView(R.id.week_start_date)
    TextView weekStartDate;

    @BindView(R.id.week_end_date)
    TextView weekEndDate;

    @BindView(R.id.layout_time)
    RelativeLayout layoutTime;

    @BindView(R.id.layout_distance)
    RelativeLayout layoutDistance;

    @BindView(R.id.layout_cal)
    RelativeLayout layoutCal;

    @BindView(R.id.tv_total_step)
    NormalTextView tvTotalStep;

    @BindView(R.id.tv_total_time)
    NormalTextView tvTotalTime;

    @BindView(R.id.tv_total_distance)
    NormalTextView tvTotalDistance;

    @BindView(R.id.tv_total_distance_unit)
    NormalTextView tvTotalDistanceUnit;

    @BindView(R.id.tv_total_cal)
    NormalTextView tvTotalCal;


    @BindView(R.id.layout_step)
    RelativeLayout layoutStep;

    @BindView(R.id.tv_mid_text)
    NormalTextView tvMidText;

    @BindView(R.id.tv_average_cal_value)
    NormalTextView tvAverageCalValue;
    @BindView(R.id.tv_average_time_value)
    NormalTextView tvAverageTimeValue;

    @BindView(R.id.tv_cal_mid_text)
    NormalTextView tvCalMidText;

    @BindView(R.id.tv_avg_distance_unit)
    NormalTextView tvAvgDistanceUnit;

    @BindView(R.id.tv_distance_mid_text)
    NormalTextView tvDistanceMidText;

    @BindView(R.id.tv_time_mid_text)
    NormalTextView tvTimeMidText;

    @BindView(R.id.tv_average_step_value)
    NormalTextView tvAverageStepValue;

    @BindView(R.id.tv_average_distance_value)
    NormalTextView tvAverageDistanceValue;

    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;

    @BindView(R.id.tv_title)
    NormalTextView tvTitle;

    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;

    @BindView(R.id.tv_most_day)
    NormalTextView tvMostDay;

    @BindView(R.id.tv_least_day)
    NormalTextView tvLeastDay;

    @BindView(R.id.btn_select_date)
    LinearLayout btnSelectDate;

    @BindView(R.id.layout_most)
    LinearLayout layoutMost;

    @BindView(R.id.layout_least)
    LinearLayout layoutLeast;

    @BindView(R.id.tv_best_day_step_value)
    NormalTextView tvBestDayStepValue;

    @BindView(R.id.tv_best_distance_unit)
    NormalTextView tvBestDistanceUnit;

    @BindView(R.id.tv_best_day_cal_value)
    NormalTextView tvBestDayCalValue;

    @BindView(R.id.tv_best_day_time_value)
    NormalTextView tvBestDayTimeValue;

    @BindView(R.id.tv_best_day_distance_value)
    NormalTextView tvBestDayDistanceValue;

    @BindView(R.id.icon_cal)
    ImageView iconCal;



    @BindView(R.id.icon_distance)
    ImageView iconDistance;

    @BindView(R.id.icon_time)
    ImageView iconTime;

    @BindView(R.id.icon_step)
    ImageView iconStep;


    /**
     * Moment whose week is currently shown; any instant inside a week selects that whole week. The
     * worker thread in loadWeek reads this field rather than its argument, so every caller assigns
     * it before calling loadWeek.
     */
    private long selectedTime;
    /**
     * Moment of the latest onResume, used by updateWeekRange as the upper bound that disables the
     * next button.
     */
    private long maxTime;

    /**
     * Bound to the main looper, so the worker thread's results are applied to the views on the UI
     * thread.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // loadWeek posts the statistics map when there is data and an empty string otherwise,
            // so the runtime type of obj alone picks the branch.
            if (msg.obj instanceof HashMap){
                HashMap dataMap = (HashMap) msg.obj;
                showWeekStats(dataMap);
            }else {
                showNoData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_weekly_new);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.weekly_navigation));
        tvSetup.setVisibility(View.GONE);

        // User info is read once per creation, while week data is reloaded on every resume.
        showUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume snaps back to the current week, so a week picked before leaving the screen
        // is not kept.
        selectedTime = System.currentTimeMillis();
        maxTime = selectedTime;
        //选择最近一周展示数据
        loadWeek(selectedTime);
    }

    private void showNextWeek() {
        // Bound to btn_next; the new cursor comes from DateUtils.getWeekEndMillis of the old one,
        // and the field is assigned before loadWeek so the worker thread sees it.
        selectedTime = DateUtils.getWeekEndMillis(selectedTime);
        loadWeek(selectedTime);
    }

    private void showPreviousWeek() {
        // Bound to btn_pre; mirrors showNextWeek using DateUtils.getWeekStartMillis.
        selectedTime = DateUtils.getWeekStartMillis(selectedTime);
        loadWeek(selectedTime);
    }

    /**
     * Parses a yyyy-MM-dd style string to millis, takes the calendar day of month and passes it to
     * DateUtils.padTwoDigits.
     */
    private String formatDayOfMonth(String isoDate) {
        Calendar calendar = Calendar.getInstance();
        long timeInMillis = DateUtils.parseDateMillis(isoDate);
        calendar.setTimeInMillis(timeInMillis);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return DateUtils.padTwoDigits(day);
    }
    private String formatMonthName(String isoDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateUtils.parseDateMillis(isoDate));
        // Calendar.MONTH is zero-based (January is 0, December is 11), so the string array needs
        // an entry for each of the twelve indexes in calendar order.
        int index = calendar.get(Calendar.MONTH);
        String[] months = getResources().getStringArray(R.array.month_full_first_cap);
        return months[index];
    }

    private void loadWeek(long time) {
        updateWeekRange(time);

        // The database query runs off the UI thread; its only way back is the message to
        // uiHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String selectDate = DateUtils.formatMillis(selectedTime,"yyyy-MM-dd");
                // The dates of the chosen week are derived from the formatted day and handed to
                // getStepStatistics as its date range.
                ArrayList<String> timestamps = DateUtils.getPastWeekDates(selectDate);
                HealthDataManager healthDataManager = HealthDataManager.getInstance();
                HashMap<String, Object> map = healthDataManager.getStepStatistics(timestamps);

                // A missing NO_DATA flag is treated the same as true, so an incomplete map never
                // reaches showWeekStats.
                Boolean isEmpty = (Boolean) map.get("NO_DATA");
                if (isEmpty == null || isEmpty) {
                    sendMessage(1002, "", uiHandler);
                } else {
                    sendMessage(1002, map, uiHandler);
                }
            }
        }).start();
    }

    /**
     * Loads the avatar with a circle crop; the default portrait is shown while loading and also
     * when the load fails.
     */
    private void loadAvatar(String url) {
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.main_drawer_default_portrait)
                .error(R.drawable.main_drawer_default_portrait);
        Glide.with(context).load(url).apply(options).into(ivUserIcon);
    }

    private void showUserInfo() {
        HealthDataManager healthDataManager = HealthDataManager.getInstance();
        UserProfile userProfile = healthDataManager.getUser();

        // Without a stored user the greeting and avatar are left as the layout defines them, but
        // the unit labels below are still set.
        if (userProfile != null) {
            String welcomeWord = getString(R.string.weekly_hi) +
                    " " +
                    userProfile.getLastName() +
                    "," +
                    getString(R.string.weekly_weekSportsData);

            tvHelloTip.setText(welcomeWord);
            loadAvatar(userProfile.getIconUrl());
        }

        // All three distance labels share one unit string, matching the conversion done in
        // showWeekStats.
        tvTotalDistanceUnit.setText(UnitConverter.getDistanceUnit());
        tvAvgDistanceUnit.setText(UnitConverter.getDistanceUnit());
        tvBestDistanceUnit.setText(UnitConverter.getDistanceUnit());
    }

    private void showDialog() {
        WeekPickerDialog weekPicker = new WeekPickerDialog(this);
        weekPicker.setOnDateSelectListener(new WeekPickerDialog.DateSelectListener() {

            @Override
            public void onDateSelected(long timestamp) {
                // The field is set before loadWeek for the same reason as in showNextWeek.
                selectedTime = timestamp;
                updateWeekRange(timestamp);
                loadWeek(timestamp);
            }
        });

        weekPicker.show();
    }

    private void updateWeekRange(Long selectedTime) {
        String dateStr = DateUtils.formatMillis(selectedTime,"yyyy-MM-dd");
        ArrayList<String> timestamps = DateUtils.getWeekDatesFrom(dateStr);

        // An empty list leaves both date labels and the next button unchanged.
        if (timestamps.size() > 0) {
            weekStartDate.setText(DateUtils.toDayMonth(timestamps.get(0)));
            // maxTime is the moment of the last onResume; any time in its week or later counts as
            // the newest week: the next button is disabled and the end label shows today rather
            // than the last day of the week.
            if (selectedTime >= maxTime || timestamps.equals(DateUtils.getWeekDatesFrom(DateUtils.formatMillis(maxTime, "yyyy-MM-dd")))) {
                btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
                btnNext.setEnabled(false);
                Calendar instance = Calendar.getInstance();
                // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so index dayOfWeek - 1 reads
                // the list as starting on Sunday. On a Wednesday, DAY_OF_WEEK is 4, and the label
                // shows entry 3.
                int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
                weekEndDate.setText(DateUtils.toDayMonth(timestamps.get(dayOfWeek - 1)));
            } else {
                btnNext.setImageResource(R.drawable.leaderboard_right_btn);
                btnNext.setEnabled(true);
                // For an earlier week the end label is the last date in the list and the next
                // button becomes usable again.
                weekEndDate.setText(DateUtils.toDayMonth(timestamps.get(timestamps.size() - 1)));
            }
        }

    }

    private void showWeekStats(HashMap<String, Object> map) {
        // The result arrives asynchronously and may land after the activity has started finishing,
        // so views are not touched then.
        if (isFinishing()) return;

        String maxDay = (String) map.get("MAX_DATE");
        String minDay = (String) map.get("MIN_DATE");

        // Only the most-active date is checked; a blank value hides both the most and the least
        // rows together.
        if (StepCalculator.isBlank(maxDay)) {
            layoutMost.setVisibility(View.GONE);
            layoutLeast.setVisibility(View.GONE);
        } else {
            tvLeastDay.setText(formatMonthName(minDay)+" "+formatDayOfMonth(minDay));
            tvMostDay.setText(formatMonthName(maxDay)+" "+formatDayOfMonth(maxDay));
            layoutMost.setVisibility(View.VISIBLE);
            layoutLeast.setVisibility(View.VISIBLE);
        }
        // These unboxing casts require each key to be present with an Integer for steps and time
        // and a Float for calories and distance; a missing key throws NullPointerException, and a
        // different boxed type throws ClassCastException.
        int totalStep = (int) map.get(AppKeys.totalSportStepsKey);
        int totalTime = (int) map.get(AppKeys.totalSportTimeKey);
        float totalCal = (float) map.get(AppKeys.totalCalKey);
        float totalMile = (float) map.get(AppKeys.totalDistanceKey);

        int avgStep = (int) map.get("AVG_STEP");
        int avgTime = (int) map.get("AVG_TIME");
        float avgMile = (float) map.get("AVG_DISTANCE");
        float avgCal = (float) map.get("AVG_CAL");

        int bestStep = (int) map.get("BEST_STEP");
        int bestTime = (int) map.get("BEST_TIME");
        float bestMile = (float) map.get("BEST_DISTANCE");
        float bestCal = (float) map.get("BEST_CAL");

        tvBestDayStepValue.setText(String.valueOf(StepCalculator.groupDigits(bestStep)));
        // Calories are cut to a whole number by the int cast, for example 123.9 is shown as 123.
        tvBestDayCalValue.setText(String.valueOf((int) bestCal));
        // Distance goes through UnitConverter.convertFromMetric and then
        // StepCalculator.truncateOrDefault, with a fallback of 0.0, so it matches the unit label
        // set in showUserInfo.
        tvBestDayDistanceValue.setText(String.valueOf(StepCalculator.truncateOrDefault(UnitConverter.convertFromMetric(bestMile,6),2,0.0)));
        // Time is shown as the raw integer from the map, without formatting.
        tvBestDayTimeValue.setText(String.valueOf(bestTime));

        tvTotalStep.setText(String.valueOf(StepCalculator.groupDigits(totalStep)));
        tvTotalCal.setText(String.valueOf((int) totalCal));
        tvTotalDistance.setText(String.valueOf(StepCalculator.truncateOrDefault(UnitConverter.convertFromMetric(totalMile,6),2,0.0)));
        tvTotalTime.setText(String.valueOf(totalTime));

        tvAverageDistanceValue.setText(String.valueOf(StepCalculator.truncateOrDefault(UnitConverter.convertFromMetric(avgMile,6),2,0.0)));
        tvAverageCalValue.setText(String.valueOf( (int) avgCal));
        tvAverageStepValue.setText(String.valueOf(StepCalculator.groupDigits(avgStep)));
        tvAverageTimeValue.setText(String.valueOf(avgTime));

    }

    /**
     * Only the texts change here; the visibility of the most and least rows stays as the previous
     * showWeekStats call left it.
     */
    private void showNoData() {
        tvBestDayStepValue.setText(getString(R.string.commonUI_noData));
        tvBestDayCalValue.setText(getString(R.string.commonUI_noData));
        tvBestDayDistanceValue.setText(getString(R.string.commonUI_noData));
        tvBestDayTimeValue.setText(getString(R.string.commonUI_noData));

        tvTotalStep.setText(getString(R.string.commonUI_noData));
        tvTotalCal.setText(getString(R.string.commonUI_noData));
        tvTotalDistance.setText(getString(R.string.commonUI_noData));
        tvTotalTime.setText(getString(R.string.commonUI_noData));

        tvAverageDistanceValue.setText(getString(R.string.commonUI_noData));
        tvAverageCalValue.setText(getString(R.string.commonUI_noData));
        tvAverageStepValue.setText(getString(R.string.commonUI_noData));
        tvAverageTimeValue.setText(getString(R.string.commonUI_noData));


        tvLeastDay.setText(getString(R.string.commonUI_noData));
        tvMostDay.setText(getString(R.string.commonUI_noData));

    }


    @OnClick({R.id.iv_back, R.id.tv_setup, R.id.btn_next, R.id.btn_pre, R.id.btn_select_date, R.id.layout_step, R.id.layout_cal, R.id.layout_distance,
            R.id.layout_time})
    public void onViewClicked(View view) {
        // The step, calorie, distance and time layouts and the setup text are bound too, but they
        // reach the empty default branch and do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                showNextWeek();
                break;
            case R.id.btn_pre:
                showPreviousWeek();
                break;
            case R.id.btn_select_date:
                showDialog();
                break;
            default:
        }
    }

}
