/*
 * Runs the firmware check, download and over-the-air upgrade for the bound watch, and shows each
 * step as dialogs. Tapping the check link asks FirmwareChecker for release info, and the answer
 * comes back through onCallBack. If the server version is higher, confirming starts
 * FirmwareDownloader, whose progress arrives in onDownloadCallBack. A verified file is flashed
 * through OTASDKUtils, which reports back through onProcess, onError and onUpdateComplete. Every
 * callback is passed to sendMessage with messageHandler, so the UI work runs on the main looper.
 * upgradeState, isActive and the UPDATE_019MINI preference keys tie these steps together, and the
 * keys let a later launch resume a pending upgrade by reconnecting to the derived OTA address.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.SharedPrefsHelper;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.ble.FeatureConfig;

import app.device.Device019Connector;

import app.wristband.sync.DeviceSyncManager;
import app.wristband.sync.WatchDataParser;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.event.BatteryCheckEvent;
import com.dorlebex.hitfitpro.common.event.TitleEvent;
import com.dorlebex.hitfitpro.common.widget.MessageDialog;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.fota.service.UpdateService;
import com.dorlebex.hitfitpro.main.sportdetail.ui.LoadingDialog;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.bean.FirmwareInfo;
import com.phy.ota.sdk.OTASDKUtils;
import com.phy.ota.sdk.firware.UpdateFirewareCallBack;

import dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the callback interfaces through which check results, download progress and flashing
 * progress reach this activity; each callback forwards its value to messageHandler rather than
 * touching views directly.
 */
public class CheckFirmware019MiniActivity extends BaseActivity implements UpdateFirewareCallBack, FirmwareCallback2, FirmwareCallback {

    private static final String TAG = CheckFirmware019MiniActivity.class.getSimpleName();
    /**
     * These are the msg.what codes read by messageHandler; codes 16, 17 and 18 are also handled
     * there as bare numbers, for showing the downloading dialog, reporting no result and
     * delivering firmware info.
     */
    public static final int MSG_WHAT_FIRMWARE = 11;
    public static final int MSG_ERROR = 12;
    public static final int MSG_PROCESS = 13;
    public static final int MSG_UPDATE_COMPLETE = 14;
    public static final int MSG_DOWNLOAD_FIRMWARE = 15;

