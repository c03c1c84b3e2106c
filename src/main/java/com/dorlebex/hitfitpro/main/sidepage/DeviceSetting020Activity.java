/*
 * Shows and edits the settings of the bound watch. The screen is filled from values kept in
 * SharedPrefsHelper, and the connected device's firmware version is loaded on a worker thread and
 * handed to a main-looper Handler. Row clicks open dialogs or other activities. Several dialogs
 * take this activity as their AlarmTimeListener or DeviceNameListener, and some refresh the screen
 * when they are dismissed. The EventBus subscription lasts from onStart to onStop, so the
 * subscriber methods run only while the screen is started.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.ble.FeatureConfig;

import app.device2.DeviceIcons;
import app.profile2.UserProfile;
import app.remind.AlarmTimeListener;
import app.remind.DefaultDisturbPeriodDialog;
import app.remind.NoDisturbDialog;
import app.remind.SedentaryReminderDialog;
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

import device.DeviceType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.CommonDialog;

import org.greenrobot.eventbus.ThreadMode;

import ui.dialog.EditTextDialog;
import ui.dialog.ThreeOptionCallback;
import ui.dialog.ThreeOptionDialog;

/**
 * Implements DeviceNameListener, through notifyDeviceName, and AlarmTimeListener, through
 * refreshAlarmTime. The activity passes itself as that listener to the reminder dialogs and to
 * DeviceSyncManager.setDeviceName, so those calls report back here.
 */
