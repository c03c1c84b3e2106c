/*
 * Runs a firmware check, a firmware download and a dial-DFU push for a connected wristband, with
 * progress and result dialogs along the way. A tap on tv_click asks FirmwareChecker for the latest
 * FirmwareInfo, and onCallBack posts it as message 18. The handler stores it, and checkVersion
 * compares it with the watch on a worker thread, answering with message 17, which opens either the
 * update dialog or the latest-version dialog. Confirming the update downloads the file, whose
 * progress arrives as message 19; when it finishes, the MD5 is checked and sendDfu starts the
 * transfer, whose TransferProgress events then drive the same progressDialog. The alive flag,
 * cleared first in onDestroy, stops late callbacks from touching the UI.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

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

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.device2.DeviceIcons;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.TransferProgress;
import com.dorlebex.hitfitpro.common.widget.LoadingDialog;
import com.dorlebex.hitfitpro.common.widget.MessageDialog;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.fota.service.UpdateService;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.bean.FirmwareInfo;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.DialManager;
import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.bean.DialUiInfo;
import com.garmetor.wristband2.bean.WristbandConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.CommonDialog;

import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

/**
 * Receives both the firmware-info reply (onCallBack) and the download progress
 * (onDownloadCallBack) through the two callback interfaces it implements.
 */
public class CheckFirmwareHTActivity extends BaseActivity implements FirmwareCallback, FirmwareCallback2 {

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


    private CommonDialog lastVersionDialog;
    private CommonDialog firmwareTipDialog;
    CommonDialog exitDialog;
    MessageDialog batteryDialog;
    FirmwareInfo firmwareInfo;
    /**
     * When nonzero, both the back key and the back arrow open the exit confirmation instead of
     * closing the screen.
     */
    int exitGuardLevel = 0;
    LoadingDialog progressDialog;

    int dataType = 0;

    /**
     * Set to false at the start of onDestroy; the handler, onEventMessage, sendDfu, onCallBack and
     * the checkVersion error path test it, so work that finishes after destruction does nothing.
     */
    boolean alive = true;