    @BindView(R.id.gv_loading)
    GifView gvLoading;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_deviceIcon)
    ImageView ivDeviceIcon;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.tv_click)
    NormalTextView tvClick;
    @BindView(R.id.tv_clickTip)
    NormalTextView tvClickTip;

    /**
     * Each dialog is created on first use and reused afterwards; showUpdateDialog is the only
     * place that throws its dialog away and builds a new one.
     */
    private FirmwareSimpleDialog connectingDialog;
    private FirmwareSimpleDialog downloadingDialog;
    private FirmwareUpdateDialog progressDialog;
    CommonDialog exitDialog;

    /**
     * Holds the bound watch address in the normal path, or the address from getOTAMac when
     * resuming or retrying an upgrade; startOtaUpgrade and the flashing runnable both use it.
     */
    String deviceMac;
    /**
     * Latest firmware info, either from the checker or restored from the UPDATE_019MINI_ENTITY
     * preference; it may stay null, and its MD5 is what the downloaded file is checked against.
     */
    FirmwareInfo firmwareInfo;
    private Context activityContext;
    LoadingDialog dialog;
    /**
     * 0 means idle, 1 means downloading and 2 means the file is verified and being flashed; any
     * nonzero value makes back and the back icon ask for confirmation instead of leaving.
     */
    int upgradeState = 0;
    /**
     * Read from the "data" intent extra in onCreate; a value of 1 makes initView start downloading
     * the stored firmware right away.
     */
    int launchMode = 0;
    OTASDKUtils manager;
    /**
     * Cleared at the start of onDestroy so that messages still queued on the main looper skip
     * showing dialogs on a finished activity.
     */
    boolean isActive = true;
    /**
     * Set once an upgrade completes, after which battery events no longer pop up the low-battery
     * dialog.
     */
    boolean updateFinished = false;
    FirmwareInfo confirmedFirmware;
    MessageDialog batteryDialog;
    private MessageDialog upgradeFailDialog;
    private CommonDialog checkDialog;
    private CommonDialog firmwareUpdateTipDialog;
    private CommonDialog latestVersionDialog;

    private String firmwarePath = "";

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Returns the text after the last '/', for example "a/b/fw.bin" gives "fw.bin"; String.split
     * drops trailing empty pieces, so "a/b/" gives "b".
     */
    private String getFileName(String url) {
        String[] strs = url.split("/");
        String name = strs[strs.length - 1];
        return name;
    }

    /**
     * Chooses between resuming an interrupted upgrade and the normal start; it must run after
     * ButterKnife.bind and after launchMode is read, because it writes views and checks that mode.
     */
    private void initView() {
        tvTitle.setText(getString(R.string.side_firmware));
        tvSetup.setVisibility(View.VISIBLE);
        tvSetup.setText(getString(R.string.firm_help));
        upgradeState = 0;
        boolean needUpdate = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "UPDATE_019MINI", false);
        // A live connection means the watch is reachable as normal, so a leftover pending-upgrade
        // flag is cleared and the normal path is taken.
        if (BleManager.getInstance().isAnyConnected() && needUpdate) {
            SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "UPDATE_019MINI", false);
            needUpdate = false;
        }
        // Pending upgrade with no connection: the saved entity is restored, the target becomes the
        // bound address with its last byte plus one, and the user is asked to reconnect.
        if (needUpdate) {
            // Without a bound address there is nothing to reconnect to, so deviceMac stays unset
            // and no dialog appears.
            if (StepCalculator.isBlank(BindedWatch.getInstance().getDeviceAddress())) {
                return;
            }
            FirmwareInfo entity = (FirmwareInfo) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "UPDATE_019MINI_ENTITY");
            if (entity != null) {
                firmwareInfo = entity;
            }
            deviceMac = getOTAMac(BindedWatch.getInstance().getDeviceAddress(), 1);
            showConnectErrorDialog();
        } else {
            deviceMac = BindedWatch.getInstance().getDeviceAddress();
            // In launch mode 1 the stored entity is downloaded at once, without a version
            // comparison; if nothing is stored, the screen just waits for a tap.
            if (launchMode == 1) {
                firmwareInfo = (FirmwareInfo) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "UPDATE_019MINI_ENTITY");
                if (firmwareInfo != null) {
                    Log.d("vendor_firm", "init view start download");
                    startDownload(firmwareInfo);
                }
            }
        }
    }

    /**
     * The cancel button is labelled as exit and closes the whole activity mid-upgrade; the confirm
     * button only closes the prompt, so the upgrade continues.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setHeight(R.dimen.common_dialog_height)
                    .setWidth(R.dimen.common_dialog_width)
                    .setLayout(R.layout.commondialog)
                    .setStyle(R.style.Dialog)
                    .setText(R.id.tv_tipMessageMain, getString(R.string.firm_tipNoExit))
                    .setText(R.id.tv_cancel, getResources().getString(R.string.firm_exit))
                    .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitDialog.dismiss();
                            finish();
                        }
                    })
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitDialog.dismiss();
                        }
                    })
                    .build();
        }
        if (exitDialog != null)
            exitDialog.show();
    }

    /**
     * Built anew on every call because the version texts change; both versions are parsed with
     * Integer.parseInt, so non-numeric text throws out to the outer catch in checkFirmwareVersion,
     * which shows the latest-version dialog instead.
     */
    private void showUpdateDialog(String newVersion, String oldVersion) {
        SharedPrefsHelper.getString2(this, AppKeys.currentFirmwareVersionKey, "");
        if (checkDialog != null) {
            checkDialog.dismiss();
            checkDialog = null;
        }
        if (checkDialog == null) {
            checkDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setStyle(R.style.Dialog)
                    .setHeight(R.dimen.common_dialog_height_160)
                    .setWidth(R.dimen.common_dialog_width)
                    .setCancelable(false)
                    .setLayout(R.layout.dialog_update_firmware_check)
                    .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                    .setText(R.id.tv_tipMessageMain, getResources().getString(R.string.firm_currentFirmwareVersion))
                    .setText(R.id.tv_currentVersion, WatchDataParser.getInstance().formatVersion(Integer.parseInt(oldVersion)))
                    .setText(R.id.tv_newVersion, WatchDataParser.getInstance().formatVersion(Integer.parseInt(newVersion)))
                    .setText(R.id.tv_tipMessageMinor, getResources().getString(R.string.firm_newFirmwareVersion))
                    .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkDialog.dismiss();

                        }
                    })
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming first calls requestFirmwareUpdate on the sync handler and
                            // then downloads the current firmwareInfo, which is copied into
                            // confirmedFirmware first.
                            DeviceSyncManager.getInstance().getHandler().requestFirmwareUpdate();
                            if (firmwareInfo != null) {//防止出现null开始更新
                                confirmedFirmware = firmwareInfo;
                                startDownload(confirmedFirmware);
                            }
                            checkDialog.dismiss();
                        }
                    })
                    .build();
        }
        if (checkDialog != null)
            checkDialog.show();
    }

    /**
     * Single-button notice; confirming also resets the application's updateState to 0, hides the
     * loading GIF and stops UpdateService.
     */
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
                    .setViewVisible(R.id.view_line, false)
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            latestVersionDialog.dismiss();
                            HitFitApplication.getInstance().updateState = 0;
                            gvLoading.setVisibility(View.GONE);

                            Intent serviceIntent = new Intent(CheckFirmware019MiniActivity.this, UpdateService.class);
                            stopService(serviceIntent);
                        }
                    })
                    .build();
        }
        if (latestVersionDialog != null)
            latestVersionDialog.show();

    }

    /**
     * Shares the checkDialog field with showUpdateDialog but builds only when that field is null,
     * so a checkDialog that already exists is shown as it is.
     */
    private void showConnectErrorDialog() {
        if (checkDialog == null) {
            checkDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setStyle(R.style.Dialog)
                    .setHeight(R.dimen.common_dialog_height_160)
                    .setWidth(R.dimen.common_dialog_width)
                    .setCancelable(false)
                    .setLayout(R.layout.dialog_update_firmware_check)
                    .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                    .setText(R.id.tv_tipMessageMinor, getString(R.string.firm_connecError))
                    .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkDialog != null)
                                checkDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shows the connecting dialog and starts connecting to deviceMac; the
                            // result arrives later as a TitleEvent in connectReturn, which closes
                            // that dialog and starts the download.
                            showConnectingDialog();
                            startOtaUpgrade();
                            checkDialog.dismiss();
                        }
                    })
                    .build();
        }
        if (checkDialog != null)
            checkDialog.show();

    }

    /**
     * Shown after a completed upgrade; on confirm, firmwarePath is written under the
     * current-firmware-version key only when it is not blank.
     */
    private void showFirmwareUpdateTipDialog() {

        if (firmwareUpdateTipDialog == null) {
            firmwareUpdateTipDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setStyle(R.style.Dialog)
                    .setHeight(R.dimen.common_dialog_height_160)
                    .setWidth(R.dimen.common_dialog_width)
                    .setLayout(R.layout.commondialog)
                    .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                    .setText(R.id.tv_tipMessageMain, getResources().getString(R.string.firm_firmwareUpdateTip))
                    .setViewVisible(R.id.rlay_cancel, false)
                    .setViewVisible(R.id.view_line, false)
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!StepCalculator.isBlank(firmwarePath))
                                SharedPrefsHelper.putString2(activityContext, AppKeys.currentFirmwareVersionKey, firmwarePath);
                            firmwareUpdateTipDialog.dismiss();

                        }
                    })
                    .build();
        }
        if (firmwareUpdateTipDialog != null)
            firmwareUpdateTipDialog.show();
    }

    private void showConnectingDialog() {
        if (connectingDialog == null) {
            connectingDialog = new FirmwareSimpleDialog(this, R.style.Dialog);
        }
        connectingDialog.show();
        connectingDialog.setMessage(getString(R.string.firm_connecting));
    }

    /**
     * Message code 16 shows the downloading dialog, and upgradeState 1 lets messageHandler act on
     * the download progress that follows. The downloader gets its file name from the URL's last
     * segment before init and download, and progress then arrives through onDownloadCallBack.
     */
    private void startDownload(FirmwareInfo entity) {
        sendMessage(16, "", messageHandler);
        upgradeState = 1;

        FirmwareDownloader.getInstance().setName(getFileName(entity.getFirmware()));
        FirmwareDownloader.getInstance().init(this, null);
        FirmwareDownloader.getInstance().download(entity.getFirmware());
        FirmwareDownloader.getInstance().setCallBack(this);
    }

    private void showDownloadingDialog() {
        if (downloadingDialog == null)
            downloadingDialog = new FirmwareSimpleDialog(this, R.style.Dialog);
        downloadingDialog.show();
        downloadingDialog.setMessage(getString(R.string.firm_downloadingFirm));
    }

    /**
     * Download and flashing share one progress dialog; isBle true shows the updating text and
     * false the downloading text, and nothing is shown once isActive is false.
     */
    private void showUpdateProgress(int progress, boolean isBle) {
        if (isActive) {
            if (progressDialog == null)
                progressDialog = new FirmwareUpdateDialog(this, R.style.Dialog);
            progressDialog.show();
            progressDialog.updateProgress(progress);
            if (isBle) {
                progressDialog.setMessage(getString(R.string.firm_updating));
            } else {
                progressDialog.setMessage(getString(R.string.firm_downloadingFirm));
            }
        }
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    protected void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The checker answers through onCallBack, which posts code 18 with the info or code 17 when
     * there is none.
     */
    private void startFirmwareCheck() {
        FirmwareChecker.getInstance().setListener(this);
        FirmwareChecker.getInstance().requestFirmwareInfo();
    }

    /**
     * With isUpgrade true, the stored firmwareInfo is downloaded with no comparison. Otherwise
     * only the integer after the prefix and "V1." is compared: with prefix "X", an installed
     * "XV1.25" gives 25, so server "27" opens the update dialog and "25" opens the latest-version
     * dialog.
     */
    void checkFirmwareVersion(boolean isUpgrade, String firmwareVersion) {
        Log.d("vendor_firm", "init: **1 ");

        try {
            if (isUpgrade) {
                if (firmwareInfo != null) {
                    Log.d("vendor_firm", "init start download");
                    startDownload(firmwareInfo);
                }
            } else {
                Log.d("vendor_firm", "init: ** ");
                DeviceInfo2 info = HealthDataManager.getInstance().findDevice(BindedWatch.getInstance().getDeviceAddress());
                int oldVersion = 0;
                try {
                    Log.d("vendor_firm", "init: ** 2 ");
                    // The installed version string is expected as the string form of
                    // the device prefix followed by "V1." and then an integer, and only that
                    // integer is compared. If info is null or the text does not parse, the
                    // latest-version dialog is shown and the check ends.
                    oldVersion = Integer.parseInt(info.getFirmwareVersion().substring((FeatureConfig.getDevicePrefix() + "V1.").length()));
                } catch (Exception e) {
                    Log.d("vendor_firm", "init: ** 3");
                    showLatestVersionDialog();
                    e.printStackTrace();
                    return;
                }
                Log.d("vendor_firm", "init: ** 4");
                // A strictly higher server number is needed, so an equal version counts as up to
                // date; a non-numeric server version throws here and is caught below.
                boolean needUpdate = Integer.parseInt(firmwareVersion) > oldVersion;
                if (needUpdate) {
                    Log.d("vendor_firm", "init: ** 6");
                    showUpdateDialog(firmwareVersion, String.valueOf(oldVersion));
                } else {
                    Log.d("vendor_firm", "init: ** 5");
                    showLatestVersionDialog();
                }
            }
        } catch (Exception e) {
            showLatestVersionDialog();
            e.printStackTrace();
        }

    }

    /**
     * Every SDK, downloader and checker callback ends up here, so all dialog and state changes
     * happen on the main thread in the order the messages were sent.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ERROR:
                    // The error code carried in msg.obj is not read; any flashing error shows the
                    // retry dialog and closes the download and progress dialogs.
                    if (isActive) {
                        upgradeFailDialog = initUpgradeFailDialog();
                        upgradeFailDialog.show();
                        if (downloadingDialog != null)
                            downloadingDialog.dismiss();
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                    break;
                case MSG_PROCESS:
                    // onProcess sends the value as a float; reaching 100 clears both
                    // pending-upgrade flags, so a later launch no longer tries to resume.
                    float progress = (float) msg.obj;
                    showUpdateProgress((int) progress, true);
                    if (progress >= 100) {
                        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "UPDATE_019MINI", false);
                        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "UPDATE_019MINI_ING", false);
                        if (isActive && progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                    break;
                case MSG_UPDATE_COMPLETE:
                    // Marks the upgrade finished and shows the tip dialog; upgradeState returns to
                    // 0 even when the activity is gone, so back works normally again.
                    if (isActive) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        updateFinished = true;
                        showFirmwareUpdateTipDialog();
                    }
                    upgradeState = 0;
                    break;
                case MSG_DOWNLOAD_FIRMWARE:
                    if (isActive) {
                        if (downloadingDialog != null)
                            downloadingDialog.dismiss();
                        int downloadProgress = (int) msg.obj;
                        // Progress is used only while downloading; once verification has moved the
                        // state to 2 or back to 0, further download messages are ignored.
                        if (upgradeState == 1) {
                            // 101 signals that the download has finished
                            if (downloadProgress == 101) {
                                // The downloaded file must match the MD5 from firmwareInfo before
                                // flashing. On a mismatch a toast is shown, the progress dialog
                                // closes and upgradeState returns to 0.
                                if (FirmwareDownloader.getInstance().verifyInstallPackage(FirmwareDownloader.getInstance().getFilePath(), firmwareInfo.getFirm_md5())) {
                                    upgradeState = 2;
                                    // Both flags are saved before flashing starts, so if the app
                                    // stops mid-upgrade, initView on a later launch takes the
                                    // resume path; flashing itself begins 1500 ms later through
                                    // startUpdateRunnable.
                                    SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "UPDATE_019MINI", true);
                                    SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "UPDATE_019MINI_ING", true);
                                    showUpdateProgress(0, true);
                                    messageHandler.postDelayed(startUpdateRunnable, 1500);
                                } else {
                                    Toast.makeText(CheckFirmware019MiniActivity.this, getString(R.string.firm_downloadError), Toast.LENGTH_LONG).show();
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    upgradeState = 0;
                                }
                                Log.d("vendor019", "run: " + deviceMac);
                            } else if (downloadProgress < 0) {
                                // -1: the download failed
                                Toast.makeText(CheckFirmware019MiniActivity.this, getString(R.string.firm_downloadError), Toast.LENGTH_LONG).show();
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                upgradeState = 0;
                            } else {
                                showUpdateProgress(downloadProgress, false);
                            }
                        }
                    }
                    break;
                // Code 16 comes from startDownload, 17 from onCallBack with no info, and 18 from
                // onCallBack carrying a FirmwareInfo.
                case 16:
                    showDownloadingDialog();
                    break;
                case 17:
                    Log.d("vendor_firm", "handleMessage: **");
                    if (isActive) {
                        dismissLoadingDialog();
                        showLatestVersionDialog();
                    }
                    break;
                case 18:
                    // Stores the fetched info so that the download and its MD5 check use it, then
                    // runs the version comparison.
                    firmwareInfo = (FirmwareInfo) msg.obj;
                    dismissLoadingDialog();
                    checkFirmwareVersion(false, firmwareInfo.getFirm_ver());
                    break;
            }
        }
    };

    /**
     * Flashes the downloaded file to deviceMac through OTASDKUtils; onDestroy removes it from the
     * handler if it has not run yet.
     */
    Runnable startUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            manager.updateFirware(deviceMac, FirmwareDownloader.getInstance().getFilePath());
        }
    };

    /**
     * Any BatteryCheckEvent shows the reusable battery notice unless this screen has already
     * completed an upgrade.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batteryCheck(BatteryCheckEvent event) {
        if (!updateFinished) {
            initDialog().show();
        }
    }

    /**
     * Any TitleEvent is taken as the reconnect result; with firmwareInfo present, it downloads
     * without asking again, through the isUpgrade path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectReturn(TitleEvent event) {
        dismissConnectingDialog();
        if (firmwareInfo != null) {
            checkFirmwareVersion(true, firmwareInfo.getFirm_ver());
        }
    }

    // The OTA address is the device address with its last byte increased
    public String getOTAMac(String mac, int increase) {
        // Expects a colon-separated address such as "AA:BB:CC:DD:EE:FF", whose last two hex digits
        // start at index 15; the byte wraps, so "FF" plus 1 gives "00".
        String prefix = mac.substring(0, 15);
        String suffix = mac.substring(15);
        int number = Integer.valueOf(suffix, 16);
        number = (number + increase) & 0xff;
        String hex = String.format("%02X", number);
        return prefix + hex;
    }

    /**
     * Reuses one MessageDialog; the listener is set again on every call and only hides the dialog.
     */
    public MessageDialog initDialog() {
        if (batteryDialog == null)
            batteryDialog = new MessageDialog(CheckFirmware019MiniActivity.this);
        batteryDialog.setMessage(getString(R.string.OTAupgrade_batteryMessage));
        batteryDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                batteryDialog.hide();
            }
        });
        return batteryDialog;
    }

    /**
     * Retry rebuilds the target as the OTA address derived from the bound watch and reconnects; a
     * successful connection leads through connectReturn back to a download.
     */
    public MessageDialog initUpgradeFailDialog() {
        if (upgradeFailDialog == null)
            upgradeFailDialog = new MessageDialog(CheckFirmware019MiniActivity.this);
        upgradeFailDialog.setMessage(getString(R.string.OTAUpgrade_upgradeError));
        upgradeFailDialog.setButtonText(getString(R.string.OTAUpgrade_retry));
        upgradeFailDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeFailDialog.hide();
                deviceMac = getOTAMac(BindedWatch.getInstance().getDeviceAddress(), 1);
                showConnectingDialog();
                startOtaUpgrade();
            }
        });
        return upgradeFailDialog;
    }

    /**
     * Passes the code on, but messageHandler does not read it.
     */
    @Override
    public void onError(int code) {
        sendMessage(MSG_ERROR, code, messageHandler);
    }

    @Override
    public void onProcess(float step) {
        sendMessage(MSG_PROCESS, step, messageHandler);
        Log.d(TAG, "onProcess: " + step);
    }

    @Override
    public void onUpdateComplete() {
        Log.d(TAG, "onUpdateComplete: ");
        sendMessage(MSG_UPDATE_COMPLETE, "", messageHandler);
    }

    private void dismissConnectingDialog() {
        if (connectingDialog != null) {
            connectingDialog.dismiss();
        }
    }

    /**
     * Marks the upgrade as in progress, then asks Device019Connector to connect to deviceMac with
     * retry enabled; getRemoteDevice throws IllegalArgumentException for an address that is not
     * valid.
     */
    private void startOtaUpgrade() {
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "UPDATE_019MINI_ING", true);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceMac);
        Device019Connector.getInstance().setRetryOnFail(true);
        Device019Connector.getInstance().connect2(device);
    }

    /**
     * The OTA manager and the EventBus registration are set up before initView, so a resume or
     * auto-download started there can receive callbacks and events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_fireware);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        manager = new OTASDKUtils(this, this);
        launchMode = getIntent().getIntExtra("data", 0);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        activityContext = this;
        initView();
        // Picks the product image from the BLE manager's device type check.
        if (BleManager.getInstance().isType4Or16())
            ivDeviceIcon.setImageResource(R.drawable.dw019lite);
        else
            ivDeviceIcon.setImageResource(R.drawable.dw_019mini);

        tvClick.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvClick.getPaint().setAntiAlias(true);
        tvSetup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSetup.getPaint().setAntiAlias(true);
    }

    @Override
    protected void onDestroy() {
        // isActive is cleared before anything else so that queued handler messages stop touching
        // dialogs; the in-progress flag is also cleared and any pending flashing start is removed.
        isActive = false;
        super.onDestroy();
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "UPDATE_019MINI_ING", false);
        messageHandler.removeCallbacks(startUpdateRunnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // During download or flashing, back opens the exit prompt instead of closing the screen.
        if (upgradeState != 0) {
            showExitDialog();
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back, R.id.tv_click, R.id.tv_setup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (upgradeState != 0) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tv_click:
                // Checking needs a connected watch; the loading dialog stays up until message 17
                // or 18 dismisses it.
                if (BleManager.getInstance().isAnyConnected()) {
                    showDialog();
                    startFirmwareCheck();
                } else {
                    Toast.makeText(this, getString(R.string.commonUI_noConnectWatch), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_setup:
                openBrowser(this, "https://help.example/helplink/ota/android.html");
                break;
        }

    }

    /**
     * Opens the URL in a browser picker only if some activity can handle it; otherwise a
     * no-browser toast is shown.
     */
    public void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        // 指定Action
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        // 设置数据
        intent.setData(uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, getString(R.string.firm_chooseBrowser)));
        } else {
            Toast.makeText(this, getString(R.string.firm_noBrowser), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCallBack(FirmwareInfo info) {
        // The info is saved to preferences even after the activity is gone, so a later launch in
        // mode 1 or a resume can use it; the UI message is sent only while active.
        if (info != null) {
            SharedPrefsHelper.putObject(HitFitApplication.getInstance(), "UPDATE_019MINI_ENTITY", info);
            if (isActive)
                sendMessage(18, info, messageHandler);
        } else {
            sendMessage(17, "", messageHandler);

        }


    }

    @Override
    public void onDownloadCallBack(int progress) {
        // Forwards the raw value; messageHandler treats 101 as finished, negative values as
        // failure and anything else as a percentage.
        sendMessage(MSG_DOWNLOAD_FIRMWARE, progress, messageHandler);
    }
}
