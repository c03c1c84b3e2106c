/*
 * Shows and edits the wristband's gesture settings: the hand it is worn on and two on/off flags
 * stored as raise and wrist. onCreate loads the HandWristSettings object from shared preferences,
 * or creates one for the left hand with both flags off, and sets the views from it. Every change,
 * from the hand dialog or either switch, updates that one object, writes it back under
 * gestureSettingKey, sends it through DeviceSyncManager's handler and shows a success toast.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.bean.HandWristSettings;

import ui.dialog.TwoOptionDialog;

import app.wristband.sync.DeviceSyncManager;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;

public class GestureSettingActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.tv_alertTime)
    NormalTextView tvAlertTime;
    @BindView(R.id.iv_alertTime)
    ImageView ivAlertTime;
    @BindView(R.id.tv_alertTimeValue)
    NormalTextView tvAlertTimeValue;
    @BindView(R.id.rlay_wearing_method)
    RelativeLayout rlayWearingMethod;

    @BindView(R.id.swbtn_lift_hand)
    SwitchButton swbtnLiftHand;

    @BindView(R.id.rlay_Lift_hand_brightness)
    RelativeLayout rlayLiftHandBrightness;

    @BindView(R.id.swbtn_flip_hand)
    SwitchButton swbtnFlipHand;

    @BindView(R.id.rlay_flip_hand)
    RelativeLayout rlayFlipHand;


    /**
     * Created on first use and reused; its callback is set again each time the dialog is shown.
     */
    private TwoOptionDialog handDialog;

    /**
     * The single settings object that the dialog and both switches change, save and send.
     */
    HandWristSettings setting;

    /**
     * When true, onCheckedChanged returns without saving or sending; onCreate sets it around
     * restoring the switches so the restored values are not sent back to the device.
     */
    boolean ignoreChanges;


    private void showHandDialog() {
        if (handDialog == null) {
            handDialog = new TwoOptionDialog(context, R.style.Dialog,
                    getString(R.string.deviceCenter_rightHand),
                    getString(R.string.deviceCenter_leftHand));
        }
        // Saving, the toast and sending happen only when the dialog reports a choice, and the
        // label shown is picked to match the stored value.
        handDialog.setCallback(rightHand -> {
            // 1 = right hand, 0 = left hand
            setting.setHand(rightHand ? 1 : 0);
            if (rightHand) {
                tvAlertTimeValue.setText(getString(R.string.deviceCenter_rightHand));
            } else {
                tvAlertTimeValue.setText(getString(R.string.deviceCenter_leftHand));
            }

            SharedPrefsHelper.putObject(HitFitApplication.getInstance(), AppKeys.gestureSettingKey, setting);
            Toast.makeText(GestureSettingActivity.this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
            DeviceSyncManager.getInstance().getHandler().sendSettings(setting);
        });
        handDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_setting);
        ButterKnife.bind(this);
        tvSetup.setVisibility(View.GONE);
        // Listeners are attached before the switch states are restored, which is why ignoreChanges
        // guards the restore below.
        swbtnLiftHand.setOnCheckedChangeListener(this);
        swbtnFlipHand.setOnCheckedChangeListener(this);


        // If nothing comes back, defaults apply: left hand (0), with raise and wrist both off.
        setting = (HandWristSettings) SharedPrefsHelper.getObject(this, AppKeys.gestureSettingKey);
        if(setting == null) {
            setting = new HandWristSettings(0,false,false);
        }

        // Any hand value other than 0 is shown as right hand, matching the dialog's 1.
        if(setting.getHand() == 0){
            tvAlertTimeValue.setText(getString(R.string.deviceCenter_leftHand));
        }else{
            tvAlertTimeValue.setText(getString(R.string.deviceCenter_rightHand));
        }

        this.ignoreChanges = true;
        swbtnLiftHand.setChecked(setting.isRaise());
        swbtnFlipHand.setChecked(setting.isWrist());
        this.ignoreChanges = false;

    }

    @OnClick({R.id.iv_back, R.id.rlay_wearing_method})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_wearing_method:
                showHandDialog();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        // Each case changes only its own flag and leaves the hand value as it was, then saves and
        // sends the whole object.
        switch (buttonView.getId()) {
            case R.id.swbtn_lift_hand:
                if (ignoreChanges) {
                    return;
                }
                setting.setRaise(isChecked);
                SharedPrefsHelper.putObject(HitFitApplication.getInstance(), AppKeys.gestureSettingKey, setting);
                DeviceSyncManager.getInstance().getHandler().sendSettings(setting);
                Toast.makeText(GestureSettingActivity.this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
                break;
            case R.id.swbtn_flip_hand:
                if (ignoreChanges) {
                    return;
                }
                setting.setWrist(isChecked);
                SharedPrefsHelper.putObject(HitFitApplication.getInstance(), AppKeys.gestureSettingKey, setting);
                DeviceSyncManager.getInstance().getHandler().sendSettings(setting);
                Toast.makeText(GestureSettingActivity.this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