    private String tempPath = "";
    private CommonDialog updateDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_fireware_ht);
        ButterKnife.bind(this);
        // The screen stays on while this activity is shown, which covers the download and the
        // transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Falls back to 0 when the intent carries no "data" extra.
        dataType = this.getIntent().getIntExtra("data", 0);

        // Registers only if not already registered. onDestroy undoes this behind the same
        // isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        context = this;

        initViews();

        // Underlines both clickable texts; tvSetup is hidden by initViews in any case.
        tvClick.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvClick.getPaint().setAntiAlias(true);

        tvSetup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSetup.getPaint().setAntiAlias(true);

        // A DeviceModel stored under DEVICE_INFO selects the icon by model name; without one, the
        // bound watch's device type selects it, and the Glide error drawable falls back to that
        // device-type icon if loading fails.
        DeviceModel device = (DeviceModel) SharedPrefsHelper.getObject(
                HitFitApplication.getInstance(), "DEVICE_INFO");

        int picRes;
        if (device == null) {
            picRes = DeviceIcons.getDrawableForDevice(
                    BindedWatch.getInstance().getDeviceType());
        } else {
            picRes = DeviceIcons.getDrawableForModel(device.getName());
        }

        RequestOptions options = new RequestOptions()
                .error(DeviceIcons.getDrawableForDevice(BindedWatch.getInstance().getDeviceType()));

        Glide.with(this).load(picRes)
                .apply(options).into(ivDeviceIcon);

    }


    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so any handler message or EventBus event that arrives
        // from here on is ignored.
        alive = false;
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // initDialog builds the battery dialog on first use, so this check may create one only to
        // find that it is not showing.
        if (this.initDialog().isShowing()) {
            this.initDialog().dismiss();
        }
    }


    /**
     * Built once and then reused; the cancel button and the divider are hidden, leaving a single
     * confirm button.
     */
    private void showFirmwareTipDialog() {
        if (firmwareTipDialog == null) {
            firmwareTipDialog = new CommonDialog.CommonDialogBuilder(this)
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
                            StepCalculator.isBlank(tempPath);
                            firmwareTipDialog.dismiss();
                        }
                    }).build();
        }

        firmwareTipDialog.show();
    }

    /**
     * Called from handler case 18 on the main looper: it shows the loading dialog there, then runs
     * the watch queries on a new thread and reports back only through handler.
     */
    private void checkVersion(FirmwareInfo entity) {
        showLoadingDialog();
        final String firmware = entity.getFirm_ver();

        new Thread(new Runnable() {
            @Override
            public void run() {

                String firmVersion;
                String folder = "";
                // 从firm_ver中获取版本号
                if (firmware.contains("_")) {
                    firmVersion = firmware.split("_")[0];
                    folder = firmware.split("_")[1];
                } else {
                    firmVersion = "0";
                }

                String appVer;
                DialUiInfo dialUiInfo;
                try {
                    appVer = WristbandApplication.getWristbandManager()
                            .getWristbandConfig().getWristbandVersion().getApp();


                    // blockingGet waits for the watch's reply, which is why this runs off the main
                    // thread; a failure while reading the config, the version or the dial info
                    // only closes the loading dialog.
                    dialUiInfo = WristbandApplication.getWristbandManager().requestDialUiInfo().blockingGet();
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (alive) {
                                dismissLoadingDialog();
                            }
                        }
                    });
                    return;
                }

                String uiNum = DateUtils.padTwoDigits(dialUiInfo.getUiNum());
                String uiSerial = DateUtils.padTwoDigits(dialUiInfo.getUiSerial());
                // Builds the watch's folder name in the same "U<num>-<serial>" form so it can be
                // compared with folder.
                String dialInfo = "U" + uiNum + "-" + uiSerial;


                if (folder.equals(dialInfo)) { //新、旧文件夹比较

                    // An update is offered only when the folder matches and the server version is
                    // numerically higher. For example, "105" against appVer "104" sends obj "1"
                    // with arg1 105 and arg2 104; an equal or lower version sends the empty
                    // message.
                    if (Integer.parseInt(firmVersion) > Integer.parseInt(appVer)) {
                        Message message = Message.obtain();
                        message.what = 17;
                        message.obj = "1";
                        message.arg1 = Integer.parseInt(firmVersion);
                        message.arg2 = Integer.parseInt(appVer);
                        handler.sendMessage(message);
                    } else {
                        sendMessage(17, "", handler);
                    }
                } else {
                    sendMessage(17, "", handler);
                }
            }
        }).start();
    }


    /**
     * Registers this activity as the listener before making the request, so the reply lands in
     * onCallBack.
     */
    private void startSending() {
        //获取最新固件信息
        FirmwareChecker.getInstance().setListener(this);
        FirmwareChecker.getInstance().requestLatestFirmwareInfo();
    }

    private void downloadFirmware(FirmwareInfo firmwareInfo) {
        if (firmwareInfo != null) {


            // The saved file is named after the URL's last path segment.
            FirmwareDownloader.getInstance().setName(getFileName(firmwareInfo.getFirmware()));

            FirmwareDownloader.getInstance().init(this, null);
            FirmwareDownloader.getInstance().download(
                    this.firmwareInfo.getFirmware());
            // Routes download progress to onDownloadCallBack, which forwards it as handler message
            // 19.
            FirmwareDownloader.getInstance().setCallBack(this);
        }
    }

    /**
     * Returns the text after the last "/": ".../fw/abc.bin" gives "abc.bin". A string without "/"
     * comes back whole, and a trailing "/" yields the segment before it, because split drops
     * trailing empty strings.
     */
    private String getFileName(String fileUrl) {
        String[] infos = fileUrl.split("/");
        int len = infos.length;

        return infos[len - 1];
    }


    private void initViews() {
        tvTitle.setText(getString(R.string.side_firmware));
        tvSetup.setVisibility(View.VISIBLE);
        tvSetup.setText(getString(R.string.firm_help));
        tvSetup.setVisibility(View.GONE);

        // One LoadingDialog serves both the download progress and the DFU transfer progress.
        progressDialog = new LoadingDialog(this, R.style.Dialog);
    }


    /**
     * Set when a download completes and read later by the delayed runnable in sendDfu.
     */
    String filePath;

    /**
     * EventBus delivers these on the main thread; each transfer status is mapped onto
     * progressDialog's percent, text and hide button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TransferProgress progress) {
        // 已在主线程渲染
        if (!alive) {
            return;
        }
        switch (progress.getStatus()) {
            // FINISH and FAIL both clear the DIAL_UPDATE flag that sendDfu set, while TIMEOUT
            // leaves it set.
            case FINISH:
                progressDialog.setProgressPercent("100");
                progressDialog.setCancelText(getString(R.string.dial_progressComplete));
                progressDialog.setHideVisible(true);

                progressDialog.dismiss();
                showFirmwareTipDialog();
                clearDialUpdateFlag();
                break;
            case SENDING:
                progressDialog.setProgressPercent(progress.getProgress() + "");
                progressDialog.setCancelText(getString(R.string.firm_updating));
                progressDialog.setHideVisible(false);
                break;
            case INITING:
                progressDialog.setCancelText(getString(R.string.dial_progressWait));
                progressDialog.setHideVisible(true);
                break;
            case TIMEOUT:
                progressDialog.setCancelText(getString(R.string.dial_progressTimeout));
                progressDialog.setHideVisible(true);
                break;
            case FAIL:
                // A progress value of 2 on FAIL replaces the progress dialog with the battery
                // message dialog.
                if (progress.getProgress() == 2) { //低压2
                    progressDialog.dismiss();
                    this.initDialog().show();
                } else {
                    progressDialog.setCancelText(getString(R.string.dial_syncFail));
                    progressDialog.setHideVisible(true);
                }
                clearDialUpdateFlag();
                break;
            default:
                break;
        }

    }

    /**
     * Reached only from handler case 19, after the downloaded file has passed the path and MD5
     * checks.
     */
    private void sendDfu() {
        // 这段代码已在主线程渲染
        if (!alive) {
            return;
        }

        //弹框设置进度条进度
        Log.d("dorlebex_dfu", "sendDFU: *** ");

        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setHideVisible(false);
        // Marks a dial update as in progress; onEventMessage clears the mark on FINISH or FAIL.
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "DIAL_UPDATE", true);

        //先做断开连接的操作
        BleManager.getInstance().disconnect2();
        DialManager.getInstance().initDfu();

        // startDialDfu runs 3000 ms after disconnect2 and initDfu. filePath is read when the
        // runnable runs, not when it is posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (filePath != null) {
                    DialManager.getInstance().startDialDfu(filePath, true);
                }
                Log.d("dorlebex_dfu", "startDialDFU  ");
            }
        }, 3000);

        // These lines run right after the post, so the dialog shows 0 percent and the prepare text
        // during the 3-second wait.
        progressDialog.setProgressPercent("0");
        progressDialog.setCancelText(getString(R.string.dial_progressPrepare));
    }

    /**
     * Cancel, relabelled as exit, dismisses the dialog and finishes the activity; confirm only
     * dismisses, so the user stays on this screen.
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

        if (exitDialog != null) {
            exitDialog.show();
        }
    }


    /**
     * Versions are plain integers whose last two digits form the minor part: "123" becomes
     * "V1.23", "12" becomes "V0.12" and "5" becomes "V0.5".
     */
    private void showUpdateDialog(String softVer, String appVer) {

        String newVersion;
        if (softVer.length() > 2) {
            newVersion = "V" + softVer.substring(0, softVer.length() - 2) + "." + softVer.substring(softVer.length() - 2);
        } else {
            newVersion = "V" + "0." + softVer;
        }

        String curVersion;
        if (appVer.length() > 2) {
            curVersion = "V" + appVer.substring(0, appVer.length() - 2) + "." + appVer.substring(appVer.length() - 2);
        } else {
            curVersion = "V" + "0." + appVer;
        }

        // Nulling first forces a rebuild on every call, so the dialog shows the current pair of
        // versions.
        updateDialog = null;
        if (updateDialog == null) {
            updateDialog = new CommonDialog.CommonDialogBuilder(this)
                    .setStyle(R.style.Dialog)
                    .setHeight(R.dimen.common_dialog_height_160)
                    .setWidth(R.dimen.common_dialog_width)
                    .setCancelable(false)
                    .setLayout(R.layout.dialog_update_firmware_check)
                    .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                    .setText(R.id.tv_tipMessageMain, getResources().getString(R.string.firm_currentFirmwareVersion))
                    .setText(R.id.tv_currentVersion, curVersion)
                    .setText(R.id.tv_newVersion, newVersion)
                    .setText(R.id.tv_tipMessageMinor, getResources().getString(R.string.firm_newFirmwareVersion))
                    .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Downloads using the firmwareInfo that handler case 18 stored.
                            downloadFirmware(firmwareInfo);
                            updateDialog.dismiss();
                        }
                    }).build();
        }

        updateDialog.show();

    }

    private void showLatestVersionDialog() {
        if (lastVersionDialog == null) {
            lastVersionDialog = new CommonDialog.CommonDialogBuilder(this)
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
                            lastVersionDialog.dismiss();
                            // Confirming resets the application's updateState to 0, hides the
                            // loading animation and stops UpdateService.
                            HitFitApplication.getInstance().updateState = 0;
                            gvLoading.setVisibility(View.GONE);
                            Intent intent = new Intent(CheckFirmwareHTActivity.this, UpdateService.class);
                            stopService(intent);
                        }
                    })
                    .build();
        }

        lastVersionDialog.show();

    }


    /**
     * Reuses one MessageDialog but resets its message and confirm listener on every call; the
     * confirm button hides the dialog rather than dismissing it.
     */
    public MessageDialog initDialog() {
        if (batteryDialog == null) {
            batteryDialog = new MessageDialog(CheckFirmwareHTActivity.this);
        }
        batteryDialog.setMessage(getString(R.string.OTAupgrade_batteryMessage));
        batteryDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                batteryDialog.hide();

            }
        });

        return batteryDialog;
    }

    @Override
    public void onBackPressed() {

        if (exitGuardLevel != 0) {
            this.showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCallBack(FirmwareInfo response) {
        dismissLoadingDialog();
        // A non-null response is saved under UPDATE_HT_ENTITY and forwarded as message 18; null
        // leaves nothing to compare and leads to the latest-version dialog.
        if (response != null) {
            SharedPrefsHelper.putObject(HitFitApplication.getInstance(), "UPDATE_HT_ENTITY", response);
            if (alive) {
                sendMessage(18, response, handler);
            }

        } else {

            sendMessage(17, "", handler);
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_setup, R.id.tv_click})
    public void onViewClicked(View view) {
        // tv_setup is bound to this method but has no case here, so its taps do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                if (exitGuardLevel != 0) {
                    this.showExitDialog();
                } else {
                    finish();
                }

                break;
            case R.id.tv_click:


                // Without a config the tap is ignored silently. A watch without extended dial
                // upgrade goes straight to the latest-version dialog, and a supported watch that
                // is not connected only gets a toast.
                WristbandConfig config = WristbandApplication.getWristbandManager().getWristbandConfig();
                if (config == null) {
                    return;
                }

                boolean extDialUpgrade = config.getWristbandVersion().isExtDialUpgrade();

                if (!extDialUpgrade) {
                    sendMessage(17, "", handler);
                } else { //支持的设备
                    boolean connected = BleManager.getInstance().isAnyConnected();

                    if (connected) {
                        showLoadingDialog();
                        startSending();
                    } else {
                        Toast.makeText(this, getString(R.string.commonUI_noConnectWatch), Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens a chooser for the URL only when some installed activity can view it; otherwise it
     * shows a toast.
     */
    public void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, getString(R.string.firm_chooseBrowser)));
        } else {
            Toast.makeText(this, getString(R.string.firm_noBrowser), Toast.LENGTH_SHORT).show();
        }
    }

    private void clearDialUpdateFlag() {
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "DIAL_UPDATE", false);
    }


    @Override
    public void onDownloadCallBack(int percent) {
        // Forwarded to the main looper, because the UI for this progress is updated in handler
        // case 19.
        sendMessage(19, percent, handler);
    }


    /**
     * Bound to the main looper, so the worker thread in checkVersion and the download callback can
     * post UI work here; every message is dropped once alive is false.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (!alive) {
                return;
            }

            switch (msg.what) {
                case 17:  //通知
                    dismissLoadingDialog();
                    String result = (String) msg.obj;

                    // obj "1" means an update is available, with the new and current versions in
                    // arg1 and arg2; any other string shows the latest-version dialog.
                    if (result.equals("1")) {
                        showUpdateDialog(String.valueOf(msg.arg1), String.valueOf(msg.arg2));
                    } else {
                        showLatestVersionDialog();
                    }
                    break;
                case 18:  //实体
                    FirmwareInfo entity = (FirmwareInfo) msg.obj;
                    firmwareInfo = entity;
                    checkVersion(entity);
                    break;
                case 19: {
                    // 百分比

                    int percent = (int) msg.obj;
                    // The first progress message shows the dialog and makes it non-cancelable.
                    if (!progressDialog.isShowing()) {

                        progressDialog.show();
                        progressDialog.setCancelable(false);
                    }
                    if (percent < 0) {
                        // -1: the download failed
                        progressDialog.setCancelText(getString(R.string.firm_downloadError));
                    } else if (percent != 101) {
                        progressDialog.setProgressPercent(String.valueOf(percent));
                        progressDialog.setCancelText(getString(R.string.firm_downloadingFirm));
                    } else { //成功

                        filePath = FirmwareDownloader.getInstance().getFilePath();

                        // Checks the downloaded file against firm_md5 from the stored
                        // FirmwareInfo; a blank path or a mismatch shows the download error and
                        // never starts DFU.
                        boolean checkResult = FirmwareDownloader.getInstance().verifyInstallPackage(FirmwareDownloader.getInstance().getFilePath(), firmwareInfo.getFirm_md5());

                        Log.d("hinteenM1ota", "onEventMessage: " + checkResult);
                        //md5校验  true 校验通过， false 校验不通过
                        if (StepCalculator.isBlank(filePath) || !checkResult) {
                            progressDialog.setCancelText(getString(R.string.firm_downloadError));
                        } else {
                            // If the progress dialog has been dismissed in the meantime, DFU is
                            // not started.
                            if (progressDialog.isShowing()) {

                                sendDfu();

                            }
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


}
