/*
 * Looks up every view of the 027F device settings screen inside a root view, stores each one into
 * a field of the activity, and routes clicks from the back arrow and eight setting rows to the
 * activity's single onViewClicked(View), which must tell them apart by the view passed in. The
 * constructor does all lookups and listener wiring in one pass, so the layout must already be
 * inflated in source when it runs. unbind() later clears the activity's fields and detaches the
 * nine listeners. It may run only once per binding, because a second call throws.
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
 * Binds the settings screen of the 027F watch and sends its row clicks to onViewClicked(View).
 */
public class DeviceSettingActivity027F_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. It stays non-null from construction until unbind(), where null
     * marks the binding as cleared and makes any later unbind() throw.
     */
    private DeviceSettingActivity027F target;

    /**
     * Each of these fields keeps the exact View that received a click listener. unbind() can then
     * remove that listener even after it has set the activity's own typed field to null.
     */
    private View viewIvBack;

    private View viewRlayAlarmSetting;

    private View viewRlayDrinkingWaterSetting;

    private View viewRlayMessagePush;

    private View viewRlayPhotoSwitch;

    private View viewRlayScheduleSetting;

    private View viewRlaySedentaryAlert;

    private View viewRlayTimeFormat;

    private View viewRlayUnpaird;

    /**
     * Each required id must be present in source, or the lookup throws with the quoted field
     * description in its message. A layout missing any of these ids therefore fails here at
     * binding time rather than on first use. The lookups are independent of each other, so their
     * order has no effect on the result.
     */
    public DeviceSettingActivity027F_ViewBinding(final DeviceSettingActivity027F target, View source) {
        this.target = target;

        View view;
        // Views that also take clicks are fetched untyped first. The same reference is then cast
        // into the activity's field and saved for unbind(). castView throws if the found view is
        // not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops further clicks that arrive before it re-enables itself, so
        // a fast double tap on the back arrow or a row reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are fetched and cast in one step. None of them gets a listener here,
        // so any behaviour they have must be attached by the activity.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_deviceIcon, "field 'ivDeviceIcon'", ImageView.class);
        target.ivTimeFormat = Utils.findRequiredViewAsType(source, R.id.iv_timeFormat, "field 'ivTimeFormat'", ImageView.class);
        target.ivAlarmSetting = Utils.findRequiredViewAsType(source, R.id.iv_alarm_setting, "field 'ivAlarmSetting'", ImageView.class);
        target.lyDeviceSetting = Utils.findRequiredViewAsType(source, R.id.ly_deviceSetting, "field 'lyDeviceSetting'", LinearLayout.class);
        // Despite its text-style name, this field is bound as a LinearLayout, so the activity's
        // field must be declared with a type a LinearLayout can be assigned to.
        target.tvDevicInfo = Utils.findRequiredViewAsType(source, R.id.tv_devicInfo, "field 'tvDevicInfo'", LinearLayout.class);
        target.ivAlertTime = Utils.findRequiredViewAsType(source, R.id.iv_alertTime, "field 'ivAlertTime'", ImageView.class);
        // The do-not-disturb switch gets no click listener here. Its changes are only noticed if
        // the activity attaches its own listener.
        target.swbtnDisturb = Utils.findRequiredViewAsType(source, R.id.swbtn_Disturb, "field 'swbtnDisturb'", SwitchButton.class);
        target.tvSyncTime = Utils.findRequiredViewAsType(source, R.id.tv_syncTime, "field 'tvSyncTime'", NormalTextView.class);
        target.tvAlertTime = Utils.findRequiredViewAsType(source, R.id.tv_alertTime, "field 'tvAlertTime'", NormalTextView.class);
        target.tvAlarmSetting = Utils.findRequiredViewAsType(source, R.id.tv_alarm_setting, "field 'tvAlarmSetting'", NormalTextView.class);
        target.tvAlertTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_alertTimeValue, "field 'tvAlertTimeValue'", NormalTextView.class);
        target.firmwareVersion = Utils.findRequiredViewAsType(source, R.id.firmware_version, "field 'firmwareVersion'", NormalTextView.class);
        target.tvTimeFormat = Utils.findRequiredViewAsType(source, R.id.tv_timeFormat, "field 'tvTimeFormat'", NormalTextView.class);
        target.ivPhotoSwitch = Utils.findRequiredViewAsType(source, R.id.iv_photo_switch, "field 'ivPhotoSwitch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlay_photo_switch, "field 'rlayPhotoSwitch' and method 'onViewClicked'");
        target.rlayPhotoSwitch = Utils.castView(view, R.id.rlay_photo_switch, "field 'rlayPhotoSwitch'", RelativeLayout.class);
        viewRlayPhotoSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPhotoSwitch = Utils.findRequiredViewAsType(source, R.id.tv_photo_switch, "field 'tvPhotoSwitch'", NormalTextView.class);
        target.ivDrinkingWaterSetting = Utils.findRequiredViewAsType(source, R.id.iv_drinking_water_setting, "field 'ivDrinkingWaterSetting'", ImageView.class);
        target.tvDrinkingWaterSetting = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_setting, "field 'tvDrinkingWaterSetting'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.rlay_drinking_water_setting, "field 'rlayDrinkingWaterSetting' and method 'onViewClicked'");
        target.rlayDrinkingWaterSetting = Utils.castView(view, R.id.rlay_drinking_water_setting, "field 'rlayDrinkingWaterSetting'", RelativeLayout.class);
        viewRlayDrinkingWaterSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlay_alarm_setting, "field 'rlayAlarmSetting' and method 'onViewClicked'");
        target.rlayAlarmSetting = Utils.castView(view, R.id.rlay_alarm_setting, "field 'rlayAlarmSetting'", RelativeLayout.class);
        viewRlayAlarmSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivScheduleSetting = Utils.findRequiredViewAsType(source, R.id.iv_schedule_setting, "field 'ivScheduleSetting'", ImageView.class);
        target.tvScheduleSetting = Utils.findRequiredViewAsType(source, R.id.tv_schedule_setting, "field 'tvScheduleSetting'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.rlay_schedule_setting, "field 'rlayScheduleSetting' and method 'onViewClicked'");
        target.rlayScheduleSetting = Utils.castView(view, R.id.rlay_schedule_setting, "field 'rlayScheduleSetting'", RelativeLayout.class);
        viewRlayScheduleSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlay_sedentaryAlert, "field 'rlaySedentaryAlert' and method 'onViewClicked'");
        target.rlaySedentaryAlert = Utils.castView(view, R.id.rlay_sedentaryAlert, "field 'rlaySedentaryAlert'", RelativeLayout.class);
        viewRlaySedentaryAlert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The turn-wrist-light row and its switch are bound without a click handler, unlike the
        // eight wired rows, so tapping this row never reaches onViewClicked.
        target.rlayTurnWristLight = Utils.findRequiredViewAsType(source, R.id.rlay_turnWristLight, "field 'rlayTurnWristLight'", RelativeLayout.class);
        target.swbtnTurnWristLigh = Utils.findRequiredViewAsType(source, R.id.swbtn_turnWristLigh, "field 'swbtnTurnWristLigh'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.rlay_messagePush, "field 'rlayMessagePush' and method 'onViewClicked'");
        target.rlayMessagePush = Utils.castView(view, R.id.rlay_messagePush, "field 'rlayMessagePush'", RelativeLayout.class);
        viewRlayMessagePush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The no-disturb row is likewise bound for reference only and has no click handler here.
        target.rlayNoDisturb = Utils.findRequiredViewAsType(source, R.id.rlay_noDisturb, "field 'rlayNoDisturb'", RelativeLayout.class);
        target.tvNoDisturb = Utils.findRequiredViewAsType(source, R.id.tv_noDisturb, "field 'tvNoDisturb'", NormalTextView.class);
        target.tvTurnWristLight = Utils.findRequiredViewAsType(source, R.id.tv_turnWristLight, "field 'tvTurnWristLight'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.rlay_unpaird, "field 'rlayUnpaird' and method 'onViewClicked'");
        target.rlayUnpaird = Utils.castView(view, R.id.rlay_unpaird, "field 'rlayUnpaird'", RelativeLayout.class);
        viewRlayUnpaird = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlay_timeFormat, "field 'rlayTimeFormat' and method 'onViewClicked'");
        target.rlayTimeFormat = Utils.castView(view, R.id.rlay_timeFormat, "field 'rlayTimeFormat'", RelativeLayout.class);
        viewRlayTimeFormat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * This method must mirror the constructor. Any field or listener added there needs a matching
     * line here, or the activity keeps a view reference after unbinding.
     */
    @Override
    public void unbind() {
        DeviceSettingActivity027F target = this.target;
        // A second call fails fast instead of touching views this binding no longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before any field is touched.
        this.target = null;

        // Nulling every bound field drops the activity's references to the view tree. The list
        // covers all thirty-five fields assigned in the constructor.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.ivDeviceIcon = null;
        target.ivTimeFormat = null;
        target.ivAlarmSetting = null;
        target.lyDeviceSetting = null;
        target.tvDevicInfo = null;
        target.ivAlertTime = null;
        target.swbtnDisturb = null;
        target.tvSyncTime = null;
        target.tvAlertTime = null;
        target.tvAlarmSetting = null;
        target.tvAlertTimeValue = null;
        target.firmwareVersion = null;
        target.tvTimeFormat = null;
        target.ivPhotoSwitch = null;
        target.rlayPhotoSwitch = null;
        target.tvPhotoSwitch = null;
        target.ivDrinkingWaterSetting = null;
        target.tvDrinkingWaterSetting = null;
        target.rlayDrinkingWaterSetting = null;
        target.rlayAlarmSetting = null;
        target.ivScheduleSetting = null;
        target.tvScheduleSetting = null;
        target.rlayScheduleSetting = null;
        target.rlaySedentaryAlert = null;
        target.rlayTurnWristLight = null;
        target.swbtnTurnWristLigh = null;
        target.rlayMessagePush = null;
        target.rlayNoDisturb = null;
        target.tvNoDisturb = null;
        target.tvTurnWristLight = null;
        target.rlayUnpaird = null;
        target.rlayTimeFormat = null;

        // Removing each listener stops the anonymous listeners, which hold the activity, from
        // calling into it after unbinding. The saved views are then dropped as well.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlayAlarmSetting.setOnClickListener(null);
        viewRlayAlarmSetting = null;
        viewRlayDrinkingWaterSetting.setOnClickListener(null);
        viewRlayDrinkingWaterSetting = null;
        viewRlayMessagePush.setOnClickListener(null);
        viewRlayMessagePush = null;
        viewRlayPhotoSwitch.setOnClickListener(null);
        viewRlayPhotoSwitch = null;
        viewRlayScheduleSetting.setOnClickListener(null);
        viewRlayScheduleSetting = null;
        viewRlaySedentaryAlert.setOnClickListener(null);
        viewRlaySedentaryAlert = null;
        viewRlayTimeFormat.setOnClickListener(null);
        viewRlayTimeFormat = null;
        viewRlayUnpaird.setOnClickListener(null);
        viewRlayUnpaird = null;
    }
}
