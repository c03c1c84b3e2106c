/*
 * Shows and edits the settings of the bound watch on one screen, reading most values from
 * SharedPrefsHelper and pushing changes through DeviceSyncManager or the BLE command classes.
 * onStart registers with EventBus and calls refreshSettings, which fills the rows from stored
 * preferences and then starts initData. initData reads the connected device from HealthDataManager
 * on a worker thread and hands it to the main-thread handler, which shows and stores the firmware
 * version. Row clicks either open another screen or show a dialog, and several dialogs call
 * refreshSettings again when dismissed. Results from the watch come back through EventBus events
 * and the DeviceNameListener and AlarmTimeListener callbacks, which redraw the matching text.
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

import app.util.AppConfig;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.ble.FeatureConfig;

import dialog.CommonDialog;

import device.DeviceType;

import app.device2.DeviceIcons;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import app.profile2.UserProfile;

import app.remind.AlarmTimeListener;
import app.remind.NoDisturbDialog;
import app.remind.SedentaryPickerDialog;
import app.remind.SedentaryReminderDialog;

import app.wristband.sync.DeviceSyncManager;

import ui.dialog.EditTextDialog;
import ui.dialog.ExtendedTipDialog;
import ui.dialog.TimeFormatListener;
import ui.dialog.TwoOptionDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.DeviceTypeManager;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.camera.MirrorActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.event.SedentaryMessageEvent;
import com.dorlebex.hitfitpro.common.event.LevelEvent;
import com.dorlebex.hitfitpro.common.event.NameEvent;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.MessagePushActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.alarm.WatchAlarmListActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.CheckFirmware019MiniActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.schedule.WatchScheduleListActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.sedentary.Sedentary019miniActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.water.Water019MiniActivity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.PersonalizedialActivity;
import com.mediatek.wearable.DeviceNameListener;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passes itself as the last constructor argument of the sedentary, brightness and no-disturb
 * dialogs, and as the listener for device renames sent through DeviceSyncManager.
 */
public class DeviceSettingActivity019Mini extends BaseActivity implements DeviceNameListener, AlarmTimeListener {

    /**
     * Set to the activity in onCreate; the handler uses it as the context when saving the firmware
     * version to preferences.
     */
    Context activityContext;

    @BindView(R.id.tv_device_name)
    NormalTextView tvDeviceName;

    @BindView(R.id.tv_syncTime)
    NormalTextView tvSyncTime;

    @BindView(R.id.tv_alarm_setting)
    NormalTextView tvAlarmSetting;

    @BindView(R.id.iv_alarm_setting)
    ImageView ivAlarmSetting;
    @BindView(R.id.rlay_alarm_setting)
    RelativeLayout rlayAlarmSetting;


    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;


    @BindView(R.id.iv_brightScreen)
    ImageView ivBrightScreen;
    @BindView(R.id.rlay_brightScreen)
    RelativeLayout rlayBrightScreen;
    @BindView(R.id.tv_brightScreen)
    NormalTextView tvBrightScreen;
    @BindView(R.id.tv_brightScreenValue)
    NormalTextView tvBrightScreenValue;
    @BindView(R.id.tv_brightScreenUnit)
    NormalTextView tvBrightScreenUnit;

    @BindView(R.id.tv_noDisturb)
    NormalTextView tvNoDisturb;
    @BindView(R.id.tv_noDisturbValue)
    NormalTextView tvNoDisturbValue;
    @BindView(R.id.tv_noDisturbUnit)
    NormalTextView tvNoDisturbUnit;

    @BindView(R.id.rlay_sedentaryAlert)
    RelativeLayout rlaySedentaryAlert;
    @BindView(R.id.iv_alertTime)
    ImageView ivAlertTime;
    @BindView(R.id.tv_alertTime)
    NormalTextView tvAlertTime;
    @BindView(R.id.tv_alertTimeValue)
    NormalTextView tvAlertTimeValue;
    @BindView(R.id.tv_alertTimeUnit)
    NormalTextView tvAlertTimeUnit;

    @BindView(R.id.ly_deviceSetting)
    LinearLayout lyDeviceSetting;


