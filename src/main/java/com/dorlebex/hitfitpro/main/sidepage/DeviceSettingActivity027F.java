/*
 * Shows and edits the settings of the bound watch: it fills the screen from shared preferences,
 * reads the connected device's firmware on a background thread, and sends each change to the watch
 * through the DeviceSyncManager handler. Each start of the activity rebuilds the views from the
 * stored preferences and starts a fresh device read. The read's result comes back through a
 * main-looper Handler, which fills in the firmware label. Several dialogs share one pattern: they
 * are created once, and when they close they call refreshViews, so the rows show whatever the
 * dialog stored. Unpairing clears the binding, opens the binding flow and posts a NameEvent.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.AppKeys;
import app.util.AppConfig;
import app.util.StepCalculator;
import app.util.SharedPrefsHelper;
import app.util.DateUtils;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.ble.FeatureConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dialog.DrinkWaterTimeDialog;

import app.sedentary.SedentaryHalfHourDialog;
import app.remind.AlarmTimeListener;
import app.device2.DeviceIcons;
import app.profile2.UserProfile;
import app.wristband.sync.DeviceSyncManager;
import ui.dialog.TwoOptionDialog;
import ui.dialog.TimeFormatListener;

import dialog.CommonDialog;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.DeviceTypeManager;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.camera.MirrorActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.event.NameEvent;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.MessagePushActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.alarm.WatchAlarmListActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.schedule.WatchMeetingListActivity;
import com.mediatek.wearable.DeviceNameListener;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.RequestOptions;

public class DeviceSettingActivity027F extends  BaseActivity implements DeviceNameListener, AlarmTimeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.iv_deviceIcon)
    ImageView ivDeviceIcon;
    @BindView(R.id.iv_timeFormat)
    ImageView ivTimeFormat;
    @BindView(R.id.iv_alarm_setting)
    ImageView ivAlarmSetting;
    @BindView(R.id.ly_deviceSetting)
    LinearLayout lyDeviceSetting;
    @BindView(R.id.tv_devicInfo)
    LinearLayout tvDevicInfo;
    @BindView(R.id.iv_alertTime)
    ImageView ivAlertTime;
    @BindView(R.id.swbtn_Disturb)
    SwitchButton swbtnDisturb;
    @BindView(R.id.tv_syncTime)
    NormalTextView tvSyncTime;
    @BindView(R.id.tv_alertTime)
    NormalTextView tvAlertTime;
    @BindView(R.id.tv_alarm_setting)
    NormalTextView tvAlarmSetting;
    @BindView(R.id.tv_alertTimeValue)
    NormalTextView tvAlertTimeValue;
    @BindView(R.id.firmware_version)
    NormalTextView firmwareVersion;
    @BindView(R.id.tv_timeFormat)
    NormalTextView tvTimeFormat;
    @BindView(R.id.iv_photo_switch)
    ImageView ivPhotoSwitch;
    @BindView(R.id.rlay_photo_switch)
    RelativeLayout rlayPhotoSwitch; 
    @BindView(R.id.tv_photo_switch)
    NormalTextView tvPhotoSwitch;
    @BindView(R.id.iv_drinking_water_setting)
    ImageView ivDrinkingWaterSetting;
    @BindView(R.id.tv_drinking_water_setting)
    NormalTextView tvDrinkingWaterSetting;
    @BindView(R.id.rlay_drinking_water_setting)
    RelativeLayout rlayDrinkingWaterSetting;
    @BindView(R.id.rlay_alarm_setting)
    RelativeLayout rlayAlarmSetting;
    @BindView(R.id.iv_schedule_setting)
    ImageView ivScheduleSetting;
    @BindView(R.id.tv_schedule_setting)
    NormalTextView tvScheduleSetting;
    @BindView(R.id.rlay_schedule_setting)
    RelativeLayout rlayScheduleSetting;
    @BindView(R.id.rlay_sedentaryAlert)
    RelativeLayout rlaySedentaryAlert;
    @BindView(R.id.rlay_turnWristLight)
    RelativeLayout rlayTurnWristLight;
    @BindView(R.id.swbtn_turnWristLigh)
    SwitchButton swbtnTurnWristLigh;
    @BindView(R.id.rlay_messagePush)
    RelativeLayout rlayMessagePush;
    @BindView(R.id.rlay_noDisturb)
    RelativeLayout rlayNoDisturb;
    @BindView(R.id.tv_noDisturb)
    NormalTextView tvNoDisturb;
    @BindView(R.id.tv_turnWristLight)
    NormalTextView tvTurnWristLight;
    @BindView(R.id.rlay_unpaird)
    RelativeLayout rlayUnpaird;

    @BindView(R.id.rlay_timeFormat)
    RelativeLayout rlayTimeFormat;
    boolean ignoreSwitchEvents = true;
    SedentaryHalfHourDialog sedentaryDialog;

    /**
     * Set in onCreate and used by the handler to store the firmware version; the handler can run
     * only after onStart's initData has posted to it.
     */
    Context activityContext;
    /**
     * Bound to the main looper, so the firmware label is set on the UI thread even though
     * initData's device read runs on a worker thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DeviceInfo2 deviceInfo = (DeviceInfo2) msg.obj;

            // initData may post a null device when none is connected; in that case the label and
            // the stored version are left as they were.
            if (deviceInfo != null) {
                String firmWareVersion = FeatureConfig.formatVersion(deviceInfo.getFirmwareVersion());
                // Only the part after the first dot is shown, with a "V" prefix; a formatted
                // version of "1.2.3" shows as "V2.3". A version without a dot is shown unchanged.
                if (firmWareVersion.contains(".")) {
                    int indexInt = firmWareVersion.indexOf(".");
                    try {
                        firmwareVersion.setText("V" + firmWareVersion.substring(indexInt + 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    firmwareVersion.setText(firmWareVersion);
                }
                // The full formatted version is stored, not the shortened label text.
                SharedPrefsHelper.putString2(activityContext, AppKeys.currentFirmwareVersionKey, FeatureConfig.formatVersion(deviceInfo.getFirmwareVersion()));
            }
        }
    };

 

 
    /**
     * Rebuilds every row from shared preferences and reattaches the switch listeners. It runs on
     * each onStart and again whenever the drinking or sedentary dialog is dismissed.
     */
    private void refreshViews() {
        tvTitle.setText(getResources().getString(R.string.deviceCenter_title));
        tvSetup.setText("");

        // last sync time
        long timestamp = SharedPrefsHelper.getLong2(this, AppKeys.lastSyncKey, 0);
        String syncTimeString;
        // A stored 0 means no sync has been recorded; the sync time label is then left as it is.
        if (timestamp != 0) {
            syncTimeString = DateUtils.formatMillis(timestamp, "dd-MM-yyyy HH:mm");
            tvSyncTime.setText(syncTimeString);


        }
        // drinking alert period, stored in half-hour steps
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.waterSwitchKey, false)) {
            int startSlot = SharedPrefsHelper.getInt2(context, AppKeys.waterStartTimeKey, 0);
            int endSlot = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTimeKey, 0);
            // The period is stored as half-hour slot indexes: slot s begins at s/2 hours plus
            // (s%2)*30 minutes. The end slot is shown by its closing time, hence endSlot + 1. Start
            // 17 and end 35 give "08:30-18:00", and end 47 gives "24:00".
            String drinkingPeriod = DateUtils.padTwoDigits(startSlot / 2) + ":" + DateUtils.padTwoDigits((startSlot % 2) * 30) + "-" + DateUtils.padTwoDigits((endSlot + 1) / 2) + ":" + DateUtils.padTwoDigits(((endSlot + 1) % 2) * 30);
            tvDrinkingWaterSetting.setText(drinkingPeriod);
        } else {
            tvDrinkingWaterSetting.setText("");
        }

        // inactive alert period, stored in half-hour steps
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.sedentarySwitchKey, false)) {
            int startSlot = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 0);
            int endSlot = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, 0);
            // Uses the same half-hour slot formula as the drinking period above; a start of 0 and
            // an end of 47 show "00:00-24:00".
            String inactiveAlertValue = DateUtils.padTwoDigits(startSlot / 2) + ":" + DateUtils.padTwoDigits((startSlot % 2) * 30) + "-" + DateUtils.padTwoDigits((endSlot + 1) / 2) + ":" + DateUtils.padTwoDigits(((endSlot + 1) % 2) * 30);
            tvAlertTimeValue.setText(inactiveAlertValue);
        } else {
            tvAlertTimeValue.setText("");
        }

        // The do-not-disturb and wrist-light switches are stored under literal keys, not AppKeys
        // constants, so any other reader must use the same strings.
        boolean disturbSwitch = SharedPrefsHelper.getBoolean2(context, "DISTURB_SETTING", false);
        swbtnDisturb.setChecked(disturbSwitch);
        swbtnDisturb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (!ignoreSwitchEvents) {
                    // syncDoNotDisturb gets no argument, and the preference is written before it
                    // is called.
                    SharedPrefsHelper.putBoolean2(context, "DISTURB_SETTING", isChecked);
                    DeviceSyncManager.getInstance().getHandler().syncDoNotDisturb();
                }
            }

        });

        boolean wristLight = SharedPrefsHelper.getBoolean2(context, "TURN_WRIST_LIGHT", false);
        swbtnTurnWristLigh.setChecked(wristLight);
        swbtnTurnWristLigh.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (!ignoreSwitchEvents) {
                    // Unlike do-not-disturb, the new state is passed to the watch directly, in
                    // addition to being stored.
                    SharedPrefsHelper.putBoolean2(context, "TURN_WRIST_LIGHT",  isChecked);
                    DeviceSyncManager.getInstance().getHandler().setTurnWristLighting(isChecked);
                }
            }

        });

        // A missing preference counts as 24-hour; the dialog below writes the same key.
        if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "TIMEFORMAT", true)) {
            tvTimeFormat.setText(R.string.deviceCenter_time24);
        } else {
            tvTimeFormat.setText(R.string.deviceCenter_time12);
        }

        ignoreSwitchEvents =false;
        RequestOptions cropOption = new RequestOptions().error(DeviceIcons.getDrawableForDevice(BindedWatch.getInstance().getDeviceType()));
        // A stored device info object picks the icon by model name. Without one, the icon is
        // picked from the bound watch type, which the crop option always uses.
        DeviceModel deviceInfo = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
        int deviceDrawableId = deviceInfo == null? DeviceIcons.getDrawableForDevice(BindedWatch.getInstance().getDeviceType())
                : DeviceIcons.getDrawableForModel(deviceInfo.getName());
        Glide.with(this).load(deviceDrawableId)
                .apply(cropOption)
                .into(ivDeviceIcon);

    }

    /**
     * The device read is done off the main thread and its result is handed to the handler as the
     * message object. Android follows onRestart with onStart, so a return to this screen starts
     * two reads, and each ends in the same label update.
     */
    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceInfo2 deviceInfo = HealthDataManager.getInstance().getConnectedDevice();
                Message msg = Message.obtain();
                msg.obj = deviceInfo;
                handler.sendMessage(msg);

            }
        }).start();

    }


    /**
     * The dialog is created once and reused. The dismiss listener is set again on every show so
     * that closing it always refreshes the rows. The activity itself is passed as the dialog's
     * last argument.
     */
    private void showDrinkWaterDialog() {
        Log.d("vendor0418device","water");
        if (drinkWaterDialog == null) {
            drinkWaterDialog = new DrinkWaterTimeDialog(DeviceSettingActivity027F.this, R.style.Dialog, true, this);
        }
        drinkWaterDialog.setMessage(getString(R.string.dataCenter_drinkingAlert));
        drinkWaterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                refreshViews();
            }
        });
        drinkWaterDialog.show();
    }

    /**
     * Created on the first showDrinkWaterDialog call and kept for the life of the activity.
     */
    DrinkWaterTimeDialog drinkWaterDialog;

    TwoOptionDialog timeFormatDialog;

    /**
     * The preference is written before syncTimeFormat is called, because that call gets no
     * argument. The row text is then set straight from the choice, without a full refresh.
     */
    private void showTimeFormatDialog() {
        if (timeFormatDialog == null) {
            timeFormatDialog = new TwoOptionDialog(context,R.style.Dialog,getResources().getString(R.string.deviceCenter_time24), getResources().getString(R.string.deviceCenter_time12));
        }
        timeFormatDialog.setCallback(new TimeFormatListener() {
            @Override
            public void onSelected(boolean isTwentyFourHour) {
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "TIMEFORMAT", isTwentyFourHour);
                DeviceSyncManager.getInstance().getHandler().syncTimeFormat();
                tvTimeFormat.setText(isTwentyFourHour ? R.string.deviceCenter_time24 : R.string.deviceCenter_time12);
            }
        });
        timeFormatDialog.show();
    }


    private void showSedentaryDialog() {
        if (sedentaryDialog == null) {
            // The callback passes the sync call an empty string, and no period is given to it. The
            // refreshViews call on dismiss is what shows the new period on screen.
            sedentaryDialog = new SedentaryHalfHourDialog(this, R.style.Dialog, new AlarmTimeListener() {
                @Override
                public void refreshAlarmTime() {
                    DeviceSyncManager.getInstance().getHandler().syncSedentaryReminder("");
                }
            });
        }
        sedentaryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                refreshViews();
            }
        });
        sedentaryDialog.show();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView, because every @BindView field is looked
        // up in this layout.
        setContentView(R.layout.activity_device_setting_027f);
        ButterKnife.bind(this);
        activityContext = this;

    }

    /**
     * Only the ids listed here reach this method. The two switches are handled by their own
     * listeners in refreshViews.
     */
    @OnClick({R.id.iv_back, R.id.rlay_alarm_setting, R.id.rlay_drinking_water_setting, R.id.rlay_messagePush, R.id.rlay_photo_switch, R.id.rlay_schedule_setting, R.id.rlay_sedentaryAlert, R.id.rlay_timeFormat,R.id.rlay_unpaird})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_alarm_setting:
                openAlarmList();
                break;
            case R.id.rlay_timeFormat:
                showTimeFormatDialog();
                break;
            case R.id.rlay_drinking_water_setting:
                showDrinkWaterDialog();
                break;
            case R.id.rlay_unpaird:
                showUnpairDialog();
                break;
            case R.id.rlay_photo_switch:
                // The watch is switched to camera mode before the mirror screen opens.
                DeviceSyncManager.getInstance().getHandler().setCameraMode(true);
                startActivity(new Intent(this, MirrorActivity.class));
                break;
            case R.id.rlay_messagePush:
                startActivity(new Intent(this, MessagePushActivity.class));
                break;
            case R.id.rlay_schedule_setting:
                startActivity(new Intent(this, WatchMeetingListActivity.class));
                break;
            case R.id.rlay_sedentaryAlert:
                showSedentaryDialog();
                break;
        }
    }


    @Override
    public void notifyDeviceName(String bluetoothDeviceName) {
        UserProfile userProfile = HitFitApplication.getInstance().getSession();
        userProfile.setBluetoothDeviceName(bluetoothDeviceName);
        HitFitApplication.getInstance().setSession(userProfile);
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // onStart also calls initData after this, so onRestart does not call refreshViews itself.
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // refreshViews runs before initData, so the stored rows are shown while the device read is
        // still in progress.
        refreshViews();
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void refreshAlarmTime() {

        // Shows the stored sedentary time as a bare number, with AppConfig.retryIntervalSeconds as
        // the default. It goes into the same label that refreshViews fills with a period, so the
        // next refreshViews overwrites it.
        int sedentaryNtfTime = SharedPrefsHelper.getInt2(this, AppKeys.sedentaryTimeKey, AppConfig.retryIntervalSeconds);
        tvAlertTimeValue.setText(String.valueOf(sedentaryNtfTime));
    }

    private void openAlarmList() {
        startActivity(new Intent(this, WatchAlarmListActivity.class));
    }
    CommonDialog bindDialog;
    /**
     * Nothing is shown when the bound address is blank. A new dialog is built on each call, and
     * since it is not cancelable, only its two buttons close it.
     */
    private void showUnpairDialog() {
        if (!StepCalculator.isBlank(BindedWatch.getInstance().getDeviceAddress())) {
            bindDialog = new CommonDialog.CommonDialogBuilder(DeviceSettingActivity027F.this).setStyle(R.style.Dialog).setHeight(R.dimen.common_dialog_height)
                    .setWidth(R.dimen.common_dialog_width).setCancelable(false)
                    .setLayout(R.layout.commondialog)
                    .setText(R.id.tv_title, getResources().getString(R.string.commonUI_systemTip))
                    .setText(R.id.tv_tipMessageMain, this.getString(R.string.deviceCenter_msgBindNew))
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The binding is cleared before the binding flow starts and this
                            // screen finishes. The NameEvent with "upair" is posted last, after
                            // finish.
                            BleManager.getInstance().clearBinding();
                            bindDialog.dismiss();
                            DeviceTypeManager.getInstance().startBindingActivity( DeviceSettingActivity027F.this);

                            finish();
                            EventBus.getDefault().post(new NameEvent("upair"));

                        }
                    })
                    .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bindDialog.dismiss();
                        }
                    })
                    .build();
            bindDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
