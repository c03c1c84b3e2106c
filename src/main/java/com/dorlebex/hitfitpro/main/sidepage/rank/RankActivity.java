/*
 * Shows a ranking summary screen with today's steps and distance, the user's place in a stored
 * friend list, a step percentile, and one week of sleep statistics with sleep-length and bedtime
 * percentiles. onCreate binds the views, then init fills the user and step section and calls
 * loadWeekDates, which fills weekDates from today and runs initData. weekDates is the shared state
 * behind the sleep section. The previous and next buttons replace it with the neighbouring week,
 * refresh the label and rerun initData. The next button is disabled whenever the shown week starts
 * at the current week's start.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;
import app.util.StepCalculator;
import app.util.UnitConverter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.SleepRecord;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.rank.entity.RankFriend;
import com.dorlebex.hitfitpro.main.sidepage.rank.view.RankStepView;
import com.dorlebex.hitfitpro.main.sidepage.rank.view.SleepDetailsView;
import com.dorlebex.hitfitpro.main.sidepage.rank.view.SleepQualityView;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import rounding.RoundingMode2;

import com.bumptech.glide.Glide;

public class RankActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_top_icon)
    ImageView ivTopIcon;
    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.user_name)
    NormalTextView userName;
    @BindView(R.id.today_distance)
    NormalTextView todayDistance;
    @BindView(R.id.distance_unit)
    NormalTextView distanceUnit;
    @BindView(R.id.user_number)
    NormalTextView userNumber;
    @BindView(R.id.today_step)
    NormalTextView todayStep;
    @BindView(R.id.rank_step_view)
    RankStepView rankStepView;
    @BindView(R.id.rank_step_text)
    NormalTextView rankStepText;
    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.week_start_date)
    TextView weekStartDate;
    @BindView(R.id.btn_select_date)
    LinearLayout btnSelectDate;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.layout_date)
    LinearLayout layoutDate;
    @BindView(R.id.sleep_detail_view)
    SleepDetailsView sleepDetailView;
    @BindView(R.id.sleep_quality_view)
    SleepQualityView sleepQualityView;
    @BindView(R.id.sleep_quality_text1)
    NormalTextView sleepQualityText1;
    @BindView(R.id.sleep_quality_text2)
    NormalTextView sleepQualityText2;
    @BindView(R.id.sleep_tip)
    NormalTextView sleepTip;

    /**
     * Dates of the week on show, first entry first; navigation reads its first and last entries,
     * and initData's seven-slot arrays expect at most seven of them.
     */
    ArrayList<String> weekDates = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        // Must follow setContentView and precede init, because init writes into the bound view
        // fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        UserProfile user = HealthDataManager.getInstance().getUser();
        DailySteps dailySteps = HealthDataManager.getInstance().getLatestDailySteps();
        updateUserRank(dailySteps);
        int todaySteps = 0;
        float distance = 0;
        if (dailySteps != null) {
            todaySteps = dailySteps.getTotalSteps();
            distance = dailySteps.getTotalDistance();
        }
        todayStep.setText(String.valueOf(todaySteps));
        // Distance is divided by 1000 before unit conversion (2500 becomes 2.5), then formatted to
        // two decimals rounding up.
        todayDistance.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(distance / 1000, 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern));
        rankStepView.setValue(todaySteps);
        distanceUnit.setText(UnitConverter.getDistanceUnit());
        updateStepRank(todaySteps);
        if (user != null) {
            userName.setText(user.getLastName());
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.main_drawer_default_portrait);
            Glide.with(this).load(user.getIconUrl()).apply(requestOptions).into(userHead);
        }
        loadWeekDates();
    }

    private void loadWeekDates() {
        weekDates.clear();
        weekDates.addAll(DateUtils.getWeekDatesFrom(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")));
        updateWeekLabel();
        // Only disables the button here, leaving its image unchanged, unlike the next-button
        // handler.
        if (DateUtils.isCurrentWeekStart(weekDates.get(0))){
            btnNext.setEnabled(false);
        }
        initData();
    }

    /**
     * Builds the week's sleep view from one SleepRecord per date; start and end times are minutes
     * of the day, so 1380 becomes "23:00". A date without a record gets "00:00-00:00" and zero
     * hours and is left out of the averages through validDays.
     */
    private void initData() {
        int bedtimeSum = 0;
        int validDays = 0;
        int totalAllSleep = 0;
        int deep = 0;
        int light = 0;
        String[] times = new String[7];
        int[] sleeps = new int[7];
        for (int i = 0; i < weekDates.size(); i++) {
            String day = weekDates.get(i);
            SleepRecord latestSleep = HealthDataManager.getInstance().findSleepByDate(day);
            if (latestSleep != null) {
                String startHour = DateUtils.padTwoDigits(latestSleep.getStartTime() / 60);
                String startMinute = DateUtils.padTwoDigits(latestSleep.getStartTime() % 60);
                String endHour = DateUtils.padTwoDigits(latestSleep.getEndTime() / 60);
                String endMinute = DateUtils.padTwoDigits(latestSleep.getEndTime() % 60);
                times[i] = startHour + ":" + startMinute + "-" + endHour + ":" + endMinute;
                // Whole hours only: 450 minutes of deep plus light sleep gives 7.
                sleeps[i] = (latestSleep.getDeepSleepTime() + latestSleep.getLightSleepTime()) / 60;
                deep += latestSleep.getDeepSleepTime();
                light += latestSleep.getLightSleepTime();
                totalAllSleep = totalAllSleep + latestSleep.getDeepSleepTime() + latestSleep.getLightSleepTime();
                validDays++;
                // Bedtimes before noon count as the following night, past midnight
                bedtimeSum = bedtimeSum + (latestSleep.getStartTime() < 720 ? latestSleep.getStartTime() + 1440 : latestSleep.getStartTime());
            } else {
                times[i] = "00:00-00:00";
                sleeps[i] = 0;
            }
        }
        int total = deep + light;
        double value;
        // With no sleep at all the deep-sleep share is 0, so the detail view shows an empty ratio.
        if (total == 0) {
            value = 0;
            sleepDetailView.setValue(value);
        } else {
            // With 480 minutes of light sleep and no deep sleep this gives about 2.1e-8.
            if (deep == 0) {
                // Tiny non-zero share when there is no deep sleep at all
                value = 0.00001 / total * 1.0;
                sleepDetailView.setValue(value);
            } else {
                value = ((deep * 1.0) / total * 1.0);
                sleepDetailView.setValue(value);
            }
        }
        sleepQualityView.setData(times, sleeps);
        float average = 0;
        int averageBedtime = 0;
        // Averages divide by recorded days only; with none, both stay 0 and both percent helpers
        // return "0%". Nights at 23:00 (1380) and 01:00 (60 shifted to 1500) average 1440.
        if (validDays != 0) {
            average = (totalAllSleep * 1.0f / validDays * 1.0f);
            averageBedtime = bedtimeSum / validDays;
        }
        sleepQualityText1.setText(getString(R.string.rank_sleepQuality) + " " + sleepHoursToPercent(average / 60));
        sleepQualityText2.setText(getString(R.string.rank_sleepLater) + " " + bedtimeToPercent(averageBedtime) + " " + getString(R.string.rank_ofUsers));
        // The average is in minutes, so dividing by 60 compares hours: 7 or more, 6 up to 7, and
        // below 6.
        if (average / 60 >= 7) {
            sleepTip.setText(getString(R.string.rank_sleepTipWell));
        } else if (average / 60 >= 6) {
            sleepTip.setText(getString(R.string.rank_sleepTipAverage));
        } else {
            sleepTip.setText(getString(R.string.rank_sleepTipLew));
        }
    }

    /**
     * The previous button moves to the week returned for the day before the first shown date and
     * always re-enables next. The next button uses the day after the last date, and disables
     * itself once that week starts at the current week's start.
     */
    @OnClick({R.id.iv_back, R.id.btn_pre, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pre:
                if (weekDates.size() > 0){
                    String first = weekDates.get(0);
                    weekDates.clear();
                    weekDates.addAll(DateUtils.getWeekDatesFrom(DateUtils.previousDay(first)));
                    updateWeekLabel();
                    btnNext.setEnabled(true);
                    btnNext.setImageResource(R.drawable.leaderboard_right_btn);
                    initData();
                }
                break;
            case R.id.btn_next:
                if (weekDates.size() > 0){
                    String last = weekDates.get(weekDates.size() - 1);
                    weekDates.clear();
                    weekDates.addAll(DateUtils.getWeekDatesFrom(DateUtils.nextDay(last)));
                    if (DateUtils.isCurrentWeekStart(weekDates.get(0))){
                        btnNext.setEnabled(false);
                        btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
                    }
                    updateWeekLabel();
                    initData();
                }
                break;
        }
    }

    /**
     * Interpolates a percentile linearly within a table holding one entry for each whole hour from
     * 2 to 12. For 7.5 hours, n is 5, between 50 and 75, giving 62.5, truncated to "62%". Because
     * input stays below 12, n is at most 9, so n + 1 stays in range.
     */
    private String sleepHoursToPercent(float sleepHours) {
        int[] p = {0, 1, 3, 5, 20, 50, 75, 90, 98, 99, 100};
        if (sleepHours < 2) {
            return "0%";
        }
        if (sleepHours >= 12) {
            return "100%";
        }
        int n = (int) (sleepHours - 2);
        int x1 = p[n];
        int x2 = p[n + 1];

        float denominator = x2 - x1;
        float offset = (sleepHours - 2 - n) * denominator;
        float x = x1 + offset;

        int result = (int) x;
        return result + "%";
    }

    /**
     * Takes bedtime minutes, where times after midnight are shifted by 1440; 0 means no data and
     * gives "0%". Bedtimes before 19:00 give "100%", and 28:00 (04:00) or later gives "0%".
     * Between them it interpolates per hour. For 1410 (23:30), n is 4, between 50 and 30, and the
     * offset is 0.5 × 20, giving 40, so "40%".
     */
    private String bedtimeToPercent(int bedtimeMinutes) {
        if (bedtimeMinutes != 0 && bedtimeMinutes < (19 * 60)) {
            return "100%";
        }
        if (bedtimeMinutes >= (28 * 60) || bedtimeMinutes == 0) {
            return "0%";
        }
        int[] p = {100, 98, 95, 80, 50, 30, 15, 5, 1, 0};
        float bedtimeHours = bedtimeMinutes / 60f;
        float nInput = bedtimeHours - 19;
        int n = (int) nInput;
        int x1 = p[n];
        int x2 = p[n + 1];
        float denominator = x1 - x2;
        float offset = (1 - (nInput - n)) * denominator;
        float x = x2 + offset;
        int result = (int) x;
        return result + "%";
    }

    /**
     * Maps steps onto piecewise linear bands: 0–3000 gives 0–50, 3000–4000 gives 50–75, 4000–6000
     * gives 75–90, 6000–10000 gives 88–95, and 10000–18000 gives 95–99, each truncated. For 5000,
     * the result is 1000/2000 × 15 = 7.5, so 7, plus 75 is "82%". 18000 exactly lands in the last
     * band as 99.
     */
    private void updateStepRank(int todaySteps) {
        String percent;
        if (todaySteps > 18000) {
            percent = "99%";
        } else if (todaySteps < 3000) {
            percent = (int) ((todaySteps / 3000f) * 50) + "%";
        } else if (todaySteps >= 3000 && todaySteps < 4000) {
            percent = ((int) (((todaySteps - 3000) / 1000f) * 25) + 50) + "%";
        } else if (todaySteps >= 4000 && todaySteps < 6000) {
            percent = ((int) (((todaySteps - 4000) / 2000f) * 15) + 75) + "%";
        } else if (todaySteps >= 6000 && todaySteps < 10000) {
            percent = ((int) (((todaySteps - 6000) / 4000f) * 7) + 88) + "%";
        } else {
            percent = ((int) (((todaySteps - 10000) / 8000f) * 4) + 95) + "%";
        }
        rankStepText.setText(getString(R.string.rank_moreThan) + " " + percent + " " + getString(R.string.rank_ofUsers));
    }

    /**
     * Rank is the index of the last friend whose id matches the current user's id. With no stored
     * list or no match it stays 0, so the user is shown as 1 with the first-place icon. Places 1
     * to 3 get an icon, and any other place hides it.
     */
    private void updateUserRank(DailySteps todaySteps) {
        if (todaySteps != null) {
            todaySteps.getTotalSteps();
        }
        int rank = 0;
        List<RankFriend> friends = (List<RankFriend>) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "FRIEND_LIST");
        if (friends != null) {
            for (int i = 0; i < friends.size(); i++) {
                if (friends.get(i).getUserId().equals(HealthDataManager.getInstance().getUserId())) {
                    rank = i;
                }
            }
        }
        userNumber.setText(String.valueOf(rank + 1));
        ivTopIcon.setVisibility(View.VISIBLE);
        if (rank + 1 == 1) {
            ivTopIcon.setImageResource(R.drawable.top1_icon);
        } else if (rank + 1 == 2) {
            ivTopIcon.setImageResource(R.drawable.top2_icon);
        } else if (rank + 1 == 3) {
            ivTopIcon.setImageResource(R.drawable.top3_icon);
        } else {
            ivTopIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-empty weekDates, because it reads the first and last entries and shows them as
     * "dd-MM to dd-MM".
     */
    private void updateWeekLabel() {
        String first = DateUtils.formatMillis(DateUtils.parseDateMillis(weekDates.get(0)), "dd-MM");
        String last = DateUtils.formatMillis(DateUtils.parseDateMillis(weekDates.get(weekDates.size() - 1)), "dd-MM");
        weekStartDate.setText(first + " to " + last);
    }
}
