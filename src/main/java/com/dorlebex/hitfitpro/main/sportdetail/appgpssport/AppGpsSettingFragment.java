/*
 * One goal page for one sport: a picker lists preset goal values, and a label shows the current
 * choice. goalType picks the list: distance from 1.0 to 50.0 in 0.25 steps, time in 10-minute
 * steps, or calories from 50 to 500. The picker's change listener turns each index back into a
 * value with the same formulas used to build the list, so the two must change together. On
 * confirm, an imperial distance is converted to metric and the goal is packed into a
 * SportGoalConfig. It then starts the next sport screen for the bound watch type and closes the
 * host activity.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ble.BindedWatch;
import app.util.DateUtils;
import app.util.UnitConverter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity.SportGoalConfig;

import device.DeviceType;

import java.util.ArrayList;
import java.util.List;

import sport.SportType;

public class AppGpsSettingFragment extends Fragment {

    private int goalType = 0;//目标类别
    private int sportType = 0;//运动类别
    /**
     * Distance in the shown unit (km or mi) until confirm, seconds for time (10*60 per step), or
     * kcal.
     */
    float goalValue;//目标值
    Unbinder unbinder;
    @BindView(R.id.tv_currentGoal)
    TextView tvCurrentGoal;
    @BindView(R.id.tv_goalTip)
    TextView tvGoalTip;
    @BindView(R.id.rlay_currentGoal)
    RelativeLayout rlayCurrentGoal;
    @BindView(R.id.iv_steps_target_confirm)
    ImageView ivStepsTargetConfirm;
    @BindView(R.id.picker_goal)
    NumberPickerView pickerGoal;

    /**
     * Also stores both values in the arguments. A fragment recreated through the empty constructor
     * can then read them back in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public AppGpsSettingFragment(int goalType, int sportType) {
        this.goalType = goalType;
        this.sportType = sportType;
        Bundle args = new Bundle();
        args.putInt("goalType", goalType);
        args.putInt("sportType", sportType);
        setArguments(args);
    }

    /**
     * The system recreates a page through this constructor; onCreateView takes goalType and
     * sportType back from the arguments the other constructor stored.
     */
    public AppGpsSettingFragment() {
    }

    /**
     * Fills the tip text, the picker list and the starting goal for goalType. It needs the bound
     * views, so it runs only after ButterKnife.bind in onCreateView.
     */
    private void initPicker() {
        List<String> goalList = new ArrayList<>();

        String sportName = getString(R.string.commonSport_walking);
        // Sport types with no case here keep the walking name set just above.
        switch (SportType.valueOf(getSportType())) {
            case WALK: {
                sportName = getString(R.string.commonSport_walking);
                break;
            }
            case RUN: {
                sportName = getString(R.string.commonSport_running);
                break;
            }
            case BIKE: {
                sportName = getString(R.string.commonSport_biking);
                break;
            }
            case HIKE: {
                sportName = getString(R.string.commonSport_hiking);
                break;
            }
            case RUNINDOOR: {
                sportName = getString(R.string.commonSport_runIndoor);
                break;
            }
            case TRAILRUN: {
                sportName = getString(R.string.commonSport_trailRun);
                break;
            }
        }

        // goal types: 0 distance, 1 time, 2 calorie
        if (goalType == 0) {
            // The text shows miles when UnitConverter reports imperial (1). The values stay in
            // that unit until confirm converts them.
            if(UnitConverter.isImperial(getActivity()) == 1){
                tvGoalTip.setText(getString(R.string.belteRa_Set) + " " + sportName + " " + getString(R.string.belteRa_distanceMi));
            }else {
                tvGoalTip.setText(getString(R.string.belteRa_Set) + " " + sportName + " " + getString(R.string.belteRa_distanceKm));
            }
            //1-50公里   step：0.25
            for (int i = 0; i < 197; i++) {
                // Index i shows 0.25*i+1.0. For example i=4 gives 2.0, and the last index 196
                // gives 50.0.
                goalList.add((0.25f * i + 1.0f) + "");
            }
            pickerGoal.setValue(0);
        } else if (goalType == 1) {
            //10-600分钟   step：10
            for (int i = 0; i < 60; i++) {
                // Index i gives 600*(i+1). For example i=2 gives 1800, which is 30 minutes, and
                // index 59 gives 36000, which is 600 minutes.
                goalList.add(DateUtils.formatDuration(10 * 60 * (i + 1)));
            }
            tvGoalTip.setText(getString(R.string.belteRa_Set) + " " + sportName + " " + getString(R.string.belteRa_time));
            pickerGoal.setValue(0);
        } else if (goalType == 2) {
            //50-500kcal
            for (int i = 0; i < 10; i++) {
                // Index i gives 50*(i+1). For example i=3 gives 200 kcal.
                goalList.add((50 * (i + 1)) + "");
            }
            tvGoalTip.setText(getString(R.string.belteRa_calorieGoalTip));
            pickerGoal.setValue(0);
        }

        String[] values = goalList.toArray(new String[goalList.size()]);
        pickerGoal.setDisplayedValues(values);
        pickerGoal.setMinValue(0);
        // The highest index is the list size minus one: 196 for distance, 59 for time, 9 for
        // calories.
        pickerGoal.setMaxValue(values.length - 1);
        pickerGoal.setSelectedTextColor(getResources().getColor(R.color.textColorBrown));
        pickerGoal.setNormalTextColor(getResources().getColor(R.color.mainGray));
        // The starting goal matches index 0 of each list, so confirming without scrolling uses the
        // first value.
        if (goalType == 0) {
            tvCurrentGoal.setText("1.0");
            goalValue = 1.0f;
        } else if (goalType == 1) {
            tvCurrentGoal.setText(DateUtils.formatDuration(10 * 60));
            goalValue = 10 * 60;
        } else {
            tvCurrentGoal.setText("50");
            goalValue = 50;
        }

        pickerGoal.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

                // Rebuilds the value from the index with the same formula as the list above. For
                // example, newVal 8 gives 3.0 for distance, 5400 for time, or 450 kcal.
                if (goalType == 0) {
                    float value = (0.25f * newVal + 1.0f);
                    tvCurrentGoal.setText(value + "");
                    goalValue = value;
                } else if (goalType == 1) {
                    int value = 10 * 60 * (newVal + 1);
                    tvCurrentGoal.setText(DateUtils.formatDuration(value));
                    goalValue = value;
                } else {
                    int value = 50 * (newVal + 1);
                    tvCurrentGoal.setText(value + "");
                    goalValue = value;
                }
            }
        }) ;
    }

    boolean isDeviceM1() {
        DeviceType type = BindedWatch.getInstance().getDeviceType();
        return type == DeviceType.DEVICE_M1 || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_M1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding first makes the picker and text views available to initPicker.
        View v = inflater.inflate(R.layout.fragment_app_gps_setting, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Arguments win over the constructor fields, so a page recreated by the system gets its
        // goal and sport type back.
        if (getArguments() != null) {
            goalType = getArguments().getInt("goalType");
            sportType = getArguments().getInt("sportType");
        }
        initPicker();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references and the confirm listener when the page's view is destroyed.
        unbinder.unbind();
    }

    public int getSportType() {
        return sportType;
    }


    @OnClick(R.id.iv_steps_target_confirm)
    public void onViewClicked() {
        // Disabled at once so a second tap cannot launch the next screen twice.
        ivStepsTargetConfirm.setEnabled(false);
        SportGoalConfig goalConfig;//转换成公制的数据
        // Only an imperial distance goal is converted: the shown miles are divided by
        // UnitConverter.milePerKm and 0.0001f is added. Time and calorie goals pass through as
        // they are.
        if (UnitConverter.isImperial(getActivity()) == 1 && goalType == 0) {//英制
            goalConfig = new SportGoalConfig(sportType, false, goalType,goalValue / UnitConverter.milePerKm + 0.0001f);
        } else {
            goalConfig = new SportGoalConfig(sportType, false, goalType, goalValue);
        }
        // An M1 watch goes to StartHeartRateTipActivity and every other device type goes to
        // StartAppBelteRaActivity. Both receive the goal under the extra key "data".
        if (isDeviceM1()){
            Intent intent = new Intent(getActivity(), StartHeartRateTipActivity.class);
            intent.putExtra("data",goalConfig);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getActivity(), StartAppBelteRaActivity.class);
            intent.putExtra("data",goalConfig);
            startActivity(intent);
        }
        // Closes the host activity after launching, so back from the next screen does not return
        // to goal setting. The check skips this when the page is detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
