/*
 * Shows and edits the settings of the bound watch by reading stored preference values through
 * SharedPrefsHelper and formatting them into the screen's rows. Rows are shown or hidden depending
 * on whether BleManager reports a call-capable device and on the bound DeviceType. Changes go
 * through dialogs or separate activities. Dialogs that change stored values snapshot the old
 * values before showing and compare them after dismissal to decide on a success toast, while
 * reminder mode, camera mode and device name are sent through DeviceSyncManager. The connected
 * device record is loaded on a worker thread and handed to the main thread through uiHandler to
 * fill the firmware version, and EventBus registration is held between onStart and onStop.
 */
package com.dorlebex.hitfitpro.main.sidepage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.ble.FeatureConfig;
import device.DeviceType;
import app.device2.DeviceIcons;
import dialog.CommonDialog;
import app.profile2.UserProfile;
import app.remind.AlarmTimeListener;
import app.remind.DisturbPeriodDialog;
import app.remind.NoDisturbDialog;
import app.remind.SedentaryReminderDialog;
import app.util.AppConfig;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;
import app.wristband.sync.DeviceDataReceiver;
import app.wristband.sync.DeviceSyncManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.DeviceTypeManager;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.event.LevelEvent;
import com.dorlebex.hitfitpro.common.event.NameEvent;
import com.dorlebex.hitfitpro.common.event.SedentaryMessageEvent;
import com.dorlebex.hitfitpro.common.event.SettingUpdateEvent;
import com.dorlebex.hitfitpro.common.widget.MessageDialog;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.GestureSettingActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.MessagePushActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.alarm.WatchAlarmListActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.CheckFirewareActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.sedentary.Sedentary020Activity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.water.WaterActivity;
import com.mediatek.wearable.DeviceNameListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.dialog.EditTextDialog;
import ui.dialog.ThreeOptionCallback;
import ui.dialog.ThreeOptionDialog;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

/**
 * Implements DeviceNameListener so showEditDialog can pass itself to
 * DeviceSyncManager.setDeviceName, and AlarmTimeListener so the reminder dialogs it creates can be
 * given this activity; the BindView fields are null until ButterKnife.bind runs in onCreate.
 */