    @BindView(R.id.tv_devicInfo)
    LinearLayout tvDevicInfo;
    @BindView(R.id.rlay_temperatary)
    RelativeLayout rlayTemperatary;
    @BindView(R.id.iv_temperature)
    ImageView ivTemperature;
    @BindView(R.id.tv_temp)
    NormalTextView tvTemp;


    @BindView(R.id.iv_photo_switch)
    ImageView ivPhotoSwitch;
    @BindView(R.id.rlay_photo_switch)
    RelativeLayout rlayPhotoSwitch;
    @BindView(R.id.tv_photo_switch)
    NormalTextView tvPhotoSwitch;

    @BindView(R.id.rlay_messagePush)
    RelativeLayout rlayMessagePush;

    @BindView(R.id.rlay_findWatch)
    RelativeLayout rlayFindWatch;



    @BindView(R.id.tv_timeFormat)
    NormalTextView tvTimeFormat;
    @BindView(R.id.iv_timeFormat)
    ImageView ivTimeFormat;
    @BindView(R.id.rlay_timeFormat)
    RelativeLayout rlayTimeFormat;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_deviceIcon)
    ImageView ivDeviceIcon;


    @BindView(R.id.rlay_edtBlueTooth)
    RelativeLayout rlayEdtBlueTooth;
    @BindView(R.id.iv_edtBlueTooth)
    ImageView ivEdtBlueTooth;

    @BindView(R.id.rlay_checkFirmwareVersion)
    RelativeLayout rlayCheckFirmwareVersion;

    @BindView(R.id.firmware_version)
    NormalTextView firmwareVersion;

    //turn wrist light
    @BindView(R.id.tv_turnWristLight)
    NormalTextView tvTurnWristLight;

    @BindView(R.id.rlay_turnWristLight)
    RelativeLayout rlayTurnWristLight;

    @BindView(R.id.iv_noDisturb)
    ImageView ivNoDisturb;

    @BindView(R.id.rlay_noDisturb)
    RelativeLayout rlayNoDisturb;

    @BindView(R.id.swbtn_turnWristLigh)
    SwitchButton swbtnTurnWristLigh;

    @BindView(R.id.rlay_unpaird)
    RelativeLayout rlayUnpaird;
    /**
     * Kept in a field so the confirm and cancel listeners built inside the dialog builder can
     * dismiss the same instance; a new dialog is built on each unpair click.
     */
    CommonDialog bindDialog;

    @BindView(R.id.rlay_personalizeDial)
    RelativeLayout rlayPersonalizeDial;

    @BindView(R.id.rlay_drinking_water_setting)
    RelativeLayout rlayDrinkingWaterSetting;
    @BindView(R.id.iv_drinking_water_setting)
    ImageView ivDrinkingWaterSetting;
    @BindView(R.id.tv_drinking_water_setting)
    NormalTextView tvDrinkingWaterSetting;

    /**
     * These dialogs are created on first use and then reused for later clicks on the same row.
     */
    SedentaryReminderDialog sedentaryReminderDialog;
    SedentaryPickerDialog brightnessDialog;
    NoDisturbDialog noDisturbDialog;
    TwoOptionDialog twoOptionDialog;
    EditTextDialog leftHandDialog;

    /**
     * Read by the turn-wrist switch listener: a toggle is saved and sent to the watch only while
     * this is false, and refreshSettings sets it to false.
     */
    private boolean updateViews;

    /**
     * Reuses the cached dialog but installs a new dismiss listener on each show, so closing it
     * always redraws the screen with whatever the dialog stored.
     */
    private void showSedentaryReminderDialog() {
        if (sedentaryReminderDialog == null) {
            sedentaryReminderDialog = new SedentaryReminderDialog(this, R.style.Dialog, this);
        }
        sedentaryReminderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Exceptions from the redraw are caught and printed so that closing the dialog
                // cannot crash the activity.
                try {
                    refreshSettings();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sedentaryReminderDialog.show();
    }

    /**
     * Bound to the main looper so the firmware label can be set from a message sent by the worker
     * thread in initData.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The message carries whatever getConnectedDevice returned; when that is null, the
            // label and the stored version stay as they were.
            DeviceInfo2 deviceInfo2 = (DeviceInfo2) msg.obj;
            if (deviceInfo2 != null) {
                // The firmware version is turned into a string with + "" before formatting, and
                // the same formatted text is both shown and saved under currentFirmwareVersionKey.
                firmwareVersion.setText(FeatureConfig.formatVersion(deviceInfo2.getFirmwareVersion() + ""));
                SharedPrefsHelper.putString2(activityContext,AppKeys.currentFirmwareVersionKey, FeatureConfig.formatVersion(deviceInfo2.getFirmwareVersion() + ""));
            }

        }
    };

    /**
     * Keeps the database read off the main thread; the result always reaches the UI through
     * handler, even when it is null.
     */
    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceInfo2 deviceInfo2 = HealthDataManager.getInstance().getConnectedDevice();
                Message message = Message.obtain();
                message.obj = deviceInfo2;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Redraws every value shown on this screen from stored preferences and the bound watch. It
     * runs from onStart and after the sedentary and no-disturb dialogs close, and it ends by
     * calling initData, so each call also triggers a fresh database read.
     */
    private void refreshSettings() {
        tvTitle.setText(getResources().getString(R.string.deviceCenter_title));
        tvSetup.setText("");

        tvDeviceName.setText(BindedWatch.getInstance().getDeviceName());
        // A stored value of 0 is treated as never synced, and the sync label then keeps its
        // previous text.
        long lastSyncTime = SharedPrefsHelper.getLong2(this,AppKeys.lastSyncKey, 0);
        if (lastSyncTime != 0) {
            tvSyncTime.setText(DateUtils.formatMillis(lastSyncTime, "dd-MM-yyyy HH:mm"));
        }

        {
            // The stored brightness duration is an offset from 3 seconds: a stored 2 shows as 5,
            // and nothing stored shows as 3.
            int seconds = SharedPrefsHelper.getInt2(context, AppKeys.brightDurationKey, 0);

            String getValue = String.valueOf(3 + seconds);

            tvBrightScreenValue.setText(getValue);

            // When the range switch is off, the time range is hidden instead of being shown with
            // stale values.
            boolean state = SharedPrefsHelper.getBoolean2(context,AppKeys.brightSwitchKey, false);
            if (state) {
                // stored times are half-hour slot indices
                int start = SharedPrefsHelper.getInt2(context,AppKeys.brightStartTime1Key, 0);

                int end = SharedPrefsHelper.getInt2(context,AppKeys.brightEndTime1Key, 0);
                // The stored end index is incremented so the text shows the end of the last slot:
                // a stored 17 becomes 18, which gives hour 18/2 = 9 and minute (18%2)*30 = 0.
                end++;

                int startTime = start;
                int endTime = end;
                // Each half-hour index becomes an hour and a minute: a start of 15 gives hour 15/2
                // = 7 and minute (15%2)*30 = 30. With an end of 17 the range reads 07:30 to 09:00.
                String displayTime = "" +
                        DateUtils.padTwoDigits(startTime / 2) + ":" +
                        DateUtils.padTwoDigits((startTime % 2) * 30) +
                        "-" +
                        DateUtils.padTwoDigits(endTime / 2) + ":" +
                        DateUtils.padTwoDigits((endTime % 2) * 30);

                tvNoDisturbValue.setVisibility(View.VISIBLE);
                tvNoDisturbValue.setText(displayTime);

            } else {
                tvNoDisturbValue.setVisibility(View.GONE);
            }




            // AppConfig.retryIntervalSeconds is the value shown when no sedentary time has been
            // stored yet.
            int times = SharedPrefsHelper.getInt2(context,AppKeys.sedentaryTimeKey, AppConfig.retryIntervalSeconds);

            tvAlertTimeValue.setText(String.valueOf(times));
        }
        boolean HeartRateSwitch = SharedPrefsHelper.getBoolean2(context,AppKeys.heartRateSwitchKey, true);
        if (HeartRateSwitch) {
            int start = SharedPrefsHelper.getInt2(context,AppKeys.heartRateStartTimeKey, 0);

            int end = SharedPrefsHelper.getInt2(context,AppKeys.heartRateEndTimeKey, 0);
            end++;

            int startTime = start;
            int endTime = end;

            String displayTime_a = "" +
                    DateUtils.padTwoDigits(startTime/ 2) + ":" +
                    DateUtils.padTwoDigits((startTime % 2) * 30);
            String displayTime_b =
                    DateUtils.padTwoDigits(endTime / 2) + ":" +
                            DateUtils.padTwoDigits((endTime % 2) * 30);

        }

        // Read under the literal key "TURN_WRIST_LIGHT" with a default of true, the same key the
        // switch listener writes.
        boolean isTurnWristLigh = SharedPrefsHelper.getBoolean2(context,"TURN_WRIST_LIGHT", true);

        // The checked state is set before the new listener is attached, so this initial set is not
        // reported through the listener installed below.
        swbtnTurnWristLigh.setChecked(isTurnWristLigh);

        // The listener is replaced on every refresh. A user toggle stores the new state and then
        // sends it to the watch through the sync handler.
        swbtnTurnWristLigh.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (!updateViews) {
                    SharedPrefsHelper.putBoolean2(context,"TURN_WRIST_LIGHT", isChecked);

                    DeviceSyncManager mgr = DeviceSyncManager.getInstance();
                    mgr.getHandler().setTurnWristLighting(isChecked);
                }
            }
        });

        // TIMEFORMAT is read through the application context, matching where showTimeFormatDialog
        // writes it; true selects the 24-hour label and the default is 24-hour.
        boolean TIMEFORMAT = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(),"TIMEFORMAT", true);
        tvTimeFormat.setText(TIMEFORMAT ? R.string.deviceCenter_time24 : R.string.deviceCenter_time12);

        updateViews = false;
        // The icon for the bound device type is used as the Glide placeholder while the chosen
        // drawable loads.
        RequestOptions optionsDevice = new RequestOptions().placeholder(DeviceIcons.getDrawableForDevice(BindedWatch.getInstance().getDeviceType()));
        com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel deviceInfo2 = (com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(),"DEVICE_INFO");
        // A DeviceModel stored under "DEVICE_INFO" takes precedence, and its icon is chosen by
        // model name; without one, the icon falls back to the one for the bound device type.
        int drawableId = deviceInfo2 == null ? DeviceIcons.getDrawableForDevice(BindedWatch.getInstance().getDeviceType()) : DeviceIcons.getDrawableForModel(deviceInfo2.getName());
        Glide.with(DeviceSettingActivity019Mini.this).load(drawableId)
                .apply(optionsDevice)
                .into(ivDeviceIcon);

        loadSettingReminder();

        initData();
    }

    /**
     * Reuses one picker dialog. Unlike the no-disturb and sedentary dialogs, it gets no dismiss
     * listener here, so closing it does not run refreshSettings.
     */
    private void showBrightDialog() {
        Log.d("demo_device", "bright");
        if (brightnessDialog == null) {
            brightnessDialog = new SedentaryPickerDialog(this, R.style.Dialog, this);
        }
        brightnessDialog.show();
    }

    private void showNoDisturbDialog() {
        Log.d("demo_device", "disturb");
        // Takes a snapshot of the switch and range before the dialog opens, so the dismiss
        // listener can tell whether anything was changed.
        boolean brightSwitchB = SharedPrefsHelper.getBoolean2(context,AppKeys.brightSwitchKey, false);
        int brightStartTimeB = SharedPrefsHelper.getInt2(context,AppKeys.brightStartTime1Key, 0);
        int brightEndTimeB = SharedPrefsHelper.getInt2(context,AppKeys.brightEndTime1Key, 0);
        if (noDisturbDialog == null) {
            noDisturbDialog = new NoDisturbDialog(this, R.style.Dialog, true, this);
        }
        // The listener is replaced on each show, so it compares against the snapshot from this
        // opening rather than from an earlier one.
        noDisturbDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    refreshSettings();

                    boolean brightSwitchA = SharedPrefsHelper.getBoolean2(context,AppKeys.brightSwitchKey, false);

                    int brightStartTimeA = SharedPrefsHelper.getInt2(context,AppKeys.brightStartTime1Key, 0);
                    int brightEndTimeA = SharedPrefsHelper.getInt2(context,AppKeys.brightEndTime1Key, 0);

                    // The success toast appears only when a value changed. For example, the same
                    // switch state with the start moved from 15 to 16 shows it, while closing the
                    // dialog without edits shows nothing.
                    if ((brightSwitchB != brightSwitchA) || (brightStartTimeB != brightStartTimeA) || (brightEndTimeB != brightEndTimeA)) {

                        Toast.makeText(DeviceSettingActivity019Mini.this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        noDisturbDialog.show();
    }

    /**
     * Prefills the rename dialog with the bound watch's current name.
     */
    private void showDeviceNameDialog() {
        String deviceName = BindedWatch.getInstance().getDeviceName();
        showEditDialog(deviceName);
    }

    /**
     * The dialog is built once with the 24-hour label as the first option and the 12-hour label as
     * the second; its callback is reset on every show.
     */
    private void showTimeFormatDialog() {
        if (twoOptionDialog == null) {
            twoOptionDialog = new TwoOptionDialog(context, R.style.Dialog, getResources().getString(R.string.deviceCenter_time24), getResources().getString(R.string.deviceCenter_time12));
        }
        twoOptionDialog.setCallback(new TimeFormatListener() {
            @Override
            public void onSelected(boolean timeFormat) {
                // The choice is stored first, and then the sync handler is asked to sync the time,
                // so the sync runs after the new flag is saved.
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "TIMEFORMAT", timeFormat);

                DeviceSyncManager mgr = DeviceSyncManager.getInstance();
                mgr.getHandler().syncTime("");

                tvTimeFormat.setText(timeFormat ? R.string.deviceCenter_time24 : R.string.deviceCenter_time12);
            }
        });
        twoOptionDialog.show();
    }

    private void openWatchAlarmList() {
        Intent intent = new Intent(this, WatchAlarmListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting_019_mini);
        ButterKnife.bind(this);

        activityContext = this;
    }

    private void loadSettingReminder() {
        boolean isSettingOn = SharedPrefsHelper.getBoolean2(this, AppKeys.settingReminderKey, true);

    }

    /**
     * Android calls onStart right after onRestart, and onStart calls refreshSettings, which calls
     * initData too, so returning to this screen starts two database reads.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * Registration here is paired with unregister in onStop, so events are delivered only while
     * the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Shows the firmware row again after onStop hid it.
        rlayCheckFirmwareVersion.setVisibility(View.VISIBLE);
        refreshSettings();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread. Level 0 shows the failure toast, level 1 shows the success
     * toast, and any other level is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWristRollScreenOnMsg(LevelEvent event) {

        switch (event.getLevel()) {
            case 0: {
                Toast.makeText(this, getString(R.string.deviceCenter_noDisturbFail), Toast.LENGTH_SHORT).show();
            }
            break;
            case 1: {
                Toast.makeText(this, getString(R.string.deviceCenter_noDisturbOk), Toast.LENGTH_SHORT).show();
            }
            break;
            default: {

            }
            break;
        }
    }

    /**
     * One handler for every row listed in the annotation. Each case either opens another activity,
     * shows a dialog, or sends a command, and ids with no case fall through to default.
     */
    @OnClick({R.id.rlay_drinking_water_setting, R.id.rlay_alarm_setting, R.id.rlay_brightScreen, R.id.rlay_noDisturb, R.id.rlay_sedentaryAlert, R.id.rlay_timeFormat, R.id.iv_back, R.id.rlay_edtBlueTooth, R.id.rlay_personalizeDial, R.id.rlay_photo_switch, R.id.rlay_turnWristLight, R.id.rlay_messagePush, R.id.rlay_reset, R.id.rlay_checkFirmwareVersion,
        R.id.rlay_schedule_setting, R.id.rlay_findWatch, R.id.rlay_unpaird,})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlay_drinking_water_setting: {
                Intent intent = new Intent(this, Water019MiniActivity.class);
                startActivity(intent);

            }
            break;
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.rlay_schedule_setting: {
                Intent intent = new Intent(this, WatchScheduleListActivity.class);
                startActivity(intent);

            }
            break;
            case R.id.rlay_alarm_setting: {
                openWatchAlarmList();
            }
            break;
            case R.id.rlay_noDisturb: {
                showNoDisturbDialog();
            }
            break;
            case R.id.rlay_brightScreen: {
                showBrightDialog();
            }
            break;
            case R.id.rlay_sedentaryAlert: {
                // Only two device types are handled: the 019 mini opens a full sedentary screen,
                // the 028 shows the dialog, and any other type does nothing.
                if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_019_MINI){
                    Intent intent = new Intent(this, Sedentary019miniActivity.class);
                    startActivity(intent);
                }

                else if(BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_028){
                    showSedentaryReminderDialog();
                }

            }
            break;
            case R.id.rlay_timeFormat: {
                showTimeFormatDialog();
            }
            break;
            case R.id.rlay_edtBlueTooth: {

                showDeviceNameDialog();

            }
            break;
            case R.id.rlay_reset: {
                // A new confirmation dialog is created on each click, and the device is restarted
                // only when the user confirms.
                ExtendedTipDialog dialog = new ExtendedTipDialog(context);
                dialog.setTitleText("System hints");
                dialog.setTitleTail(getString(R.string.deviceCenter_resetTip));
                dialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds the restart command bytes with SNCMD, sends them through
                        // SNBLEManager, and then closes the dialog.
                        byte[] cmd = SNCMD.getInstance().setDeviceRestart();
                        SNBLEManager.getInstance().sendCMD(cmd);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            break;
            case R.id.rlay_photo_switch: {

                // Switches the watch to camera mode before opening the mirror screen.
                DeviceSyncManager mgr = DeviceSyncManager.getInstance();
                mgr.getHandler().setCameraMode(true);

                Intent intent = new Intent(this, MirrorActivity.class);
                startActivity(intent);

            }
            break;
            case R.id.rlay_messagePush: {
                Intent intent = new Intent(this, MessagePushActivity.class);
                startActivity(intent);
            }
            break;


            case R.id.rlay_checkFirmwareVersion: {
                //固件升级
                Intent intent = new Intent(this, CheckFirmware019MiniActivity.class);
                // The firmware screen takes its title from the "title" extra.
                intent.putExtra("title", getString(R.string.firm_title));
                startActivity(intent);
            }
            break;
            case R.id.rlay_unpaird: {
                // Without a connected device, the click does nothing and no dialog is shown.
                if (BleManager.getInstance().isAnyConnected()) {
                    // setCancelable(false) means the dialog can only be closed with its confirm or
                    // cancel button.
                    bindDialog = new CommonDialog.CommonDialogBuilder(this)
                            .setStyle(R.style.Dialog)//设置dialog的主题
                            .setHeight(R.dimen.common_dialog_height)
                            .setWidth(R.dimen.common_dialog_width)
                            .setCancelable(false)
                            .setLayout(R.layout.commondialog)
                            .setText(R.id.tv_title, getResources().getString(R.string.commonUI_systemTip))
                            .setText(R.id.tv_tipMessageMain, getString(R.string.deviceCenter_msgBindNew))
                            .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // On confirm, the binding is cleared, the dialog is closed,
                                    // the binding screen is started, and this activity finishes.
                                    // The "upair" NameEvent is posted last, after the new screen
                                    // has been requested.
                                    BleManager.getInstance().clearBinding();
                                    bindDialog.dismiss();

                                    DeviceTypeManager.getInstance().startBindingActivity(DeviceSettingActivity019Mini.this);
                                    finish();

                                    EventBus.getDefault().post(new NameEvent("upair"));
                                }
                            })
                            .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bindDialog.dismiss();
                                }
                            })
                            .build();
                    bindDialog.show();

                }
            }
            break;
            case R.id.rlay_personalizeDial: {
                Intent intent = new Intent(this, PersonalizedialActivity.class);
                startActivity(intent);
            }
            break;
            default:
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register call in onStart; without it, a stopped activity would keep
        // receiving events.
        EventBus.getDefault().unregister(this);

        // Hides the firmware row when the screen stops. onStart makes it visible again.
        rlayCheckFirmwareVersion.setVisibility(View.GONE);

    }

    /**
     * Delivered on the main thread and redraws the sedentary, brightness and no-disturb values
     * through refreshAlarmTime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSedntaryMessage(SedentaryMessageEvent event) {
        Log.d("demo_device", "sedentaryMessage\t" + event);
        refreshAlarmTime();
    }

    /**
     * DeviceNameListener callback for a rename started from the edit dialog. It writes the new
     * name into the session UserProfile and stores the profile back with setSession.
     */
    @Override
    public void notifyDeviceName(String deviceName) {
        UserProfile user = HitFitApplication.getInstance().getSession();
        user.setBluetoothDeviceName(deviceName);
        HitFitApplication.getInstance().setSession(user);

        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    /**
     * Cuts the prefilled name to its first 7 characters, so "ABCDEFGHIJ" is shown as "ABCDEFG",
     * while blank or shorter names pass unchanged.
     */
    public void showEditDialog(String deviceName) {

        if (!StepCalculator.isBlank(deviceName) && deviceName.length() > 7) {

            deviceName = deviceName.substring(0, 7);
        }
        // The dialog and its confirm listener are created only once; later calls just replace the
        // input text through setInputText.
        if (null == leftHandDialog) {
            leftHandDialog = new EditTextDialog(this, R.style.Dialog, deviceName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm listener reads the edit field from the dialog each time it
                    // fires, so it always uses the text that is current at that moment.
                    EditText edtName = (EditText) leftHandDialog.findViewById(R.id.edt_userName);
                    if (edtName != null) {
                        String deviceName = edtName.getText().toString().trim();
                        // A trimmed name that is blank is ignored. Any other name is sent through
                        // DeviceSyncManager with this activity as the listener, which leads to
                        // notifyDeviceName.
                        if (!StepCalculator.isBlank(deviceName)) {

                            DeviceSyncManager mgr = DeviceSyncManager.getInstance();
                            mgr.setDeviceName(deviceName, DeviceSettingActivity019Mini.this);

                        }
                    }
                }
            });
        } else {
            leftHandDialog.setInputText(deviceName);
        }
        leftHandDialog.show();
    }


    /**
     * AlarmTimeListener callback, also called for SedentaryMessageEvent. It rewrites the
     * sedentary, brightness and no-disturb text without checking the range switch or changing the
     * visibility of the range.
     */
    @Override
    public void refreshAlarmTime() {
        int times = SharedPrefsHelper.getInt2(this,AppKeys.sedentaryTimeKey, AppConfig.retryIntervalSeconds);

        tvAlertTimeValue.setText(String.valueOf(times));

        int seconds = SharedPrefsHelper.getInt2(context,AppKeys.brightDurationKey, 0);

        // Uses the same offset of 3 as refreshSettings, so a stored 0 shows as 3.
        String getValue = String.valueOf(3 + seconds);

        tvBrightScreenValue.setText(getValue);

        int start = SharedPrefsHelper.getInt2(context,AppKeys.brightStartTime1Key, 0);

        int end = SharedPrefsHelper.getInt2(context,AppKeys.brightEndTime1Key, 0);
        end++;

        int startTime = start;
        int endTime = end;

        // Hours wrap at 24 here: a stored end of 47 becomes 48, which gives hour (48/2)%24 = 0 and
        // minute 0.
        String displayTime =
                DateUtils.padTwoDigits((startTime / 2) % 24) + ":" +
                        DateUtils.padTwoDigits((startTime % 2) * 30) +
                        "-" +
                        DateUtils.padTwoDigits((endTime / 2) % 24) + ":" +
                        DateUtils.padTwoDigits((endTime % 2) * 30);


        tvNoDisturbValue.setText(displayTime);

        int iStart = SharedPrefsHelper.getInt2(context,AppKeys.heartRateStartTimeKey, 0);


        int iEnd = SharedPrefsHelper.getInt2(context,AppKeys.heartRateEndTimeKey, 0);
        iEnd ++;

        int sstartTime = iStart;
        int eendTime = iEnd;

        String displayTime_a = "" +
                DateUtils.padTwoDigits(sstartTime/ 2) + ":" +
                DateUtils.padTwoDigits((sstartTime % 2) * 30);
       String displayTime_b =
                DateUtils.padTwoDigits(eendTime / 2) + ":" +
                        DateUtils.padTwoDigits((eendTime % 2) * 30);

    }
}
