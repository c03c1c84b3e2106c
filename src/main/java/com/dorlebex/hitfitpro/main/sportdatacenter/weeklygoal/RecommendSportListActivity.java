/*
 * Shows a recommended weekly workout for the sport type, intensity level and preselected weekdays
 * passed in the launch intent, and saves it as a goal record once confirmed. Setup in initView
 * fixes goalValue from the sport and intensity, and the seven day buttons flip entries of
 * dayChecked. Confirm starts a background query for existing goals of the same sport type. Its
 * result comes back through dataHandler on the main thread, which either saves at once or first
 * asks before overwriting. Back and cancel close directly only after a save; otherwise they ask
 * through a dialog.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

import dialog.CommonDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import sport.SportType;

public class RecommendSportListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.tv_typeOfInstentity)
    NormalTextView tvTypeOfInstentity;
    @BindView(R.id.iv_lower)
    ImageView ivLower;
    @BindView(R.id.iv_modeate)
    ImageView ivModeate;
    @BindView(R.id.iv_high)
    ImageView ivHigh;
    @BindView(R.id.tv_tipWarmSuggession)
    NormalTextView tvTipWarmSuggession;
    @BindView(R.id.tv_tipContent)
    NormalTextView tvTipContent;
    @BindView(R.id.tv_sportType)
    NormalTextView tvSportType;
    @BindView(R.id.tv_value)
    NormalTextViewHal tvValue;
    @BindView(R.id.tv_unit)
    NormalTextView tvUnit;


    @BindView(R.id.btn_sun)
    NormalButton btnSun;
    @BindView(R.id.btn_mon)
    NormalButton btnMon;
    @BindView(R.id.btn_tue)
    NormalButton btnTue;
    @BindView(R.id.btn_wed)
    NormalButton btnWed;
    @BindView(R.id.btn_thu)
    NormalButton btnThu;
    @BindView(R.id.btn_fri)
    NormalButton btnFri;
    @BindView(R.id.btn_sat)
    NormalButton btnSat;

    @BindView(R.id.btn_confirm)
    NormalButton btnConfirm;
    @BindView(R.id.btn_cancel)
    NormalButton btnCancel;


    /**
     * These defaults of 1 and 0 stay only when the launch intent is null; otherwise the bundle
     * values replace them.
     */
    int intensityLevel = 1;
    int sportType = 0;
    /**
     * Day indexes to preselect, from 0 for Sunday to 6 for Saturday, matching dayButtons and
     * dayChecked.
     */
    int[] selectedDays;
    /**
     * Bits added by buildDayMask, bit 0 = Sunday. Each call rebuilds it from 0.
     */
    int weekMask = 0;
    /**
     * Result of the latest query in loadGoals. saveGoal reuses the id of its first entry, so while
     * the list is empty a record without a reused id is written.
     */
    List<DayStepRecord> goals = new ArrayList<>();
    /**
     * Holds steps for walk and hike and kilometres for run and bike, even when the screen shows
     * miles, because the mile conversion only changes the text.
     */
    int goalValue = 0;
    NormalButton[] dayButtons;

    /**
     * Selection state per weekday, Sunday first. toggleDay keeps it in step with the button
     * styling, and buildDayMask reads it.
     */
    private boolean[] dayChecked = {
        false,false,false,false,false,false,false
    };

    CommonDialog exitDialog;
    CommonDialog deleteDialog;
    /**
     * Set after a save; back and cancel then close without asking.
     */
    private boolean goalSaved = false;

    /**
     * Bound to the main looper so the result from the worker thread in loadGoals can touch views
     * and open dialogs. Only what == 0 is handled.
     */
    private Handler dataHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                goals = (List<DayStepRecord>) msg.obj;
                // If a goal already exists for this sport, the user is asked before it is
                // replaced; if none exists, the goal is saved and the screen closes right away.
                if (goals.size() != 0) {
                    showExitDialog();
                } else {
                    saveGoal();
                    goalSaved = true;
                    finish();
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_sport_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.weeklyGoalRecomTime_recommendedSports));
        tvSetup.setVisibility(View.GONE);

        // The bundle must carry all three entries, because each value comes back as Object and is
        // unboxed by the int casts. The day array must also not be null, since selectDays reads
        // its length.
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getBundleExtra(AppKeys.weeklyGoalSettingKey);
            intensityLevel = (int) bundle.get(AppKeys.weeklyGoalSportIntensityKey);
            sportType = (int) bundle.get(AppKeys.weeklyGoalSportTypeKey);
            selectedDays = (int[]) bundle.get(AppKeys.randomWeekKey);
        }
        // The array order fixes the index meaning used by toggleDay, from 0 for Sunday up to 6 for
        // Saturday.
        dayButtons = new NormalButton[]{btnSun, btnMon, btnTue, btnWed, btnThu, btnFri, btnSat};
        showIntensity(intensityLevel);
        // goalValue is set here, before any click, so saveGoal stores the value chosen for the
        // incoming sport and intensity.
        applySportType(intensityLevel, sportType);
        selectDays();
    }

    private void selectDays() {
        int length = selectedDays.length;
        if(length>0){
            // Each entry toggles rather than sets, so an index listed twice ends up unselected:
            // {1, 3, 1} leaves only Wednesday checked. An empty array selects nothing, and an
            // index outside 0..6 throws ArrayIndexOutOfBoundsException.
            for(int i = 0; i<length;i++){
                toggleDay(selectedDays[i]);
            }
        }
    }

    private void toggleDay(int day) {
        // Flips both the stored state and the look: checked days get the red filled circle with
        // white text, unchecked days the white outlined circle with brown text.
        if (dayChecked[day]) {
            dayButtons[day].setBackground(getDrawable(R.drawable.shape_circyle_white_stroke));
            dayButtons[day].setTextColor(getResources().getColor(R.color.textColorBrown));
            dayChecked[day] = false;
        } else {
            dayButtons[day].setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
            dayButtons[day].setTextColor(getResources().getColor(R.color.textColorWhite));
            dayChecked[day] = true;
        }
    }

    /**
     * 根据强度，展示图标和提示
     *
     * @param intensityLevel
     */
    private void showIntensity(int intensityLevel) {
        // Exactly one of the three icons takes its pressed image, and the tip and label match that
        // level. Any value other than 1, 2 or 3 leaves the views as the layout set them.
        switch (intensityLevel) {
            case 1:// less
                ivLower.setImageResource(R.drawable.weekly_less_icon_pressed);
                ivModeate.setImageResource(R.drawable.weekly_moderate_icon);
                ivHigh.setImageResource(R.drawable.weekly_many_icon);
                tvTipContent.setText(R.string.weeklyWorkouts_warmSuggestionLower);
                tvTypeOfInstentity.setText(R.string.weeklyWorkouts_lower);
                break;
            case 2://Moderate
                ivLower.setImageResource(R.drawable.weekly_less_icon);
                ivModeate.setImageResource(R.drawable.weekly_moderate__pressed);
                ivHigh.setImageResource(R.drawable.weekly_many_icon);
                tvTipContent.setText(R.string.weeklyWorkouts_warmSuggestionModerate);
                tvTypeOfInstentity.setText(R.string.weeklyWorkouts_moderate);
                break;
            case 3://High
                ivLower.setImageResource(R.drawable.weekly_less_icon);
                ivModeate.setImageResource(R.drawable.weekly_moderate_icon);
                ivHigh.setImageResource(R.drawable.weekly_high_icon_pressed);
                tvTipContent.setText(R.string.weeklyWorkouts_warmSuggestionHigh);
                tvTypeOfInstentity.setText(R.string.weeklyWorkouts_high);
                break;
            default:
                break;
        }
    }

    /**
     * 根据运动类型，选择不同的训练方案
     */
    private void applySportType(int intensityLevel, int sportType) {
        // Indoor and trail runs reuse the run distances. A type outside these six cases leaves
        // goalValue at 0 and the value and unit text untouched, so 0 is what saveGoal would store.
        SportType type = SportType.valueOf(sportType);
        switch (type) {
            case WALK:
                applyWalkGoal(intensityLevel);
                tvSportType.setText(R.string.commonSport_walking);
                break;

            case RUN:
                applyRunGoal(intensityLevel);
                tvSportType.setText(R.string.commonSport_running);
                break;
            case BIKE:
                applyBikeGoal(intensityLevel);
                tvSportType.setText(R.string.commonSport_biking);
                break;

            case HIKE:
                applyHikeGoal(intensityLevel);
                tvSportType.setText(R.string.commonSport_hiking);
                break;

            case RUNINDOOR:
                applyRunGoal(intensityLevel);
                tvSportType.setText(R.string.commonSport_runIndoor);
                break;


            case TRAILRUN:
                applyRunGoal(intensityLevel);
                tvSportType.setText(R.string.commonSport_trailRun);
                break;

            default:
                break;
        }
    }

    private int sportUnit(int sportType) {
        SportType type = SportType.valueOf(sportType);
        // Walk and hike goals, which are shown in steps, are stored with unit code 3; every other
        // type, including unlisted ones, is stored with 1.
        switch (type) {
            case WALK:
            case HIKE:
                return 3;

            case RUN:
            case BIKE:
            case RUNINDOOR:
            case TRAILRUN:
            default:

                return 1;
        }
    }

    /**
     * 根据具体的项目和强度，得到具体的值
     *
     * @param intensityLevel
     */
    private void applyWalkGoal(int intensityLevel) {
        tvUnit.setText(getString(R.string.commonUnit_step));
        // Levels 1, 2 and 3 give 7000, 10000 and 14000 steps; any other level keeps the previous
        // goalValue, which is 0 unless set earlier.
        switch (intensityLevel) {
            case 1:
                goalValue = 7000;
                break;
            case 2:
                goalValue = 10000;
                break;
            case 3:
                goalValue = 14000;
                break;
            default:
                break;
        }
        tvValue.setText(String.valueOf(goalValue));
    }

    /**
     * 根据具体的项目和强度，得到具体的值
     *
     * @param intensityLevel
     */
    private void applyHikeGoal(int intensityLevel) {
        tvUnit.setText(getString(R.string.commonUnit_step));
        // Hiking targets are lower than walking ones: 5000, 7000 and 10000 steps for levels 1 to
        // 3.
        switch (intensityLevel) {
            case 1:
                goalValue = 5000;
                break;
            case 2:
                goalValue = 7000;
                break;
            case 3:
                goalValue = 10000;
                break;
            default:
                break;
        }
        tvValue.setText(String.valueOf(goalValue));
    }

    /**
     * 根据具体的项目和强度，得到具体的值
     *
     * @param intensityLevel
     */
    private void applyRunGoal(int intensityLevel) {

        // Distances are in kilometres: 8, 12 and 16 for levels 1 to 3.
        switch (intensityLevel) {
            case 1:
                goalValue = 8;
                break;
            case 2:
                goalValue = 12;
                break;
            case 3:
                goalValue = 16;
                break;
            default:
                break;
        }

        //Change unit
        if (!SharedPrefsHelper.getBoolean2(this, AppKeys.settingUnitKey, false)) {
            tvUnit.setText(getString(R.string.commonUnit_km));
            tvValue.setText(String.valueOf(goalValue));
        } else {
            tvUnit.setText(getString(R.string.commonUnit_mi));
            DecimalFormat df = new DecimalFormat("0.00");
            String runLength = df.format(goalValue * 0.6213712f);
            tvValue.setText(runLength);
        }
    }

    /**
     * 根据具体的项目和强度，得到具体的值
     *
     * @param intensityLevel
     */
    private void applyBikeGoal(int intensityLevel) {

        // Cycling distances are 20, 30 and 40 km for levels 1 to 3.
        switch (intensityLevel) {
            case 1:
                goalValue = 20;
                break;
            case 2:
                goalValue = 30;
                break;
            case 3:
                goalValue = 40;
                break;
            default:
                break;
        }

        //Change unit
        if (!SharedPrefsHelper.getBoolean2(this, AppKeys.settingUnitKey, false)) {
            tvUnit.setText(getString(R.string.commonUnit_km));
            tvValue.setText(String.valueOf(goalValue));
        } else {
            tvUnit.setText(getString(R.string.commonUnit_mi));
            DecimalFormat df = new DecimalFormat("0.00");
            String bikeLength = df.format(goalValue * 0.6213712f);
            tvValue.setText(bikeLength);
        }

    }

    /**
     * Handles every bound click. Day buttons pass their fixed index to toggleDay, and confirm only
     * starts the query, leaving the save decision to dataHandler.
     */
    @OnClick({R.id.iv_back, R.id.btn_sun, R.id.btn_mon, R.id.btn_tue, R.id.btn_wed,
        R.id.btn_thu, R.id.btn_fri,R.id.btn_sat, R.id.btn_confirm, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back clears goalSaved before closing, while cancel below closes without clearing
                // it.
                if (goalSaved) {
                    goalSaved = false;
                    finish();
                } else {
                    showDeleteDialog();
                }
                break;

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

            case R.id.btn_confirm:
                loadGoals(sportType);
                break;
            case R.id.btn_cancel:
                if (goalSaved) {
                    finish();
                } else {
                    showDeleteDialog();
                }
                break;
        }
    }

    private void saveGoal() {
        // Builds a fresh record on each call and hands it to updateGoals. Reusing the id of the
        // first queried goal points that call at the existing goal.
        DayStepRecord recommendGoal = new DayStepRecord();
        HitFitApplication.getInstance().getSession();
        String userId = HealthDataManager.getInstance().getUserId();
        String createTime = DateUtils.getNowDateTime();
        // The current date-time string is turned into milliseconds, and the same value is used as
        // both creation and update time.
        long timestamp = Long.valueOf(DateUtils.dateToMillisString(createTime));
        int dayMask = buildDayMask();

        if (goals.size() != 0) {
            recommendGoal.setGoalId(goals.get(0).getGoalId());
        }

        recommendGoal.setUserId(userId);
        recommendGoal.setGoalType(2);
        recommendGoal.setSportType(sportType);
        recommendGoal.setUnit(sportUnit(sportType));
        recommendGoal.setValue(goalValue);
        recommendGoal.setDayOfWeek(dayMask);
        recommendGoal.setCreateTime(timestamp);
        recommendGoal.setUpdateTime(timestamp);


        HealthDataManager.getInstance().updateGoals(recommendGoal);
    }

    /**
     * Adds one bit per checked day (bit 0 = Sunday) to the week mask.
     */
    private int buildDayMask() {
        // Each checked day adds 2 to the power of its index: Sunday and Wednesday give 1 + 8 = 9,
        // all seven days give 127, and none gives 0.
        weekMask = 0;
        for(int i = 0; i<7;i++){
            if(dayChecked[i]){
                weekMask = weekMask + (int) Math.pow(2, i);
            }
        }
        // Rounding a whole number down at scale 0 leaves it unchanged, so the result equals the
        // summed mask.
        BigDecimal bigDecimal = new BigDecimal(weekMask);
        return weekMask = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN).intValue();
    }


    /**
     * Confirm saves, marks the goal saved and closes. Cancel only dismisses, keeping the screen
     * and its day choices for another try.
     */
    private void showExitDialog() {
        exitDialog = new CommonDialog.CommonDialogBuilder(RecommendSportListActivity.this).setStyle(R.style.Dialog).setHeight(R.dimen.common_dialog_height).setWidth(R.dimen.common_dialog_width).setLayout(R.layout.commondialog).setText(R.id.tv_tipMessageMain, getString(R.string.weeklyGoalFree_weeklyGoalExitTip)).setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                saveGoal();
                goalSaved = true;
                finish();
            }
        }).setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                goalSaved = false;
            }
        }).build();
        exitDialog.show();
    }

    /**
     * Confirm closes the screen without saving anything; cancel only dismisses and leaves the
     * selection as it was.
     */
    private void showDeleteDialog() {
        deleteDialog = new CommonDialog.CommonDialogBuilder(RecommendSportListActivity.this).setStyle(R.style.Dialog).setHeight(R.dimen.common_dialog_height).setWidth(R.dimen.common_dialog_width).setLayout(R.layout.commondialog).setText(R.id.tv_tipMessageMain, getString(R.string.weeklyGoalRecomTime_deleteGoal)).setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                finish();
            }
        }).setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        }).build();
        deleteDialog.show();
    }

    private void loadGoals(final int sportTypeValue) {
        // The query runs off the main thread using the current time, and its list is posted back
        // with what = 0 so dataHandler can act on the main thread. Each confirm tap starts a new
        // thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<DayStepRecord> records = HealthDataManager.getInstance().listGoalsOfSportType(sportTypeValue, System.currentTimeMillis());
                Message loadGoals = new Message();
                loadGoals.what = 0;
                loadGoals.obj = records;
                dataHandler.sendMessage(loadGoals);
            }
        });
        thread.start();
    }

}
