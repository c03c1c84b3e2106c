/*
 * Wires the device settings screen's views into DeviceSettingActivity's fields and routes clicks
 * on fifteen of them to its single onViewClicked(View) handler. The constructor looks up every
 * view by resource id in the given root, casts it to the field's declared type and stores it on
 * the activity. For each clickable view it also keeps the view in a private holder field here.
 * unbind() reverses this: it nulls the activity's fields and detaches those listeners. unbind()
 * may run only once per binding, since the target reference doubles as the bound/unbound flag.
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

public class DeviceSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(). A null value means the bindings were already
     * cleared, which is what the guard in unbind() checks.
     */
    private DeviceSettingActivity target;

    /**
     * Each view held in a field of this kind is one that got a click listener. The reference is
     * kept so unbind() can call setOnClickListener(null) on it even after the activity's own field
     * has been cleared.
     */
    private View viewIvBack;

    private View viewRlayEdtBlueTooth;

    private View viewRlayPhotoSwitch;

    private View viewRlayAlarmSetting;

    private View viewRlaySedentaryAlert;

    private View viewRlayDrinkingWaterSetting;

    private View viewRlayNoDisturb;

    private View viewRlayReminderMode;

    private View viewRlayHeartRateSetting;

    private View viewRlayGestureSetting;

    private View viewRlayMessagePush;

    private View viewRlayBrightScreen;

    private View viewRlayPersonalizeDial;

    private View viewRlayCheckFirmwareVersion;

    /**
     * viewRlayUnpaird is the last of the fifteen listener holders. Adding a clickable view means
     * adding a holder here, a listener in the constructor and a matching clear in unbind().
     */
    private View viewRlayUnpaird;

    /**
     * source must be the inflated root that contains every id looked up below. Each lookup is a
     * required one, so a layout missing any of them makes the constructor throw
     * IllegalStateException. In that case only the activity fields assigned before the failing
     * lookup are set.
     */
    public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
        this.target = target;

        // view is reused as scratch for each clickable view: it holds the found view long enough
        // to cast it, store it in the holder field and attach the listener.
        View view;
        // The description string is not used for the lookup. It only goes into the exception
        // message if R.id.iv_back is absent, naming the field and the method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws IllegalStateException naming
        // ivBack if the layout declares a different type.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so a quick double tap calls onViewClicked once. The listener
        // captures the final target parameter, not this.target, so it keeps calling into the
        // activity even after unbind() nulls the field. That is why unbind() also removes the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view on, so the activity's one handler must tell the back
                // button and the fourteen setting rows apart from v alone.
                target.onViewClicked(v);
            }
        });
        // Display-only views are bound with findRequiredViewAsType, which combines the lookup and
        // the type check but attaches no listener and keeps no holder here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_deviceIcon, "field 'ivDeviceIcon'", ImageView.class);
        target.tvSyncTime = Utils.findRequiredViewAsType(source, R.id.tv_syncTime, "field 'tvSyncTime'", NormalTextView.class);
        target.firmwareVersion = Utils.findRequiredViewAsType(source, R.id.firmware_version, "field 'firmwareVersion'", NormalTextView.class);
        // tvDevicInfo is bound as a LinearLayout despite its prefix, so the activity field must be
        // a type a LinearLayout can be assigned to.
        target.tvDevicInfo = Utils.findRequiredViewAsType(source, R.id.tv_devicInfo, "field 'tvDevicInfo'", LinearLayout.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", NormalTextView.class);
        target.ivEdtBlueTooth = Utils.findRequiredViewAsType(source, R.id.iv_edtBlueTooth, "field 'ivEdtBlueTooth'", ImageView.class);
        // Each settings row follows the back button's pattern: the RelativeLayout row gets the
        // listener, while the text and icon views bound just before it have none.
        view = Utils.findRequiredView(source, R.id.rlay_edtBlueTooth, "field 'rlayEdtBlueTooth' and method 'onViewClicked'");
        target.rlayEdtBlueTooth = Utils.castView(view, R.id.rlay_edtBlueTooth, "field 'rlayEdtBlueTooth'", RelativeLayout.class);
        viewRlayEdtBlueTooth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPhotoSwitch = Utils.findRequiredViewAsType(source, R.id.tv_photo_switch, "field 'tvPhotoSwitch'", NormalTextView.class);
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
        target.tvAlarmSetting = Utils.findRequiredViewAsType(source, R.id.tv_alarm_setting, "field 'tvAlarmSetting'", NormalTextView.class);
        target.ivAlarmSetting = Utils.findRequiredViewAsType(source, R.id.iv_alarm_setting, "field 'ivAlarmSetting'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlay_alarm_setting, "field 'rlayAlarmSetting' and method 'onViewClicked'");
        target.rlayAlarmSetting = Utils.castView(view, R.id.rlay_alarm_setting, "field 'rlayAlarmSetting'", RelativeLayout.class);
        viewRlayAlarmSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The alert time text, icon, value and unit views are bound ahead of the
        // rlay_sedentaryAlert row, and only the row itself gets a click listener.
        target.tvAlertTime = Utils.findRequiredViewAsType(source, R.id.tv_alertTime, "field 'tvAlertTime'", NormalTextView.class);
        target.ivAlertTime = Utils.findRequiredViewAsType(source, R.id.iv_alertTime, "field 'ivAlertTime'", ImageView.class);
        target.tvAlertTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_alertTimeValue, "field 'tvAlertTimeValue'", NormalTextView.class);
        target.tvAlertTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_alertTimeUnit, "field 'tvAlertTimeUnit'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.rlay_sedentaryAlert, "field 'rlaySedentaryAlert' and method 'onViewClicked'");
        target.rlaySedentaryAlert = Utils.castView(view, R.id.rlay_sedentaryAlert, "field 'rlaySedentaryAlert'", RelativeLayout.class);
        viewRlaySedentaryAlert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDrinkingWaterSetting = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_setting, "field 'tvDrinkingWaterSetting'", NormalTextView.class);
        target.ivDrinkingWaterSetting = Utils.findRequiredViewAsType(source, R.id.iv_drinking_water_setting, "field 'ivDrinkingWaterSetting'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlay_drinking_water_setting, "field 'rlayDrinkingWaterSetting' and method 'onViewClicked'");
        target.rlayDrinkingWaterSetting = Utils.castView(view, R.id.rlay_drinking_water_setting, "field 'rlayDrinkingWaterSetting'", RelativeLayout.class);
        viewRlayDrinkingWaterSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNoDisturb = Utils.findRequiredViewAsType(source, R.id.tv_noDisturb, "field 'tvNoDisturb'", NormalTextView.class);
        target.ivNoDisturb = Utils.findRequiredViewAsType(source, R.id.iv_noDisturb, "field 'ivNoDisturb'", ImageView.class);
        // Separate value and unit views, as for the alert time and bright screen rows, are bound
        // as plain NormalTextViews with no listener.
        target.tvNoDisturbValue = Utils.findRequiredViewAsType(source, R.id.tv_noDisturbValue, "field 'tvNoDisturbValue'", NormalTextView.class);
        target.tvNoDisturbUnit = Utils.findRequiredViewAsType(source, R.id.tv_noDisturbUnit, "field 'tvNoDisturbUnit'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.rlay_noDisturb, "field 'rlayNoDisturb' and method 'onViewClicked'");
        target.rlayNoDisturb = Utils.castView(view, R.id.rlay_noDisturb, "field 'rlayNoDisturb'", RelativeLayout.class);
        viewRlayNoDisturb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReminderMode = Utils.findRequiredViewAsType(source, R.id.tv_reminder_mode, "field 'tvReminderMode'", NormalTextView.class);
        target.ivReminderMode = Utils.findRequiredViewAsType(source, R.id.iv_reminder_mode, "field 'ivReminderMode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlay_reminder_mode, "field 'rlayReminderMode' and method 'onViewClicked'");
        target.rlayReminderMode = Utils.castView(view, R.id.rlay_reminder_mode, "field 'rlayReminderMode'", RelativeLayout.class);
        viewRlayReminderMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeartRateSetting = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_setting, "field 'tvHeartRateSetting'", NormalTextView.class);
        target.ivHeartRateSetting = Utils.findRequiredViewAsType(source, R.id.iv_heart_rate_setting, "field 'ivHeartRateSetting'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlay_heart_rate_setting, "field 'rlayHeartRateSetting' and method 'onViewClicked'");
        target.rlayHeartRateSetting = Utils.castView(view, R.id.rlay_heart_rate_setting, "field 'rlayHeartRateSetting'", RelativeLayout.class);
        viewRlayHeartRateSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGestureSetting = Utils.findRequiredViewAsType(source, R.id.tv_gesture_setting, "field 'tvGestureSetting'", NormalTextView.class);
        target.ivGestureSetting = Utils.findRequiredViewAsType(source, R.id.iv_gesture_setting, "field 'ivGestureSetting'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlay_gesture_setting, "field 'rlayGestureSetting' and method 'onViewClicked'");
        target.rlayGestureSetting = Utils.castView(view, R.id.rlay_gesture_setting, "field 'rlayGestureSetting'", RelativeLayout.class);
        viewRlayGestureSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The message push row is bound with no label or icon views of its own, unlike the rows
        // around it, so only its RelativeLayout is reachable from the activity.
        view = Utils.findRequiredView(source, R.id.rlay_messagePush, "field 'rlayMessagePush' and method 'onViewClicked'");
        target.rlayMessagePush = Utils.castView(view, R.id.rlay_messagePush, "field 'rlayMessagePush'", RelativeLayout.class);
        viewRlayMessagePush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBrightScreen = Utils.findRequiredViewAsType(source, R.id.tv_brightScreen, "field 'tvBrightScreen'", NormalTextView.class);
        target.ivBrightScreen = Utils.findRequiredViewAsType(source, R.id.iv_brightScreen, "field 'ivBrightScreen'", ImageView.class);
        target.tvBrightScreenValue = Utils.findRequiredViewAsType(source, R.id.tv_brightScreenValue, "field 'tvBrightScreenValue'", NormalTextView.class);
        target.tvBrightScreenUnit = Utils.findRequiredViewAsType(source, R.id.tv_brightScreenUnit, "field 'tvBrightScreenUnit'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.rlay_brightScreen, "field 'rlayBrightScreen' and method 'onViewClicked'");
        target.rlayBrightScreen = Utils.castView(view, R.id.rlay_brightScreen, "field 'rlayBrightScreen'", RelativeLayout.class);
        viewRlayBrightScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // lyDeviceSetting is a LinearLayout bound only for access from the activity; no click
        // listener or holder field is created for it.
        target.lyDeviceSetting = Utils.findRequiredViewAsType(source, R.id.ly_deviceSetting, "field 'lyDeviceSetting'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlay_personalizeDial, "field 'rlayPersonalizeDial' and method 'onViewClicked'");
        target.rlayPersonalizeDial = Utils.castView(view, R.id.rlay_personalizeDial, "field 'rlayPersonalizeDial'", RelativeLayout.class);
        viewRlayPersonalizeDial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The firmware check and unpair rows, like the personalize dial row above, have no display
        // fields bound with them.
        view = Utils.findRequiredView(source, R.id.rlay_checkFirmwareVersion, "field 'rlayCheckFirmwareVersion' and method 'onViewClicked'");
        target.rlayCheckFirmwareVersion = Utils.castView(view, R.id.rlay_checkFirmwareVersion, "field 'rlayCheckFirmwareVersion'", RelativeLayout.class);
        viewRlayCheckFirmwareVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlay_unpaird, "field 'rlayUnpaird' and method 'onViewClicked'");
        target.rlayUnpaird = Utils.castView(view, R.id.rlay_unpaird, "field 'rlayUnpaird'", RelativeLayout.class);
        viewRlayUnpaird = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once. Afterwards every bound field on the activity is null and none
     * of the fifteen views calls onViewClicked, so activity code reading those fields later gets
     * null.
     */
    @Override
    public void unbind() {
        DeviceSettingActivity target = this.target;
        // A second unbind() finds target already null and throws IllegalStateException instead of
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the steps below means that if a later step throws, a retry
        // still stops at the guard rather than running the cleanup again.
        this.target = null;

        // The local copy of target is used from here on because this.target is already null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.ivDeviceIcon = null;
        target.tvSyncTime = null;
        target.firmwareVersion = null;
        target.tvDevicInfo = null;
        target.tvDeviceName = null;
        target.ivEdtBlueTooth = null;
        target.rlayEdtBlueTooth = null;
        target.tvPhotoSwitch = null;
        target.ivPhotoSwitch = null;
        target.rlayPhotoSwitch = null;
        target.tvAlarmSetting = null;
        target.ivAlarmSetting = null;
        target.rlayAlarmSetting = null;
        target.tvAlertTime = null;
        target.ivAlertTime = null;
        target.tvAlertTimeValue = null;
        target.tvAlertTimeUnit = null;
        target.rlaySedentaryAlert = null;
        target.tvDrinkingWaterSetting = null;
        target.ivDrinkingWaterSetting = null;
        target.rlayDrinkingWaterSetting = null;
        target.tvNoDisturb = null;
        target.ivNoDisturb = null;
        target.tvNoDisturbValue = null;
        target.tvNoDisturbUnit = null;
        target.rlayNoDisturb = null;
        target.tvReminderMode = null;
        target.ivReminderMode = null;
        target.rlayReminderMode = null;
        target.tvHeartRateSetting = null;
        target.ivHeartRateSetting = null;
        target.rlayHeartRateSetting = null;
        target.tvGestureSetting = null;
        target.ivGestureSetting = null;
        target.rlayGestureSetting = null;
        target.rlayMessagePush = null;
        target.tvBrightScreen = null;
        target.ivBrightScreen = null;
        target.tvBrightScreenValue = null;
        target.tvBrightScreenUnit = null;
        target.rlayBrightScreen = null;
        target.lyDeviceSetting = null;
        target.rlayPersonalizeDial = null;
        target.rlayCheckFirmwareVersion = null;
        target.rlayUnpaird = null;

        // Listeners are removed through the holder fields, because the activity's fields were just
        // nulled above. Without this, the anonymous listeners, which capture the activity, would
        // stay attached to the views.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlayEdtBlueTooth.setOnClickListener(null);
        viewRlayEdtBlueTooth = null;
        viewRlayPhotoSwitch.setOnClickListener(null);
        viewRlayPhotoSwitch = null;
        viewRlayAlarmSetting.setOnClickListener(null);
        viewRlayAlarmSetting = null;
        viewRlaySedentaryAlert.setOnClickListener(null);
        viewRlaySedentaryAlert = null;
        viewRlayDrinkingWaterSetting.setOnClickListener(null);
        viewRlayDrinkingWaterSetting = null;
        viewRlayNoDisturb.setOnClickListener(null);
        viewRlayNoDisturb = null;
        viewRlayReminderMode.setOnClickListener(null);
        viewRlayReminderMode = null;
        viewRlayHeartRateSetting.setOnClickListener(null);
        viewRlayHeartRateSetting = null;
        viewRlayGestureSetting.setOnClickListener(null);
        viewRlayGestureSetting = null;
        viewRlayMessagePush.setOnClickListener(null);
        viewRlayMessagePush = null;
        viewRlayBrightScreen.setOnClickListener(null);
        viewRlayBrightScreen = null;
        viewRlayPersonalizeDial.setOnClickListener(null);
        viewRlayPersonalizeDial = null;
        viewRlayCheckFirmwareVersion.setOnClickListener(null);
        viewRlayCheckFirmwareVersion = null;
        // The last holder is cleared like the rest, leaving this binding with no references to
        // views or to the activity.
        viewRlayUnpaird.setOnClickListener(null);
        viewRlayUnpaird = null;
    }
}
