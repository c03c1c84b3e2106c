/*
 * Drives the firmware upgrade screen: taps on the central panel step an integer state machine that
 * starts UpdateService, broadcasts a version-check request and finally broadcasts the signal to
 * begin the upgrade. Replies arrive as local broadcasts at UpdateStateReceiver, which turns each
 * action into a numeric message for messageHandler. That handler switches the panel between the
 * status texts and the wave progress view. onResume rebuilds the views and registers the receiver,
 * and onPause unregisters it. The shared preference isSendUpdateFile marks that an upgrade has
 * been started and decides both how the screen reopens and what the back key does.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.SharedPrefsHelper;
import app.util.SystemUtils;

import broadcast.BroadcastSender;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.fota.service.UpdateService;

import bluetooth.BluetoothConnectionManager;

import dialog.CommonDialog;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import ui.dialog.ExtendedTipDialog;

public class FirmWareUpdateAct extends Activity implements View.OnClickListener {

    private static final String TAG = FirmWareUpdateAct.class.getSimpleName();
    /**
     * Bound to the same iv_back id that onClick tests for.
     */
    @BindView(R.id.iv_back)
        ImageView imgLeft;
    @BindView(R.id.is_success_img)
        ImageView isSuccessImg;
    @BindView(R.id.tv_title)
        TextView tvTitle;
    @BindView(R.id.progressImageView)
        ImageView progressImageView;
    @BindView(R.id.progressLayout)
        RelativeLayout progressLayout;
    @BindView(R.id.waveview)
        WaveLoadingView waveview;
    @BindView(R.id.waveview_layout)
        RelativeLayout waveviewLayout;
    @BindView(R.id.state_text_1)
        TextView stateText1;
    @BindView(R.id.state_text_1_layout)
        RelativeLayout stateText1Layout;
    @BindView(R.id.state_text_2)
        TextView stateText2;
    @BindView(R.id.new_version)
        TextView newVersion;
    @BindView(R.id.state_text_2_layout)
        RelativeLayout stateText2Layout;
    @BindView(R.id.state_text_3)
        TextView stateText3;
    @BindView(R.id.state_text_3_layout)
        RelativeLayout stateText3Layout;
    /**
     * Step read by onActionClicked: 0 starts the service, 1 runs the version check, 2 confirms the
     * upgrade; the result screens set it back to 0.
     */
    int state = 0;
    /**
     * Counts ticks for progressHandler; initViews resets it to 0.
     */
    int progressCounter = 0;
    /**
     * The receiver sets this just before it posts message 102, so handleVersionResult sees the
     * outcome of that same broadcast.
     */
    boolean versionCheckOk = false;
    boolean isLatestVersion = false;
    /**
     * Starts true and is cleared only by the checkInfoOk broadcast; while it is true, a tap in
     * state 1 shows a tip instead of checking the version.
     */
    boolean needGetInfo = true;
    private BluetoothAdapter bluetoothAdapter;
    private Animation rotateAnimation;

    private String bluetoothDeviceName;
    private ExtendedTipDialog bluetoothTipDialog;
    private CommonDialog dismissDialog;
    private UpdateStateReceiver updateStateReceiver = null;
    Timer timer = new Timer();

    /**
     * Runs on the Timer's own thread, so it only posts message 1 and leaves the view updates to
     * progressHandler on the main thread.
     */
    TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            progressHandler.sendMessage(msg);
        }
    };

    // Advances the wave progress by one percent per tick
    Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After the 45th tick the wave sits at 45 and the center text reads "45%".
            if (msg.what == 1) {
                progressCounter++;
                waveview.setProgressValue(progressCounter);
                waveview.setTopTitle(getString(R.string.firm_updating) + "...");
                waveview.setCenterTitle(progressCounter + "%");
            }
        }
    };

    /**
     * Plain handler on the thread that builds the activity, passed to BluetoothConnectionManager
     * in setupBluetoothAndReceiver; it does no message handling of its own here.
     */
    public Handler m_handler = new Handler();
    private Context context = this;

    /**
     * Receives the numeric codes posted by UpdateStateReceiver and maps each to a screen: 105 and
     * 106 enable and disable taps, 102 shows the version result, 1002 and 1001 show download and
     * update percentages, 104 success, 107 failure and 108 a parameter error.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;

            if (what == 105) {

                waveviewLayout.setClickable(true);
                progressLayout.setClickable(true);
            } else if (what == 106) {

                waveviewLayout.setClickable(false);
                progressLayout.setClickable(false);
            } else if (what == 102) {
                // checkOK may carry a null name when its extra is missing; an empty string then
                // reaches the cast and format in showNewVersion instead of null.
                if (msg.obj == null)
                    msg.obj = "";
                handleVersionResult(msg.obj);

            } else if (what == 1002) {
                // The receiver boxed the int into msg.obj; this cast unboxes it.
                int downloadProgress = (int) msg.obj;


                showDownloadProgress(downloadProgress);
            } else if (what == 1001) {
                int updateProgress = (int) msg.obj;

                showUpdatingProgress(updateProgress);
            } else if (what == 103) {

                showFinalState();
            } else if (what == 104) {

                showUpgradeSuccess();
            }else if (what==107){
                showUpgradeFailed();

            }else if (what==108){
                showParameterError();

            }
        }
    };

    /**
     * Swaps the status panel for the wave view and locks both panels against taps while the device
     * is being written.
     */
    private void showUpdatingProgress(int updateProgress) {
        progressLayout.setVisibility(GONE);
        waveviewLayout.setVisibility(VISIBLE);
        progressLayout.setClickable(false);
        waveviewLayout.setClickable(false);
        startUpdateProgress(updateProgress, false);
    }

    /**
     * Does nothing if no animation was ever loaded; otherwise hides the spinner and stops it.
     */
    private void stopRotateAnimation() {
        if (rotateAnimation != null) {
            progressImageView.setVisibility(GONE);

            progressImageView.clearAnimation();
        }
    }

    /**
     * Success screen: both panels stay unclickable, so no tap can restart the sequence until
     * onResume rebuilds the views, even though state returns to 0.
     */
    private void showUpdateComplete() {


        progressLayout.setClickable(false);
        waveviewLayout.setClickable(false);
        progressLayout.setVisibility(VISIBLE);
        waveviewLayout.setVisibility(GONE);
        stateText3Layout.setVisibility(VISIBLE);
        stateText3.setVisibility(VISIBLE);
        stateText2Layout.setVisibility(GONE);
        stateText1Layout.setVisibility(GONE);
        isSuccessImg.setBackgroundResource(R.drawable.img_tick);
        stateText3.setText(getString(R.string.firm_upgradeEnd));
        state = 0;
    }


    /**
     * Failure screen with a cross icon; unlike the success screen, taps are re-enabled and state
     * is 0, so the next tap starts the service again.
     */
    private void showUpgradeFailed() {
        state = 0;
        progressLayout.setClickable(true);
        waveviewLayout.setClickable(true);
        progressLayout.setVisibility(VISIBLE);
        waveviewLayout.setVisibility(GONE);
        stateText3Layout.setVisibility(VISIBLE);
        stateText3.setVisibility(VISIBLE);
        stateText2Layout.setVisibility(GONE);
        stateText1Layout.setVisibility(GONE);
        isSuccessImg.setBackgroundResource(R.drawable.img_fork);
        stateText3.setText(getString(R.string.firm_upgradeFailed));
    }

    /**
     * Unlike showUpgradeFailed, it changes only the third status line and the progress layout's
     * clickability, leaving the other status lines as they were.
     */
    private void showUpdateFail() {
        state = 0;
        progressLayout.setClickable(true);
        progressLayout.setVisibility(VISIBLE);
        waveviewLayout.setVisibility(GONE);
        stateText3Layout.setVisibility(VISIBLE);
        stateText3.setVisibility(VISIBLE);
        isSuccessImg.setBackgroundResource(R.drawable.img_fork);
        stateText3.setText(R.string.firm_updateFail);

    }

    /**
     * Picks the tick screen or the cross screen from isLatestVersion.
     */
    private void showFinalState() {
        if (isLatestVersion) {
            showLatestVersion();
        } else {
            showUpdateFail();
        }
    }

    private void showLatestVersion() {
        state = 0;
        progressLayout.setClickable(true);
        progressLayout.setVisibility(VISIBLE);
        waveviewLayout.setVisibility(GONE);
        stateText3Layout.setVisibility(VISIBLE);
        stateText3.setVisibility(VISIBLE);
        isSuccessImg.setBackgroundResource(R.drawable.img_tick);
        stateText3.setText(getString(R.string.firm_lastedFirmwareVersion));

    }

    /**
     * Returns true only when the application reports Bluetooth on. When it is off, taps are
     * blocked and one reused dialog offers the system enable-Bluetooth request; on return,
     * onResume rebuilds the screen.
     */
    private boolean checkBluetoothEnabled() {
        if (!HitFitApplication.getInstance().isBluetoothEnable()) {
            //The bluetooth is not on

            progressLayout.setClickable(false);
            waveviewLayout.setClickable(false);
            if (bluetoothTipDialog == null) {
                bluetoothTipDialog = new ExtendedTipDialog(this);
            }
            bluetoothTipDialog.setTitleTail(getString(R.string.firm_turnOnBT));
            bluetoothTipDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bluetoothTipDialog.dismiss();
                    // Launched with startActivity rather than for a result, so the outcome is seen
                    // only through the next Bluetooth check.
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivity(enableIntent);
                }
            });
            bluetoothTipDialog.show();
            return false;
        }
        progressLayout.setClickable(true);
        waveviewLayout.setClickable(true);
        return true;
    }

    /**
     * With no network this shows a tip, and with network but no device info yet it shows another;
     * only when both are present does the version check start.
     */
    private void checkNetworkAndVersion() {
        //Is the network on

        if (!SystemUtils.isNetworkConnected(FirmWareUpdateAct.this)) {
            // Net off prompts

            showCheckNetTip();
        } else {
            if (needGetInfo) {
                showGetInfoTip();
            } else {
                // Perform version detection


                startVersionCheck();
            }
        }
    }

    /**
     * Either way the spinner stops; versionCheckOk, set by the receiver, picks the new-version
     * screen or the already-latest screen.
     */
    private void handleVersionResult(Object versionName) {
        if (versionCheckOk) {

            stopRotateAnimation();
            showNewVersion(versionName);
        } else {

            stopRotateAnimation();
            showAlreadyLatest();
        }
    }

    /**
     * Each tap on the status panel runs one step. State 0 checks Bluetooth, starts the service and
     * moves to 1. State 1 checks Bluetooth, network and device info before the version check.
     * State 2 asks for the upgrade to start. A step that fails its Bluetooth check leaves the
     * state unchanged, so the same tap can be retried.
     */
    private void onActionClicked() {
        if (state == 0) {
            if (checkBluetoothEnabled()) {
                startUpdateService();
                stateText1.setText(getString(R.string.firm_firmwareVersion));
                state = 1;
            }
        } else if (state == 1) {
            if (checkBluetoothEnabled()) {
                checkNetworkAndVersion();
            }
        } else if (state == 2) {
            notifyCheckEnd();
        }
    }

    /**
     * Check version
     */
    private void startVersionCheck() {
        startRotateAnimation();
        stateText1.setText(getString(R.string.firm_testing) + "...");
        // The worker thread only sends the check broadcast; the reply comes back through
        // UpdateStateReceiver as message 102, which stops the spinner started here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                click_check_version();
            }
        }).start();
    }

    /**
     * Fills the firm_newVersion template with the name and shows the tap-to-upgrade hint; state 2
     * makes the next tap call notifyCheckEnd.
     */
    private void showNewVersion(Object versionName) {
        String newVersionName = (String) versionName;
        stateText2Layout.setVisibility(VISIBLE);
        stateText1Layout.setVisibility(GONE);
        progressLayout.setVisibility(VISIBLE);
        stateText3Layout.setVisibility(GONE);
        stateText3.setVisibility(GONE);
        waveviewLayout.setVisibility(GONE);

        newVersion.setText(getString(R.string.firm_newVersion,
                newVersionName));
        stateText2.setText(getString(R.string.firm_clickUpgrade));
        state = 2;
    }

    /**
     * Called from every onResume, so a new receiver is registered each time, matched by the
     * unregister in onPause.
     */
    private void setupBluetoothAndReceiver() {
        bluetoothDeviceName = HitFitApplication.getInstance().getSession().getBluetoothDeviceName();

        updateStateReceiver = new UpdateStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorlebex.downloadService");// Download progress
        intentFilter.addAction("com.dorlebex.updateService");// Update the progress bar
        intentFilter.addAction("com.dorlebex.updateEndService");// Update completed
        intentFilter.addAction("com.dorlebex.connectSuccess");// Update the connection successfully
        intentFilter.addAction("com.dorlebex.checkInfoOk");
        intentFilter.addAction("com.dorlebex.checkInfoError");
        intentFilter.addAction("com.dorlebex.updateError");
        intentFilter.addAction("com.dorlebex.parameterError");
        intentFilter.addAction("com.dorlebex.checkOK");// Detection is successful, a new version was found
        intentFilter.addAction("com.dorlebex.checkFail");
        // From Android 13 on, this flag keeps broadcasts sent by other apps from reaching the
        // receiver; older versions take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(updateStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateStateReceiver, intentFilter);
        }
        BluetoothConnectionManager.getInstance().setHandler(m_handler);



        // finish() only schedules the close; the method keeps running, so the adapter lookup below
        // still executes.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.firm_bleNotSupported, Toast.LENGTH_SHORT).show();
            finish();
        }


        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on hardware without Bluetooth, which the check below handles.
        bluetoothAdapter = bluetoothManager.getAdapter();


        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.firm_errorBluetoothNotSupported, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Resets the screen to its first step on each onResume: status panel visible and clickable,
     * wave view hidden, only the first status line shown, and state and counter at 0.
     */
    private void initViews() {
        waveview.setCenterTitle("");
        waveview.setWaveColor(Color.RED);
        waveview.setBorderWidth(0);
        waveview.setAmplitudeRatio(30);
        waveview.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        waveviewLayout.setVisibility(GONE);
        // Both layouts and the back image route to onClick, which acts only on the iv_back and
        // progressLayout ids.
        waveviewLayout.setOnClickListener(this);
        progressLayout.setOnClickListener(this);
        waveviewLayout.setClickable(true);
        progressLayout.setClickable(true);
        progressLayout.setVisibility(VISIBLE);
        stateText1Layout.setVisibility(VISIBLE);
        stateText2Layout.setVisibility(GONE);
        stateText3Layout.setVisibility(GONE);
        stateText3.setVisibility(GONE);
        imgLeft.setVisibility(VISIBLE);
        imgLeft.setOnClickListener(this);

        stateText1.setText(getString(R.string.firm_enterUpgradeMode));
        tvTitle.setText(getString(R.string.firm_upgradeFirmwareVersion));
        state = 0;
        progressCounter = 0;
    }

    /**
     * If an upgrade was already started (isSendUpdateFile), the service is not started again and
     * the screen jumps to the wave view in state 2. Otherwise UpdateService starts, as a
     * foreground service from Android 8 on, where background starts are restricted.
     */
    private void startUpdateService() {
        if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", false)) {
            state = 2;
            progressLayout.setVisibility(GONE);
            waveviewLayout.setVisibility(VISIBLE);
            progressLayout.setClickable(false);
            waveviewLayout.setClickable(false);


        } else {

            Intent intent = new Intent(FirmWareUpdateAct.this, UpdateService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
        // Cleared here and set back to true in onDestroy, so the flag is false while this screen
        // drives the update.
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isBackgroundUpdate", false);
    }

    private void startRotateAnimation() {

        // Reloaded on every check; stopRotateAnimation relies on this field being non-null to know
        // that a spinner was started.
        rotateAnimation = AnimationUtils.loadAnimation(
                this, R.anim.anim_rotate2);
        if (rotateAnimation != null) {

            progressImageView.setVisibility(VISIBLE);
            progressImageView.startAnimation(rotateAnimation);
        }
    }

    private void showAlreadyLatest() {
        stateText2Layout.setVisibility(GONE);
        stateText1Layout.setVisibility(GONE);
        stateText3Layout.setVisibility(VISIBLE);
        stateText3.setVisibility(VISIBLE);
        progressLayout.setVisibility(VISIBLE);
        waveviewLayout.setVisibility(GONE);
        isSuccessImg.setBackgroundResource(R.drawable.img_tick);
        stateText3.setText(getString(R.string.firm_alreadyLastVersion));
        state = 0;
    }
    /**
     * Same layout as the failure screen but with the parameter-error text; state returns to 0, so
     * a tap restarts the sequence.
     */
    private void showParameterError() {
        state = 0;
        progressLayout.setClickable(true);
        waveviewLayout.setClickable(true);
        progressLayout.setVisibility(VISIBLE);
        waveviewLayout.setVisibility(GONE);
        stateText3Layout.setVisibility(VISIBLE);
        stateText3.setVisibility(VISIBLE);
        stateText2Layout.setVisibility(GONE);
        stateText1Layout.setVisibility(GONE);
        isSuccessImg.setBackgroundResource(R.drawable.img_fork);
        stateText3.setText(getString(R.string.firm_parameterWrong));
    }

    /**
     * Shown when the user leaves during an upgrade; both buttons only close the dialog, so the
     * activity and the service keep running.
     */
    private void showDismissDialog() {
        dismissDialog = new CommonDialog.CommonDialogBuilder(this)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setLayout(R.layout.commondialog)
                .setStyle(R.style.Dialog)
                .setText(R.id.tv_tipMessageMain,
                        getString(R.string.firm_dismissTip))
                .setOnClickListener(R.id.rlay_cancel,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog.dismiss();
                            }
                        })
                .setOnClickListener(R.id.rlay_confirm,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog.dismiss();
                            }
                        }).build();
        dismissDialog.show();

    }

    private void showGetInfoTip() {

        if (needGetInfo) {
            Toast.makeText(context, getString(R.string.firm_getInfoTip), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves isSendUpdateFile before broadcasting, so from now on back shows the dismiss dialog and
     * a later onResume reopens on the wave view in state 2. The panels stay locked until a result
     * message re-enables them.
     */
    private void notifyCheckEnd() {

        waveviewLayout.setClickable(false);
        progressLayout.setClickable(false);
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", true);
        BroadcastSender.send(FirmWareUpdateAct.this, "com.dorlebex.checkEndUpdate");


    }

    private void showDownloadProgress(int downloadProgress) {
        progressLayout.setVisibility(GONE);
        waveviewLayout.setVisibility(VISIBLE);
        progressLayout.setClickable(false);
        waveviewLayout.setClickable(false);
        startUpdateProgress(downloadProgress, true);
    }

    /**
     * The two ids are tested independently. Back only warns while an upgrade is under way and
     * otherwise stops UpdateService and closes; a tap on the status panel runs the next step.
     */
    @Override

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", false)) {
                showDismissDialog();
            } else {
                stopService(new Intent(this, UpdateService.class));
                finish();
            }
        }

        if (id == R.id.progressLayout) {
            onActionClicked();
        }
    }


    /**
     * Under a locale whose country displays as Ελλάδα, the title is shrunk. setTextSize(float)
     * takes scaled pixels, so at density 2.0 the size becomes 12. ButterKnife has not bound the
     * fields yet, so the title is found directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware_update);
        if (Locale.getDefault().getDisplayCountry().equals("Ελλάδα")) {
            float dp = HitFitApplication.getInstance().getResources().getDisplayMetrics().density;
            TextView title = findViewById(R.id.tv_title);
            title.setTextSize(6 * dp);
        }

        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the update as running in the background once this screen is gone;
        // startUpdateService clears the flag again.
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isBackgroundUpdate", true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Same choice as the back image in onClick; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", false)) {
                showDismissDialog();
            } else {
                stopService(new Intent(this, UpdateService.class));
                finish();
            }
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // catch keeps onPause from failing in that case.
        try {
            unregisterReceiver(updateStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initViews();
        setupBluetoothAndReceiver();
        // Order matters: initViews has just reset state to 0, and a stored isSendUpdateFile flag
        // overrides that with the wave view and state 2, so an upgrade already under way is shown
        // again.
        if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", false)) {
            progressLayout.setVisibility(GONE);
            waveviewLayout.setVisibility(VISIBLE);
            progressLayout.setClickable(false);
            waveviewLayout.setClickable(false);
            state = 2;

        }
    }

    /**
     * The same percentage drives both the wave level and the center text, so 37 yields a wave at
     * 37 and "37%"; isDown picks the downloading title or the updating title.
     */
    public void startUpdateProgress(int progress, boolean isDown) {

        progressLayout.setVisibility(GONE);
        waveviewLayout.setVisibility(VISIBLE);
        progressLayout.setClickable(false);

        if (isDown) {

            waveview.setTopTitle(getString(R.string.firm_downloadingFirm) + "...");
            waveview.setProgressValue(progress);
            waveview.setCenterTitle(progress + "%");
        } else {

            waveview.setTopTitle(getString(R.string.firm_updating) + "...");
            waveview.setProgressValue(progress);
            waveview.setCenterTitle(progress + "%");
        }
    }

    private void showUpgradeSuccess() {

        showUpdateComplete();

    }

    private void showCheckNetTip() {

        Toast.makeText(context, getString(R.string.firm_checkNetTip), Toast.LENGTH_SHORT).show();
    }

    /**
     * Check version
     */
    public void click_check_version() {
        // Broadcasts the version-check request; the replies this screen listens for are checkOK
        // and checkFail.
        BroadcastSender.send(this, "com.dorlebex.check");
    }

    @Override
    protected void onStart() {
        super.onStart();



    }
    public void queryDevice()
    {
        HealthDataManager.getInstance().getConnectedDevice();

    }

    /**
     * Runs on the main thread and turns each registered action into a message for messageHandler;
     * checkInfoOk only clears needGetInfo instead.
     */
    public class UpdateStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


            if (intent.getAction().equals("com.dorlebex.connectSuccess")) {
                Message msg = new Message();
                msg.what = 105;
                messageHandler.sendMessage(msg);
            } else if (intent.getAction().equals("com.dorlebex.checkInfoOk")) {
                needGetInfo = false;
            } else if (intent.getAction().equals("com.dorlebex.checkInfoError")) {
                Message msg = new Message();
                msg.what = 106;
                messageHandler.sendMessage(msg);
            } else if (intent.getAction().equals("com.dorlebex.checkOK")) {//Successfully detected a new version
                Message msg = new Message();
                String newVersionName = intent.getStringExtra("newVersionName");

                msg.what = 102;
                msg.obj = newVersionName;
                // Set before sending, so the handler, which runs after this method returns, reads
                // this broadcast's result.
                versionCheckOk = true;
                messageHandler.sendMessage(msg);
            } else if (intent.getAction().equals("com.dorlebex.checkFail")) {//Successfully detected the latest version
                Message msg = new Message();

                msg.what = 102;
                versionCheckOk = false;
                messageHandler.sendMessage(msg);
            } else if (intent.getAction().equals("com.dorlebex.downloadService")) {

                // A missing extra defaults to 0 percent.
                int downloadProgress = intent.getIntExtra("downloadProgress", 0);
                Message msg = new Message();
                msg.what = 1002;
                msg.obj = downloadProgress;
                messageHandler.sendMessage(msg);
            } else if (intent.getAction().equals("com.dorlebex.updateService")) {

                int updateProgress = intent.getIntExtra("updateProgress", 0);
                Message msg = new Message();
                msg.what = 1001;
                msg.obj = updateProgress;
                messageHandler.sendMessage(msg);
            } else if (intent.getAction().equals("com.dorlebex.updateEndService")) {
                Message msg = new Message();
                msg.what = 104;
                messageHandler.sendMessage(msg);
            }
            else if (intent.getAction().equals("com.dorlebex.updateError")) {

                Message msg = new Message();
                msg.what = 107;
                messageHandler.sendMessage(msg);
            }
            else if (intent.getAction().equals("com.dorlebex.parameterError")) {

                Message msg = new Message();
                msg.what = 108;
                messageHandler.sendMessage(msg);
            }
        }
    }
}
