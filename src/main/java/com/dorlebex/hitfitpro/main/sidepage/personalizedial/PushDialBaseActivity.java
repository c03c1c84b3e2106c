/*
 * Drives pushing a watch face to the wristband for the screens that extend this activity.
 * startDialog gets the battery level, either cached or requested on a worker thread, and posts a
 * message to uiHandler. uiHandler then either warns about low battery or opens PushWatchFaceDialog
 * with the bin's size. The dialog's button acts on syncState: server dials and history dials go
 * through sendDfu, which gets and checks the bin, disconnects BLE and starts DialManager's
 * transfer 2.5 s later, while new DIY dials go through DialUploader and dfuCallback. Progress
 * comes back as TransferProgress events delivered on the main thread, or through dfuCallback, and
 * the 30 s syncTimeoutTask runs on uiHandler.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.util.StepCalculator;
import app.util.SharedPrefsHelper;

import app.ble.BleManager;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.TransferProgress;
import com.dorlebex.hitfitpro.common.event.TransferState;
import com.dorlebex.hitfitpro.common.widget.MessageDialog;
import com.dorlebex.hitfitpro.common.widget.PushWatchFaceDialog;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.DialManager;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.WatchFaceApi;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.WatchFaceInfo;
import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.bean.BatteryStatus;
import com.garmetor.wristband2.dfu.DfuCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

public class PushDialBaseActivity extends BaseActivity {


    /**
     * Path returned by DialManager.downloadDial, or carried by the download-result message. It is
     * blank while the bin is still downloading, and it is the file that startDialDfu sends for a
     * non-history dial.
     */
    protected String downloadedPath;
    /**
     * Bound to the main looper, so messages from the battery thread, WatchFaceApi and DialManager
     * update the dialogs on the UI thread. The timeout tasks and the delayed transfer start also
     * run here.
     */
    protected Handler uiHandler;
    /**
     * Created anew by each showDialog call. Many callbacks use it without a null check, so
     * showDialog must have run before a push reports progress.
     */
    PushWatchFaceDialog pushDialog;
    MessageDialog batteryTipDialog;
    /**
     * Selects what the dialog button does: 0 for the first push, 1 to retry after a failure or
     * timeout, 2 while sending (taps do nothing), and 3 when done (a tap closes the dialog).
     */
    int syncState;
    /**
     * The face being pushed. It is set by startDialog and sendDfu, and read for the md5 check, the
     * cached path, the size lookup and the saved history entry.
     */
    WatchFaceInfo dialEntity;
    /**
     * 0: dial from the server; otherwise a DIY dial.
     */
    private int dialMode;
    /**
     * Stops a second tap from starting another DIY upload while one is running. It is cleared on
     * success, on failure, and in dfuCallback's error path.
     */
    private boolean syncing;
    /**
     * These DIY values are loaded from preferences when the dialog opens for a new DIY dial, then
     * handed to DialUploader on the first button tap.
     */
    private String diyPhotoPath;
    private String binFilePath;
    private int diyStyle;
    private File diyFile;
    /**
     * Read from IS_HISTROY_DIAL in startDialog. When true, DIY dials are sent as a stored bin
     * through sendDfu instead of through DialUploader.
     */
    private boolean historyDial;

    /**
     * Bin size in bytes shown by the push dialog. It comes from the cached file or from the
     * server's size reply.
     */
    long fileSize;


    /**
     * Cleared in onDestroy so that late events and the delayed transfer start do nothing once the
     * screen is gone.
     */
    protected boolean active;


    public PushDialBaseActivity() {
        this.active = true;
        this.dialMode = 0;
        this.syncing = false;
        this.diyPhotoPath = "";
        this.binFilePath = "";
        this.diyStyle = R.drawable.diy_1;
        this.historyDial = false;
        this.uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    // Carries the server-reported size as a Long in obj. The dialog then opens in
                    // state 0 with that size.
                    case 1003:

                        PushDialBaseActivity.this.dismissLoadingDialog();
                        long size = (Long) message.obj;
                        PushDialBaseActivity.this.fileSize = size;
                        PushDialBaseActivity.this.syncState = 0;
                        PushDialBaseActivity.this.showDialog();
                        break;
                    case 1004:
                        // For a server dial, a local bin's size is used if one exists. Otherwise
                        // the server tells the bin's size, which comes back to this handler as
                        // 1003.
                        if (PushDialBaseActivity.this.dialMode == 0) {
                            PushDialBaseActivity.this.dismissLoadingDialog();
                            String localPath = DialManager.getInstance().getCachedDialPath(PushDialBaseActivity.this.dialEntity);
                            if (!StepCalculator.isBlank(localPath)) {
                                File binFile = new File(localPath);
                                PushDialBaseActivity.this.fileSize = binFile.length();
                                PushDialBaseActivity.this.syncState = 0;
                                PushDialBaseActivity.this.showDialog();
                            } else {
                                WatchFaceApi.getInstance().fetchDownloadSize(PushDialBaseActivity.this.dialEntity.getBin_url(), PushDialBaseActivity.this.uiHandler);
                            }
                        } else {
                            // DIY dial: the dialog opens at once. For a new DIY dial the photo,
                            // bin path and style are reloaded from preferences and shown as a
                            // preview.
                            PushDialBaseActivity.this.dismissLoadingDialog();
                            PushDialBaseActivity.this.syncState = 0;
                            PushDialBaseActivity.this.showDialog();
                            if (!PushDialBaseActivity.this.historyDial) {
                                PushDialBaseActivity.this.diyPhotoPath = SharedPrefsHelper.getString2(PushDialBaseActivity.this.getApplicationContext(), "WATCH_DIY_PHOTO", "");
                                PushDialBaseActivity.this.binFilePath = SharedPrefsHelper.getString2(PushDialBaseActivity.this.getApplicationContext(), "WATCH_BIN_PATH", "");
                                PushDialBaseActivity.this.diyStyle = SharedPrefsHelper.getInt2(PushDialBaseActivity.this.getApplicationContext(), "WATCH_DIY_STYLE", R.drawable.diy_1);
                                PushDialBaseActivity.this.diyFile = new File(PushDialBaseActivity.this.diyPhotoPath);
                                PushDialBaseActivity.this.pushDialog.showPreview(PushDialBaseActivity.this.diyPhotoPath, PushDialBaseActivity.this.diyStyle);
                            }
                        }
                        break;
                    // Posted by startDialog when the battery is below 30 percent.
                    case 1005:
                        PushDialBaseActivity.this.dismissLoadingDialog();
                        PushDialBaseActivity.this.showBatteryLowDialog();
                        break;
                    // Posted when the battery request throws, or when batteryFailTask runs before
                    // any check has finished.
                    case 1006:
                        Toast.makeText(PushDialBaseActivity.this.getApplicationContext(), PushDialBaseActivity.this.getString(R.string.watch_battery_fail), Toast.LENGTH_SHORT).show();
                        PushDialBaseActivity.this.dismissLoadingDialog();
                        break;
                    // result of the bin download
                    case 1052929:
                        // An arg1 of -1 marks a failed download. Otherwise the bin is sent only if
                        // the path is set, a dial is selected and its md5 matches; any other
                        // result leaves the dialog as it is.
                        if (message.arg1 != -1) {
                            String path = (String) message.obj;
                            PushDialBaseActivity.this.downloadedPath = path;
                            Log.d("dorlebex_dfu", "handleMessage: download success ");
                            if (!StepCalculator.isBlank(path) && PushDialBaseActivity.this.dialEntity != null && PushDialBaseActivity.this.checkMd5(path)) {
                                PushDialBaseActivity.this.sendDfu(PushDialBaseActivity.this.dialEntity);
                                return;
                            }

                        }
                }

            }
        };
        this.downloadFailed = false;
        this.lastProgress = -1;
        // Acts only while the push dialog is open. It shows the download error, re-enables the
        // button and sets downloadFailed, which makes a non-history sendDfu return before the
        // transfer steps.
        this.downloadTimeoutTask = new Runnable() {
            @Override
            public void run() {
                if (PushDialBaseActivity.this.pushDialog != null && PushDialBaseActivity.this.pushDialog.isShowing()) {
                    PushDialBaseActivity.this.pushDialog.setFaceText(PushDialBaseActivity.this.getString(R.string.dialPush_downloadError));
                    PushDialBaseActivity.this.pushDialog.setButtonEnabled(true);
                    PushDialBaseActivity.this.lastProgress = -1;
                    PushDialBaseActivity.this.downloadFailed = true;
                }

            }
        };
        // Posted for 30 s by sendDfu. It is removed by any TransferProgress event other than
        // SYNCDATA, or by onDestroy. If it runs, the dialog is set to retry, dismissed, and a
        // failure toast is shown.
        this.syncTimeoutTask = new Runnable() {
            @Override
            public void run() {
                PushDialBaseActivity.this.pushDialog.setFaceText(PushDialBaseActivity.this.getString(R.string.showDial_retry));
                PushDialBaseActivity.this.pushDialog.setTipText(PushDialBaseActivity.this.getString(R.string.dial_syncFail));
                PushDialBaseActivity.this.pushDialog.setProgress("100");
                PushDialBaseActivity.this.pushDialog.setButtonEnabled(true);
                PushDialBaseActivity.this.pushDialog.dismiss();
                Toast.makeText(PushDialBaseActivity.this, PushDialBaseActivity.this.getString(R.string.dial_syncFail), Toast.LENGTH_SHORT).show();
            }
        };
        this.batteryChecked = false;
        // Reports failure only if no battery check has finished, and clears batteryChecking so
        // that startDialog can check again.
        this.batteryFailTask = new Runnable() {
            @Override
            public void run() {
                Log.v("YHF_TEST", "stop runnable");
                if (!PushDialBaseActivity.this.batteryChecked) {
                    PushDialBaseActivity.this.batteryChecking = false;
                    PushDialBaseActivity.this.uiHandler.sendEmptyMessage(1006);
                }

            }
        };
        // -1 means no level is known yet, so startDialog asks the wristband. A successful request
        // caches the level here.
        this.batteryPercent = -1;
        // Receives progress for DIY dials sent through DialUploader. Server dials report through
        // TransferProgress events instead.
        this.dfuCallback = new DfuCallback() {
            @Override
            public void onError(int errorType, int errorCode) {
                PushDialBaseActivity.this.dismissLoadingDialog();
                PushDialBaseActivity.this.pushDialog.dismiss();
                PushDialBaseActivity.this.syncing = false;
                Toast.makeText(PushDialBaseActivity.this, PushDialBaseActivity.this.getString(R.string.dial_syncFail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgressChanged(int progress) {
                PushDialBaseActivity.this.pushDialog.setFaceText(PushDialBaseActivity.this.getResources().getString(R.string.showDial_syncing));
                PushDialBaseActivity.this.pushDialog.setProgress("" + progress);
            }

            @Override
            public void onStateChanged(int state, boolean cancelable) {
                // Only state 2 is shown, as the preparing text at 0 percent; other states leave
                // the dialog unchanged.
                if (state == 2) {
                    PushDialBaseActivity.this.pushDialog.setFaceText(PushDialBaseActivity.this.getResources().getString(R.string.dial_progressPrepare));
                    PushDialBaseActivity.this.pushDialog.setProgress("0");
                }

            }

            @Override
            public void onSuccess() {
                PushDialBaseActivity.this.syncing = false;
                PushDialBaseActivity.this.pushDialog.setProgress("100");
                PushDialBaseActivity.this.pushDialog.setFaceText(PushDialBaseActivity.this.getString(R.string.showDial_syncSuccessfully));
                PushDialBaseActivity.this.syncState = 3;
                PushDialBaseActivity.this.pushDialog.setButtonEnabled(true);
                PushDialBaseActivity.this.resetState();
                DeviceModel deviceInfo = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
                WatchFaceInfo watchFace = new WatchFaceInfo();
                String lastPic = SharedPrefsHelper.getString2(PushDialBaseActivity.this.getApplicationContext(), "DIY_LAST_PIC", "");
                String fileName = SharedPrefsHelper.getString2(PushDialBaseActivity.this.getApplicationContext(), "MY_PUSH_WATCH_FILENAME", "");
                if (deviceInfo != null) {
                    watchFace.setModel(deviceInfo.getName());
                }

                watchFace.setPic_url(lastPic);
                watchFace.setBin_url("/" + fileName);
                watchFace.setUserType(1);
                // With MY_PUSH_WATCH_FILENAME "diy.bin", the bin url is "/diy.bin" and getBinName
                // gives back "diy.bin" as the entry's name.
                watchFace.setName(PushDialBaseActivity.this.getBinName(watchFace.getBin_url()));
                DialManager.getInstance().saveMyWatchFace(watchFace);
            }
        };
    }

    /**
     * Retry path for state 1. Server and history dials go back through sendDfu, while a new DIY
     * dial rereads the photo, bin path and style from preferences and uploads again with a fresh
     * DialUploader.
     */
    private void startDfu() {
        if (this.dialMode == 0) {
            this.sendDfu(this.dialEntity);
        } else if (this.historyDial) {
            this.sendDfu(this.dialEntity);
        } else {
            String photoPath = SharedPrefsHelper.getString2(this.getApplicationContext(), "WATCH_DIY_PHOTO", "");
            String binPath = SharedPrefsHelper.getString2(this.getApplicationContext(), "WATCH_BIN_PATH", "");
            int style = SharedPrefsHelper.getInt2(this.getApplicationContext(), "WATCH_DIY_STYLE", R.drawable.diy_1);
            File photoFile = new File(photoPath);
            DialUploader dfuHelper = new DialUploader();
            dfuHelper.init(this.dfuCallback, style);
            dfuHelper.upload(photoFile, binPath);
        }

    }

    /**
     * Records the pushed server or history face through DialManager after a FINISH event. It does
     * nothing when no face is selected.
     */
    private void saveWatchEntity() {
        if (this.dialEntity != null) {
            Log.d("dorlebex1", "saveWatchEntity: ");
            DialManager.getInstance().saveMyWatchFace(this.dialEntity);
        }

    }

    /**
     * The dialog is built once and reused. show is skipped while it is already visible, so
     * repeated low-battery messages don't open a second dialog.
     */
    private void showBatteryLowDialog() {
        if (this.batteryTipDialog == null) {
            this.batteryTipDialog = new MessageDialog(this);
            this.batteryTipDialog.setMessage(this.getString(R.string.watch_dailpush_battary_tip));
            this.batteryTipDialog.setButtonText(this.getString(R.string.commonUI_dialogOk));
            this.batteryTipDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PushDialBaseActivity.this.batteryTipDialog.dismiss();
                }
            });
        }

        if (!this.batteryTipDialog.isShowing()) {
            this.batteryTipDialog.show();
        }

    }

    /**
     * Clears the DIAL_UPDATE flag that sendDfu sets before disconnecting the watch. It is called
     * after success, after failure and in onDestroy.
     */
    protected void resetState() {
        Log.d("dorlebex1", "resetState: ");
        SharedPrefsHelper.putBoolean2(this, "DIAL_UPDATE", false);
    }

    /**
     * Does nothing once the activity is inactive. For a non-history dial, downloadDial either
     * returns a ready path or starts a download whose result reaches uiHandler, which calls this
     * method again after the md5 check. A history dial skips the download and sends the bin from
     * the dailM1 cache folder.
     */
    protected void sendDfu(WatchFaceInfo entity) {
        if (!this.active) {
        } else {
            Log.d("ruken", "sendDFU: *** " + entity);
            this.dialEntity = entity;
            if (!this.historyDial) {
                this.downloadedPath = DialManager.getInstance().downloadDial(entity, this.uiHandler);
                if (StepCalculator.isBlank(this.downloadedPath)) {
                    // bin is still downloading
                    this.pushDialog.setProgress("0");
                    this.pushDialog.setFaceText(this.getString(R.string.firm_downloadingFirm));
                    return;
                }

                // Once downloadTimeoutTask has marked the download failed, a later ready path does
                // not start a transfer.
                if (this.downloadFailed) {
                    return;
                }

                // Steps in order: cancel the download timeout, arm the 30 s sync timeout, set
                // DIAL_UPDATE, disconnect the watch, and re-create the DialManager session. The
                // transfer itself starts 2.5 s later on the main thread.
                this.uiHandler.removeCallbacks(this.downloadTimeoutTask);
                this.uiHandler.postDelayed(this.syncTimeoutTask, 30000L);
                SharedPrefsHelper.putBoolean2(this, "DIAL_UPDATE", true);
                BleManager.getInstance().disconnect2();
                this.downloadFailed = false;
                DialManager.getInstance().releaseDfu();
                DialManager.getInstance().initDfu();
                // Runs 2.5 s after the disconnect and the DialManager re-init. The active check
                // skips the start if the screen was destroyed in the meantime.
                this.uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!PushDialBaseActivity.this.active) {
                            return;
                        }
                        DialManager.getInstance().startDialDfu(PushDialBaseActivity.this.downloadedPath, false);
                        Log.d("ruken", "startDialDFU  " + PushDialBaseActivity.this.downloadedPath);
                    }
                }, 2500L);
                this.pushDialog.setProgress("0");
                this.pushDialog.setFaceText(this.getString(R.string.dial_progressPrepare));
            } else {
                // Same steps as the branch above, but the bin is taken from the cache with no
                // download and no md5 check.
                this.uiHandler.removeCallbacks(this.downloadTimeoutTask);
                this.uiHandler.postDelayed(this.syncTimeoutTask, 30000L);
                SharedPrefsHelper.putBoolean2(this, "DIAL_UPDATE", true);
                BleManager.getInstance().disconnect2();
                this.downloadFailed = false;
                DialManager.getInstance().releaseDfu();
                DialManager.getInstance().initDfu();
                this.uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!PushDialBaseActivity.this.active) {
                            return;
                        }
                        String binName;
                        // Server dials are cached as name_id and DIY history dials under the face
                        // name. For example, name "Sport" with id 12 gives "Sport_12.bin" in the
                        // dailM1 cache folder.
                        if (PushDialBaseActivity.this.dialMode == 0) {
                            binName = entity.getName() + "_" + entity.getId();
                        } else {
                            binName = PushDialBaseActivity.this.dialEntity.getName();
                        }

                        // Appends .bin only when the name contains no ".bin" anywhere, so "a.bin"
                        // stays as it is.
                        if (!binName.contains(".bin")) {
                            binName = binName + ".bin";
                        }

                        DialManager.getInstance().startDialDfu(HitFitApplication.getInstance().getCacheDir() + "/dailM1/" + binName, false);
                        Log.d("ruken", "startDialDFU  " + HitFitApplication.getInstance().getCacheDir() + "/dailM1/" + binName + "      ***   " + PushDialBaseActivity.this.dialMode);
                    }
                }, 2500L);
                this.pushDialog.setProgress("0");
                this.pushDialog.setFaceText(this.getString(R.string.dial_progressPrepare));
            }

        }
    }

    /**
     * Returns false when no dial is selected. Otherwise DialManager compares the file at path with
     * the dial's bin_md5.
     */
    public boolean checkMd5(String path) {
        return this.dialEntity != null ? DialManager.getInstance().checkMd5(path, this.dialEntity.getBin_md5()) : false;
    }

    /**
     * Returns the text after the last slash, so "dials/face.bin" gives "face.bin", and a url
     * without a slash comes back whole.
     */
    public String getBinName(String binUrl) {
        String[] parts = binUrl.split("/");
        return parts[parts.length - 1];
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        this.active = false;
        this.downloadFailed = false;
        DialManager.getInstance().releaseDfu();
        this.uiHandler.removeCallbacks(this.syncTimeoutTask);
        this.uiHandler.removeCallbacks(this.downloadTimeoutTask);
        this.resetState();
    }

    /**
     * EventBus delivers these on the main thread. Any status other than SYNCDATA is a reply from
     * the transfer, so the 30 s sync timeout is cancelled before the dialog is updated.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMessage(TransferProgress event) {
        if (!this.active) {
        } else {
            if (event.getStatus() != TransferState.SYNCDATA) {
                this.uiHandler.removeCallbacks(this.syncTimeoutTask);
            }

            switch (event.getStatus()) {
                // Success: saves the face to history, enables the button so that it closes the
                // dialog (state 3), and clears DIAL_UPDATE.
                case FINISH:
                    this.syncState = 3;
                    this.pushDialog.setTipText("");
                    this.pushDialog.setProgress("100");
                    this.pushDialog.setFaceText(this.getString(R.string.showDial_syncSuccessfully));
                    this.syncing = false;
                    this.saveWatchEntity();
                    this.lastProgress = -1;
                    this.pushDialog.setButtonEnabled(true);
                    this.resetState();
                    break;
                case FAIL:
                    // A progress value of 2 selects the push-error tip instead of the generic sync
                    // failure. Both cases leave state 1, so the button retries.
                    if (event.getProgress() == 2) {
                        this.pushDialog.setTipText(this.getString(R.string.dialPush_errorPushTip));
                        this.pushDialog.setFaceText(this.getString(R.string.showDial_retry));
                    } else {
                        this.pushDialog.setTipText(this.getString(R.string.dial_syncFail));
                        this.pushDialog.setFaceText(this.getString(R.string.showDial_retry));
                    }

                    this.syncing = false;
                    this.pushDialog.setProgress("100");
                    this.syncState = 1;
                    this.pushDialog.setButtonEnabled(true);
                    this.lastProgress = -1;
                    this.resetState();
                    break;
                // Enables a retry (state 1) without changing syncing or DIAL_UPDATE.
                case TIMEOUT:
                    this.syncState = 1;
                    this.pushDialog.setProgress("100");
                    this.pushDialog.setTipText(this.getString(R.string.dial_progressTimeout));
                    this.pushDialog.setFaceText(this.getString(R.string.showDial_retry));
                    this.pushDialog.setButtonEnabled(true);
                    this.lastProgress = -1;
                    break;
                // Shows a full bar with the wait text and disables the button while the transfer
                // is set up; syncState is not changed.
                case INITING:
                    this.pushDialog.setProgress("100");
                    this.pushDialog.setFaceText(this.getString(R.string.dial_progressWait));
                    this.pushDialog.setButtonEnabled(false);
                    break;
                // Shows the event's progress value as the bar and locks the button. State 2 makes
                // button taps do nothing.
                case SENDING:
                    this.syncState = 2;
                    this.pushDialog.setTipText("");
                    this.pushDialog.setProgress("" + event.getProgress());
                    this.pushDialog.setFaceText(this.getString(R.string.showDial_syncing));
                    this.pushDialog.setButtonEnabled(false);
                    break;
                // The catalogue sync has stored a new face list: the grid screens list it again.
                case SYNCDATA:
                    this.loadDials();
                    break;
            }

        }
    }

    /**
     * Lists the dials of the stored catalogue; the grid screens fill their grid here.
     */
    protected void loadDials() {
    }

    /**
     * Builds a new PushWatchFaceDialog from the current fileSize and dialEntity each time,
     * replacing the previous reference. The click listener reads syncState at tap time, so one
     * dialog serves the first push, retries and closing.
     */
    public void showDialog() {
        this.pushDialog = new PushWatchFaceDialog(this, R.style.Dialog, this.fileSize, this.dialEntity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (PushDialBaseActivity.this.syncState) {
                    // A server dial starts sendDfu directly and does not use the syncing guard.
                    case 0:
                        if (PushDialBaseActivity.this.dialMode == 0) {
                            PushDialBaseActivity.this.sendDfu(PushDialBaseActivity.this.dialEntity);
                            PushDialBaseActivity.this.syncing = false;
                        } else {
                            // DIY taps are ignored while syncing. The button is disabled before
                            // the upload or the history send.
                            if (PushDialBaseActivity.this.syncing) {
                                return;
                            }

                            PushDialBaseActivity.this.syncing = true;
                            PushDialBaseActivity.this.pushDialog.setButtonEnabled(false);
                            DialUploader dfuHelper = new DialUploader();
                            if (PushDialBaseActivity.this.historyDial) {
                                PushDialBaseActivity.this.sendDfu(PushDialBaseActivity.this.dialEntity);
                            } else {
                                dfuHelper.init(PushDialBaseActivity.this.dfuCallback, PushDialBaseActivity.this.diyStyle);
                                dfuHelper.upload(PushDialBaseActivity.this.diyFile, PushDialBaseActivity.this.binFilePath);
                            }
                        }
                        break;
                    case 1:
                        PushDialBaseActivity.this.startDfu();
                        break;
                    case 2:
                        break;
                    case 3:
                        PushDialBaseActivity.this.pushDialog.dismiss();
                }

            }
        });
        if (!this.pushDialog.isShowing()) {
            this.pushDialog.show();
        }

    }

    /**
     * True while a battery check is running; startDialog starts no new check in the meantime.
     */
    boolean batteryChecking;
    /**
     * Set once a check has a result. batteryFailTask reports failure only while this is still
     * false.
     */
    boolean batteryChecked;
    Runnable batteryFailTask;
    private int batteryPercent;

    /**
     * Entry point for a push: shows the loading dialog, stores the face and, unless a check is
     * already running, sets the mode and checks the battery. A call made during a running check
     * still replaces dialEntity and shows the loading dialog, but starts no check. A known level
     * is compared with 30 directly; otherwise a worker thread requests it and posts the result to
     * uiHandler.
     */
    public void startDialog(WatchFaceInfo entity, int mode) {
        this.historyDial = SharedPrefsHelper.getBoolean2(this.getApplicationContext(), "IS_HISTROY_DIAL", false);
        this.showLoadingDialog();
        Log.v("YHF_TEST", "entity = " + entity.toString());
        this.dialEntity = entity;
        if (this.batteryChecking) {
        } else {
            this.batteryChecked = false;
            this.batteryChecking = true;
            this.dialMode = mode;

            // For example, a cached level of 25 posts 1005 (the low-battery dialog), and 80 posts
            // 1004 (open the push dialog).
            if (this.getBatteryCount() != -1) {
                // pushing a dial needs at least 30% battery
                if (this.getBatteryCount() < 30) {
                    this.batteryChecked = true;
                    this.batteryChecking = false;
                    this.uiHandler.sendEmptyMessage(1005);
                } else {
                    this.uiHandler.sendEmptyMessage(1004);
                }

                this.batteryChecked = true;
                this.batteryChecking = false;
            } else {
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // blockingGet waits on this worker thread, not the UI thread. An
                            // exception from the request posts 1006 instead.
                            BatteryStatus status = (BatteryStatus) WristbandApplication.getWristbandManager().requestBattery().blockingGet();
                            int percentage = status.getPercentage();
                            PushDialBaseActivity.this.batteryPercent = percentage;
                            Log.v("YHF_TEST", "BatteryCount =" + percentage);
                            if (percentage < 30) {
                                PushDialBaseActivity.this.batteryChecked = true;
                                PushDialBaseActivity.this.batteryChecking = false;
                                PushDialBaseActivity.this.uiHandler.sendEmptyMessage(1005);
                                return;
                            } else {
                                PushDialBaseActivity.this.uiHandler.sendEmptyMessage(1004);
                            }
                        } catch (Exception e) {
                            PushDialBaseActivity.this.batteryChecked = true;
                            PushDialBaseActivity.this.batteryChecking = false;
                            PushDialBaseActivity.this.uiHandler.sendEmptyMessage(1006);
                        }

                        PushDialBaseActivity.this.batteryChecked = true;
                        PushDialBaseActivity.this.batteryChecking = false;
                    }
                })).start();
            }

        }
    }

    /**
     * Returns -1 until a battery request succeeds. This class never resets the value, so later
     * pushes reuse the cached level.
     */
    public int getBatteryCount() {
        return this.batteryPercent;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Set by downloadTimeoutTask. While it is true, non-history sendDfu calls return before the
     * transfer starts.
     */
    boolean downloadFailed;
    protected Runnable downloadTimeoutTask;
    /**
     * Reset to -1 on finish, failure, timeout and download error.
     */
    int lastProgress;
    protected Runnable syncTimeoutTask;
    private DfuCallback dfuCallback;
}