public class DeviceSetting020Activity extends BaseActivity implements DeviceNameListener, AlarmTimeListener {
    /**
     * Created on first use by initDialog and then reused, so only one success dialog exists per
     * activity.
     */
    MessageDialog successDialog;
    /**
     * Built only on the first showEditDialog call. Later calls just replace its input text, so the
     * click listener made on the first call stays attached.
     */
    EditTextDialog editNameDialog;
    @BindView(R.id.iv_brightScreen)
    ImageView ivBrightScreen;
    @BindView(R.id.tv_brightScreen)
    NormalTextView tvBrightScreen;
    @BindView(R.id.iv_noDisturb)
    ImageView ivNoDisturb;
    @BindView(R.id.tv_noDisturb)
    NormalTextView tvNoDisturb;
    @BindView(R.id.iv_alertTime)
    ImageView ivAlertTime;
    @BindView(R.id.tv_alertTime)
    NormalTextView tvAlertTime;
    @BindView(R.id.tv_alertTimeValue)
    NormalTextView tvAlertTimeValue;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;

    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.rlay_personalizeDial)
    RelativeLayout rlayPersonalizeDial;
    @BindView(R.id.rlay_alarm_setting)
    RelativeLayout rlayAlarmSetting;
    @BindView(R.id.rlay_brightScreen)
    RelativeLayout rlayBrightScreen;
    @BindView(R.id.rlay_messagePush)
    RelativeLayout rlayMessagePush;
    @BindView(R.id.rlay_gesture_setting)
    RelativeLayout rlayGestureSetting;
    @BindView(R.id.rlay_reminder_mode)
    RelativeLayout rlayReminderMode;
    @BindView(R.id.rlay_photo_switch)
    RelativeLayout rlayPhotoSwitch;
    @BindView(R.id.rlay_noDisturb)
    RelativeLayout rlayNoDisturb;
    @BindView(R.id.rlay_sedentaryAlert)
    RelativeLayout rlaySedentaryAlert;
    @BindView(R.id.rlay_drinking_water_setting)
    RelativeLayout rlayDrinkingWaterSetting;
    @BindView(R.id.rlay_checkFirmwareVersion)
    RelativeLayout rlayCheckFirmwareVersion;
    @BindView(R.id.rlay_heart_rate_setting)
    RelativeLayout rlayHeartRateSetting;

    @BindView(R.id.rlay_unpaird)
    RelativeLayout rlayUnpaird;
    @BindView(R.id.ly_deviceSetting)
    LinearLayout lyDeviceSetting;

    @BindView(R.id.iv_deviceIcon)
    ImageView ivDeviceIcon;

    @BindView(R.id.iv_photo_switch)
    ImageView ivPhotoSwitch;
    @BindView(R.id.iv_alarm_setting)
    ImageView ivAlarmSetting;
    @BindView(R.id.iv_gesture_setting)
    ImageView ivGestureSetting;
    @BindView(R.id.iv_drinking_water_setting)
    ImageView ivDrinkingWaterSetting;
    @BindView(R.id.iv_reminder_mode)
    ImageView ivReminderMode;
    @BindView(R.id.iv_heart_rate_setting)
    ImageView ivHeartRateSetting;
    @BindView(R.id.tv_gesture_setting)
    NormalTextView tvGestureSetting;
    @BindView(R.id.tv_alarm_setting)
    NormalTextView tvAlarmSetting;
    @BindView(R.id.tv_reminder_mode)
    NormalTextView tvReminderMode;
    @BindView(R.id.tv_photo_switch)
    NormalTextView tvPhotoSwitch;
    @BindView(R.id.firmware_version)
    NormalTextView firmwareVersion;
    @BindView(R.id.tv_drinking_water_setting)
    NormalTextView tvDrinkingWaterSetting;
    @BindView(R.id.tv_syncTime)
    NormalTextView tvSyncTime;
    @BindView(R.id.tv_heart_rate_setting)
    NormalTextView tvHeartRateSetting;

    @BindView(R.id.tv_brightScreenValue)
    NormalTextView tvBrightScreenValue;
    @BindView(R.id.tv_noDisturbValue)
    NormalTextView tvNoDisturbValue;
    @BindView(R.id.tv_brightScreenUnit)
    NormalTextView tvBrightScreenUnit;
    @BindView(R.id.tv_noDisturbUnit)
    NormalTextView tvNoDisturbUnit;
    @BindView(R.id.tv_devicInfo)
    LinearLayout tvDevicInfo;

    /**
     * Set in onCreate and read by the handler when it stores the firmware version. Handler
     * messages arrive after onCreate, so the field is set by then.
     */
    Context activityContext;
    /**
     * Built again on every showNoDisturbDialog call, unlike the other dialog fields, which are
     * built once and reused.
     */
    NoDisturbDialog noDisturbDialog;
    SedentaryReminderDialog sedentaryDialog;
    MessageDialog syncDialog;
    DefaultDisturbPeriodDialog heartRateDialog;
    ThreeOptionDialog reminderModeDialog;

    /**
     * Builds the sedentary dialog once, with this activity as its listener. The dismiss listener
     * is set again on each call and redraws the whole screen when the dialog closes; an exception
     * from that redraw is only printed.
     */
    private void showSedentaryDialog() {
        if (sedentaryDialog == null) {
            sedentaryDialog = new SedentaryReminderDialog(DeviceSetting020Activity.this, R.style.Dialog, this);
        }
        sedentaryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    refreshSettings();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sedentaryDialog.show();
    }
    /**
     * HealthDataManager.getConnectedDevice runs on a new thread, so the lookup stays off the UI
     * thread. Its result, which may be null, goes in Message.obj to the main-looper handler, and
     * the views are touched only there. Both refreshSettings and onRestart call this, and each
     * call starts its own thread.
     */
    private void initData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceInfo2 info=HealthDataManager.getInstance().getConnectedDevice();
                Message message=Message.obtain();
                message.obj=info;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 刷新显示所有的数据...
     */
    private void refreshSettings() {
        tvTitle.setText(getResources().getString(R.string.deviceCenter_title));

        tvSetup.setText("");

        // A stored value of 0 is taken to mean no sync has happened yet. In that case the
        // sync-time text is left as it is.
        long lastSyncTime = SharedPrefsHelper.getLong2(this, AppKeys.lastSyncKey, 0L);
        if (lastSyncTime != 0) {
            tvSyncTime.setText(DateUtils.formatMillis(lastSyncTime, "dd-MM-yyyy HH:mm"));
        }
        // refreshDeviceInfo sets tvAlertTimeValue's visibility first. The sedentary blocks below
        // then override it, so this call must stay ahead of them.
        refreshDeviceInfo();
        refreshReminderMode();

        // The firmware version is filled in later by the handler, not during this method.
        initData();

        //显示亮屏和不打扰的信息
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.brightSwitchKey, false)) {
            //显示开启亮屏的频率
            String time = String.valueOf(SharedPrefsHelper.getInt2(context, AppKeys.brightDurationKey, 0) + 3);
            tvBrightScreenValue.setText(time);

            //显示不打扰时间
            int start = SharedPrefsHelper.getInt2(context, AppKeys.brightStartTime1Key, 0);//每30min一个单位，范围是[0,47]
            // The stored end is the last half-hour slot itself, so 1 is added to show the time
            // that slot ends. For example, start 19 and end 19 give 19/2=9 and (19%2)*30=30, so
            // 09:30, then 20 gives 10:00, for "09:30-10:00". A stored end of 47 becomes 48 and
            // prints as 24:00 here, because this copy does not wrap the hour.
            int end =SharedPrefsHelper.getInt2(context, AppKeys.brightEndTime1Key, 0)+1;

            String item = DateUtils.padTwoDigits(start/2) + ":" + DateUtils.padTwoDigits((start % 2) * 30)
                    + "-" + DateUtils.padTwoDigits(end/2) + ":" + DateUtils.padTwoDigits((end % 2) * 30);// 09:00-10:00
            tvNoDisturbValue.setText(item);
        } else {
            tvBrightScreenValue.setText("");
            tvNoDisturbValue.setText("");
        }

        // When the sedentary switch is off, the value is blanked and set INVISIBLE, so it still
        // takes up its layout space.
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryTimeOpenKey, false)) {
            String alertTime = String.valueOf(SharedPrefsHelper.getInt2(context, AppKeys.sedentaryTimeKey, AppConfig.retryIntervalSeconds));
            tvAlertTimeValue.setText(alertTime);
            tvAlertTimeValue.setVisibility(View.VISIBLE);
        } else {
            tvAlertTimeValue.setText("");
            tvAlertTimeValue.setVisibility(View.INVISIBLE);
        }

        // On call-capable watches this block runs after the one above and overwrites
        // tvAlertTimeValue with a range in whole hours. The defaults 0 and 23 show "00:00-24:00".
        // When the reminder is off the text becomes GONE, not INVISIBLE.
        if (BleManager.getInstance().isCallCapable()) {
            boolean isOpen =SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryOpen020Key, false);

            int start =SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTime020Key1, 0);
            int end =SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTime020Key, 23)+1;

            String item = DateUtils.padTwoDigits(start) + ":" + DateUtils.padTwoDigits(0)
                    + "-" + DateUtils.padTwoDigits(end)+ ":" + DateUtils.padTwoDigits(0);
            tvAlertTimeValue.setText(item);
            if (isOpen) {
                tvAlertTimeValue.setVisibility(View.VISIBLE);

            } else {
                tvAlertTimeValue.setVisibility(View.GONE);
            }
        }

        // The heart-rate switch counts as on when nothing is stored. With the default slots 0 and
        // 47, the range prints as "00:00-24:00".
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.heartRateSwitchKey, true)) {
            int start = SharedPrefsHelper.getInt2(context, AppKeys.heartRateStartTime020Key, 0);//每30min一个单位，范围是[0,47]
            int end =SharedPrefsHelper.getInt2(context, AppKeys.heartRateEndTime020Key, 47)+1;

            String item = DateUtils.padTwoDigits(start/2) + ":" + DateUtils.padTwoDigits((start % 2) * 30)
                    + "-" + DateUtils.padTwoDigits(end/2) + ":" + DateUtils.padTwoDigits((end % 2) * 30);// 09:00-10:00
            tvHeartRateSetting.setText(item);

        } else {
            tvHeartRateSetting.setText("");
        }

        // The drinking-water range is stored in whole hours, with 1 added to the end just like the
        // sedentary range. Its text is always written, and the water switch only decides whether
        // it is shown.
        if (BleManager.getInstance().isCallCapable()) {
            int start =SharedPrefsHelper.getInt2(context, AppKeys.waterStartTime020Key, 0);
            int end =SharedPrefsHelper.getInt2(context, AppKeys.waterEndTime020Key, 23)+1;

            String item = DateUtils.padTwoDigits(start) + ":" + DateUtils.padTwoDigits(0)
                    + "-" + DateUtils.padTwoDigits(end)+ ":" + DateUtils.padTwoDigits(0);
            tvDrinkingWaterSetting.setText(item);
            if (SharedPrefsHelper.getBoolean2(context, AppKeys.waterSwitchKey, false)) {
                tvDrinkingWaterSetting.setVisibility(View.VISIBLE);
            } else {
                tvDrinkingWaterSetting.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Builds the three-option dialog once; its labels are given in the order Both, light up
     * screen, shock. The callback is set again on each call. The chosen index is saved, sent to
     * the watch with setAlertMode and shown again through refreshReminderMode, and a success toast
     * follows whether or not the watch confirms.
     */
    private void showReminderModeDialog() {
        if (reminderModeDialog == null) {
            reminderModeDialog = new ThreeOptionDialog(context,
                    R.style.Dialog,
                    getResources().getString(R.string.deviceCenter_Both),
                    getResources().getString(R.string.deviceCenter_lightUpScreen),
                    getResources().getString(R.string.deviceCenter_reminderShock));
        }
        reminderModeDialog.setCallback(new ThreeOptionCallback() {
            @Override
            public void onCallBack(int index) {
                SharedPrefsHelper.putInt2(DeviceSetting020Activity.this, AppKeys.settingReminder020Key,index);
                DeviceSyncManager.getInstance().getHandler().setAlertMode(index);
                refreshReminderMode();
                Toast.makeText(DeviceSetting020Activity.this,getString(R.string.commonUI_success),Toast.LENGTH_SHORT).show();
            }
        });
        reminderModeDialog.show();
    }

    private void refreshReminderMode() {
        // The default of 3 shows the "Both" label. A stored value other than 1, 2 or 3 matches no
        // case and leaves the previous text.
        int remindType= SharedPrefsHelper.getInt2(this,AppKeys.settingReminder020Key,3);
        switch (remindType){
            case 1:    tvReminderMode.setText(getString(R.string.deviceCenter_lightUpScreen));break;
            case 2:   tvReminderMode.setText(getString(R.string.deviceCenter_reminderShock));break;
            case 3:   tvReminderMode.setText(getString(R.string.deviceCenter_Both));break;
        }
    }

    private void refreshDeviceInfo() {
        // The placeholder always uses the icon for the bound device type, which Glide shows while
        // the chosen icon loads.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(DeviceIcons.getDrawableForDevice(BindedWatch.getInstance().getDeviceType()));
        // A DeviceModel stored under "DEVICE_INFO" takes priority, and its name picks the icon.
        // Without one, the icon comes from the bound device type, the same as the placeholder.
        DeviceModel deviceInfo=(DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
        int iconResId=0;
        if(deviceInfo==null){
            iconResId=DeviceIcons.getDrawableForDevice(BindedWatch.getInstance().getDeviceType());
        }else{
            iconResId=DeviceIcons.getDrawableForModel(deviceInfo.getName());
        }
        Glide.with(this)
                .load(iconResId)
                .apply(requestOptions)
                .into(ivDeviceIcon);
        //根据不同的设备修改不同的页面UI
            rlayPhotoSwitch.setVisibility(View.VISIBLE);
            rlayAlarmSetting.setVisibility(View.VISIBLE);
            rlayGestureSetting.setVisibility(BleManager.getInstance().isDevice020()?View.GONE:View.VISIBLE);
            rlayHeartRateSetting.setVisibility(View.VISIBLE);
            rlayDrinkingWaterSetting.setVisibility(View.VISIBLE);
            rlayReminderMode.setVisibility(View.VISIBLE);

            tvAlertTimeValue.setVisibility(View.GONE);
            rlayCheckFirmwareVersion.setVisibility(View.GONE);

        // The alert value starts out GONE and is shown again only for 020 devices. The sedentary
        // blocks in refreshSettings can then change that.
        if (BleManager.getInstance().isDevice020()) {

            tvAlertTimeValue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the heart-rate period dialog once, with this activity as its listener. The success
     * toast appears on every dismissal, including one with no change, and this method does not
     * redraw the screen itself.
     */
    private void showHeartRateDialog() {
        Log.d("dorlebex0418device", "heart rate");
        if (heartRateDialog == null) {
            heartRateDialog = new DefaultDisturbPeriodDialog(DeviceSetting020Activity.this, R.style.Dialog, this);
        }
        heartRateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //不确定保存成功
                Toast.makeText(DeviceSetting020Activity.this,getString(R.string.commonUI_success),Toast.LENGTH_SHORT).show();
            }
        });
        heartRateDialog.show();
    }


    /**
     * A new dialog is created each time, and closing it calls refreshSettings so the no-disturb
     * values shown match what was saved.
     */
    private void showNoDisturbDialog() {
        Log.d("dorlebex_device", "disturb");
        noDisturbDialog = new NoDisturbDialog(DeviceSetting020Activity.this, R.style.Dialog, this);
        noDisturbDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    refreshSettings();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        noDisturbDialog.show();
    }


    CommonDialog unbindDialog;
    /**
     * The dialog cannot be cancelled by touching outside it or pressing back; only its two buttons
     * close it.
     */
    private void showUnbindDialog() {
                unbindDialog = new CommonDialog.CommonDialogBuilder(this).setStyle(R.style.Dialog)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setCancelable(false)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                .setText(R.id.tv_tipMessageMain, getString(R.string.deviceCenter_msgBindNew))
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //open binding activity for new device.
                        BleManager.getInstance().clearBinding();
                        unbindDialog.dismiss();
                        DeviceTypeManager.getInstance().startBindingActivity(DeviceSetting020Activity.this);
                        finish();
                        EventBus.getDefault().post(new NameEvent("upair"));
                    }
                })
                .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unbindDialog.dismiss();
                    }
                })
                .build();
        unbindDialog.show();
    }

    /**
     * Shows a toast for the result the watch reports, delivered on the main thread. A level of 0
     * means it did not respond and 1 means success; any other level is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWristRollScreenOnMsg(LevelEvent message) {
        Log.d("dorlebex_device_wrist", "wrist\t" + message.getLevel());
        switch (message.getLevel()) {
            case 0: //已发送，设备没有响应
                Toast.makeText(this, R.string.deviceCenter_noDisturbFail, Toast.LENGTH_SHORT).show();
                break;
            case 1: //ok
                Toast.makeText(this, R.string.deviceCenter_noDisturbOk, Toast.LENGTH_SHORT).show();

                break;

        }
    }



    /**
     * Returns the shared success dialog, creating it on the first call. The message and confirm
     * listener are set again on every call. onStart calls this so the dialog already exists before
     * a name change is reported.
     */
    public com.dorlebex.hitfitpro.common.widget.MessageDialog initDialog() {
        if (successDialog == null) {
            successDialog = new com.dorlebex.hitfitpro.common.widget.MessageDialog(this);
        }
        successDialog.setMessage(getString(R.string.deviceCenter_successEditDeviceName));
        successDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed so its window is released; initDialog can show the same instance
                // again.
                successDialog.dismiss();
            }
        });
        return successDialog;
    }


    /**
     * Called when the watch confirms a name change. The new name is saved into the session's
     * UserProfile and the session is stored again. The dialog is shown by posting to the
     * main-looper handler, so it appears on the UI thread whichever thread the callback runs on.
     */
    @Override
    public void notifyDeviceName(String newName) {
        //修改名字成功
        UserProfile userprofile = HitFitApplication.getInstance().getSession();
        userprofile.setBluetoothDeviceName(newName);
        HitFitApplication.getInstance().setSession(userprofile);

        handler.post(new Runnable() {
            @Override
            public void run() {
                //提示
                Log.d("dorlebex0417device", "device name changed.");
                initDialog().show();
            }
        });
    }//notifyDeviceName


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because it looks the @BindView fields up in
        // that layout. Every later access to those fields relies on this.
        setContentView(R.layout.activity_device_setting_020);
        ButterKnife.bind(this);
        activityContext = this;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the firmware version when the screen comes back from the background. onStart,
        // which runs next, also reloads it through refreshSettings.
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The register call here and the unregister call in onStop form one pair, so each start
        // registers exactly once. Registering twice without an unregister would make EventBus
        // throw.
        EventBus.getDefault().register(this);
        // Every return to the foreground redraws all values from storage, which picks up changes
        // made in the activities opened from this screen.
        refreshSettings();
        initDialog();


    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.rlay_messagePush, R.id.rlay_personalizeDial, R.id.rlay_edtBlueTooth,R.id.rlay_reminder_mode,
            R.id.rlay_heart_rate_setting,R.id.rlay_gesture_setting,R.id.rlay_alarm_setting, R.id.rlay_drinking_water_setting,
            R.id.rlay_photo_switch, R.id.rlay_noDisturb, R.id.rlay_sedentaryAlert,
            R.id.rlay_checkFirmwareVersion, R.id.rlay_unpaird})
    public void onViewClicked(View view) {
        // Each row either opens an activity or a dialog. rlay_personalizeDial is wired up but does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_messagePush:
                startActivity(new Intent(this, MessagePushActivity.class));
                break;
            case R.id.rlay_reminder_mode:
                //设置亮屏还是震动
                showReminderModeDialog();
                break;
            case R.id.rlay_personalizeDial:
                break;
            case R.id.rlay_edtBlueTooth:
                // The current bound name is passed in, and showEditDialog cuts it to 7 characters.
                showEditDialog(BindedWatch.getInstance().getDeviceName());
                break;
            case R.id.rlay_gesture_setting:
                //抬手亮屏
                startActivity(new Intent(this,GestureSettingActivity.class));
                break;
            case R.id.rlay_heart_rate_setting:
                //心率不打扰
                showHeartRateDialog();
                break;
            case R.id.rlay_alarm_setting:
                //进入闹钟页面，设置新的闹钟
                openAlarmList();
                break;

            case R.id.rlay_drinking_water_setting:
                //提醒喝水
                startActivity(new Intent(this,WaterActivity.class));
                break;
            case R.id.rlay_checkFirmwareVersion:
                //查看固件版本 ...
                Intent intent=new Intent(this, CheckFirewareActivity.class);
                intent.putExtra("title",getString(R.string.deviceCenter_firmCheck));
                startActivity(intent);
                break;
            case R.id.rlay_photo_switch:
                // While DeviceDataReceiver's ping toggle is set, camera mode is refused and a sync
                // warning is shown instead. The early return skips the command.
                if(isPhotoSyncing()){
                    //正在同步中,不允许点击
                    showSyncDialog();
                    return;
                }
                DeviceSyncManager.getInstance().getHandler().setCameraMode(true);
                break;
            case R.id.rlay_noDisturb:
                showNoDisturbDialog();
                break;
            case R.id.rlay_sedentaryAlert:
                // Call-capable watches get the full sedentary screen. Other watches get the dialog
                // only for the five listed device types; for any other type the click does
                // nothing.
                if(BleManager.getInstance().isCallCapable()){
                    startActivity(new Intent(this,Sedentary020Activity.class));
                }else {
                    if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_028||BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027
                            ||BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_019||BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_019_PRO ||BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027S){
                        showSedentaryDialog();
                    }
                }

                break;
            case R.id.rlay_unpaird:
                // Unpairing is offered only while some device is connected; otherwise the click is
                // ignored.
                if(BleManager.getInstance().isAnyConnected()){
                    showUnbindDialog();
                }
                break;
        }

    }


    /**
     * Creates the sync warning once; its message is set only at that point and then reused.
     */
    void showSyncDialog() {
        if (syncDialog == null) {
            syncDialog = new MessageDialog(this);
            syncDialog.setMessage(getString(R.string.mainPage_syncTip));
        }
        syncDialog.show();

    }

    /**
     * Called by the reminder dialogs through AlarmTimeListener and by getSedntaryMessage. It
     * redraws only the sedentary, bright-screen and heart-rate values, not the whole screen.
     */
    @Override
    public void refreshAlarmTime() {
        // Only watches that are not call-capable show the sedentary interval here. The text is
        // written first and then, if the switch is on, written again with the same value and made
        // visible.
        if (!BleManager.getInstance().isCallCapable()) {
            int alertTime = SharedPrefsHelper.getInt2(this, AppKeys.sedentaryTimeKey,
                    AppConfig.retryIntervalSeconds);
            tvAlertTimeValue.setText(String.valueOf(alertTime));

            if (SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryTimeOpenKey, false)) {
                String alertTimeText = String.valueOf(SharedPrefsHelper.getInt2(context, AppKeys.sedentaryTimeKey, AppConfig.retryIntervalSeconds));
                tvAlertTimeValue.setText(alertTimeText);
                tvAlertTimeValue.setVisibility(View.VISIBLE);
            } else {
                tvAlertTimeValue.setVisibility(View.INVISIBLE);
            }
        }

        // Same half-hour math as refreshSettings, except each hour is taken modulo 24. An end slot
        // of 47 becomes 48, 48/2 % 24 = 0, and prints 00:00, not 24:00. This version also hides
        // both values with GONE when the switch is off.
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.brightSwitchKey, false)) {
            //显示开启亮屏的频率
            String time = String.valueOf(SharedPrefsHelper.getInt2(context, AppKeys.brightDurationKey, 0) + 3);
            tvBrightScreenValue.setText(time);

            //显示不打扰时间
            int start =SharedPrefsHelper.getInt2(context, AppKeys.brightStartTime1Key, 0);//每30min一个单位，范围是[0,47]
            int end =SharedPrefsHelper.getInt2(context, AppKeys.brightEndTime1Key, 0)+1;

            String item = DateUtils.padTwoDigits(start/2 % 24) + ":" + DateUtils.padTwoDigits((start % 2) * 30)
                    + "-" + DateUtils.padTwoDigits(end/2 % 24) + ":" + DateUtils.padTwoDigits((end % 2) * 30);// 09:00-10:00
            tvNoDisturbValue.setText(item);
            tvBrightScreenValue.setVisibility(View.VISIBLE);
            tvNoDisturbValue.setVisibility(View.VISIBLE);

        } else {
            tvBrightScreenValue.setText("");
            tvNoDisturbValue.setText("");
            tvBrightScreenValue.setVisibility(View.GONE);
            tvNoDisturbValue.setVisibility(View.GONE);
        }
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.heartRateSwitchKey, true)) {
            int start = SharedPrefsHelper.getInt2(context, AppKeys.heartRateStartTime020Key, 0);//每30min一个单位，范围是[0,47]
            int end = SharedPrefsHelper.getInt2(context, AppKeys.heartRateEndTime020Key, 47)+1;
            String item = DateUtils.padTwoDigits(start/2) + ":" + DateUtils.padTwoDigits((start % 2) * 30)
                    + "-" + DateUtils.padTwoDigits(end/2) + ":" + DateUtils.padTwoDigits((end % 2) * 30);// 09:00-10:00
            tvHeartRateSetting.setText(item);

        } else {
            tvHeartRateSetting.setText("");
        }

    }//refreshAlarmTime


    /**
     * 弹出编辑名称的对话框...
     */
    public void showEditDialog(String deviceName) {
        // Names longer than 7 characters are cut to their first 7, so "ABCDEFGHIJ" becomes
        // "ABCDEFG". isBlank is checked first, so a blank name is passed on unchanged.
        if (!StepCalculator.isBlank(deviceName) && deviceName.length() > 7) {
            //超过7个 只取前7个
            deviceName = deviceName.substring(0, 7);
        }
        if(editNameDialog==null){

            // The click reads the text field and trims it. Blank input is ignored; otherwise the
            // name goes to DeviceSyncManager, and success comes back later through
            // notifyDeviceName.
            editNameDialog = new EditTextDialog(this, R.style.Dialog, deviceName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //更新name
                    //set device name...
                    EditText edtUserName = editNameDialog.findViewById(R.id.edt_userName);
                    if (edtUserName == null) {
                        return;
                    }
                    String newName = edtUserName.getText().toString().trim();
                    if (StepCalculator.isBlank(newName)) {
                        return;
                    }

                    DeviceSyncManager.getInstance().setDeviceName(newName, DeviceSetting020Activity.this);
                }

            });

        }else {
            // Reusing the dialog only replaces its text, which is why the listener above refers to
            // editNameDialog instead of a local variable.
            editNameDialog.setInputText(deviceName);
        }
        editNameDialog.show();
    }

    private void openAlarmList() {
        startActivity(new Intent(this,WatchAlarmListActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSedntaryMessage(SedentaryMessageEvent message) {
        Log.d("dorlebex_device", "sedentaryMessage\t" + message);
        refreshAlarmTime();
    }


    /**
     * Uses DeviceDataReceiver's ping toggle as the sign that a sync is running; onViewClicked
     * checks it before camera mode.
     */
    boolean isPhotoSyncing(){
        return DeviceDataReceiver.getInstance().getPingToggle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Bound to the main looper, so firmware results from initData's worker thread change views
     * only on the UI thread. A null result, meaning no connected device, leaves the text and the
     * stored version as they were. Otherwise the formatted version is shown and also saved under
     * currentFirmwareVersionKey.
     */
    Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DeviceInfo2 deviceInfo= (DeviceInfo2) msg.obj;

            if(deviceInfo!=null){
                firmwareVersion.setText(FeatureConfig.formatVersion(deviceInfo.getFirmwareVersion()));
                SharedPrefsHelper.putString2(activityContext,
                        AppKeys.currentFirmwareVersionKey,
                        FeatureConfig.formatVersion(deviceInfo.getFirmwareVersion()));
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSetting(SettingUpdateEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
