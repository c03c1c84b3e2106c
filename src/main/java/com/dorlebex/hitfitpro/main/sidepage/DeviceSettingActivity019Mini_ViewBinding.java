/*
 * Connects DeviceSettingActivity019Mini to its inflated layout. The constructor reads each
 * required view by id into the activity's fields. It gives seventeen views a debouncing click
 * listener that forwards the tapped view to the single onViewClicked(View). Views with listeners
 * are also held in private fields: the reset and schedule rows have no activity field, and unbind
 * still needs them. unbind must run once after construction; it nulls the activity's fields, then
 * detaches and drops every listener.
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
 * Binds the settings screen of the 019Mini watch family and sends its row clicks to
 * onViewClicked(View).
 */
public class DeviceSettingActivity019Mini_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is null after unbind, which is how a repeat unbind is detected.
     */
    private DeviceSettingActivity019Mini target;

    /**
     * Listener-bearing views, one per click target, read only by unbind to remove their listeners.
     */
    private View viewRlayDrinkingWaterSetting;

    private View viewRlayAlarmSetting;

    private View viewRlayBrightScreen;

    private View viewRlayNoDisturb;

    private View viewRlaySedentaryAlert;

    private View viewRlayTimeFormat;

    private View viewIvBack;

    private View viewRlayEdtBlueTooth;

    private View viewRlayPersonalizeDial;

    private View viewRlayPhotoSwitch;

    private View viewRlayTurnWristLight;

    private View viewRlayMessagePush;

    private View viewRlayReset;

    private View viewRlayCheckFirmwareVersion;

    private View viewRlayScheduleSetting;

    private View viewRlayFindWatch;

    private View viewRlayUnpaird;

    /**
     * source must already contain every id named below. The first missing id or wrong-typed view
     * throws IllegalStateException with the quoted field text. The constructor stops there with
     * earlier listeners left attached and no binding returned to remove them.
     */
    public DeviceSettingActivity019Mini_ViewBinding(final DeviceSettingActivity019Mini target, View source) {
        this.target = target;

        View view;
        // Header views: device name and last-sync-time texts, plain fields.
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", NormalTextView.class);
        target.tvSyncTime = Utils.findRequiredViewAsType(source, R.id.tv_syncTime, "field 'tvSyncTime'", NormalTextView.class);
        target.tvAlarmSetting = Utils.findRequiredViewAsType(source, R.id.tv_alarm_setting, "field 'tvAlarmSetting'", NormalTextView.class);
        target.ivAlarmSetting = Utils.findRequiredViewAsType(source, R.id.iv_alarm_setting, "field 'ivAlarmSetting'", ImageView.class);
        // Alarm row: looked up as a View, cast to RelativeLayout for the field, kept for unbind,
        // then given the forwarding listener. castView throws if the view under this id has
        // another type.
        view = Utils.findRequiredView(source, R.id.rlay_alarm_setting, "field 'rlayAlarmSetting' and method 'onViewClicked'");
        target.rlayAlarmSetting = Utils.castView(view, R.id.rlay_alarm_setting, "field 'rlayAlarmSetting'", RelativeLayout.class);
        viewRlayAlarmSetting = view;
        // Each listener forwards the tapped view so one handler can serve all rows. The debouncing
        // base class drops a tap that comes before the main thread re-enables clicks, and in
        // ButterKnife that flag is shared across rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Title-bar texts, plain fields.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.ivBrightScreen = Utils.findRequiredViewAsType(source, R.id.iv_brightScreen, "field 'ivBrightScreen'", ImageView.class);
        // Brightness row. Unlike in the 020 binding, here it is a click target as well as a field.
        view = Utils.findRequiredView(source, R.id.rlay_brightScreen, "field 'rlayBrightScreen' and method 'onViewClicked'");
        target.rlayBrightScreen = Utils.castView(view, R.id.rlay_brightScreen, "field 'rlayBrightScreen'", RelativeLayout.class);
        viewRlayBrightScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Brightness label, value and unit texts, bound as plain fields beside the clickable row.
        target.tvBrightScreen = Utils.findRequiredViewAsType(source, R.id.tv_brightScreen, "field 'tvBrightScreen'", NormalTextView.class);
        target.tvBrightScreenValue = Utils.findRequiredViewAsType(source, R.id.tv_brightScreenValue, "field 'tvBrightScreenValue'", NormalTextView.class);
        target.tvBrightScreenUnit = Utils.findRequiredViewAsType(source, R.id.tv_brightScreenUnit, "field 'tvBrightScreenUnit'", NormalTextView.class);
        // No-disturb label, value and unit texts. The row that receives taps is bound further
        // down, after the wrist-light row.
        target.tvNoDisturb = Utils.findRequiredViewAsType(source, R.id.tv_noDisturb, "field 'tvNoDisturb'", NormalTextView.class);
        target.tvNoDisturbValue = Utils.findRequiredViewAsType(source, R.id.tv_noDisturbValue, "field 'tvNoDisturbValue'", NormalTextView.class);
        target.tvNoDisturbUnit = Utils.findRequiredViewAsType(source, R.id.tv_noDisturbUnit, "field 'tvNoDisturbUnit'", NormalTextView.class);
        // Sedentary-alert row, routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.rlay_sedentaryAlert, "field 'rlaySedentaryAlert' and method 'onViewClicked'");
        target.rlaySedentaryAlert = Utils.castView(view, R.id.rlay_sedentaryAlert, "field 'rlaySedentaryAlert'", RelativeLayout.class);
        viewRlaySedentaryAlert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Alert-time icon and texts, including a unit text that the 020 binding does not bind.
        target.ivAlertTime = Utils.findRequiredViewAsType(source, R.id.iv_alertTime, "field 'ivAlertTime'", ImageView.class);
        target.tvAlertTime = Utils.findRequiredViewAsType(source, R.id.tv_alertTime, "field 'tvAlertTime'", NormalTextView.class);
        target.tvAlertTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_alertTimeValue, "field 'tvAlertTimeValue'", NormalTextView.class);
        target.tvAlertTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_alertTimeUnit, "field 'tvAlertTimeUnit'", NormalTextView.class);
        // tvDevicInfo is typed as LinearLayout, so the view under tv_devicInfo must be a
        // LinearLayout or subclass, or binding throws.
        target.lyDeviceSetting = Utils.findRequiredViewAsType(source, R.id.ly_deviceSetting, "field 'lyDeviceSetting'", LinearLayout.class);
        target.tvDevicInfo = Utils.findRequiredViewAsType(source, R.id.tv_devicInfo, "field 'tvDevicInfo'", LinearLayout.class);
        // Temperature row, icon and text are plain fields only. The row gets no click listener.
        target.rlayTemperatary = Utils.findRequiredViewAsType(source, R.id.rlay_temperatary, "field 'rlayTemperatary'", RelativeLayout.class);
        target.ivTemperature = Utils.findRequiredViewAsType(source, R.id.iv_temperature, "field 'ivTemperature'", ImageView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", NormalTextView.class);
        target.ivPhotoSwitch = Utils.findRequiredViewAsType(source, R.id.iv_photo_switch, "field 'ivPhotoSwitch'", ImageView.class);
        // Photo-switch row is the click target, while its icon and text are plain fields.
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
        // Message-push row, forwarded like the other rows.
        view = Utils.findRequiredView(source, R.id.rlay_messagePush, "field 'rlayMessagePush' and method 'onViewClicked'");
        target.rlayMessagePush = Utils.castView(view, R.id.rlay_messagePush, "field 'rlayMessagePush'", RelativeLayout.class);
        viewRlayMessagePush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Find-watch row, a click target specific to this binding.
        view = Utils.findRequiredView(source, R.id.rlay_findWatch, "field 'rlayFindWatch' and method 'onViewClicked'");
        target.rlayFindWatch = Utils.castView(view, R.id.rlay_findWatch, "field 'rlayFindWatch'", RelativeLayout.class);
        viewRlayFindWatch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Time-format text and icon are plain fields. The row bound next takes the taps.
        target.tvTimeFormat = Utils.findRequiredViewAsType(source, R.id.tv_timeFormat, "field 'tvTimeFormat'", NormalTextView.class);
        target.ivTimeFormat = Utils.findRequiredViewAsType(source, R.id.iv_timeFormat, "field 'ivTimeFormat'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlay_timeFormat, "field 'rlayTimeFormat' and method 'onViewClicked'");
        target.rlayTimeFormat = Utils.castView(view, R.id.rlay_timeFormat, "field 'rlayTimeFormat'", RelativeLayout.class);
        viewRlayTimeFormat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back arrow shares the one onViewClicked(View) handler with all rows rather than
        // having its own.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_deviceIcon, "field 'ivDeviceIcon'", ImageView.class);
        // Here the Bluetooth-edit row is both an activity field and a click target, whereas the
        // 020 binding keeps it as a click target only.
        view = Utils.findRequiredView(source, R.id.rlay_edtBlueTooth, "field 'rlayEdtBlueTooth' and method 'onViewClicked'");
        target.rlayEdtBlueTooth = Utils.castView(view, R.id.rlay_edtBlueTooth, "field 'rlayEdtBlueTooth'", RelativeLayout.class);
        viewRlayEdtBlueTooth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivEdtBlueTooth = Utils.findRequiredViewAsType(source, R.id.iv_edtBlueTooth, "field 'ivEdtBlueTooth'", ImageView.class);
        // Firmware-check row. firmware_version below is its plain text field.
        view = Utils.findRequiredView(source, R.id.rlay_checkFirmwareVersion, "field 'rlayCheckFirmwareVersion' and method 'onViewClicked'");
        target.rlayCheckFirmwareVersion = Utils.castView(view, R.id.rlay_checkFirmwareVersion, "field 'rlayCheckFirmwareVersion'", RelativeLayout.class);
        viewRlayCheckFirmwareVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.firmwareVersion = Utils.findRequiredViewAsType(source, R.id.firmware_version, "field 'firmwareVersion'", NormalTextView.class);
        target.tvTurnWristLight = Utils.findRequiredViewAsType(source, R.id.tv_turnWristLight, "field 'tvTurnWristLight'", NormalTextView.class);
        // Wrist-light row. Taps on the row go to onViewClicked, while swbtnTurnWristLigh, bound
        // below, gets no listener here.
        view = Utils.findRequiredView(source, R.id.rlay_turnWristLight, "field 'rlayTurnWristLight' and method 'onViewClicked'");
        target.rlayTurnWristLight = Utils.castView(view, R.id.rlay_turnWristLight, "field 'rlayTurnWristLight'", RelativeLayout.class);
        viewRlayTurnWristLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivNoDisturb = Utils.findRequiredViewAsType(source, R.id.iv_noDisturb, "field 'ivNoDisturb'", ImageView.class);
        // No-disturb row, the click target for the no-disturb texts bound earlier.
        view = Utils.findRequiredView(source, R.id.rlay_noDisturb, "field 'rlayNoDisturb' and method 'onViewClicked'");
        target.rlayNoDisturb = Utils.castView(view, R.id.rlay_noDisturb, "field 'rlayNoDisturb'", RelativeLayout.class);
        viewRlayNoDisturb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Switch bound as a field only, with no listener in this binding.
        target.swbtnTurnWristLigh = Utils.findRequiredViewAsType(source, R.id.swbtn_turnWristLigh, "field 'swbtnTurnWristLigh'", SwitchButton.class);
        // Unpair row, forwarded like the others.
        view = Utils.findRequiredView(source, R.id.rlay_unpaird, "field 'rlayUnpaird' and method 'onViewClicked'");
        target.rlayUnpaird = Utils.castView(view, R.id.rlay_unpaird, "field 'rlayUnpaird'", RelativeLayout.class);
        viewRlayUnpaird = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Dial-personalisation row, forwarded like the others.
        view = Utils.findRequiredView(source, R.id.rlay_personalizeDial, "field 'rlayPersonalizeDial' and method 'onViewClicked'");
        target.rlayPersonalizeDial = Utils.castView(view, R.id.rlay_personalizeDial, "field 'rlayPersonalizeDial'", RelativeLayout.class);
        viewRlayPersonalizeDial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Drinking-water row. Its icon and text follow as plain fields.
        view = Utils.findRequiredView(source, R.id.rlay_drinking_water_setting, "field 'rlayDrinkingWaterSetting' and method 'onViewClicked'");
        target.rlayDrinkingWaterSetting = Utils.castView(view, R.id.rlay_drinking_water_setting, "field 'rlayDrinkingWaterSetting'", RelativeLayout.class);
        viewRlayDrinkingWaterSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDrinkingWaterSetting = Utils.findRequiredViewAsType(source, R.id.iv_drinking_water_setting, "field 'ivDrinkingWaterSetting'", ImageView.class);
        target.tvDrinkingWaterSetting = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_setting, "field 'tvDrinkingWaterSetting'", NormalTextView.class);
        // Reset row: click only, with no activity field. viewRlayReset is its sole reference, so
        // unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.rlay_reset, "method 'onViewClicked'");
        viewRlayReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Schedule-setting row, bound the same click-only way as the reset row.
        view = Utils.findRequiredView(source, R.id.rlay_schedule_setting, "method 'onViewClicked'");
        viewRlayScheduleSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSettingActivity019Mini target = this.target;
        // A second unbind throws here, since the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so the binding is treated as cleared even if a later step fails.
        this.target = null;

        // Every field assigned in the constructor is nulled. A view added to the constructor needs
        // a matching line here, or the activity keeps a reference to it after unbind.
        target.tvDeviceName = null;
        target.tvSyncTime = null;
        target.tvAlarmSetting = null;
        target.ivAlarmSetting = null;
        target.rlayAlarmSetting = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.ivBrightScreen = null;
        target.rlayBrightScreen = null;
        target.tvBrightScreen = null;
        target.tvBrightScreenValue = null;
        target.tvBrightScreenUnit = null;
        target.tvNoDisturb = null;
        target.tvNoDisturbValue = null;
        target.tvNoDisturbUnit = null;
        target.rlaySedentaryAlert = null;
        target.ivAlertTime = null;
        target.tvAlertTime = null;
        target.tvAlertTimeValue = null;
        target.tvAlertTimeUnit = null;
        target.lyDeviceSetting = null;
        target.tvDevicInfo = null;
        target.rlayTemperatary = null;
        target.ivTemperature = null;
        target.tvTemp = null;
        target.ivPhotoSwitch = null;
        target.rlayPhotoSwitch = null;
        target.tvPhotoSwitch = null;
        target.rlayMessagePush = null;
        target.rlayFindWatch = null;
        target.tvTimeFormat = null;
        target.ivTimeFormat = null;
        target.rlayTimeFormat = null;
        target.ivBack = null;
        target.ivDeviceIcon = null;
        target.rlayEdtBlueTooth = null;
        target.ivEdtBlueTooth = null;
        target.rlayCheckFirmwareVersion = null;
        target.firmwareVersion = null;
        target.tvTurnWristLight = null;
        target.rlayTurnWristLight = null;
        target.ivNoDisturb = null;
        target.rlayNoDisturb = null;
        target.swbtnTurnWristLigh = null;
        target.rlayUnpaird = null;
        target.rlayPersonalizeDial = null;
        target.rlayDrinkingWaterSetting = null;
        target.ivDrinkingWaterSetting = null;
        target.tvDrinkingWaterSetting = null;

        // Each listener captures the activity. Detaching and dropping it leaves no path from the
        // views back to the activity.
        viewRlayDrinkingWaterSetting.setOnClickListener(null);
        viewRlayDrinkingWaterSetting = null;
        viewRlayAlarmSetting.setOnClickListener(null);
        viewRlayAlarmSetting = null;
        viewRlayBrightScreen.setOnClickListener(null);
        viewRlayBrightScreen = null;
        viewRlayNoDisturb.setOnClickListener(null);
        viewRlayNoDisturb = null;
        viewRlaySedentaryAlert.setOnClickListener(null);
        viewRlaySedentaryAlert = null;
        viewRlayTimeFormat.setOnClickListener(null);
        viewRlayTimeFormat = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlayEdtBlueTooth.setOnClickListener(null);
        viewRlayEdtBlueTooth = null;
        viewRlayPersonalizeDial.setOnClickListener(null);
        viewRlayPersonalizeDial = null;
        viewRlayPhotoSwitch.setOnClickListener(null);
        viewRlayPhotoSwitch = null;
        viewRlayTurnWristLight.setOnClickListener(null);
        viewRlayTurnWristLight = null;
        viewRlayMessagePush.setOnClickListener(null);
        viewRlayMessagePush = null;
        // The reset and schedule rows have no activity field, so these lines are the only cleanup
        // their bindings get.
        viewRlayReset.setOnClickListener(null);
        viewRlayReset = null;
        viewRlayCheckFirmwareVersion.setOnClickListener(null);
        viewRlayCheckFirmwareVersion = null;
        viewRlayScheduleSetting.setOnClickListener(null);
        viewRlayScheduleSetting = null;
        viewRlayFindWatch.setOnClickListener(null);
        viewRlayFindWatch = null;
        viewRlayUnpaird.setOnClickListener(null);
        viewRlayUnpaird = null;
    }
}
