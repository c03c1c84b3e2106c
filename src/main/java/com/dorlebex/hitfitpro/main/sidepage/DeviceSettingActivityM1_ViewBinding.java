/*
 * Connects a DeviceSettingActivityM1 to the views of its layout. The constructor looks up each
 * required view by resource id under the given source view, casts it, and stores it in a field of
 * the activity. Ten of these views (the back icon and nine setting rows) also get a debouncing
 * click listener, and every one of those listeners forwards to the activity's single onViewClicked
 * handler. The binding keeps the activity and each clickable view so that unbind can later clear
 * the activity's view fields and detach the listeners. Unbind works once, and a second call
 * throws.
 */
package com.dorlebex.hitfitpro.main.sidepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

/**
 * Implements Unbinder so the owner can release every binding with one unbind call when the views
 * go away.
 */
public class DeviceSettingActivityM1_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is non-null from construction until unbind, and
     * unbind uses it as its "already cleared" guard.
     */
    private DeviceSettingActivityM1 target;

    /**
     * These keep each view that got a click listener, because unbind must reach those views to
     * remove the listeners after the activity's own fields are nulled. Views without a listener
     * are not kept here.
     */
    private View viewBack;
    private View viewPhotoSwitch;
    private View viewAlarmSetting;
    private View viewSedentaryAlert;
    private View viewDrinkingWaterSetting;
    private View viewLeftHand;
    private View viewTurnWristLight;
    private View viewMessagePush;
    private View viewUnpaird;
    private View viewReset;

    public DeviceSettingActivityM1_ViewBinding(final DeviceSettingActivityM1 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is absent under source, and the
        // description string goes into that message. A layout missing iv_back therefore fails at
        // bind time, not later as a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView. The same view object is stored in
        // both the activity field and viewBack.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        // The debouncing listener drops a tap that arrives before it has re-enabled itself. A
        // quick double tap on this or any other bound view therefore reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view itself is passed on, so the single onViewClicked in the
                // activity must tell the ten sources apart, for example by view id.
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType does the lookup and cast in one step. It is used for views that
        // only need a field and no click listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_deviceIcon, "field 'ivDeviceIcon'", ImageView.class);
        target.tvSyncTime = Utils.findRequiredViewAsType(source, R.id.tv_syncTime, "field 'tvSyncTime'", NormalTextView.class);
        target.firmwareVersion = Utils.findRequiredViewAsType(source, R.id.firmware_version, "field 'firmwareVersion'", NormalTextView.class);
        // Despite the tv prefix, this view is cast to LinearLayout, so the activity field must be
        // able to hold a LinearLayout.
        target.tvDevicInfo = Utils.findRequiredViewAsType(source, R.id.tv_devicInfo, "field 'tvDevicInfo'", LinearLayout.class);
        target.tvPhotoSwitch = Utils.findRequiredViewAsType(source, R.id.tv_photo_switch, "field 'tvPhotoSwitch'", NormalTextView.class);
        target.ivPhotoSwitch = Utils.findRequiredViewAsType(source, R.id.iv_photo_switch, "field 'ivPhotoSwitch'", ImageView.class);
        // The RelativeLayout row is what takes the click, not the text or icon inside it. Taps
        // anywhere on the row go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.rlay_photo_switch, "field 'rlayPhotoSwitch' and method 'onViewClicked'");
        target.rlayPhotoSwitch = Utils.castView(view, R.id.rlay_photo_switch, "field 'rlayPhotoSwitch'", RelativeLayout.class);
        viewPhotoSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvAlarmSetting = Utils.findRequiredViewAsType(source, R.id.tv_alarm_setting, "field 'tvAlarmSetting'", NormalTextView.class);
        target.ivAlarmSetting = Utils.findRequiredViewAsType(source, R.id.iv_alarm_setting, "field 'ivAlarmSetting'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlay_alarm_setting, "field 'rlayAlarmSetting' and method 'onViewClicked'");
        target.rlayAlarmSetting = Utils.castView(view, R.id.rlay_alarm_setting, "field 'rlayAlarmSetting'", RelativeLayout.class);
        viewAlarmSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvAlertTime = Utils.findRequiredViewAsType(source, R.id.tv_alertTime, "field 'tvAlertTime'", NormalTextView.class);
        target.ivAlertTime = Utils.findRequiredViewAsType(source, R.id.iv_alertTime, "field 'ivAlertTime'", ImageView.class);
        target.tvAlertTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_alertTimeValue, "field 'tvAlertTimeValue'", NormalTextView.class);
        // The sedentary-alert row follows the same pattern: its text, icon and value views are
        // bound above it without listeners, and only the row is clickable.
        view = Utils.findRequiredView(source, R.id.rlay_sedentaryAlert, "field 'rlaySedentaryAlert' and method 'onViewClicked'");
        target.rlaySedentaryAlert = Utils.castView(view, R.id.rlay_sedentaryAlert, "field 'rlaySedentaryAlert'", RelativeLayout.class);
        viewSedentaryAlert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvDrinkingWaterSetting = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_setting, "field 'tvDrinkingWaterSetting'", NormalTextView.class);
        target.ivDrinkingWaterSetting = Utils.findRequiredViewAsType(source, R.id.iv_drinking_water_setting, "field 'ivDrinkingWaterSetting'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlay_drinking_water_setting, "field 'rlayDrinkingWaterSetting' and method 'onViewClicked'");
        target.rlayDrinkingWaterSetting = Utils.castView(view, R.id.rlay_drinking_water_setting, "field 'rlayDrinkingWaterSetting'", RelativeLayout.class);
        viewDrinkingWaterSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvLeftHand = Utils.findRequiredViewAsType(source, R.id.tv_leftHand, "field 'tvLeftHand'", NormalTextView.class);
        target.ivLeftHand = Utils.findRequiredViewAsType(source, R.id.iv_leftHand, "field 'ivLeftHand'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlay_leftHand, "field 'rlayLeftHand' and method 'onViewClicked'");
        target.rlayLeftHand = Utils.castView(view, R.id.rlay_leftHand, "field 'rlayLeftHand'", RelativeLayout.class);
        viewLeftHand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTurnWristLight = Utils.findRequiredViewAsType(source, R.id.tv_turnWristLight, "field 'tvTurnWristLight'", NormalTextView.class);
        // The switch is bound as a field only. This binding attaches no listener to it, so row
        // taps arrive through rlayTurnWristLight below.
        target.swbtnTurnWristLigh = Utils.findRequiredViewAsType(source, R.id.swbtn_turnWristLigh, "field 'swbtnTurnWristLigh'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.rlay_turnWristLight, "field 'rlayTurnWristLight' and method 'onViewClicked'");
        target.rlayTurnWristLight = Utils.castView(view, R.id.rlay_turnWristLight, "field 'rlayTurnWristLight'", RelativeLayout.class);
        viewTurnWristLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This row is bound alone, with no separate text or icon fields.
        view = Utils.findRequiredView(source, R.id.rlay_messagePush, "field 'rlayMessagePush' and method 'onViewClicked'");
        target.rlayMessagePush = Utils.castView(view, R.id.rlay_messagePush, "field 'rlayMessagePush'", RelativeLayout.class);
        viewMessagePush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as a plain container field with no click handling.
        target.lyDeviceSetting = Utils.findRequiredViewAsType(source, R.id.ly_deviceSetting, "field 'lyDeviceSetting'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlay_unpaird, "field 'rlayUnpaird' and method 'onViewClicked'");
        target.rlayUnpaird = Utils.castView(view, R.id.rlay_unpaird, "field 'rlayUnpaird'", RelativeLayout.class);
        viewUnpaird = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Like the wrist-light switch, this SwitchButton gets no listener from this binding.
        target.swbtnAutoHeartRate = Utils.findRequiredViewAsType(source, R.id.swbtn_autoHeartRate, "field 'swbtnAutoHeartRate'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.rlay_reset, "field 'rlayReset' and method 'onViewClicked'");
        target.rlayReset = Utils.castView(view, R.id.rlay_reset, "field 'rlayReset'", RelativeLayout.class);
        viewReset = view;
        // The reset row is the last clickable view, so viewReset is the final listener that unbind
        // removes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is copied to a local so this.target can be nulled first while the
        // activity's fields are still reachable for clearing.
        DeviceSettingActivityM1 target = this.target;
        // A second unbind finds target already null and throws, so owners must call unbind at most
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this first means a failure partway through clearing still leaves the binding
        // marked as cleared.
        this.target = null;

        // Nulling every bound field stops the activity from holding views that belong to a layout
        // that is going away. Code in the activity that reads these fields after unbind sees null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.ivDeviceIcon = null;
        target.tvSyncTime = null;
        target.firmwareVersion = null;
        target.tvDevicInfo = null;
        target.tvPhotoSwitch = null;
        target.ivPhotoSwitch = null;
        target.rlayPhotoSwitch = null;
        target.tvAlarmSetting = null;
        target.ivAlarmSetting = null;
        target.rlayAlarmSetting = null;
        target.tvAlertTime = null;
        target.ivAlertTime = null;
        target.tvAlertTimeValue = null;
        target.rlaySedentaryAlert = null;
        target.tvDrinkingWaterSetting = null;
        target.ivDrinkingWaterSetting = null;
        target.rlayDrinkingWaterSetting = null;
        target.tvLeftHand = null;
        target.ivLeftHand = null;
        target.rlayLeftHand = null;
        target.tvTurnWristLight = null;
        target.swbtnTurnWristLigh = null;
        target.rlayTurnWristLight = null;
        target.rlayMessagePush = null;
        target.lyDeviceSetting = null;
        target.rlayUnpaird = null;
        target.swbtnAutoHeartRate = null;
        target.rlayReset = null;

        // Each anonymous listener captures target, so removing it drops the view's reference to
        // the activity. The view field is nulled only after its listener is removed, because the
        // listener call needs the view.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPhotoSwitch.setOnClickListener(null);
        viewPhotoSwitch = null;
        viewAlarmSetting.setOnClickListener(null);
        viewAlarmSetting = null;
        viewSedentaryAlert.setOnClickListener(null);
        viewSedentaryAlert = null;
        viewDrinkingWaterSetting.setOnClickListener(null);
        viewDrinkingWaterSetting = null;
        viewLeftHand.setOnClickListener(null);
        viewLeftHand = null;
        viewTurnWristLight.setOnClickListener(null);
        viewTurnWristLight = null;
        viewMessagePush.setOnClickListener(null);
        viewMessagePush = null;
        viewUnpaird.setOnClickListener(null);
        viewUnpaird = null;
        // The last listener removal; after this the binding holds no views and no activity.
        viewReset.setOnClickListener(null);
        viewReset = null;
    }
}