public class DeviceSettingActivity extends BaseActivity implements DeviceNameListener, AlarmTimeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Set in onCreate to this activity and used by uiHandler when it stores the firmware version
     * in preferences.
     */
    Context hostContext;
    /**
     * Created lazily by initDialog and then reused; its confirm button copies deviceName into
     * tvDeviceName.
     */
    MessageDialog nameChangedDialog;
    @BindView(R.id.firmware_version)
    NormalTextView firmwareVersion;
    @BindView(R.id.rlay_heart_rate_setting)
    RelativeLayout rlayHeartRateSetting;
    @BindView(R.id.iv_heart_rate_setting)
    ImageView ivHeartRateSetting;
    @BindView(R.id.tv_brightScreenValue)
    NormalTextView tvBrightScreenValue;
    /**
     * Latest name reported through notifyDeviceName, read when the name-changed dialog is
     * confirmed; it stays null until such a notification arrives.
     */
    String deviceName;

    @BindView(R.id.ly_deviceSetting)
    LinearLayout lyDeviceSetting;
    @BindView(R.id.tv_devicInfo)
    LinearLayout tvDevicInfo;

    @BindView(R.id.tv_device_name)
    NormalTextView tvDeviceName;
    @BindView(R.id.tv_syncTime)
    NormalTextView tvSyncTime;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.iv_deviceIcon)
    ImageView ivDeviceIcon;
    @BindView(R.id.iv_brightScreen)
    ImageView ivBrightScreen;

    /**
     * Rebuilt on every showUnpairDialog call and kept as a field so the button listeners can
     * dismiss it.
     */
    CommonDialog unpairDialog;
    @BindView(R.id.iv_noDisturb)
    ImageView ivNoDisturb;
    @BindView(R.id.iv_alertTime)
    ImageView ivAlertTime;

    @BindView(R.id.iv_reminder_mode)
    ImageView ivReminderMode;
    @BindView(R.id.iv_drinking_water_setting)
    ImageView ivDrinkingWaterSetting;

    @BindView(R.id.iv_gesture_setting)
    ImageView ivGestureSetting;

    @BindView(R.id.rlay_photo_switch)
    RelativeLayout rlayPhotoSwitch;
    @BindView(R.id.iv_photo_switch)
    ImageView ivPhotoSwitch;
    @BindView(R.id.tv_photo_switch)
    NormalTextView tvPhotoSwitch;

    @BindView(R.id.rlay_alarm_setting)
    RelativeLayout rlayAlarmSetting;
    @BindView(R.id.iv_alarm_setting)
    ImageView ivAlarmSetting;
    @BindView(R.id.tv_alarm_setting)
    NormalTextView tvAlarmSetting;

    @BindView(R.id.rlay_reminder_mode)
    RelativeLayout rlayReminderMode;
    @BindView(R.id.tv_reminder_mode)
    NormalTextView tvReminderMode;

    @BindView(R.id.rlay_drinking_water_setting)
    RelativeLayout rlayDrinkingWaterSetting;
    @BindView(R.id.tv_drinking_water_setting)
    NormalTextView tvDrinkingWaterSetting;

    @BindView(R.id.rlay_gesture_setting)
    RelativeLayout rlayGestureSetting;
    @BindView(R.id.tv_gesture_setting)
    NormalTextView tvGestureSetting;


    @BindView(R.id.tv_alertTime)
    NormalTextView tvAlertTime;
    @BindView(R.id.tv_alertTimeValue)
    NormalTextView tvAlertTimeValue;
    @BindView(R.id.tv_alertTimeUnit)
    NormalTextView tvAlertTimeUnit;

    @BindView(R.id.rlay_noDisturb)
    RelativeLayout rlayNoDisturb;
    @BindView(R.id.tv_noDisturb)
    NormalTextView tvNoDisturb;
    @BindView(R.id.tv_noDisturbValue)
    NormalTextView tvNoDisturbValue;
    @BindView(R.id.tv_noDisturbUnit)
    NormalTextView tvNoDisturbUnit;

    @BindView(R.id.rlay_brightScreen)
    RelativeLayout rlayBrightScreen;
    @BindView(R.id.tv_brightScreen)
    NormalTextView tvBrightScreen;


    @BindView(R.id.tv_brightScreenUnit)
    NormalTextView tvBrightScreenUnit;

    @BindView(R.id.tv_heart_rate_setting)
    NormalTextView tvHeartRateSetting;

    @BindView(R.id.rlay_unpaird)
    RelativeLayout rlayUnpaird;
    @BindView(R.id.rlay_sedentaryAlert)
    RelativeLayout rlaySedentaryAlert;

    @BindView(R.id.rlay_messagePush)
    RelativeLayout rlayMessagePush;
    /**
     * Built once on first use with its message already set; later shows reuse the same instance.
     */
    MessageDialog syncTipDialog;
    @BindView(R.id.rlay_edtBlueTooth)
    RelativeLayout rlayEdtBlueTooth;
    @BindView(R.id.iv_edtBlueTooth)
    ImageView ivEdtBlueTooth;
    @BindView(R.id.rlay_checkFirmwareVersion)
    RelativeLayout rlayCheckFirmwareVersion;
    /**
     * Created once with its confirm listener; later showEditDialog calls only replace the input
     * text.
     */
    EditTextDialog editNameDialog;
    /**
     * These dialogs are reused across clicks, except noDisturbDialog, which showNoDisturbDialog
     * builds anew each time.
     */
    SedentaryReminderDialog sedentaryDialog;
    NoDisturbDialog noDisturbDialog;
    DisturbPeriodDialog heartRateDialog;
    ThreeOptionDialog reminderModeDialog;
    @BindView(R.id.rlay_personalizeDial)
    RelativeLayout rlayPersonalizeDial;


    /**
     * Bound to the main looper so results from the initData worker thread can update views safely.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages sent by initData reach here, because Runnables posted with
            // uiHandler.post run directly and bypass handleMessage. The cast therefore sees a
            // DeviceInfo2 or null.
            DeviceInfo2 device = (DeviceInfo2) msg.obj;
            // A null result leaves the previous version text in place and stores nothing.
            if (device != null) {
                firmwareVersion.setText(FeatureConfig.formatVersion(device.getFirmwareVersion()));
                // The formatted version is cached under currentFirmwareVersionKey so it can be
                // read without querying the database.
                SharedPrefsHelper.putString2(hostContext, AppKeys.currentFirmwareVersionKey, FeatureConfig.formatVersion(device.getFirmwareVersion()));
            }
        }
    };


    /**
     * Shows the sedentary reminder dialog and toasts success on close only if the switch or
     * interval changed.
     */
    private void showSedentaryDialog() {
        // Old values are read before the dialog is shown so the dismiss listener can tell whether
        // anything changed. The default interval matches the one used when re-reading, so an unset
        // key compares equal.
        boolean oldState = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryTimeOpenKey, false);
        int oldAlert = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryTimeKey, AppConfig.retryIntervalSeconds);
        if (sedentaryDialog == null) {
            sedentaryDialog = new SedentaryReminderDialog(this, R.style.Dialog, this);
        }
        // The listener is replaced on each show so it captures this call's oldState and oldAlert
        // rather than those of an earlier opening of the reused dialog.
        sedentaryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // If refreshSettings throws, the comparison and toast are skipped and the
                // exception is only printed.
                try {
                    refreshSettings();
                    boolean newState = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryTimeOpenKey, false);
                    int newAlert = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryTimeKey, AppConfig.retryIntervalSeconds);
                    if (oldState != newState || oldAlert != newAlert) {
                        Toast.makeText(DeviceSettingActivity.this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        sedentaryDialog.show();
    }

    /**
     * Loads the connected device record for the firmware version row.
     */
    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database lookup runs on a new thread for each call to keep it off the main
                // thread. The result, possibly null, is handed back through uiHandler because
                // views may only be touched on the main thread.
                DeviceInfo2 device = HealthDataManager.getInstance().getConnectedDevice();
                Message msg = Message.obtain();
                msg.obj = device;
                uiHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Rebuilds the whole screen from stored preferences; it runs in onStart and after the
     * sedentary and no-disturb dialogs close. updateDeviceViews runs first so the per-device
     * visibility it sets can be overridden below by blocks that depend on stored switches.
     */
    private void refreshSettings() {
        tvTitle.setText(getResources().getString(R.string.deviceCenter_title));
        tvSetup.setText("");
        tvDeviceName.setText(BindedWatch.getInstance().getDeviceName());

        // 0 means no sync has been recorded, in which case the sync time text is left as it is.
        long lastSyncTime = SharedPrefsHelper.getLong2(this, AppKeys.lastSyncKey, 0);
        if (lastSyncTime != 0) {
            tvSyncTime.setText(DateUtils.formatMillis(lastSyncTime, "dd-MM-yyyy HH:mm"));
        }

        updateDeviceViews();
        refreshReminderMode();

        // Every refresh also starts a background reload of the firmware version.
        initData();

        // 亮屏
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.brightSwitchKey, false)) {
            int duration = SharedPrefsHelper.getInt2(context, AppKeys.brightDurationKey, 0);
            // The displayed duration is the stored value plus 3; for example, a stored 2 shows as
            // 5.
            tvBrightScreenValue.setText(String.valueOf(duration + 3));

            // Times are half-hour slot indexes: the hour is slot / 2 and the minutes are (slot %
            // 2) * 30. The stored end slot is incremented so the range shows where that slot ends;
            // for example, start 15 and stored end 35 give 07:30-18:00. This range is written to
            // the no-disturb row but read from the bright-screen keys.
            int brightStartTime1 = SharedPrefsHelper.getInt2(context, AppKeys.brightStartTime1Key, 0);
            int disturbEndTime = SharedPrefsHelper.getInt2(context, AppKeys.brightEndTime1Key, 0) + 1;
            String showStartTime1 = DateUtils.padTwoDigits(brightStartTime1 / 2) + ":"
                    + DateUtils.padTwoDigits((brightStartTime1 % 2) * 30) + "-"
                    + DateUtils.padTwoDigits(disturbEndTime / 2) + ":"
                    + DateUtils.padTwoDigits((disturbEndTime % 2) * 30);
            tvNoDisturbValue.setText(showStartTime1);
        } else {
            tvBrightScreenValue.setText("");
            tvNoDisturbValue.setText("");
        }


        // 久坐
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryTimeOpenKey, false)) {
            // Shows the stored interval as a plain number with its unit label. When the switch is
            // off, INVISIBLE keeps the row's layout space.
            int sedentaryTime = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryTimeKey, AppConfig.retryIntervalSeconds);
            tvAlertTimeValue.setText(String.valueOf(sedentaryTime));
            tvAlertTimeValue.setVisibility(View.VISIBLE);
            tvAlertTimeUnit.setVisibility(View.VISIBLE);
        } else {
            tvAlertTimeValue.setText("");
            tvAlertTimeValue.setVisibility(View.INVISIBLE);
            tvAlertTimeUnit.setVisibility(View.INVISIBLE);
        }

        // 久坐 020
        if (BleManager.getInstance().isCallCapable()) {
            // For call-capable devices this block overwrites the text set just above with an hour
            // range, so the plain interval never shows for them. Values here are whole hours, and
            // the end is stored as the last hour and shown plus 1, so the defaults 0 and 23
            // display as 00:00-24:00.
            boolean sedentary020_open = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryOpen020Key, false);
            int sedentary020_start = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTime020Key1, 0);
            int sedentary020_end = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTime020Key, 23) + 1;
            String start = DateUtils.padTwoDigits(sedentary020_start) + ":" + DateUtils.padTwoDigits(0);
            String end = DateUtils.padTwoDigits(sedentary020_end) + ":" + DateUtils.padTwoDigits(0);
            String tip = start + "-" + end;
            tvAlertTimeValue.setText(tip);
            // GONE here, unlike the INVISIBLE above, collapses the value and unit so they take no
            // space.
            if (sedentary020_open) {
                tvAlertTimeValue.setVisibility(View.VISIBLE);
                tvAlertTimeUnit.setVisibility(View.VISIBLE);
            } else {
                tvAlertTimeValue.setVisibility(View.GONE);
                tvAlertTimeUnit.setVisibility(View.GONE);
            }
        }

        // 心率
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.heartRateSwitchKey, true)) {
            // Uses the same half-hour slot format as the bright-screen range. Because the switch
            // defaults to true, a row with nothing stored shows 00:00-00:30, from start 0 and end
            // 0 plus 1.
            int startTime = SharedPrefsHelper.getInt2(context, AppKeys.heartRateStartTimeKey, 0);
            int endTime = SharedPrefsHelper.getInt2(context, AppKeys.heartRateEndTimeKey, 0) + 1;
            String showStartTime = DateUtils.padTwoDigits(startTime / 2) + ":"
                    + DateUtils.padTwoDigits((startTime % 2) * 30) + "-"
                    + DateUtils.padTwoDigits(endTime / 2) + ":"
                    + DateUtils.padTwoDigits((endTime % 2) * 30);
            tvHeartRateSetting.setText(showStartTime);
        } else {
            tvHeartRateSetting.setText("");
        }

        // 喝水
        if (BleManager.getInstance().isCallCapable()) {
            // Whole-hour range as in the sedentary 020 block, so a stored end of 23 shows as
            // 24:00. The text is set even when the switch is off; only its visibility follows
            // waterSwitchKey.
            int waterStart = SharedPrefsHelper.getInt2(context, AppKeys.waterStartTime020Key, 0);
            int waterEnd = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTime020Key, 23);
            String start = DateUtils.padTwoDigits(waterStart) + ":" + DateUtils.padTwoDigits(0);
            String end = DateUtils.padTwoDigits(waterEnd + 1) + ":" + DateUtils.padTwoDigits(0);
            String tip = start + "-" + end;
            tvDrinkingWaterSetting.setText(tip);
            if (SharedPrefsHelper.getBoolean2(context, AppKeys.waterSwitchKey, false)) {
                tvDrinkingWaterSetting.setVisibility(View.VISIBLE);
            } else {
                tvDrinkingWaterSetting.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Lets the user pick how the watch alerts; the choice is stored, sent to the watch and
     * reflected in the row label.
     */
    private void showReminderModeDialog() {
        if (reminderModeDialog == null) {
            // Created once with the labels in the order both, light-up, vibrate. The callback is
            // set again on each show.
            reminderModeDialog = new ThreeOptionDialog(context, R.style.Dialog,
                    getResources().getString(R.string.deviceCenter_Both),
                    getResources().getString(R.string.deviceCenter_lightUpScreen),
                    getResources().getString(R.string.deviceCenter_reminderShock)
            );
        }
        reminderModeDialog.setCallback(new ThreeOptionCallback() {
            @Override
            public void onCallBack(int which) {
                // The index the dialog reports is stored as-is and sent to the watch unchanged;
                // refreshReminderMode then reads it with the meanings 1, 2 and 3 from its switch.
                // Storing comes first so the refresh shows the new label.
                SharedPrefsHelper.putInt2(DeviceSettingActivity.this, AppKeys.settingReminder020Key, which);
                DeviceSyncManager.getInstance().getHandler().setAlertMode(which);
                refreshReminderMode();
                Toast.makeText(DeviceSettingActivity.this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
            }
        });
        reminderModeDialog.show();
    }

    private void refreshReminderMode() {
        // Defaults to 3 when nothing is stored. Any value outside 1 to 3 leaves the current label
        // text unchanged.
        int value = SharedPrefsHelper.getInt2(this, AppKeys.settingReminder020Key, 3);
        // 提醒方式([1: 亮屏; 2: 震动; 3: 亮屏+震动])
        switch (value) {
            case 1:
                tvReminderMode.setText(getString(R.string.deviceCenter_lightUpScreen));
                break;
            case 2:
                tvReminderMode.setText(getString(R.string.deviceCenter_reminderShock));
                break;
            case 3:
                tvReminderMode.setText(getString(R.string.deviceCenter_Both));
                break;
            default:
                break;
        }
    }

    private void updateDeviceViews() {
        // icon
        RequestOptions options = new RequestOptions()
                .error(DeviceIcons.getDrawableForDevice(BindedWatch.getInstance().getDeviceType()));
        // Glide shows the device-type icon if loading fails. When a DeviceModel is saved under
        // DEVICE_INFO, its name picks the icon; otherwise the bound device type does.
        DeviceModel device = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
        int iconResId = device == null
                ? DeviceIcons.getDrawableForDevice(BindedWatch.getInstance().getDeviceType())
                : DeviceIcons.getDrawableForModel(device.getName());
        Glide.with(this)
                .load(iconResId)
                .apply(options)
                .into(ivDeviceIcon);

        // Three cases set row visibility. Call-capable devices get the photo, alarm, heart rate,
        // water and reminder rows, with gesture hidden for 020. DEVICE_027, DEVICE_019 and
        // DEVICE_027S get the rename row but no firmware check and no no-disturb row, and every
        // other device gets rename and firmware check.
        if (BleManager.getInstance().isCallCapable()) {
            rlayPhotoSwitch.setVisibility(View.VISIBLE);
            rlayAlarmSetting.setVisibility(View.VISIBLE);

            rlayGestureSetting.setVisibility(BleManager.getInstance().isDevice020() ? View.GONE : View.VISIBLE);
            rlayHeartRateSetting.setVisibility(View.VISIBLE);
            rlayDrinkingWaterSetting.setVisibility(View.VISIBLE);
            rlayReminderMode.setVisibility(View.VISIBLE);


            rlayEdtBlueTooth.setVisibility(View.GONE);
            tvAlertTimeValue.setVisibility(View.GONE);
            tvAlertTimeUnit.setVisibility(View.GONE);

            rlayCheckFirmwareVersion.setVisibility(View.GONE);


        } else {
            if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027
                    ||
                    BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_019
                    ||
                    BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027S
            ) {
                rlayEdtBlueTooth.setVisibility(View.VISIBLE);
                tvAlertTimeValue.setVisibility(View.VISIBLE);
                tvAlertTimeUnit.setVisibility(View.VISIBLE);

                rlayPhotoSwitch.setVisibility(View.GONE);
                rlayAlarmSetting.setVisibility(View.GONE);

                rlayGestureSetting.setVisibility(View.GONE);
                rlayHeartRateSetting.setVisibility(View.GONE);
                rlayDrinkingWaterSetting.setVisibility(View.GONE);
                rlayReminderMode.setVisibility(View.GONE);


                rlayCheckFirmwareVersion.setVisibility(View.GONE);
                // rlayNoDisturb is changed only here, so this method never makes it visible again.
                rlayNoDisturb.setVisibility(View.GONE);

            } else {
                rlayEdtBlueTooth.setVisibility(View.VISIBLE);
                tvAlertTimeValue.setVisibility(View.VISIBLE);
                tvAlertTimeUnit.setVisibility(View.VISIBLE);

                rlayPhotoSwitch.setVisibility(View.GONE);
                rlayAlarmSetting.setVisibility(View.GONE);

                rlayGestureSetting.setVisibility(View.GONE);
                rlayHeartRateSetting.setVisibility(View.GONE);
                rlayDrinkingWaterSetting.setVisibility(View.GONE);
                rlayReminderMode.setVisibility(View.GONE);


                rlayCheckFirmwareVersion.setVisibility(View.VISIBLE);

            }
        }

        // Applied after the branches, so for DEVICE_027S the sedentary row is hidden whichever
        // branch ran.
        if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027S){
            rlaySedentaryAlert.setVisibility(View.GONE);
        }
        // Runs after the branches, so for a 020 device the alert value and unit end up visible
        // whichever branch set them. refreshSettings may still change them afterwards.
        if (BleManager.getInstance().isDevice020()) {
            tvAlertTimeValue.setVisibility(View.VISIBLE);
            tvAlertTimeUnit.setVisibility(View.VISIBLE);
        }


    }
    /**
     * The dialog is created once and reused. Its dismiss listener shows the success toast on every
     * close, without comparing old and new values as the sedentary and no-disturb dialogs do.
     */
    private void showHeartRateDialog() {
        Log.d("dorlebex0418device", "heart rate");
        if (heartRateDialog == null) {
            heartRateDialog = new DisturbPeriodDialog(this, R.style.Dialog, this);
        }
        heartRateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Toast.makeText(DeviceSettingActivity.this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
            }
        });
        heartRateDialog.show();
    }


    /**
     * Unlike the other dialogs, a new NoDisturbDialog is built on each call. The bright-screen
     * switch and slots are snapshotted first because the result is compared against those keys on
     * dismissal.
     */
    private void showNoDisturbDialog() {
        Log.d("dorlebex_device", "disturb");
        boolean oldState = SharedPrefsHelper.getBoolean2(context, AppKeys.brightSwitchKey, false);
        int oldStart = SharedPrefsHelper.getInt2(context, AppKeys.brightStartTime1Key, 0);
        int oldEnd = SharedPrefsHelper.getInt2(context, AppKeys.brightEndTime1Key, 0);
        noDisturbDialog = new NoDisturbDialog(this, R.style.Dialog, this);
        noDisturbDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only the refresh is guarded; the comparison runs even if it throws, so the toast
                // can still appear.
                try {
                    refreshSettings();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                boolean newState = SharedPrefsHelper.getBoolean2(context, AppKeys.brightSwitchKey, false);
                int newStart = SharedPrefsHelper.getInt2(context, AppKeys.brightStartTime1Key, 0);
                int newEnd = SharedPrefsHelper.getInt2(context, AppKeys.brightEndTime1Key, 0);
                if (oldState != newState || oldStart != newStart || oldEnd != newEnd) {
                    Toast.makeText(DeviceSettingActivity.this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
                }
            }
        });
        noDisturbDialog.show();
    }


    /**
     * Returns the shared name-changed dialog, creating it on the first call and resetting its
     * message and confirm listener each time. onStart calls it so the dialog is ready, and
     * notifyDeviceName shows it.
     */
    public MessageDialog initDialog() {
        if (nameChangedDialog == null) {
            nameChangedDialog = new MessageDialog(this);
        }
        nameChangedDialog.setMessage(getString(R.string.deviceCenter_successEditDeviceName));
        nameChangedDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deviceName is read at click time, so the text is the most recent reported name
                // rather than the one current when the dialog was built.
                tvDeviceName.setText(deviceName);
                nameChangedDialog.dismiss();
            }
        });
        return nameChangedDialog;
    }
    /**
     * Asks for confirmation before clearing the watch binding and moving to the binding flow.
     */
    private void showUnpairDialog() {
        // Not cancelable, so the user must press confirm or cancel.
        unpairDialog = new CommonDialog.CommonDialogBuilder(this)
                .setStyle(R.style.Dialog)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setCancelable(false)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                .setText(R.id.tv_tipMessageMain, getString(R.string.deviceCenter_msgBindNew))
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //unbind from watch.
                        BleManager.getInstance().clearBinding();
                        // The dialog is dismissed before the binding screen is started and this
                        // activity finishes. The NameEvent is posted last for other subscribers.
                        unpairDialog.dismiss();
                        DeviceTypeManager.getInstance().startBindingActivity(DeviceSettingActivity.this);
                        finish();
                        EventBus.getDefault().post(new NameEvent("upair"));
                    }
                })
                .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unpairDialog.dismiss();
                    }
                }).build();
        unpairDialog.show();
    }


    /**
     * Receives LevelEvent on the main thread while registered and only logs the level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWristRollScreenOnMsg(LevelEvent msg) {
        Log.d("dorlebex_device_wrist", "wrist\t" + msg.getLevel());
    }

    /**
     * The session and deviceName are updated on the calling thread. The dialog is shown through
     * uiHandler.post so it runs on the main looper whichever thread calls this.
     */
    @Override
    public void notifyDeviceName(String name) {
        UserProfile session = HitFitApplication.getInstance().getSession();
        // The session object is modified and then set back on the application so the new Bluetooth
        // name is kept there.
        session.setBluetoothDeviceName(name);
        deviceName = name;
        HitFitApplication.getInstance().setSession(session);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("dorlebex0417device", "device name changed.");
                initDialog().show();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        ButterKnife.bind(this);
        // Must be set before uiHandler receives its first message, which writes preferences with
        // it.
        hostContext = this;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the firmware version when returning from another screen. onStart follows, and
        // its refreshSettings calls initData again.
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here pairs with unregistering in onStop, so event handlers run only while
        // the screen is started.
        EventBus.getDefault().register(this);
        // Fills every row each time the activity becomes visible, picking up changes made in the
        // activities opened from here.
        refreshSettings();
        initDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSetting(SettingUpdateEvent msg) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.rlay_alarm_setting, R.id.rlay_reminder_mode,
            R.id.rlay_drinking_water_setting, R.id.rlay_gesture_setting, R.id.rlay_photo_switch,
            R.id.rlay_heart_rate_setting, R.id.rlay_noDisturb, R.id.rlay_messagePush,
            R.id.rlay_sedentaryAlert, R.id.rlay_unpaird, R.id.rlay_edtBlueTooth,
            R.id.rlay_checkFirmwareVersion, R.id.rlay_brightScreen, R.id.rlay_personalizeDial
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_heart_rate_setting:
                showHeartRateDialog();
                break;

            case R.id.rlay_noDisturb:
                showNoDisturbDialog();
                break;

            case R.id.rlay_messagePush:
                startActivity(new Intent(this, MessagePushActivity.class));
                break;

            case R.id.rlay_sedentaryAlert:
                // Call-capable devices open the full sedentary screen, the listed device types use
                // the in-place dialog, and any other device does nothing on click.
                if (BleManager.getInstance().isCallCapable()){
                    startActivity(new Intent(this, Sedentary020Activity.class));
                }else  if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_028
                        || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027
                        || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_019
                        || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_019_PRO
                        || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027S
                        ){
                    showSedentaryDialog();
                }

                break;
            case R.id.rlay_unpaird:
                // Unpairing is offered only while a device is connected; otherwise the click is
                // ignored.
                if(BleManager.getInstance().isAnyConnected()) {
                    showUnpairDialog();
                }
                break;
            case R.id.rlay_edtBlueTooth:

                // The current bound name is passed in and cut to 7 characters by showEditDialog.
                showEditDialog(BindedWatch.getInstance().getDeviceName());
                break;
            case R.id.rlay_checkFirmwareVersion:
                Intent intentCheckFirmware = new Intent(this, CheckFirewareActivity.class);
                intentCheckFirmware.putExtra("title", getString(R.string.deviceCenter_firmCheck));
                startActivity(intentCheckFirmware);
                break;
            case R.id.rlay_photo_switch:
                // While the ping toggle is set, only the tip is shown and photo mode is not sent.
                // The break inside the if skips setCameraMode.
                if (shouldShowSyncTip()) {
                    showSyncTipDialog();
                    break;
                }
                DeviceSyncManager.getInstance().getHandler().setCameraMode(true);
                break;
            case R.id.rlay_alarm_setting:
                openAlarmList();
                break;
            case R.id.rlay_reminder_mode:
                showReminderModeDialog();
                break;
            case R.id.rlay_drinking_water_setting:
                startActivity(new Intent(this, WaterActivity.class));
                break;
            case R.id.rlay_gesture_setting:
                startActivity(new Intent(this, GestureSettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the sync tip, building it once with its message on first use.
     */
    void showSyncTipDialog() {
        if (syncTipDialog == null) {
            syncTipDialog = new MessageDialog(this);
            syncTipDialog.setMessage(getString(R.string.mainPage_syncTip));
        }
        syncTipDialog.show();
    }

    /**
     * AlarmTimeListener callback, also run on SedentaryMessageEvent. It updates only the
     * sedentary, bright-screen and heart-rate rows and leaves per-device row visibility alone.
     */
    @Override
    public void refreshAlarmTime() {
        // Call-capable devices show an hour range written by refreshSettings, so the plain
        // interval is written only for other devices.
        if (!BleManager.getInstance().isCallCapable()) {
            // Text is set before the switch check so the value is current even when the switch is
            // off; it is then hidden with INVISIBLE.
            int alertTime = SharedPrefsHelper.getInt2(this, AppKeys.sedentaryTimeKey, AppConfig.retryIntervalSeconds);
            tvAlertTimeValue.setText(String.valueOf(alertTime));

            if (SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryTimeOpenKey, false)) {
                int sedentaryTime = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryTimeKey, AppConfig.retryIntervalSeconds);
                String tip = String.valueOf(sedentaryTime);
                tvAlertTimeValue.setText(tip);
                tvAlertTimeValue.setVisibility(View.VISIBLE);
                tvAlertTimeUnit.setVisibility(View.VISIBLE);
            } else {
                tvAlertTimeValue.setVisibility(View.INVISIBLE);
                tvAlertTimeUnit.setVisibility(View.INVISIBLE);
            }
        }

        // 亮屏
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.brightSwitchKey, false)) {
            int duration = SharedPrefsHelper.getInt2(context, AppKeys.brightDurationKey, 0);
            tvBrightScreenValue.setText(String.valueOf(duration + 3));

            int brightStartTime1 = SharedPrefsHelper.getInt2(context, AppKeys.brightStartTime1Key, 0);
            int disturbEndTime = SharedPrefsHelper.getInt2(context, AppKeys.brightEndTime1Key, 0) + 1;
            // Hours are wrapped with % 24 here. A stored end slot of 47 becomes 48 and shows as
            // 00:00, and a start slot of 47 shows as 23:30.
            String showStartTime1 = DateUtils.padTwoDigits((brightStartTime1 / 2) % 24) + ":"
                    + DateUtils.padTwoDigits((brightStartTime1 % 2) * 30) + "-"
                    + DateUtils.padTwoDigits((disturbEndTime / 2) % 24) + ":"
                    + DateUtils.padTwoDigits((disturbEndTime % 2) * 30);
            tvNoDisturbValue.setText(showStartTime1);

            // Unlike the matching block in refreshSettings, this one also toggles visibility and
            // uses GONE when the switch is off.
            tvBrightScreenValue.setVisibility(View.VISIBLE);
            tvNoDisturbValue.setVisibility(View.VISIBLE);
        } else {
            tvBrightScreenValue.setText("");
            tvNoDisturbValue.setText("");

            tvBrightScreenValue.setVisibility(View.GONE);
            tvNoDisturbValue.setVisibility(View.GONE);
        }

        // 心率
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.heartRateSwitchKey, true)) {
            int startTime = SharedPrefsHelper.getInt2(context, AppKeys.heartRateStartTimeKey, 0);
            int endTime = SharedPrefsHelper.getInt2(context, AppKeys.heartRateEndTimeKey, 0) + 1;
            String showStartTime = DateUtils.padTwoDigits(startTime / 2) + ":"
                    + DateUtils.padTwoDigits((startTime % 2) * 30) + "-"
                    + DateUtils.padTwoDigits(endTime / 2) + ":"
                    + DateUtils.padTwoDigits((endTime % 2) * 30);
            tvHeartRateSetting.setText(showStartTime);
        } else {
            tvHeartRateSetting.setText("");
        }
    }

    /**
     * Opens the rename dialog pre-filled with the given name.
     */
    public void showEditDialog(String name) {
        // Null or blank names skip truncation. Longer names are cut to their first 7 characters;
        // for example, a 10-character name keeps characters 0 to 6.
        if (!StepCalculator.isBlank(name)) {
            if (name.length() > 7) {
                name = name.substring(0, 7);
            }
        }

        // The dialog and its confirm listener are created once; later calls only replace the input
        // text.
        if (editNameDialog == null) {
            editNameDialog = new EditTextDialog(this, R.style.Dialog, name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The input view is looked up at click time. A missing view or blank trimmed
                    // text sends nothing, and the dialog is not dismissed here.
                    EditText etInput = editNameDialog.findViewById(R.id.edt_userName);
                    if (etInput != null) {
                        String newName = etInput.getText().toString().trim();
                        if (!StepCalculator.isBlank(newName)) {
                            // This activity is passed as the DeviceNameListener, whose
                            // notifyDeviceName stores the name and shows the name-changed dialog.
                            DeviceSyncManager.getInstance().setDeviceName(newName, DeviceSettingActivity.this);
                        }
                    }
                }
            });
        } else {
            editNameDialog.setInputText(name);
        }
        editNameDialog.show();
    }

    private void openAlarmList() {
        startActivity(new Intent(this, WatchAlarmListActivity.class));
    }


    /**
     * Main-thread delivery lets refreshAlarmTime touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSedntaryMessage(SedentaryMessageEvent msg) {
        Log.d("dorlebex_device", "sedentaryMessage\t" + msg);
        refreshAlarmTime();
    }

    /**
     * Reads the ping toggle from DeviceDataReceiver on every call; nothing is cached here.
     */
    boolean shouldShowSyncTip() {
        return DeviceDataReceiver.getInstance().getPingToggle();
    }
}
