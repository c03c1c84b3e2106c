/*
 * Runs a screen for setting a weekly goal per sport: the user steps through sports with arrow
 * buttons, picks a step or distance target and some weekdays, then saves. Database reads run on
 * single-use thread pools and post their results to a main-thread handler. A message with what 1
 * carries all of today's goals and rebuilds the goal strip and form. A message with what 0 carries
 * the goals for the current sport and, depending on the saving flag, either leads to a save
 * (asking first if a goal exists) or just refreshes the form. EventBus events from the goal strip
 * and the detail screen trigger editing, deletion and reloads, all working on the shared
 * sportType, daySelected, goals, weekGoals and goalItems state.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal;

import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;
import app.brinerex.GoalEntry;
import brinerex.SportTypeListener;
import app.brinerex.WeekGoalsDoneAdapter;
import dialog.CommonDialog;
import sport.SportType;

import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.event.DurationEvent;
import com.dorlebex.hitfitpro.common.event.EnabledEvent;
import com.dorlebex.hitfitpro.common.event.TimeEvent;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import thread.NamedThreadFactory;

public class BrineRexFreeSetAct extends BaseActivity {

    @BindView(R.id.iv_pre_sport_type)
    ImageView ivPreSportType;
    @BindView(R.id.iv_next_sport_type)
    ImageView ivNextSportType;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setup)
    TextView tvSetup;
    @BindView(R.id.iv_free_setting_sport_type)
    ImageView ivFreeSetSportType;
    @BindView(R.id.tv_sport_type)
    TextView tvSportType;
    @BindView(R.id.picker_step)
    NumberPickerView pickerStep;
    @BindView(R.id.picker_distance)
    NumberPickerView pickerDistance;

    @BindView(R.id.btn_sun)
    Button btnSun;
    @BindView(R.id.btn_mon)
    Button btnMon;
    @BindView(R.id.btn_tue)
    Button btnTue;
    @BindView(R.id.btn_wed)
    Button btnWed;
    @BindView(R.id.btn_thu)
    Button btnThu;
    @BindView(R.id.btn_fri)
    Button btnFri;
    @BindView(R.id.btn_sat)
    Button btnSat;
    @BindView(R.id.free_setting_save_setting)
    Button btnSaveSet;

    @BindView(R.id.free_setting_goals_done)
    RecyclerView rvGoalsDone;

    /**
     * Kept as fields so the button listeners built inside each dialog can dismiss the dialog that
     * owns them.
     */
    private CommonDialog exitDialog;
    private CommonDialog tipDialog;

    /**
     * Rebuilt by setupGoalsAdapter each time a non-empty week list arrives, and null until then,
     * which is why selectGoalItem and editGoal check it.
     */
    private WeekGoalsDoneAdapter goalsAdapter;
    /**
     * Both arrays are indexed directly by sportType, so sportType must stay within their six
     * entries; the order is walking, running, biking, hiking, indoor run, trail run.
     */
    private int[] sportNameIds = {R.string.commonSport_walking, R.string.commonSport_running, R.string.commonSport_biking,
            R.string.commonSport_hiking, R.string.commonSport_runIndoor, R.string.commonSport_trailRun};
    private int[] sportIconIds = {R.drawable.freesetting_img_walking, R.drawable.freesetting_img_running,
            R.drawable.freesetting_img_biking, R.drawable.freesetting_img_hiking,
            R.drawable.freesetting_img_runlndoor, R.drawable.freesetting_img_trailrun};

    /**
     * Filled Sunday to Saturday in initViews, so index i here matches daySelected[i] and bit i of
     * the day mask.
     */
    private List<Button> dayButtons = new ArrayList<>();
    private SportTypeListener listener = null;
    /**
     * Goals for the sport currently shown, replaced by each what-0 message; saveGoal reuses the
     * first one's id so that saving updates it instead of adding a second record.
     */
    private List<DayStepRecord> goals = new ArrayList<>();
    /**
     * All goals for today, replaced by each what-1 message; goalItems is built from the same list,
     * so the two stay index-aligned, which editGoal depends on.
     */
    private List<DayStepRecord> weekGoals = new ArrayList<>();
    private List<GoalEntry> goalItems = new ArrayList<>();
    /**
     * Written by readGoalValue and read right after by saveGoal; showGoal declares locals with the
     * same names and does not touch these.
     */
    float goalValue;
    int goalUnit;

    /**
     * Current sport index; next and previous wrap around the range, and showSportType overwrites
     * it when a stored goal is shown.
     */
    private int sportType = 0;
    /**
     * Index 0 is Sunday; getDayMask turns these flags into bits, and toggleDay and resetDayButtons
     * keep the button look in step with them.
     */
    private boolean[] daySelected = {false, false, false, false, false, false, false};
    /**
     * Sized to match the 95 step values and 50 distance values that initPickerValues produces, so
     * toArray fills these arrays in place.
     */
    private String[] stepLabels = new String[95];
    private String[] distanceLabels = new String[50];

    /**
     * Decides what a what-0 message means: true after the save button (save or ask to overwrite),
     * false after switching sport (only refresh the form).
     */
    private boolean saving = true;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    goals.clear();

                    // The field now points at the new list; the clear above only empties the list
                    // that was held before.
                    goals = castToGoalList(msg.obj); // 获取单项运动目标数据集合

                    if (goals.size() != 0) {
                        // A goal for this sport already exists, so the user must confirm
                        // overwriting it; the save then happens in the dialog's confirm listener.
                        if (saving) {
                            showExitDialog();
                        } else {
                            resetDayButtons(); // 重置星期按钮布局
                            updatePickerVisibility(); // 更新数字拾取器可见性
                            showGoal(goals.get(0)); // 显示目标
                        }
                    } else {
                        if (saving) {
                            // No existing goal, so save at once, then reload the week so the strip
                            // shows the new record.
                            saveGoal(sportType);
                            loadWeekGoals(); // 加载一周的目标数据
                        } else {
                            // With no stored goal for the newly chosen sport, the form is cleared,
                            // but the picker keeps its current position.
                            resetDayButtons(); // 重置星期按钮布局
                            updatePickerVisibility(); // 更新数字拾取器可见性
                        }
                    }
                    break;
                case 1:
                    weekGoals.clear();
                    // A null list from the database fails this check, leaving weekGoals empty and
                    // the strip and form unchanged.
                    if (msg.obj instanceof List<?>) {
                        weekGoals = castToGoalList(msg.obj); // 获取一周的目标数据集合
                        // initGoalItems must run before applyGoalList, which marks
                        // goalItems.get(0) editable and hands goalItems to the adapter.
                        initGoalItems(weekGoals); // 初始化目标列表
                        applyGoalList(weekGoals); // 应用目标列表
                    }
                    break;
            }
        }
    };

    /**
     * The cast is unchecked, so element types are not verified here; it can only fail when obj is
     * not a List at all, and then null is returned.
     */
    private static List<DayStepRecord> castToGoalList(Object obj) {
        List<DayStepRecord> list = null;
        try {
            list = (List<DayStepRecord>) obj; // 尝试将对象强制转换为列表
        } catch (ClassCastException e) {
            e.printStackTrace(); // 处理类型转换异常
        }
        return list; // 返回列表
    }

    /**
     * Reads today's goals off the main thread and posts them as what 1. A first record with sport
     * type -1 is treated as meaning no goals, and an empty list is posted instead.
     */
    private void loadWeekGoals() {
        // 创建线程池
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5, 10, 60L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        // 提交任务到线程池
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // 获取当前时间的运动目标列表
                List<DayStepRecord> list = HealthDataManager.getInstance().listGoalsForDay(System.currentTimeMillis());

                Message msg = new Message();
                msg.what = 1;

                // 如果第一个项目的运动类型为-1，则发送空列表到主线程
                if (list != null && list.size() > 0 && list.get(0).getSportType() == -1) {
                    msg.obj = new ArrayList<>();
                    handler.sendMessage(msg);
                    return;
                }
                // 将获得的目标列表发送到主线程
                msg.obj = list;
                handler.sendMessage(msg);
            }
        });
        // shutdown lets the one submitted task finish and then frees the pool's threads; a new
        // pool is made on every call.
        threadPool.shutdown();
    }

    /**
     * Same pattern as loadWeekGoals, but reads only the given sport's goals and posts them as what
     * 0. The anonymous task uses the parameter, not the field, so a later sport switch does not
     * change which sport this task reads.
     */
    private void loadSportGoals(int sportType) {
        // 创建线程池
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5, 10, 60L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        // 提交任务到线程池
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // 创建消息对象，用于与主线程传递数据
                Message msg = new Message();
                msg.what = 0;
                // 获取指定运动类型的目标列表
                List<DayStepRecord> list = HealthDataManager.getInstance().listGoalsOfSportType(sportType, System.currentTimeMillis());
                // 第一个项目的运动类型不为-1时，发送原列表到主线程
                if (list == null || list.size() <= 0 || list.get(0).getSportType() != -1) {
                    msg.obj = list;
                    handler.sendMessage(msg);
                    return;
                }
                msg.obj = new ArrayList<>();
                handler.sendMessage(msg);
            }
        });
        threadPool.shutdown();
    }

    /**
     * Resets the weekday buttons first because showGoal toggles days and would otherwise flip days
     * left set by the previous goal.
     */
    private void applyGoalList(List<DayStepRecord> weekGoals) {
        resetDayButtons();

        // With no goals the form falls back to sport 0 with the walking icon, and both the strip
        // and the details link are hidden.
        if (weekGoals.size() == 0) {
            sportType = 0;
            rvGoalsDone.setVisibility(View.GONE);
            ivFreeSetSportType.setImageResource(R.drawable.freesetting_img_walking);
            tvSetup.setVisibility(View.GONE);
            tvTitle.setText(sportNameIds[sportType]);
            updatePickerVisibility();
        } else {
            rvGoalsDone.setVisibility(View.VISIBLE);
            showGoal(weekGoals.get(0));
            // Marks the first strip entry as the one being edited, matching the goal that showGoal
            // just put into the form.
            goalItems.get(0).setEditable(true);
            setupGoalsAdapter(goalItems);
            tvSetup.setVisibility(View.VISIBLE);
        }
    }

    private void setupGoalsAdapter(List<GoalEntry> goalEntries) {
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        lm.setReverseLayout(false);
        rvGoalsDone.setLayoutManager(lm);
        goalsAdapter = new WeekGoalsDoneAdapter(this, goalEntries);
        rvGoalsDone.setAdapter(goalsAdapter);
        // Scrolls back to the first entry, which is the goal just shown in the form.
        rvGoalsDone.smoothScrollToPosition(0);
    }

    private void showGoal(DayStepRecord goal) {
        int goalUnit = goal.getUnit();
        float goalValue = goal.getValue();
        // Must come before the picker choice below, because showSportType sets this.sportType from
        // the record and the choice of step or distance picker reads that field.
        showSportType(goal);
        int pickerValue = convertToPickerIndex(goalUnit, goalValue);
        if (sportType == SportType.WALK.value() || sportType == SportType.HIKE.value())
            pickerStep.setValue(pickerValue);
        else
            pickerDistance.setValue(pickerValue);
        // Days are toggled, not set, so callers reset the weekday buttons before calling showGoal.
        applyDaysOfWeek(goal);
    }

    /**
     * Maps a stored value back to a picker index, truncating toward zero. For steps, 8000 gives
     * (8000 - 3000) / 500 = 10, the label "8000". For km, 5 km gives 5 - 1 = 4, the label "5km".
     * Miles are turned back into the nearest whole km first, so 3.11 mi gives 4 as well.
     */
    private int convertToPickerIndex(int goalUnit, float goalValue) {
        int pickerValue = 0;
        // Unit codes match readGoalValue: 3 means steps, 2 means miles, anything else is treated
        // as kilometres.
        if (goalUnit == 3) {
            pickerValue = new BigDecimal((goalValue - 3000f) / 500f).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        } else if (goalUnit == 2) {
            pickerValue = Math.round(goalValue / 0.6213712f) - 1;
        } else {
            pickerValue = new BigDecimal(goalValue - 1).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        }
        return pickerValue;
    }

    /**
     * Builds one goal record from the form and writes today's whole goal list back. A zero day
     * mask only shows a tip and saves nothing, although callers still reload the week afterwards.
     */
    private void saveGoal(int sportType) {
        DayStepRecord dayStepRecord = new DayStepRecord();
        String userId = HealthDataManager.getInstance().getUserId();
        String strNow = DateUtils.getNowDateTime();
        // The current time is taken as a date-time string and turned back into milliseconds
        // through DateUtils; the same value is used for both create and update time.
        long nowMillis = Long.valueOf(DateUtils.dateToMillisString(strNow));
        int dayOfWeek = getDayMask();
        readGoalValue();
        // Reusing the existing goal's id turns the save into an update of that record.
        if (goals.size() != 0) {
            dayStepRecord.setGoalId(goals.get(0).getGoalId());
        }
        dayStepRecord.setUserId(userId);
        // The new record is always stored with goal type 2.
        dayStepRecord.setGoalType(2);
        dayStepRecord.setSportType(sportType);
        dayStepRecord.setUnit(goalUnit);
        dayStepRecord.setValue(this.goalValue);
        dayStepRecord.setDayOfWeek(dayOfWeek);
        dayStepRecord.setCreateTime(nowMillis);
        dayStepRecord.setUpdateTime(nowMillis);
        if (dayOfWeek == 0) {
            showNoWeekdayDialog();
        } else {
            // Walks backwards so that removing an element does not shift the next one to be
            // checked. It drops every record of this sport from weekGoals in place, so the new
            // record replaces them in the saved list.
            for (int i = weekGoals.size() - 1; i >= 0; i--) {
                if (dayStepRecord.getSportType() == weekGoals.get(i).getSportType()) {
                    weekGoals.remove(weekGoals.get(i));
                }
            }
            List<DayStepRecord> newGoals = new ArrayList<>();
            newGoals.addAll(weekGoals);
            newGoals.add(dayStepRecord);
            HealthDataManager.getInstance().saveGoals(newGoals);
        }
    }

    /**
     * Reads the label under the visible picker and strips the unit to get the number. For example
     * "5km" gives 5.0 with unit 1, "3.11mi" gives 3.11 with unit 2, and "8000" gives 8000.0 with
     * unit 3.
     */
    private void readGoalValue() {
        String goalString;
        // Walking and hiking use the step picker, and every other sport uses the distance picker,
        // as in updatePickerVisibility.
        if (sportType == SportType.WALK.value() || sportType == SportType.HIKE.value()) {
            goalString = stepLabels[pickerStep.getValue()];
        } else {
            goalString = distanceLabels[pickerDistance.getValue()];
        }
        // Kilometres are tested before miles, and anything matching neither is parsed as a step
        // count.
        if (goalString.contains(getString(R.string.commonUnit_km))) {
            goalValue = Float.parseFloat(goalString.replace(getString(R.string.commonUnit_km), ""));
            goalUnit = 1;
        } else if (goalString.contains(getString(R.string.commonUnit_mi))) {
            goalValue = Float.parseFloat(goalString.replace(getString(R.string.commonUnit_mi), ""));
            goalUnit = 2;
        } else {
            goalValue = Float.parseFloat(goalString.replace(getString(R.string.commonUnit_step), ""));
            goalUnit = 3;
        }
    }

    /**
     * Bit i is set for each selected day i, with Sunday as bit 0. For example Sunday, Monday and
     * Saturday give 1 + 2 + 64 = 67, and all seven days give 127.
     */
    private int getDayMask() {
        int mask = 0;
        for (int i = 0; i < 7; i++) {
            if (daySelected[i]) {
                mask += (int) Math.pow(2, i);
            }
        }
        BigDecimal b = new BigDecimal(mask);
        mask = b.setScale(0, BigDecimal.ROUND_DOWN).intValue();
        return mask;
    }

    /**
     * Each index returned from the mask is used as a position in daySelected and dayButtons, so it
     * must be 0 to 6.
     */
    private void applyDaysOfWeek(DayStepRecord goal) {
        int dayMask = goal.getDayOfWeek();
        List<Integer> days = DateUtils.getSelectedWeekdays(dayMask);
        for (int i = 0; i < days.size(); i++) {
            toggleDay(days.get(i));
        }
    }

    /**
     * Relies on dayButtons already holding all seven buttons, because the loop runs over
     * daySelected's length and indexes dayButtons with it.
     */
    private void resetDayButtons() {
        for (int i = 0; i < daySelected.length; i++) {
            daySelected[i] = false;
            dayButtons.get(i).setBackground(getDrawable(R.drawable.shape_circyle_white_stroke));
            dayButtons.get(i).setTextColor(getResources().getColor(R.color.textColorBlack));
        }
    }

    /**
     * Runs once from onCreate after ButterKnife has bound the views. The week load comes last so
     * that the buttons and pickers are ready when its message is handled.
     */
    private void initViews() {
        dayButtons.add(btnSun);
        dayButtons.add(btnMon);
        dayButtons.add(btnTue);
        dayButtons.add(btnWed);
        dayButtons.add(btnThu);
        dayButtons.add(btnFri);
        dayButtons.add(btnSat);
        tvTitle.setText(getResources().getString(R.string.commonSport_walking));
        tvSportType.setText(R.string.weeklyGoalFree_exerciseTime);
        tvSetup.setVisibility(View.VISIBLE);
        tvSetup.setText(R.string.weeklyGoalFree_details);
        tvSetup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        pickerStep.setDividerColor(ContextCompat.getColor(this, R.color.mainBg));
        pickerStep.setNormalTextColor(ContextCompat.getColor(this, R.color.mainGray));
        pickerStep.setSelectedTextColor(ContextCompat.getColor(this, R.color.textColorBrown));
        pickerDistance.setDividerColor(ContextCompat.getColor(this, R.color.mainBg));
        pickerDistance.setNormalTextColor(ContextCompat.getColor(this, R.color.mainGray));
        pickerDistance.setSelectedTextColor(ContextCompat.getColor(this, R.color.textColorBrown));
        // Labels must be built before they are handed to the pickers; the max values are set from
        // the arrays so each picker index maps straight to a label.
        initPickerValues();
        pickerStep.setDisplayedValues(stepLabels);
        pickerStep.setMinValue(0);
        pickerStep.setMaxValue(stepLabels.length - 1);
        pickerDistance.setDisplayedValues(distanceLabels);
        pickerDistance.setMinValue(0);
        pickerDistance.setMaxValue(distanceLabels.length - 1);
        loadWeekGoals();
    }

    /**
     * Step labels run from 3000 to 3000 + 94 × 500 = 50000 with no unit text. Distance labels run
     * from 1 to 50 km, or the same distances in miles when the unit setting is true, so 10 km
     * shows as "6.21mi".
     */
    private void initPickerValues() {
        List<String> stepValues = new ArrayList<>();
        List<String> distanceValues = new ArrayList<>();
        int stepCount = 3000; // 最小值
        for (int i = 0; i < 95; i++) {
            stepValues.add(String.valueOf(stepCount));
            stepCount += 500;
        }
        for (int i = 0; i < 50; i++) {
            int kmDistance = i + 1;
            if (!SharedPrefsHelper.getBoolean2(this, AppKeys.settingUnitKey, false)) {
                distanceValues.add(String.valueOf(kmDistance) + getResources().getString(R.string.commonUnit_km));
            } else {
                float mileDistance = kmDistance * 0.6213712f;
                // Locale.US fixes the decimal separator as a dot, so Float.parseFloat in
                // readGoalValue can read the label back.
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                distanceValues.add(df.format(mileDistance) + getResources().getString(R.string.commonUnit_mi));
            }
        }
        stepLabels = stepValues.toArray(stepLabels);
        distanceLabels = distanceValues.toArray(distanceLabels);
    }

    /**
     * Flips the day's flag and its button between the red filled and white outlined looks.
     */
    private void toggleDay(int day) {
        if (daySelected[day]) {
            dayButtons.get(day).setBackground(getDrawable(R.drawable.shape_circyle_white_stroke));
            dayButtons.get(day).setTextColor(getResources().getColor(R.color.mainBlack));
            daySelected[day] = false;
        } else {
            dayButtons.get(day).setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
            dayButtons.get(day).setTextColor(getResources().getColor(R.color.mainWhite));
            daySelected[day] = true;
        }
    }

    private void updatePickerVisibility() {
        if (sportType == SportType.WALK.value() || sportType == SportType.HIKE.value()) {
            pickerStep.setVisibility(View.VISIBLE);
            pickerDistance.setVisibility(View.GONE);
        } else {
            pickerDistance.setVisibility(View.VISIBLE);
            pickerStep.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the strip entry for the given sport as editable and all others as not, then scrolls to
     * it. If several entries match, the last one wins, and if none match the strip scrolls to 0.
     */
    private void selectGoalItem(int sportType) {
        if (goalsAdapter != null) {
            int position = 0;
            for (int i = 0; i < goalItems.size(); i++) {
                if (goalItems.get(i).getSportType() == sportType) {
                    goalItems.get(i).setEditable(true);
                    position = i;
                } else {
                    goalItems.get(i).setEditable(false);
                }
            }
            goalsAdapter.notifyDataSetChanged();
            rvGoalsDone.smoothScrollToPosition(position);
        }
    }

    /**
     * Advances the sport, wrapping from trail run back to walking. The form is refreshed later,
     * when loadSportGoals posts its result; the strip selection changes at once.
     */
    private void nextSportType() {
        if (sportType < SportType.TRAILRUN.value()) {
            sportType++;
            ivFreeSetSportType.setImageDrawable(getDrawable(sportIconIds[sportType]));
            tvTitle.setText(getString(sportNameIds[sportType]));
        } else if (sportType == SportType.TRAILRUN.value()) {
            sportType = SportType.WALK.value();
            ivFreeSetSportType.setImageDrawable(getDrawable(sportIconIds[sportType]));
            tvTitle.setText(getString(sportNameIds[sportType]));
        }
        // Only forward moves notify the listener; previousSportType has no such call.
        if (listener != null) {
            listener.onSportTypeChanged(sportType);
        }
        loadSportGoals(sportType);
        selectGoalItem(sportType);
    }

    /**
     * Steps back, wrapping from walking to trail run; otherwise it works like nextSportType.
     */
    private void previousSportType() {
        if (sportType > SportType.WALK.value()) {
            sportType--;
            ivFreeSetSportType.setImageDrawable(getDrawable(sportIconIds[sportType]));
            tvTitle.setText(getString(sportNameIds[sportType]));
        } else if (sportType == SportType.WALK.value()) {
            sportType = SportType.TRAILRUN.value();
            ivFreeSetSportType.setImageDrawable(getDrawable(sportIconIds[sportType]));
            tvTitle.setText(getString(sportNameIds[sportType]));
        }
        loadSportGoals(sportType);
        selectGoalItem(sportType);
    }

    /**
     * Tip shown when saving with no weekday selected; the cancel button is hidden, so confirm only
     * closes it.
     */
    private void showNoWeekdayDialog() {
        tipDialog = new CommonDialog.CommonDialogBuilder(this)
                .setStyle(R.style.Dialog)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_tipMessageMain, getString(R.string.weeklyGoalFree_withoutWeekday))
                .setViewVisible(R.id.rlay_cancel, false)
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                    }
                }).build();
        tipDialog.show();
    }

    /**
     * Asks whether to overwrite this sport's existing goal. Confirm saves and reloads the week,
     * and cancel leaves everything as it was.
     */
    private void showExitDialog() {
        exitDialog = new CommonDialog.CommonDialogBuilder(this)
                .setStyle(R.style.Dialog)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_tipMessageMain, getString(R.string.weeklyGoalFree_weeklyGoalExitTip))
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        saveGoal(sportType);
                        loadWeekGoals();
                    }
                })
                .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                })
                .build();
        exitDialog.show();
    }

    /**
     * Day buttons pass their position to toggleDay, Sunday first, matching the bit order of the
     * day mask.
     */
    @OnClick({R.id.btn_sun, R.id.iv_pre_sport_type, R.id.iv_next_sport_type, R.id.iv_back, R.id.tv_setup, R.id.btn_mon, R.id.btn_tue,
            R.id.btn_wed, R.id.btn_thu, R.id.btn_fri, R.id.btn_sat, R.id.free_setting_save_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sun:
                toggleDay(0);
                break;
            case R.id.btn_mon:
                toggleDay(1);
                break;
            case R.id.btn_tue:
                toggleDay(2);
                break;
            case R.id.btn_wed:
                toggleDay(3);
                break;
            case R.id.btn_thu:
                toggleDay(4);
                break;
            case R.id.btn_fri:
                toggleDay(5);
                break;
            case R.id.btn_sat:
                toggleDay(6);
                break;
            case R.id.iv_pre_sport_type:
                // Cleared before the switch so that the what-0 message produced by the switch only
                // refreshes the form and does not save.
                saving = false;
                previousSportType();
                break;
            case R.id.iv_next_sport_type:
                saving = false;
                nextSportType();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.free_setting_save_setting:
                // The save itself waits for this sport's stored goals, so the handler can decide
                // between saving at once and asking to overwrite.
                saving = true;
                loadSportGoals(sportType);
                break;
            case R.id.tv_setup:
                Intent intent = new Intent(this, BrineRexDetailAct.class);
                // Passes the current week list to the detail screen under weeklyGoalIdKey.
                intent.putExtra(AppKeys.weeklyGoalIdKey, (Serializable) weekGoals);
                startActivity(intent);
                break;
        }
    }

    /**
     * One strip entry per record, in the same order as the given list, with the first entry marked
     * editable; the goal id is stored in the variable named time.
     */
    private void initGoalItems(List<DayStepRecord> goals) {
        goalItems.clear();

        for (int i = 0; i < goals.size(); i++) {
            DayStepRecord goalData = goals.get(i); // 获取目标数据
            long time = goalData.getGoalId(); // 获取目标数据的ID
            int sportType = goalData.getSportType(); // 获取运动类型
            GoalEntry goalEntry = new GoalEntry(sportType, time, i == 0); // 创建目标条目对象
            goalItems.add(goalEntry); // 添加到目标条目列表
        }

        Log.d("appdebug0606", "week goal tab init");
    }

    private void showSportType(DayStepRecord goal) {
        int sportType = goal.getSportType(); // 获取运动类型
        ivFreeSetSportType.setImageResource(sportIconIds[sportType]); // 设置运动项图标
        tvTitle.setText(sportNameIds[sportType]); // 设置运动类型名称
        this.sportType = sportType; // 更新当前的运动类型
        updatePickerVisibility(); // 更新数字拾取器的显示
    }

    /**
     * Selects the goal whose id arrives as the event's time value. goalItems and weekGoals are
     * read with the same index, so both must come from the same week list. The matching goal is
     * loaded into the form after the weekday buttons are reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editGoal(TimeEvent timeEvent) {
        long recordId = timeEvent.getTimeMillis(); // 获取记录ID
        int selectedPos = 0; // 选中的目标条目位置
        for (int i = 0; i < goalItems.size(); i++) {
            GoalEntry goalEntry = goalItems.get(i); // 获取目标条目
            DayStepRecord goal = weekGoals.get(i); // 获取目标数据
            if (goalEntry.getGoalId() == recordId) {
                goalEntry.setEditable(true); // 设置目标条目为可编辑
                goalItems.set(i, goalEntry); // 更新目标条目列表
                selectedPos = i;
            } else {
                goalEntry.setEditable(false); // 设置其他目标条目为不可编辑
                goalItems.set(i, goalEntry); // 更新目标条目列表
            }
            if (goal.getGoalId() == recordId) {
                resetDayButtons(); // 重置星期按钮布局
                showGoal(goal); // 显示目标
            }
        }

        if (goalsAdapter != null) {
            goalsAdapter.notifyDataSetChanged(); // 通知适配器数据发生变化
        }
        // Scrolls even when the adapter is null, and falls back to position 0 when no entry
        // matches.
        rvGoalsDone.smoothScrollToPosition(selectedPos); // 滚动到选中的目标条目
    }

    /**
     * The event's duration value is used as the id of the goal to delete. The removal runs on the
     * main thread before the week is reloaded in the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteGoalFromDisplay(DurationEvent event) {
        long goalId = event.getDurationMillis();
        HealthDataManager.getInstance().removeGoal(goalId); // 删除对应goalId的目标数据
        loadWeekGoals(); // 重新加载一周的目标数据
    }

    /**
     * The detail screen has already changed the stored goals, so only a reload is needed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteGoalFromDetail(EnabledEvent event) {
        loadWeekGoals(); // 加载一周的目标数据
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_goal_free_setting);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Paired with registration in onStart; the check avoids unregistering an activity that was
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times during one activity's life, and EventBus throws if the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Gives outside callers access to the strip of saved goals.
     */
    public RecyclerView getRvGoalsDone() {
        return rvGoalsDone;
    }
}
