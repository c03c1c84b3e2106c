/*
 * Shows and edits the bound wristband's settings. Each time the screen starts it registers with
 * EventBus, fills every row from shared preferences through refreshSettings, and calls initData.
 * initData reads the connected device on a worker thread and hands it to the main-thread handler,
 * which shows the firmware version and caches it. Row taps open sub-screens or show dialogs. The
 * hand dialog and the two switches save to preferences and push the change to the band through
 * DeviceSyncManager's handler. Unpair and reset act only while BleManager reports a connection,
 * and both clear the binding.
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
import android.widget.Toast;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import app.util.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.ble.FeatureConfig;

import io.reactivex.functions.Consumer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.device2.DeviceIcons;
import app.profile2.UserProfile;
import app.remind.AlarmTimeListener;
import app.wristband.sync.DeviceSyncManager;

import dialog.CommonDialog;
import ui.dialog.TimeFormatListener;
import ui.dialog.TwoOptionDialog;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.DeviceTypeManager;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.camera.CameraTipActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.event.LevelEvent;
import com.dorlebex.hitfitpro.common.event.NameEvent;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.alarm.WatchAlarmListActivity;
import com.dorlebex.hitfitpro.main.sidepage.drinkwater.DrinkingWaterM1;
import com.dorlebex.hitfitpro.main.sidepage.sedentary.SedentaryAlertActivity;
import com.garmetor.wristband2.WristbandApplication;
import com.mediatek.wearable.DeviceNameListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

public class DeviceSettingActivityM1 extends BaseActivity implements DeviceNameListener, AlarmTimeListener {

    @BindView(R.id.tv_syncTime)
    NormalTextView tvSyncTime;
    @BindView(R.id.iv_deviceIcon)
    ImageView ivDeviceIcon;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.rlay_messagePush)
    RelativeLayout rlayMessagePush;
    @BindView(R.id.iv_alarm_setting)
    ImageView ivAlarmSetting;
    @BindView(R.id.tv_alarm_setting)
    NormalTextView tvAlarmSetting;
    @BindView(R.id.rlay_alarm_setting)
    RelativeLayout rlayAlarmSetting;
    @BindView(R.id.iv_alertTime)
    ImageView ivAlertTime;
    @BindView(R.id.tv_alertTime)
    NormalTextView tvAlertTime;
    @BindView(R.id.tv_alertTimeValue)
    NormalTextView tvAlertTimeValue;
    @BindView(R.id.rlay_sedentaryAlert)
    RelativeLayout rlaySedentaryAlert;
    @BindView(R.id.iv_leftHand)
    ImageView ivLeftHand;
    @BindView(R.id.tv_leftHand)
    NormalTextView tvLeftHand;
    @BindView(R.id.rlay_leftHand)
    RelativeLayout rlayLeftHand;


    @BindView(R.id.rlay_reset)
    RelativeLayout rlayReset;
    @BindView(R.id.rlay_unpaird)
    RelativeLayout rlayUnpaird;
    @BindView(R.id.firmware_version)
    NormalTextView firmwareVersion;
    @BindView(R.id.tv_devicInfo)
    LinearLayout tvDevicInfo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.ly_deviceSetting)
    LinearLayout lyDeviceSetting;
    @BindView(R.id.rlay_turnWristLight)
    RelativeLayout rlayTurnWristLight;
    @BindView(R.id.tv_turnWristLight)
    NormalTextView tvTurnWristLight;
    @BindView(R.id.swbtn_turnWristLigh)
    SwitchButton swbtnTurnWristLigh;
    @BindView(R.id.rlay_photo_switch)
    RelativeLayout rlayPhotoSwitch;
    @BindView(R.id.tv_photo_switch)
    NormalTextView tvPhotoSwitch;
    @BindView(R.id.iv_photo_switch)
    ImageView ivPhotoSwitch;
    @BindView(R.id.swbtn_autoHeartRate)
    SwitchButton swbtnAutoHeartRate;
    @BindView(R.id.iv_drinking_water_setting)
    ImageView ivDrinkingWaterSetting;
    @BindView(R.id.tv_drinking_water_setting)
    NormalTextView tvDrinkingWaterSetting;
    @BindView(R.id.rlay_drinking_water_setting)
    RelativeLayout rlayDrinkingWaterSetting;

    /**
     * Set to this activity in onCreate. refreshSettings and the hand dialog depend on it, so
     * neither may run before onCreate.
     */
    Context context;
    private CommonDialog resetDialog;

    /**
     * Rebuilt on every unpair tap. The field lets the confirm and cancel listeners dismiss the
     * dialog that holds them.
     */
    CommonDialog bindDialog;
    /**
     * Built on first use and reused afterwards, so the two option labels are read only once.
     */
    TwoOptionDialog leftHandDialog;


    /**
     * Bound to the main looper so the worker thread in initData can hand its result over for view
     * updates.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message object comes from HealthDataManager.getConnectedDevice. When that is
            // null the firmware text and the cached preference keep their previous values.
            DeviceInfo2 infoEntity = (DeviceInfo2) msg.obj;
            if (infoEntity != null) {
                firmwareVersion.setText(FeatureConfig.formatVersion(infoEntity.getFirmwareVersion()));
                // The same formatted string that is shown is also stored under
                // currentFirmwareVersionKey, so other code reading that key sees the last version
                // displayed here.
                SharedPrefsHelper.putString2(context, AppKeys.currentFirmwareVersionKey, FeatureConfig.formatVersion(infoEntity.getFirmwareVersion()));
            }

        }
    };

    //初始化设置
    private void refreshSettings() {
        // Also called after the hand dialog closes, so every row is rewritten from preferences
        // each time; nothing here depends on the views' current state.
        tvTitle.setText(getResources().getString(R.string.deviceCenter_title));
        tvSetup.setText("");


        long lastSync = SharedPrefsHelper.getLong2(this, AppKeys.lastSyncKey, 0);
        // Zero is the stored default, meaning no sync has been recorded. In that case the
        // sync-time text is left as it is.
        if (lastSync != 0) {
            tvSyncTime.setText(DateUtils.formatMillis(lastSync, "dd-MM-yyyy HH:mm"));
        }


        //饮水提醒设置显示
        boolean drinkingWaterSwitchOn = SharedPrefsHelper.getBoolean2(context, AppKeys.waterSwitchKey, false);
        if (drinkingWaterSwitchOn) {
            // Times are stored as half-hour slot indexes, where slot = hour * 2 plus 1 for the
            // half hour. The defaults of 16 and 43 give 08:00 to 22:00.
            int startSlot = SharedPrefsHelper.getInt2(context, AppKeys.waterStartTimeKey, 16);
            // One is added so the shown end is the close of the stored slot. For example, a stored
            // 43 becomes 44, which is shown as 22:00 rather than 21:30.
            int endSlot = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTimeKey, 43) + 1;

            int startHour = startSlot / 2;
            // Worked example: slot 17 gives 17 / 2 = 8 and (17 % 2) * 30 = 30, so the time is
            // 08:30.
            int startMin = (startSlot % 2) * 30;
            int endHour = endSlot / 2;
            int endMin = (endSlot % 2) * 30;

            String timeRange = DateUtils.padTwoDigits(startHour) + ":" + DateUtils.padTwoDigits(startMin) + "-" + DateUtils.padTwoDigits(endHour) + ":" + DateUtils.padTwoDigits(endMin);
            tvDrinkingWaterSetting.setText(timeRange);

        } else {
            // When the reminder is off the row shows no time range at all.
            tvDrinkingWaterSetting.setText("");
        }


        //利手设置显示
        boolean leftHand = SharedPrefsHelper.getBoolean2(this, AppKeys.settingHandKey, true);
        // The preference defaults to true, so a user who never chose a hand sees the left-hand
        // label.
        if (leftHand) {
            tvLeftHand.setText(getString(R.string.deviceCenter_leftHand));
        } else {
            tvLeftHand.setText(getString(R.string.deviceCenter_rightHand));
        }

        //久坐提醒设置显示
        boolean sedentarySwitchOn = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentarySwitchKey, false);
        if (sedentarySwitchOn) {
            // Same half-hour slot encoding and defaults as the drinking-water block above. With
            // default values the range reads 08:00-22:00.
            int startSlot = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 16);
            int endSlot = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, 43) + 1;
            int startHour = startSlot / 2;
            int startMin = (startSlot % 2) * 30;
            int endHour = endSlot / 2;
            int endMin = (endSlot % 2) * 30;
            String timeRange = DateUtils.padTwoDigits(startHour) + ":" + DateUtils.padTwoDigits(startMin) + "-" + DateUtils.padTwoDigits(endHour) + ":" + DateUtils.padTwoDigits(endMin);
            tvAlertTimeValue.setText(timeRange);
        } else {
            tvAlertTimeValue.setText("");
        }


        //显示翻腕亮屏设置
        rlayTurnWristLight.setVisibility(View.VISIBLE);

        //刷新图片
        RequestOptions requestOption = new RequestOptions().error(DeviceIcons.getDrawableForDevice(BindedWatch.getInstance().getDeviceType()));
        // A saved DeviceModel takes priority, and the icon is then picked by model name. Otherwise
        // it is picked by the bound watch's device type.
        DeviceModel deviceInfo = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(),
                "DEVICE_INFO");
        int rid;
        if (deviceInfo != null) {
            rid = DeviceIcons.getDrawableForModel(deviceInfo.getName());
        } else {
            rid = DeviceIcons.getDrawableForDevice(BindedWatch.getInstance().getDeviceType());
        }
        // If loading rid fails, Glide shows the error drawable, which is always the device-type
        // icon. So a model icon falls back to the type icon.
        Glide.with(this).load(rid).apply(requestOption)
                .into(ivDeviceIcon);


        //亮屏设置
        boolean isEnable = SharedPrefsHelper.getBoolean2(this, "TURN_WRIST_LIGHTING", true);
        // The saved state is applied before this call attaches its listener. A new listener
        // replaces the old one on each refresh.
        swbtnTurnWristLigh.setChecked(isEnable);
        swbtnTurnWristLigh.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                // The value is stored first so the row shows it on the next refresh. The same
                // boolean is then sent straight to the band.
                SharedPrefsHelper.putBoolean2(DeviceSettingActivityM1.this, "TURN_WRIST_LIGHTING", isChecked);
                DeviceSyncManager.getInstance().getHandler().setTurnWristLighting(isChecked);
                Toast.makeText(DeviceSettingActivityM1.this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
            }
        });

        // Defaults to on when no value has been stored.
        boolean heartRateMonitorOn = SharedPrefsHelper.getBoolean2(this, "HEART_RATE_MONITOR", true);
        swbtnAutoHeartRate.setChecked(heartRateMonitorOn);
        swbtnAutoHeartRate.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                // Only the preference changes here. The band receives the wristband manager's
                // whole current config, not just this flag.
                SharedPrefsHelper.putBoolean2(DeviceSettingActivityM1.this, "HEART_RATE_MONITOR", isChecked);
                DeviceSyncManager.getInstance().getHandler().syncConfig(WristbandApplication.getWristbandManager().getWristbandConfig());
                Toast.makeText(DeviceSettingActivityM1.this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Keeps the data read off the main thread. Every result goes through handler, so views are
     * touched only on the main looper.
     */
    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceInfo2 infoEntity = HealthDataManager.getInstance().getConnectedDevice();
                // Message.obtain reuses a pooled message. Only obj is set, because handleMessage
                // ignores what and the args.
                Message msg = Message.obtain();
                msg.obj = infoEntity;
                handler.sendMessage(msg);
            }
        }).start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, or the @BindView fields find no views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting_m1);
        ButterKnife.bind(this);
        context = this;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Android calls onStart right after onRestart, and onStart calls initData as well.
        initData();
    }


    @Override
    protected void onStart() {
        super.onStart();
        //注册EventBus
        EventBus.getDefault().register(this);
        // Runs after registration so the rows reflect preferences that sub-screens may have
        // changed while this screen was stopped.
        refreshSettings();
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After this, LevelEvent posts are not delivered here until the next onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void refreshAlarmTime() {

    }


    @OnClick({R.id.iv_back, R.id.rlay_unpaird, R.id.rlay_reset,
            R.id.rlay_alarm_setting, R.id.rlay_messagePush,
            R.id.rlay_sedentaryAlert, R.id.rlay_leftHand,
            R.id.rlay_drinking_water_setting, R.id.rlay_photo_switch,
            R.id.rlay_turnWristLight
    })
    public void onViewClicked(View view) {
        // Ids listed in @OnClick that have no case below are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes this screen only. Nothing is saved here, since every change is already
                // stored when it is made.
                finish();

                break;
            case R.id.rlay_alarm_setting:
                openAlarmList();
                break;
            case R.id.rlay_unpaird:
                showUnpairDialog();
                break;
            case R.id.rlay_messagePush:
                //消息推送
                Intent messagePush = new Intent(this, MessagePushHTActivity.class);
                startActivity(messagePush);
                break;
            case R.id.rlay_sedentaryAlert:
                startActivity(new Intent(this, SedentaryAlertActivity.class));
                break;
            case R.id.rlay_reset:
                showResetDialog();
                break;
            case R.id.rlay_leftHand:
                showLeftHandDialog();
                break;
            case R.id.rlay_drinking_water_setting:
                //饮水提醒设置
                startActivity(new Intent(this, DrinkingWaterM1.class));
                break;
            case R.id.rlay_photo_switch:
                //照相辅助设置
                startActivity(new Intent(this, CameraTipActivity.class));
                break;

        }
    }

    private void openAlarmList() {
        startActivity(new Intent(this, WatchAlarmListActivity.class));
    }


    //打开利手设置弹窗
    private void showLeftHandDialog() {
        // Created lazily on the first tap. The callbacks below are set again on every show, so
        // they always refer to this activity.
        if (leftHandDialog == null) {
            leftHandDialog = new TwoOptionDialog(context, R.style.Dialog,
                    getString(R.string.deviceCenter_leftHand),
                    getString(R.string.deviceCenter_rightHand));
        }
        leftHandDialog.setCallback(new TimeFormatListener() {
            @Override
            public void onSelected(boolean leftHand) {
                // The choice is stored before syncConfig is called. The band then receives the
                // wristband manager's config, not the boolean directly.
                SharedPrefsHelper.putBoolean2(DeviceSettingActivityM1.this, AppKeys.settingHandKey, leftHand);
                //左右手同步给手环
                DeviceSyncManager.getInstance().getHandler().syncConfig(WristbandApplication.getWristbandManager().getWristbandConfig());
            }
        });

        leftHandDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Refreshing on dismiss updates the hand label whether the user picked an option
                // or closed the dialog.
                refreshSettings();
            }
        });
        leftHandDialog.show();
    }



    //打开解绑手环弹窗
    private void showUnpairDialog() {
        // With no connected device the tap does nothing; no dialog or message is shown.
        if (BleManager.getInstance().isAnyConnected()) {
            // setCancelable(false) means the dialog can close only through the confirm or cancel
            // rows.
            bindDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setStyle(R.style.Dialog)
                    .setHeight(R.dimen.common_dialog_height).setWidth(R.dimen.common_dialog_width).setCancelable(false)
                    .setLayout(R.layout.commondialog)
                    .setText(R.id.tv_title, getResources().getString(R.string.commonUI_systemTip))
                    .setText(R.id.tv_tipMessageMain, getString(R.string.deviceCenter_msgBindNew))
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unbinds, opens the binding screen, closes this screen, then
                            // posts a NameEvent with "upair" for other subscribers. This screen
                            // unregisters in onStop, so it does not receive its own event.
                            BleManager.getInstance().clearBinding();
                            bindDialog.dismiss();
                            DeviceTypeManager.getInstance().startBindingActivity(DeviceSettingActivityM1.this);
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



    //打开复位设备弹窗
    private void showResetDialog() {
        // Gated the same way as unpair: the reset dialog appears only while a device is connected.
        if (BleManager.getInstance().isAnyConnected()) {
            resetDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setStyle(R.style.Dialog)
                    .setHeight(R.dimen.common_dialog_height).setWidth(R.dimen.common_dialog_width).setCancelable(false)
                    .setLayout(R.layout.commondialog)
                    .setText(R.id.tv_title, getResources().getString(R.string.commonUI_systemTip))
                    .setText(R.id.tv_tipMessageMain, getString(R.string.deviceCenter_resetTip))
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resetDialog.dismiss();
                            // The screen closes right away, before the band answers. Both result
                            // toasts therefore use the finished activity as their context.
                            finish();
                            // Results are observed on the main thread because both callbacks show
                            // toasts.
                            WristbandApplication.getWristbandManager().resetWristband().observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action() {
                                               @Override
                                               public void run() throws Exception {
                                                   // The binding is cleared only when the reset
                                                   // completes without error. On failure the binding
                                                   // stays.
                                                   BleManager.getInstance().clearBinding();
                                                   Toast.makeText(DeviceSettingActivityM1.this, getString(R.string.deviceCenter_reset) + " " + getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();

                                               }
                                           },
                                            new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    // Only a toast and log lines result. The stored
                                                    // binding and preferences are left unchanged.
                                                    Toast.makeText(DeviceSettingActivityM1.this, getString(R.string.deviceCenter_reset) + " " + getString(R.string.commonUI_error), Toast.LENGTH_SHORT).show();
                                                    Log.e("sample", "", throwable);
                                                    Log.d("dorlebexM1", "run: fail setAlarmList");
                                                }
                                            });
                        }
                    })
                    .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resetDialog.dismiss();
                        }
                    })
                    .build();
            resetDialog.show();
        }
    }

    //通过EventBus接收手环手腕亮屏命令的返回结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWristRollScreenOnMsg(LevelEvent event) {
        // Level 0 shows the failure string and level 1 the success string. Any other level shows
        // nothing.
        switch (event.getLevel()) {
            case 0:
                Toast.makeText(this, getString(R.string.deviceCenter_noDisturbFail), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(this, getString(R.string.deviceCenter_noDisturbOk), Toast.LENGTH_SHORT).show();
                break;
        }
    }


    //同步appbusiness内部蓝牙名和具体设备蓝牙名变更
    @Override
    public void notifyDeviceName(final String deviceName) {
        // The session's user is edited and stored back through setSession, so later getSession
        // calls return the new Bluetooth name.
        UserProfile user = HitFitApplication.getInstance().getSession();
        user.setBluetoothDeviceName(deviceName);
        HitFitApplication.getInstance().setSession(user);
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
