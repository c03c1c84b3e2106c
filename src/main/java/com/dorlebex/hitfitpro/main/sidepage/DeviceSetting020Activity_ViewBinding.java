/*
 * Connects DeviceSetting020Activity to its inflated layout. The constructor pulls every required
 * view by id into the activity's fields. It gives fourteen views a debouncing click listener that
 * forwards the tapped view to the single onViewClicked(View). Each view with a listener is also
 * kept in a private field so unbind can detach it later. unbind must follow the constructor
 * exactly once: it clears the activity's fields first, then removes the listeners, leaving the
 * activity with no references into the layout.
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
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

/**
 * Binds the settings screen of the 020 watch family and sends its row clicks to
 * onViewClicked(View).
 */
public class DeviceSetting020Activity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is non-null from construction until unbind, which uses null to
     * reject a repeat call.
     */
    private DeviceSetting020Activity target;

    /**
     * These view fields exist only for unbind. They hold each view that received a listener,
     * including one with no field on the activity, so every listener can be removed later.
     */
    private View viewIvBack;

    private View viewRlayMessagePush;

    private View viewRlayPersonalizeDial;

    private View viewRlayEdtBlueTooth;

    private View viewRlayReminderMode;

    private View viewRlayHeartRateSetting;

    private View viewRlayGestureSetting;

    private View viewRlayAlarmSetting;

    private View viewRlayDrinkingWaterSetting;

    private View viewRlayPhotoSwitch;

    private View viewRlayNoDisturb;

    private View viewRlaySedentaryAlert;

    private View viewRlayCheckFirmwareVersion;

    private View viewRlayUnpaird;

    /**
     * source must be the root of the already inflated layout. Every lookup searches it by id, and
     * a missing id aborts binding with an IllegalStateException that names the field from the
     * quoted text.
     */
    public DeviceSetting020Activity_ViewBinding(final DeviceSetting020Activity target, View source) {
        this.target = target;

        View view;
        // The icon and text views of the brightness, no-disturb and alert-time rows are bound as
        // plain fields, with no listener of their own.
        target.ivBrightScreen = Utils.findRequiredViewAsType(source, R.id.iv_brightScreen, "field 'ivBrightScreen'", ImageView.class);
        target.tvBrightScreen = Utils.findRequiredViewAsType(source, R.id.tv_brightScreen, "field 'tvBrightScreen'", NormalTextView.class);
        target.ivNoDisturb = Utils.findRequiredViewAsType(source, R.id.iv_noDisturb, "field 'ivNoDisturb'", ImageView.class);
        target.tvNoDisturb = Utils.findRequiredViewAsType(source, R.id.tv_noDisturb, "field 'tvNoDisturb'", NormalTextView.class);
        target.ivAlertTime = Utils.findRequiredViewAsType(source, R.id.iv_alertTime, "field 'ivAlertTime'", ImageView.class);
        target.tvAlertTime = Utils.findRequiredViewAsType(source, R.id.tv_alertTime, "field 'tvAlertTime'", NormalTextView.class);
        target.tvAlertTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_alertTimeValue, "field 'tvAlertTimeValue'", NormalTextView.class);
        // Back arrow: looked up once as a plain View, cast to ImageView for the activity's field,
        // and kept in viewIvBack for the listener. castView throws if the view under this id is
        // not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Every listener in this constructor calls the same onViewClicked(View) and passes v, the
        // tapped view. The activity tells the back arrow from each settings row by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        // Dial-personalisation row, bound as a field plus click target, in the same find, cast,
        // keep, listen steps as the back arrow.
        view = Utils.findRequiredView(source, R.id.rlay_personalizeDial, "field 'rlayPersonalizeDial' and method 'onViewClicked'");
        target.rlayPersonalizeDial = Utils.castView(view, R.id.rlay_personalizeDial, "field 'rlayPersonalizeDial'", RelativeLayout.class);
        viewRlayPersonalizeDial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // If any lookup after this point throws, the constructor aborts with listeners already
        // attached to the earlier views. No binding object is returned to unbind them.
        view = Utils.findRequiredView(source, R.id.rlay_alarm_setting, "field 'rlayAlarmSetting' and method 'onViewClicked'");
        target.rlayAlarmSetting = Utils.castView(view, R.id.rlay_alarm_setting, "field 'rlayAlarmSetting'", RelativeLayout.class);
        viewRlayAlarmSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The brightness row is bound only as a field and gets no click listener in this binding,
        // unlike the other setting rows.
        target.rlayBrightScreen = Utils.findRequiredViewAsType(source, R.id.rlay_brightScreen, "field 'rlayBrightScreen'", RelativeLayout.class);
        // Message-push row, routed to onViewClicked like the rows that follow.
        view = Utils.findRequiredView(source, R.id.rlay_messagePush, "field 'rlayMessagePush' and method 'onViewClicked'");
        target.rlayMessagePush = Utils.castView(view, R.id.rlay_messagePush, "field 'rlayMessagePush'", RelativeLayout.class);
        viewRlayMessagePush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Gesture-setting row. This row, the reminder-mode row and the heart-rate row have no
        // counterpart in the 019Mini binding.
        view = Utils.findRequiredView(source, R.id.rlay_gesture_setting, "field 'rlayGestureSetting' and method 'onViewClicked'");
        target.rlayGestureSetting = Utils.castView(view, R.id.rlay_gesture_setting, "field 'rlayGestureSetting'", RelativeLayout.class);
        viewRlayGestureSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Reminder-mode row, a click target forwarded with the tapped view.
        view = Utils.findRequiredView(source, R.id.rlay_reminder_mode, "field 'rlayReminderMode' and method 'onViewClicked'");
        target.rlayReminderMode = Utils.castView(view, R.id.rlay_reminder_mode, "field 'rlayReminderMode'", RelativeLayout.class);
        viewRlayReminderMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Photo-switch row. The whole row is the click target, while ivPhotoSwitch and
        // tvPhotoSwitch further down are plain fields.
        view = Utils.findRequiredView(source, R.id.rlay_photo_switch, "field 'rlayPhotoSwitch' and method 'onViewClicked'");
        target.rlayPhotoSwitch = Utils.castView(view, R.id.rlay_photo_switch, "field 'rlayPhotoSwitch'", RelativeLayout.class);
        viewRlayPhotoSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No-disturb row. Its icon and label, bound at the top, and its value and unit texts,
        // bound below, have no listeners.
        view = Utils.findRequiredView(source, R.id.rlay_noDisturb, "field 'rlayNoDisturb' and method 'onViewClicked'");
        target.rlayNoDisturb = Utils.castView(view, R.id.rlay_noDisturb, "field 'rlayNoDisturb'", RelativeLayout.class);
        viewRlayNoDisturb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Sedentary-alert row, a click target only.
        view = Utils.findRequiredView(source, R.id.rlay_sedentaryAlert, "field 'rlaySedentaryAlert' and method 'onViewClicked'");
        target.rlaySedentaryAlert = Utils.castView(view, R.id.rlay_sedentaryAlert, "field 'rlaySedentaryAlert'", RelativeLayout.class);
        viewRlaySedentaryAlert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Drinking-water row. Its icon and text are bound further down as plain fields.
        view = Utils.findRequiredView(source, R.id.rlay_drinking_water_setting, "field 'rlayDrinkingWaterSetting' and method 'onViewClicked'");
        target.rlayDrinkingWaterSetting = Utils.castView(view, R.id.rlay_drinking_water_setting, "field 'rlayDrinkingWaterSetting'", RelativeLayout.class);
        viewRlayDrinkingWaterSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Firmware-check row. The firmware_version text bound below is a separate plain field.
        view = Utils.findRequiredView(source, R.id.rlay_checkFirmwareVersion, "field 'rlayCheckFirmwareVersion' and method 'onViewClicked'");
        target.rlayCheckFirmwareVersion = Utils.castView(view, R.id.rlay_checkFirmwareVersion, "field 'rlayCheckFirmwareVersion'", RelativeLayout.class);
        viewRlayCheckFirmwareVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Heart-rate-setting row, forwarded to onViewClicked like the others.
        view = Utils.findRequiredView(source, R.id.rlay_heart_rate_setting, "field 'rlayHeartRateSetting' and method 'onViewClicked'");
        target.rlayHeartRateSetting = Utils.castView(view, R.id.rlay_heart_rate_setting, "field 'rlayHeartRateSetting'", RelativeLayout.class);
        viewRlayHeartRateSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Unpair row. In ButterKnife, DebouncingOnClickListener keeps its enabled flag shared by
        // all instances. A tap on one row therefore briefly blocks taps on every other row until
        // the main thread re-enables clicks.
        view = Utils.findRequiredView(source, R.id.rlay_unpaird, "field 'rlayUnpaird' and method 'onViewClicked'");
        target.rlayUnpaird = Utils.castView(view, R.id.rlay_unpaird, "field 'rlayUnpaird'", RelativeLayout.class);
        viewRlayUnpaird = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are plain fields with no listeners. tvDevicInfo is typed as
        // LinearLayout, so the view under tv_devicInfo must be a LinearLayout or subclass, or
        // binding throws.
        target.lyDeviceSetting = Utils.findRequiredViewAsType(source, R.id.ly_deviceSetting, "field 'lyDeviceSetting'", LinearLayout.class);
        target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_deviceIcon, "field 'ivDeviceIcon'", ImageView.class);
        target.ivPhotoSwitch = Utils.findRequiredViewAsType(source, R.id.iv_photo_switch, "field 'ivPhotoSwitch'", ImageView.class);
        target.ivAlarmSetting = Utils.findRequiredViewAsType(source, R.id.iv_alarm_setting, "field 'ivAlarmSetting'", ImageView.class);
        target.ivGestureSetting = Utils.findRequiredViewAsType(source, R.id.iv_gesture_setting, "field 'ivGestureSetting'", ImageView.class);
        target.ivDrinkingWaterSetting = Utils.findRequiredViewAsType(source, R.id.iv_drinking_water_setting, "field 'ivDrinkingWaterSetting'", ImageView.class);
        target.ivReminderMode = Utils.findRequiredViewAsType(source, R.id.iv_reminder_mode, "field 'ivReminderMode'", ImageView.class);
        target.ivHeartRateSetting = Utils.findRequiredViewAsType(source, R.id.iv_heart_rate_setting, "field 'ivHeartRateSetting'", ImageView.class);
        target.tvGestureSetting = Utils.findRequiredViewAsType(source, R.id.tv_gesture_setting, "field 'tvGestureSetting'", NormalTextView.class);
        target.tvAlarmSetting = Utils.findRequiredViewAsType(source, R.id.tv_alarm_setting, "field 'tvAlarmSetting'", NormalTextView.class);
        target.tvReminderMode = Utils.findRequiredViewAsType(source, R.id.tv_reminder_mode, "field 'tvReminderMode'", NormalTextView.class);
        target.tvPhotoSwitch = Utils.findRequiredViewAsType(source, R.id.tv_photo_switch, "field 'tvPhotoSwitch'", NormalTextView.class);
        target.firmwareVersion = Utils.findRequiredViewAsType(source, R.id.firmware_version, "field 'firmwareVersion'", NormalTextView.class);
        target.tvDrinkingWaterSetting = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_setting, "field 'tvDrinkingWaterSetting'", NormalTextView.class);
        target.tvSyncTime = Utils.findRequiredViewAsType(source, R.id.tv_syncTime, "field 'tvSyncTime'", NormalTextView.class);
        target.tvHeartRateSetting = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_setting, "field 'tvHeartRateSetting'", NormalTextView.class);
        target.tvBrightScreenValue = Utils.findRequiredViewAsType(source, R.id.tv_brightScreenValue, "field 'tvBrightScreenValue'", NormalTextView.class);
        target.tvNoDisturbValue = Utils.findRequiredViewAsType(source, R.id.tv_noDisturbValue, "field 'tvNoDisturbValue'", NormalTextView.class);
        target.tvBrightScreenUnit = Utils.findRequiredViewAsType(source, R.id.tv_brightScreenUnit, "field 'tvBrightScreenUnit'", NormalTextView.class);
        target.tvNoDisturbUnit = Utils.findRequiredViewAsType(source, R.id.tv_noDisturbUnit, "field 'tvNoDisturbUnit'", NormalTextView.class);
        target.tvDevicInfo = Utils.findRequiredViewAsType(source, R.id.tv_devicInfo, "field 'tvDevicInfo'", LinearLayout.class);
        // The Bluetooth-edit row is bound for its click only. The quoted text names no field, the
        // activity gets no reference, and the view lives solely in viewRlayEdtBlueTooth until
        // unbind.
        view = Utils.findRequiredView(source, R.id.rlay_edtBlueTooth, "method 'onViewClicked'");
        viewRlayEdtBlueTooth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSetting020Activity target = this.target;
        // target doubles as the bound flag. Null means unbind already ran, and a second call
        // throws here instead of failing on the cleared view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the binding counts as unbound even if a later step
        // throws.
        this.target = null;

        // Each field set in the constructor is nulled here. A field added to the constructor needs
        // a matching line, or the activity keeps that view after unbind.
        target.ivBrightScreen = null;
        target.tvBrightScreen = null;
        target.ivNoDisturb = null;
        target.tvNoDisturb = null;
        target.ivAlertTime = null;
        target.tvAlertTime = null;
        target.tvAlertTimeValue = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.rlayPersonalizeDial = null;
        target.rlayAlarmSetting = null;
        target.rlayBrightScreen = null;
        target.rlayMessagePush = null;
        target.rlayGestureSetting = null;
        target.rlayReminderMode = null;
        target.rlayPhotoSwitch = null;
        target.rlayNoDisturb = null;
        target.rlaySedentaryAlert = null;
        target.rlayDrinkingWaterSetting = null;
        target.rlayCheckFirmwareVersion = null;
        target.rlayHeartRateSetting = null;
        target.rlayUnpaird = null;
        target.lyDeviceSetting = null;
        target.ivDeviceIcon = null;
        target.ivPhotoSwitch = null;
        target.ivAlarmSetting = null;
        target.ivGestureSetting = null;
        target.ivDrinkingWaterSetting = null;
        target.ivReminderMode = null;
        target.ivHeartRateSetting = null;
        target.tvGestureSetting = null;
        target.tvAlarmSetting = null;
        target.tvReminderMode = null;
        target.tvPhotoSwitch = null;
        target.firmwareVersion = null;
        target.tvDrinkingWaterSetting = null;
        target.tvSyncTime = null;
        target.tvHeartRateSetting = null;
        target.tvBrightScreenValue = null;
        target.tvNoDisturbValue = null;
        target.tvBrightScreenUnit = null;
        target.tvNoDisturbUnit = null;
        target.tvDevicInfo = null;

        // Each listener captures the activity, so removing it stops the views from keeping the
        // activity reachable. The order of these pairs does not matter, since each is independent.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlayMessagePush.setOnClickListener(null);
        viewRlayMessagePush = null;
        viewRlayPersonalizeDial.setOnClickListener(null);
        viewRlayPersonalizeDial = null;
        viewRlayEdtBlueTooth.setOnClickListener(null);
        viewRlayEdtBlueTooth = null;
        viewRlayReminderMode.setOnClickListener(null);
        viewRlayReminderMode = null;
        viewRlayHeartRateSetting.setOnClickListener(null);
        viewRlayHeartRateSetting = null;
        viewRlayGestureSetting.setOnClickListener(null);
        viewRlayGestureSetting = null;
        viewRlayAlarmSetting.setOnClickListener(null);
        viewRlayAlarmSetting = null;
        viewRlayDrinkingWaterSetting.setOnClickListener(null);
        viewRlayDrinkingWaterSetting = null;
        viewRlayPhotoSwitch.setOnClickListener(null);
        viewRlayPhotoSwitch = null;
        viewRlayNoDisturb.setOnClickListener(null);
        viewRlayNoDisturb = null;
        viewRlaySedentaryAlert.setOnClickListener(null);
        viewRlaySedentaryAlert = null;
        viewRlayCheckFirmwareVersion.setOnClickListener(null);
        viewRlayCheckFirmwareVersion = null;
        viewRlayUnpaird.setOnClickListener(null);
        viewRlayUnpaird = null;
    }
}
