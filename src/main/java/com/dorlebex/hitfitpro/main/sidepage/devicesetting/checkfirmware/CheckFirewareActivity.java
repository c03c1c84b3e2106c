/*
 * Drives a firmware check and update screen by exchanging broadcasts with an update service.
 * onResume registers UpdateStateReceiver and onPause unregisters it; the receiver turns most
 * actions into numbered Messages that messageHandler runs on the main thread. A tap on tv_click
 * runs startUpdateFlow, which may start UpdateService. A later checkInfoOk broadcast opens a ready
 * dialog whose confirm sends the check broadcast, and checkOK or checkFail then picks the
 * new-version or latest-version dialog. updateStatus, updateProgress and the application's
 * updateState are shared by all these paths and decide which step can run next.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.ApiClient;
import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.FlagEvent;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.fota.service.UpdateService;

import org.greenrobot.eventbus.Subscribe;

import dialog.CommonDialog;

import broadcast.BroadcastSender;

import bluetooth.BluetoothConnectionManager;

import org.greenrobot.eventbus.ThreadMode;

public class CheckFirewareActivity extends BaseActivity {

    private static final String TAG = CheckFirewareActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.iv_deviceIcon)
    ImageView ivDeviceIcon;
    @BindView(R.id.gv_loading)
    GifView gvLoading;
    @BindView(R.id.tv_click)
    NormalTextView tvClick;
    @BindView(R.id.tv_clickTip)
    NormalTextView tvClickTip;
    private Context activityContext;
    private CommonDialog exitDialog;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Flow step: 0 idle, 1 after startUpdateFlow began, 2 once a new version is found or the
     * update file was already sent, 3 once transfer progress arrives; startUpdateFlow acts only on
     * 0 and 3.
     */
    int updateStatus = 0;//记录状态
    /**
     * Last percentage taken from a 1001 message; the back icon treats 0 and 100 as no transfer
     * running and anything in between as mid-transfer.
     */
    int updateProgress = 0;//记录升级进度
    boolean newVersionFound = false;
    /**
     * Chooses, in handleCheckFailed, the tip dialog (true) or the failure toast (false).
     */
    boolean needUpdate = false;
    /**
     * Cleared only when "com.dorlebex.checkInfoOk" arrives and never set back in this class.
     * startCheck will not run while it is true.
     */
    boolean infoNotReady = true;


    /**
     * These dialogs are built on first use and then cached, except versionDialog, which is rebuilt
     * on each call.
     */
    private CommonDialog readyCheckDialog;
    private CommonDialog noBluetoothDialog;
    private CommonDialog latestVersionDialog;
    private CommonDialog updateTipDialog;
    private Context toastContext = this;
    private CommonDialog versionDialog;



    /**
     * Created anew on each onResume and unregistered in onPause, so broadcasts sent while the
     * screen is paused are not seen.
     */
    private UpdateStateReceiver stateReceiver = null;


    /**
     * The default constructor binds to the looper of the thread building the activity, the main
     * thread, so every case below may touch views; the lint suppression covers this anonymous
     * class holding the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes come from UpdateStateReceiver: 105 connectSuccess, 106 checkInfoError, 102
            // checkOK or checkFail, 1002 download progress, 1001 update progress, 107 updateError,
            // 108 parameterError, 104 updateEndService; 103 goes to handleCheckFailed.
            switch (msg.what) {

                case 105:
                    Log.e(TAG, "链接好，可以开始检测");
                    break;
                case 106:
                    Log.e(TAG, "链接好，可以开始检测");
                    gvLoading.setVisibility(View.GONE);
                    break;
                case 103:
                    handleCheckFailed();
                    break;
                case 102:
                    if (msg.obj == null) {
                        msg.obj = "";
                    }
                    handleCheckResult(msg.obj);
                    break;
                case 1002:
                    Log.e("下载的数值", msg.obj + "");
                    break;
                case 1001:
                    // The bar is drawn before the field is written, so at 100 handleProgress
                    // resets the flow and updateProgress then still ends as 100, which the back
                    // icon treats as finished.
                    handleProgress((int) msg.obj);
                    updateProgress = (int) msg.obj;
                    break;
                case 107:
                    onUpdateError();
                    break;
                case 108:
                    onParameterError();
                    break;
                case 104:
                    onUpdateEnded();
                    break;

            }
        }
    };

    /**
     * 升级失败
     */
    private void onParameterError() {
        // Clearing both fields lets the back icon close the screen at once and lets
        // startUpdateFlow begin again.
        updateStatus = 0;
        updateProgress = 0;
    }

    /**
     * 升级结束
     */
    private void onUpdateEnded() {
        // Progress is kept, so after an end at 100 the back icon finishes directly, while an end
        // at 60 would still bring up the exit confirmation.
        updateStatus = 0;
    }

    /**
     * 升级失败
     */
    private void onUpdateError() {
        updateStatus = 0;
        updateProgress = 0;
    }

    /**
     * The loading animation is shown on the main thread first and stays until a result message
     * hides it; only the broadcast is sent from the new thread.
     */
    private void checkFirmware() {
        gvLoading.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BroadcastSender.send(CheckFirewareActivity.this, "com.dorlebex.check");
            }
        }).start();

    }


    //退出弹窗
    private void showExitConfirm() {
        progressDialog.dismiss();
        // Only a transfer between 1 and 99 percent gets the dialog, e.g. 42 shows it; its only
        // button closes it, so the screen stays open.
        if (updateProgress < 100 && updateProgress != 0) {
            exitDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setStyle(R.style.Dialog)
                    .setLayout(R.layout.commondialog)
                    .setHeight(R.dimen.common_dialog_height)
                    .setWidth(R.dimen.common_dialog_width)
                    .setViewVisible(R.id.rlay_cancel, false)
                    .setTextColor(R.id.tv_confirm, getResources().getColor(R.color.koganRed))//设置指定确定文本颜色
                    .setText(R.id.tv_confirm, getResources().getString(R.string.commonUI_confirm))
                    .setText(R.id.tv_tipMessageMain, getResources().getString(R.string.firm_notExitDownload))
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitDialog.dismiss();
                        }
                    })
                    .build();
            exitDialog.show();
        }
    }


    // starts the firmware check once the network and the device info are ready
    private void startCheck() {
        // The network is checked first, then whether checkInfoOk has arrived; only when both pass
        // is the check broadcast sent.
        if (!ApiClient.isNetworkAvailable(this)) {
            Toast.makeText(toastContext, R.string.firm_checkNetTip, Toast.LENGTH_SHORT).show();
        } else if (infoNotReady) {
            Toast.makeText(toastContext, R.string.firm_getInfoTip, Toast.LENGTH_SHORT).show();
        } else {
            checkFirmware();
        }
    }

    /**
     * Reads the application's Bluetooth flag, not bluetoothAdapter; when it is off the enable
     * dialog is shown and callers skip their action.
     */
    private boolean isBluetoothReady() {
        if (!HitFitApplication.getInstance().isBluetoothEnable()) {
            showNoBluetoothDialog();
            return false;
        }
        return true;
    }

    /**
     * newVersionFound is set by the receiver just before it posts 102, so it matches this message.
     * versionName comes from checkOK; on checkFail it is empty and not read.
     */
    private void handleCheckResult(Object versionName) {
        //有新版本
        if (newVersionFound) {
            gvLoading.setVisibility(View.GONE);
            newVersionName = (String) versionName;
            showVersionDialog((String) versionName);
            // Status 2 makes further tv_click taps do nothing; cancelling the version dialog sets
            // it back to 0.
            updateStatus = 2;
          Log.e(TAG, versionName + "");
        } else {
            gvLoading.setVisibility(View.GONE);
            showLatestVersionDialog();
            // Both the application-wide state and this screen's status return to 0, so a later tap
            // can start the flow again.
            HitFitApplication.getInstance().updateState = 0;
            updateStatus = 0;
        }
    }

    private void initTitle() {
        tvTitle.setText(R.string.side_firmware);
        tvSetup.setVisibility(View.GONE);
        // initTitle runs on every onResume, so the status is reset each time the screen returns,
        // before onResume may raise it to 2.
        updateStatus = 0;
    }

    /**
     * Starts UpdateService only when no update file has been sent yet; isBackgroundUpdate is
     * cleared in both cases, the counterpart of onDestroy setting it to true.
     */
    private void resumeUpdate() {
        if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", false)) {
            updateStatus = 2;
        } else {
            startUpdateService();
        }
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isBackgroundUpdate", false);
    }

    //准备就绪检测弹窗
    private void showReadyCheckDialog() {
        if (readyCheckDialog == null) {
            readyCheckDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setHeight(R.dimen.common_dialog_height_160)
                    .setWidth(R.dimen.common_dialog_width)
                    .setLayout(R.layout.commondialog)
                    .setStyle(R.style.Dialog)
                    .setText(R.id.tv_title, getString(R.string.deviceCenter_syshints))
                    .setText(R.id.tv_tipMessageMinor, getString(R.string.firm_readyCheck))
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm runs the check only when Bluetooth is on and closes the
                            // dialog either way; cancel resets status and stops UpdateService,
                            // ending the flow.
                            if (isBluetoothReady()) {
                                startCheck();
                            }
                            readyCheckDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gvLoading.setVisibility(View.GONE);
                            updateStatus = 0;
                            Intent serviceIntent = new Intent(activityContext, UpdateService.class);
                            stopService(serviceIntent);
                            readyCheckDialog.dismiss();
                        }
                    }).build();
        }
        readyCheckDialog.show();
    }

    //开启服务
    private void startUpdateService() {
        Intent intent = new Intent(this, UpdateService.class);
        // From Android 8 (API 26) an app in the background may not call startService, so
        // startForegroundService is used there, and the service must then call startForeground in
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    //没蓝牙弹窗
    private void showNoBluetoothDialog() {

        if (noBluetoothDialog == null) {
            noBluetoothDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setStyle(R.style.Dialog)
                    .setHeight(R.dimen.common_dialog_height_160)
                    .setWidth(R.dimen.common_dialog_width)
                    .setLayout(R.layout.commondialog)
                    .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                    .setText(R.id.tv_tipMessageMain, getResources().getString(R.string.deviceList_noBt))
                    .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            noBluetoothDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the system prompt to turn Bluetooth on; the dialog stays open
                            // and isBluetoothReady decides again on the next attempt.
                            final Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivity(intent);

                        }
                    }).build();
        }
        noBluetoothDialog.show();

    }

    //最新版本对比弹窗
    private void showVersionDialog(String version) {
        // Texts are bound only when the dialog is built, so each call builds it again with the
        // current versions.
        String currentVersion = SharedPrefsHelper.getString2(this, AppKeys.currentFirmwareVersionKey, "");
        if (versionDialog != null) {
            versionDialog.dismiss();
            versionDialog = null;
        }
        if (versionDialog == null) {
            versionDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setStyle(R.style.Dialog)
                    .setHeight(R.dimen.common_dialog_height_160)
                    .setWidth(R.dimen.common_dialog_width)
                    .setCancelable(false)
                    .setLayout(R.layout.dialog_update_firmware_check)
                    .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                    .setText(R.id.tv_tipMessageMain, getResources().getString(R.string.firm_currentFirmwareVersion))
                    .setText(R.id.tv_currentVersion, currentVersion)
                    .setText(R.id.tv_newVersion, version)
                    .setText(R.id.tv_tipMessageMinor, getResources().getString(R.string.firm_newFirmwareVersion))
                    .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining resets status and stops UpdateService, unlike confirm,
                            // which leaves both in place.
                            updateStatus = 0;
                            Intent serviceIntent = new Intent(activityContext, UpdateService.class);
                            stopService(serviceIntent);
                            versionDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm marks the file as sent and broadcasts checkEndUpdate; status
                            // stays 2, so tv_click does nothing until progress or an end message
                            // changes it.
                            confirmUpdate();
                            versionDialog.dismiss();
                        }
                    })
                    .build();
            versionDialog.show();
        } else {
            versionDialog.show();
        }
    }

    //显示已经是最新版本
    private void showLatestVersionDialog() {
        if (latestVersionDialog == null) {
            latestVersionDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setStyle(R.style.Dialog)
                    .setHeight(R.dimen.common_dialog_height_160)
                    .setWidth(R.dimen.common_dialog_width)
                    .setLayout(R.layout.commondialog)
                    .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                    .setText(R.id.tv_tipMessageMinor, getResources().getString(R.string.firm_lastedVersion))
                    .setViewVisible(R.id.rlay_cancel, false)
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Acknowledging ends the flow: both states reset, loading hidden and
                            // UpdateService stopped.
                            latestVersionDialog.dismiss();
                            HitFitApplication.getInstance().updateState = 0;
                            updateStatus = 0;
                            gvLoading.setVisibility(View.GONE);
                            Intent serviceIntent = new Intent(CheckFirewareActivity.this, UpdateService.class);
                            stopService(serviceIntent);
                        }
                    }).build();
        }
        latestVersionDialog.show();

    }


    //固件升级提示
    private void showUpdateTipDialog() {
        if (updateTipDialog == null) {
            updateTipDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setStyle(R.style.Dialog)
                    .setHeight(R.dimen.common_dialog_height_160)
                    .setWidth(R.dimen.common_dialog_width)
                    .setLayout(R.layout.commondialog)
                    .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                    .setText(R.id.tv_tipMessageMain, getResources().getString(R.string.firm_firmwareUpdateTip))
                    .setViewVisible(R.id.rlay_cancel, false)
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the version only when one was received; newVersionName stays
                            // blank until a checkOK result reaches handleCheckResult.
                            if (!StepCalculator.isBlank(newVersionName)){
                                SharedPrefsHelper.putString2(activityContext, AppKeys.currentFirmwareVersionKey, newVersionName);

                            }
                            updateTipDialog.dismiss();
                        }
                    }).build();
        }
        updateTipDialog.show();
    }


    private FirmwareFinishDialog progressDialog;
    /**
     * Handed to BluetoothConnectionManager in initData; this class defines no message handling on
     * it.
     */
    public Handler m_handler = new Handler();


    /**
     * Reuses the same dialog instance that handleProgress fills.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new FirmwareFinishDialog(this, R.style.Dialog);
        }
        progressDialog.show();

    }

    private void confirmUpdate() {
        // The flag outlives the screen: onResume, onKeyDown and resumeUpdate read it to avoid
        // stopping or restarting the service once the file is on its way.
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", true);
        BroadcastSender.send(this, "com.dorlebex.checkEndUpdate");
    }

    private void startUpdateFlow() {
        // Case 0 starts the flow only when no update runs app-wide and Bluetooth is on; case 3
        // reopens the progress dialog; statuses 1 and 2 leave only the loading animation that
        // onViewClicked showed.
        switch (updateStatus) {
            case 0:
                if (HitFitApplication.getInstance().updateState == 0) {
                    if (isBluetoothReady()) {
                        resumeUpdate();
                        updateStatus = 1;
                    }
                }
                break;
            case 3:
                HitFitApplication.getInstance().updateState = 0;
                showProgressDialog();
                break;
        }
    }


    //更新进度条
    private void handleProgress(int progress) {
        // Created here too, because progress can arrive before showProgressDialog has ever run.
        if (progressDialog == null) {
            progressDialog = new FirmwareFinishDialog(this, R.style.Dialog);
        }
        // Drawn only while the application-wide updateState is 0; e.g. messages 40, 80, 100 update
        // the bar twice and then close dialog, loading, status and UpdateService together.
        if (HitFitApplication.getInstance().updateState == 0) {
            progressDialog.show();
            progressDialog.updateProgress(progress);
            if (progress == 100) {
                progressDialog.dismiss();
                gvLoading.setVisibility(View.GONE);
                HitFitApplication.getInstance().updateState = 0;
                updateStatus = 0;
                Intent serviceIntent = new Intent(this, UpdateService.class);
                stopService(serviceIntent);
            }
        }
    }

    private void showUpdateFailed() {
        updateStatus = 0;
        Toast.makeText(toastContext, R.string.firm_updateFail, Toast.LENGTH_SHORT).show();
    }

    /**
     * needUpdate picks the tip dialog, which can record newVersionName as the installed version,
     * over a plain failure toast.
     */
    private void handleCheckFailed() {
        if (needUpdate) {
            resetAndShowTip();
        } else {
            showUpdateFailed();
        }
    }

    private void resetAndShowTip() {
        updateStatus = 0;
        showUpdateTipDialog();
    }


    /**
     * Runs on every onResume, pairing with the unregister in onPause; the filter lists every
     * action UpdateStateReceiver handles.
     */
    private void initData() {
        stateReceiver = new UpdateStateReceiver();
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.dorlebex.downloadService");
        intentFilter.addAction("com.dorlebex.updateService");
        intentFilter.addAction("com.dorlebex.updateEndService");
        intentFilter.addAction("com.dorlebex.connectSuccess");
        intentFilter.addAction("com.dorlebex.checkInfoOk");
        intentFilter.addAction("com.dorlebex.checkInfoError");
        intentFilter.addAction("com.dorlebex.updateError");
        intentFilter.addAction("com.dorlebex.parameterError");
        intentFilter.addAction("com.dorlebex.checkOK");
        intentFilter.addAction("com.dorlebex.checkFail");
        // From Android 13 the not-exported flag keeps other apps' broadcasts away from this
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stateReceiver, intentFilter);
        }
        BluetoothConnectionManager.getInstance().setHandler(m_handler);

        // 检查手机是否支持bluetooth LE
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.firm_bleNotSupported, Toast.LENGTH_SHORT).show();
            // finish() only schedules closing, so execution continues to the adapter check below.
            finish();
        }
        // 检测设备是否支持蓝牙
        final BluetoothManager bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.firm_errorBluetoothNotSupported, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_fireware);
        // Binding must follow setContentView so the views exist; the next lines are the first to
        // read bound fields.
        ButterKnife.bind(this);
        activityContext = this;   // 不可初始化在oncreat方法的前面
        ivDeviceIcon.setImageResource(R.drawable.dw_028p);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks that the screen is gone; resumeUpdate clears the flag when the flow is next
        // started.
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isBackgroundUpdate", true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the file already sent the service keeps running; otherwise it is stopped only when
        // no flow step is active (status 0).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", false)) {
                finish();
            } else {
                if (updateStatus == 0) {
                    //意外退出，停止服务
                    Intent serviceIntent = new Intent(this, UpdateService.class);
                    stopService(serviceIntent);
                }
                finish();
            }
        }
        // Returns false for every key, so this method never reports an event as consumed.
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Guarded because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        try {
            unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Order: initTitle resets status to 0, initData registers the receiver, then the sent-file
        // flag can raise status to 2.
        initTitle();
        initData();
        if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", false)) {
            updateStatus = 2;
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // 0 and 100 mean no transfer running, so the service is stopped and the screen
                // closes; e.g. 55 opens the exit confirmation instead.
                if (updateProgress == 0 || updateProgress == 100) {
                    updateStatus = 0;
                    Intent serviceIntent = new Intent(this, UpdateService.class);
                    stopService(serviceIntent);
                    finish();
                } else {
                    showExitConfirm();
                }
                break;
            case R.id.tv_click:
                // Loading is shown before startUpdateFlow, so it stays visible even when that
                // method does nothing for status 1 or 2.
                gvLoading.setVisibility(View.VISIBLE);
                startUpdateFlow();
                break;
        }
    }


    /**
     * Registered without a scheduler, so onReceive runs on the main thread; posted messages are
     * handled only after it returns.
     */
    public class UpdateStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dorlebex.connectSuccess")) {
                Message msg = new Message();
                msg.what = 105;
                messageHandler.sendMessage(msg);
            } else if (intent.getAction().equals("com.dorlebex.checkInfoOk")) {
                // Handled directly rather than through the handler: it unlocks startCheck and
                // opens the ready dialog.
                infoNotReady = false;
                showReadyCheckDialog();
            } else if (intent.getAction().equals("com.dorlebex.checkInfoError")) {
                Message msg = new Message();
                msg.what = 106;
                messageHandler.sendMessage(msg);
            } else if (intent.getAction().equals("com.dorlebex.checkOK")) {
                Message msg = new Message();
                String newVersionName = intent.getStringExtra("newVersionName");
                msg.what = 102;
                msg.obj = newVersionName;
                newVersionFound = true;
                messageHandler.sendMessage(msg);
            } else if (intent.getAction().equals("com.dorlebex.checkFail")) {
                Message msg = new Message();
                msg.what = 102;
                newVersionFound = false;
                messageHandler.sendMessage(msg);
            } else if (intent.getAction().equals("com.dorlebex.downloadService")) {
                int downloadProgress = intent.getIntExtra("downloadProgress", 0);
                Message msg = new Message();
                msg.what = 1002;
                msg.obj = downloadProgress;
                messageHandler.sendMessage(msg);
            } else if (intent.getAction().equals("com.dorlebex.updateService")) {
                // This local shadows the field; the field is written by the handler from msg.obj.
                int updateProgress = intent.getIntExtra("updateProgress", 0);
                Message msg = new Message();
                msg.what = 1001;
                msg.obj = updateProgress;
                messageHandler.sendMessage(msg);
                // Set after posting, yet before the 1001 message is handled since both run on the
                // main thread, so a 100 in handleProgress still resets it to 0.
                updateStatus = 3;
            } else if (intent.getAction().equals("com.dorlebex.updateEndService")) {
                Message msg = new Message();
                msg.what = 104;
                messageHandler.sendMessage(msg);
            } else if (intent.getAction().equals("com.dorlebex.updateError")) {
                Message msg = new Message();
                msg.what = 107;
                messageHandler.sendMessage(msg);
            } else if (intent.getAction().equals("com.dorlebex.parameterError")) {
                Message msg = new Message();
                msg.what = 108;
                messageHandler.sendMessage(msg);
            }
        }
    }


    /**
     * Last version from a checkOK result; the update tip dialog saves it as the current firmware
     * version.
     */
    private String newVersionName = "";

    /**
     * ThreadMode.MAIN delivers on the main thread, so the view can be hidden directly; any
     * FlagEvent hides the loading animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(FlagEvent event) {
        gvLoading.setVisibility(View.GONE);
    }

}
