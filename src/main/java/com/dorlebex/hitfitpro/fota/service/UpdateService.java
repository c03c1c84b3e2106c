/*
 * Runs a firmware update for a wearable as a foreground Android service. onCreate registers
 * receivers, takes the LE remote device from WearableManager, and after one second binds
 * BluetoothLeService and connects to that device. GATT broadcasts then drive the device-info
 * check: once services are discovered, the config characteristic is read 4 s later and GattManager
 * judges its value. The UI steers the service with "com.dorlebex.check" (version check) and
 * "com.dorlebex.checkEndUpdate" (download). A finished download posts message 1001, which sends
 * the file through GattManager or FotaOperator. Results go out as broadcasts, and finish, error or
 * an early disconnect stop the service, whose onDestroy clears the "isupdate" and
 * "isSendUpdateFile" preference flags.
 */
package com.dorlebex.hitfitpro.fota.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import bluetooth.BleVersionHelper;
import bluetooth.BluetoothConnectionManager;
import broadcast.BroadcastSender;
import callback.ConnectCallback;
import callback.FotaOperatorCallbackAdapter;
import callback.UpdateCallback;
import config.UpdateConfig;
import fota.GattManager;
import fota.GattUuids;
import fota.ProgressCallback;
import fotalog.Logger;
import app.util.SharedPrefsHelper;
import fotastorage.StorageConfig;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.fota.bean.WearableDeviceBean;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.CheckFirewareActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.FirmWareUpdateAct;
import com.mediatek.ctrl.fota.common.FotaOperator;
import com.mediatek.ctrl.fota.common.IFotaOperatorCallback;
import com.mediatek.wearable.WearableManager;

import download.callback.DownloadListener;
import download.callback.ResultCallback2;

import java.io.File;

public class UpdateService extends Service {
    private static final String TAG = UpdateService.class.getSimpleName();
    /**
     * Assigned in leConnection once the bind completes, and cleared on disconnect and in
     * onDestroy.
     */
    private BluetoothLeService leService;
    /**
     * Target device, taken from WearableManager in initConnect or passed to connectDevice;
     * leConnection and gattReceiver read it.
     */
    private BluetoothDevice device;

    /**
     * Created only in initConnect when a remote device exists; gattReceiver and the timeout
     * listener call it without a null check.
     */
    private ConnectCallback connectCallback;

    /**
     * Baseline for showProgressNotification, so that only rising percentages reach the
     * notification manager.
     */
    private int lastProgress = 0;

    private NotificationManager notificationManager;

    private UpdatesServiceReceiver updatesReceiver;

    /**
     * Pending delayed characteristic read, kept so onDestroy can remove it from delayHandler.
     */
    Runnable connectRunnable = null;
    /**
     * Result of bindService; it guards the unbindService call in onDestroy.
     */
    private boolean bound = false;

    String newVersionName = "";
    private UpdateCallback updateCallback;
    /**
     * Last percent reported by FotaOperator; it is written only in fotaCallback.onProgress and
     * read by connectCallback.onCancel.
     */
    private int progress = 0;
    /**
     * Used both for the channel created in startForegroundNotification and for the progress
     * notifications.
     */
    String channelId = "dorlebex";
    /**
     * Receives the bound BluetoothLeService, gives it a Handler and initializes it; if
     * initialization fails the whole update service stops, otherwise it connects to device, which
     * connectDevice sets before binding.
     */
    private final ServiceConnection leConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            leService = ((BluetoothLeService.LocalBinder) service).getService();
            leService.setHandler(new Handler());
            if (!leService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                stopSelf();
                return;
            }
            Log.d(TAG, "onServiceConnected: " + device.getAddress());
            leService.connect(device.getAddress());
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            leService = null;
        }
    };
    /**
     * Bound to the main looper, so message 1001 is handled on the main thread whatever thread
     * posted it.
     */
    private Handler updateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1001 is posted only by the download onComplete path. BLE 4.0 devices get the
            // file through GattManager over leService; all others get it through FotaOperator.
            if (msg.what == 1001) {
                if (BleVersionHelper.isBle40()) {
                    Log.d(TAG, "handleMessage: sendUpdateCmd4.0----Path:" + StorageConfig.getFilePath());
                    sendUpdatePackage();
                } else {
                    Log.d(TAG, "handleMessage: sendUpdateCmd3.0----Path:" + StorageConfig.getFilePath());
                    // Progress from this path comes back through fotaCallback, which onCreate
                    // registered.
                    FotaOperator.getInstance(UpdateService.this).sendFotaFirmwareData(0, StorageConfig.getFilePath());
                }
            }
        }
    };

    /**
     * Takes the LE remote device only when it has a non-empty address, marks "isupdate" true and
     * creates both callbacks; with no device the callbacks stay null and nothing connects.
     */
    private void initConnect() {
        if (WearableManager.getInstance().getLERemoteDevice() != null && !WearableManager.getInstance().getLERemoteDevice().getAddress().isEmpty()) {
            device = WearableManager.getInstance().getLERemoteDevice();
            if (BleVersionHelper.isBle40()) {
                Log.d(TAG, "initConnect: 4.0shengji");
                // For BLE 4.0 the WearableManager link is dropped before this service opens its
                // own GATT connection through BluetoothLeService.
                WearableManager.getInstance().disconnect();
            }
            SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isupdate", true);

            createConnectCallback();
            createUpdateCallback();
        }

        // connectDevice runs one second later on a Handler tied to the calling thread, which is
        // the main thread during onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (device != null) {
                    connectDevice(device);
                }
            }
        }, 1000);


        // From Android 13 on, a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts only this app's broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(gattReceiver, createGattFilter(), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(gattReceiver, createGattFilter());
        }

        // leService is assigned only after connectDevice binds, a second later, so during onCreate
        // this branch is skipped and leConnection issues the connect.
        if (leService != null && device != null && !device.getAddress().equals("")) {
            boolean result = leService.connect(device.getAddress());
            Log.d(TAG, "Connect request result=" + result);
        }

    }

    private Handler delayHandler = new Handler();
    private long startTime = 0;

    /**
     * Only values from configUuidA are forwarded, as device info; reads of any other
     * characteristic are ignored.
     */
    private void handleCharacteristicData(String uuid, String value) {

        if (uuid.equalsIgnoreCase(GattUuids.configUuidA.toString())) {
            connectCallback.onReceiveInfo(value);
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; a percent of exactly 100 counts as
     * success and leads to stopSelf through onUpdateFinished.
     */
    private IFotaOperatorCallback fotaCallback = new FotaOperatorCallbackAdapter() {

        @Override
        public void onProgress(int percent) {
            Log.i(TAG, "onProgress: i=" + percent);
            updateCallback.onUpdateProgress(percent);
            Log.d(TAG, "downloadProgress: " + percent);
            progress = percent;
            if (progress == 100) {
                updateCallback.onUpdateFinished();
            }
        }

        @Override
        public void onDevice(WearableDeviceBean bean) {

        }

        @Override
        public void onInfo(String msg) {

        }

    };

    /**
     * The BLE 4.0 path hands the bound leService to GattManager and streams the downloaded file; a
     * finish state of 0 is success and any other state is passed to onError as text, which stops
     * the service.
     */
    private void sendUpdatePackage() {
        Logger.info(TAG, "transPackage() [path] " + StorageConfig.getFilePath());
        updateCallback.onStart();
        GattManager.getInstance().setBleService(leService);
        GattManager.getInstance().sendFile(StorageConfig.getFilePath(), new ProgressCallback() {
            @Override
            public void onFinished(int state) {
                Logger.info(TAG, "on_finished() [state] " + state);
                if (state == 0) {
                    updateCallback.onUpdateFinished();

                } else {

                    updateCallback.onError(state + "");

                }
            }

            @Override
            public void onProgress(int total, int progress) {
                Logger.info(TAG, "on_progress() [total, progress] " + total + "  " + progress);
                // The percent is computed in double, so progress * 100 cannot overflow int, and
                // the cast truncates: total 2000 and progress 500 give 500 * 100.0 / 2000 = 25.0,
                // so 25; 1999 of 2000 gives 99.95, so 99.
                updateCallback.onUpdateProgress((int) (progress * 100.0 / total));
            }
        });
    }

    /**
     * Turns BluetoothLeService broadcasts into connectCallback calls; it is registered in
     * initConnect and removed in onDestroy.
     */
    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothLeService.ACTION_GATT_CONNECTED.equals(action)) {
                Logger.info(TAG, "onReceive() device = " + device);
                Log.d(TAG, "onReceive: device = " + device);
                connectCallback.onConnectSuccess(device);

                // The connection manager is disconnected only after success has been reported and
                // broadcast.
                BluetoothConnectionManager.getInstance().disconnect();
            } else if (BluetoothLeService.ACTION_GATT_DISCONNECTED.equals(action)) {
                Log.d(TAG, "onReceive: device = " + device);
                // A disconnect ends the update only while progress is 80 or less; see
                // connectCallback.onCancel.
                connectCallback.onCancel();
            } else if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                BluetoothGattService gattService = leService.getGattService(GattUuids.serviceUuidA.toString());
                // The characteristic read is deferred by 4000 ms; a repeated discovery broadcast
                // replaces connectRunnable, so onDestroy can cancel only the latest one.
                connectRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (gattService != null) {
                            Log.d("fotaX", "run: 2s后执行读取特征");
                            Logger.info(TAG, "onReceive() device = " + "2s后执行读取特征");
                            BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(GattUuids.configUuidA);
                            if (characteristic != null) {
                                Logger.info(TAG, "onReceive() device = " + "执行读取特征");
                            }
                            Log.d(TAG, "onReceive() device = " + "执行读取特征");
                            leService.readCharacteristic(characteristic);
                        } else {
                            Logger.error(TAG, "onReceive() e = " + "没有找到设备信息服务");
                        }
                    }
                };
                delayHandler.postDelayed(connectRunnable, 4000);

            } else if (BluetoothLeService.ACTION_DATA_AVAILABLE.equals(action)) {
                Log.d("fotaX", "run: 执行返还");
                Log.d(TAG, "onReceive() action = " + action);
                handleCharacteristicData(intent.getStringExtra(BluetoothLeService.EXTRA_UUID), intent.getStringExtra(BluetoothLeService.EXTRA_INFO));
            }
        }
    };

    /**
     * Lists the four BluetoothLeService actions that gattReceiver handles.
     */
    private static IntentFilter createGattFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        return intentFilter;
    }

    /**
     * Shows progress as notification id 0 with a custom layout; tapping it opens FirmWareUpdateAct
     * as single-top.
     */
    private void showProgressNotification(String title, int progress) {
        Intent targetIntent = new Intent(this, FirmWareUpdateAct.class);
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                targetIntent, PendingIntent.FLAG_IMMUTABLE);

        Notification n = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("DnwoLoadManager")
                .setWhen(System.currentTimeMillis())
                .build();
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.notification_version);


        // At 100 the title is replaced with the finished string, whatever title was passed.
        if (progress == 100) {
            contentView.setTextViewText(R.id.n_title, getString(R.string.firm_updateFinish));
        } else {
            contentView.setTextViewText(R.id.n_title, title);
        }

        String progressText = getString(R.string.firm_currentProgress) + progress + "% ";
        contentView.setTextViewText(R.id.n_text, progressText);
        contentView.setProgressBar(R.id.n_progress, 100, progress, false);
        n.contentView = contentView;
        n.contentIntent = contentIntent;
        // Only notify when progress moves forward; a lower value resets the baseline
        if (progress < lastProgress) {
            lastProgress = progress;
        }
        if (progress > lastProgress) {
            notificationManager.notify(0, n);
            lastProgress = progress;
        }
    }

    /**
     * Returns no binder, so other components reach this service only through the broadcasts it
     * receives and sends.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Receivers and the FotaOperator callback are registered before initConnect, so no early
     * broadcast or progress is lost; context must be set before startForegroundNotification, which
     * reads it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("fotaService1", "onCreate: ************** start service");
        updatesReceiver = new UpdatesServiceReceiver();
        FotaOperator.getInstance(this).registerFotaCallback(fotaCallback);
        IntentFilter checkFilter = new IntentFilter();
        // Two commands from the UI: one runs a version check, the other starts the firmware
        // download.
        checkFilter.addAction("com.dorlebex.check");

        checkFilter.addAction("com.dorlebex.checkEndUpdate");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            this.registerReceiver(updatesReceiver, checkFilter, RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(updatesReceiver, checkFilter);
        }

        notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        Log.e("TAG的值为", TAG);
        initConnect();
        context = UpdateService.this;
        startForegroundNotification();

    }

    /**
     * Set to this service in onCreate and read only by startForegroundNotification.
     */
    private Context context;

    /**
     * On API 26+ a high-importance channel is created first, as the foreground notification needs
     * it; id 1193046 stays separate from progress notification id 0, so cancelNotification leaves
     * it in place.
     */
    private void startForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId,
                    getString(com.camerakit.R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.mainBg));
            notificationChannel.setDescription(getString(R.string.commonUI_noti));
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(context, CheckFirewareActivity.class);

        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Log.d(TAG, "restartService: not enter");
        Log.d(TAG, "restartService: enter");
        Bitmap bitmap = BitmapFactory.decodeResource(HitFitApplication.getInstance().getResources(), R.mipmap.ic_launcher);
        startForeground(
                1193046,
                new NotificationCompat.Builder(context)
                        .setTicker(getString(com.camerakit.R.string.app_name))
                        .setContentTitle(getString(com.camerakit.R.string.app_name))
                        .setContentText(getString(R.string.commonUI_noti))
                        .setSmallIcon(R.drawable.logo_alpha)
                        .setLargeIcon(bitmap)
                        .setAutoCancel(true)
                        .setChannelId(channelId)
                        .build()
        );
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Resets BluetoothConnectionManager, then binds BluetoothLeService with BIND_AUTO_CREATE,
     * which creates it if needed; the actual connect happens later in leConnection.
     */
    public void connectDevice(BluetoothDevice device) {
        this.device = device;
        Logger.info(TAG, "onConnect() device = " + device);

        BluetoothConnectionManager.getInstance().disconnect();
        BluetoothConnectionManager.getInstance().reset();

        bound = bindService(new Intent(this, BluetoothLeService.class), leConnection, Context.BIND_AUTO_CREATE);
        BluetoothConnectionManager.getInstance().setTimeoutListener(new BluetoothConnectionManager.ConnectTimeoutListener() {
            @Override
            public void onTick(int time) {
                // Ticks up to 10 are ignored; from 11 on, each tick shows a toast, disconnects and
                // reports a timeout.
                if (time > 10) {
                    Toast.makeText(HitFitApplication.getInstance(), R.string.firm_timeOutTip, Toast.LENGTH_LONG).show();
                    BluetoothConnectionManager.getInstance().disconnect();
                    connectCallback.onConnectTimeOut();
                }
            }
        });
    }

    /**
     * On success the version name is stored in newVersionName through the assignment inside the
     * argument list and broadcast with "com.dorlebex.checkOK"; on failure only
     * "com.dorlebex.checkFail" is sent, and errCode is dropped.
     */
    private void checkNewVersion() {
        StorageConfig.checkVersion(new ResultCallback2() {
            @Override
            public void onSuccess(UpdateConfig config) {
                BroadcastSender.sendString(UpdateService.this, "newVersionName", newVersionName = config.versionName, "com.dorlebex.checkOK");
                Log.d(TAG, "onCheckSuccess: hasNewVersion" + newVersionName);
            }

            @Override
            public void onError(int errCode) {
                BroadcastSender.send(UpdateService.this, "com.dorlebex.checkFail");
                Log.d(TAG, "onCheckSuccess: notHasNewVersion0000");
            }

        });
    }

    /**
     * Progress notifications appear only when the "isBackgroundUpdate" preference is true; it
     * defaults to false.
     */
    private void notifyBackgroundProgress(String msg, int progress) {
        boolean isBackgroundUpdate = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "isBackgroundUpdate", false);
        if (isBackgroundUpdate) {
            showProgressNotification(msg, progress);
        }
    }

    /**
     * Registers a fresh download listener with StorageConfig; a completed download is the only
     * trigger for message 1001.
     */
    private void startDownload() {
        StorageConfig.registerDownloadListener(new DownloadListener() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onProgress(long total, long currentOffset) {

                // Long math keeps currentOffset * 100 from overflowing: total 4,000,000 and offset
                // 1,000,000 give 25. At 100 no progress broadcast is sent; the notification is
                // just cancelled and the handoff waits for onComplete.
                int progress = (int) (currentOffset * 100 / total);
                if (progress < 100) {
                    BroadcastSender.sendInt(UpdateService.this, "downloadProgress", progress, "com.dorlebex.downloadService");
                    notifyBackgroundProgress(getString(R.string.firm_downloadingFirm), progress);
                } else {
                    cancelNotification();
                }
            }

            // Cancel restarts the download by registering a fresh listener, with no retry count;
            // an error ends the update through onError.
            @Override
            public void onCancel() {
                startDownload();
            }

            @Override
            public void onError(int errCode) {
                updateCallback.onError(errCode + "");
            }

            @Override
            public void onComplete(File file) {

                // The one-second delay runs on a Handler tied to the calling thread's looper, so
                // onComplete must be called on a thread that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "onCompleteFile: " + file.getAbsolutePath());
                        Message msg = new Message();
                        msg.what = 1001;
                        updateHandler.sendMessage(msg);

                    }
                }, 1000);
                // 下载成功，可以发起升级

            }
        });
    }

    /**
     * Undoes what onCreate and initConnect set up, including any pending characteristic read and
     * the BluetoothLeService binding, and clears both update flags, so every stopSelf path also
     * resets "isupdate".
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(updatesReceiver);
        unregisterReceiver(gattReceiver);
        FotaOperator.getInstance(this).unregisterFotaCallback(fotaCallback);
        delayHandler.removeCallbacks(connectRunnable);

        Log.d(TAG, "onDestroy: update_end");
        if (bound) {
            unbindService(leConnection);
            bound = false;
        }
        leService = null;
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isupdate", false);
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", false);

    }

    /**
     * Id 0 is the progress notification; the foreground notification is not affected.
     */
    private void cancelNotification() {
        notificationManager.cancel(0);
    }

    /**
     * 服务更新检查广播接收器
     */
    public class UpdatesServiceReceiver extends BroadcastReceiver {
        //接收器接收到广播后就自动执行
        @Override
        public void onReceive(Context context, Intent intent) {
            // "checkEndUpdate" starts the download and marks "isSendUpdateFile" true until finish,
            // error or an early disconnect clears it.
            if (intent.getAction().equals("com.dorlebex.check")) {
                // 收到广播之后，checkNewVersion()
                checkNewVersion();
            } else if (intent.getAction().equals("com.dorlebex.checkEndUpdate")) {
                startDownload();
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", true);
            }
        }
    }

    /**
     * Shared sink for both transfer paths and for download errors; it reports progress by
     * broadcast and, on any final result, stops the service.
     */
    private void createUpdateCallback() {
        updateCallback = new UpdateCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onUpdateProgress(int progress) {
                // 返回进度
                if (progress <= 100) {
                    BroadcastSender.sendInt(UpdateService.this, "updateProgress", progress, "com.dorlebex.updateService");
                    notifyBackgroundProgress(getString(R.string.firm_messageUpdating), progress);
                    if (progress == 100) {
                        // 进度100对应升级成功
                        cancelNotification();
                    }
                } else {
                    cancelNotification();
                }
            }

            // Only "isSendUpdateFile" is cleared here; "isupdate" is cleared in onDestroy, which
            // stopSelf triggers.
            @Override
            public void onUpdateFinished() {
                // 升级成功
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", false);
                BroadcastSender.send(UpdateService.this, "com.dorlebex.updateEndService");
                stopSelf();
            }

            // Any error clears both flags, broadcasts "com.dorlebex.updateError" and stops the
            // service.
            @Override
            public void onError(String error) {
                Log.d(TAG, "onError: " + error);
                // 错误回调
                cancelNotification();
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", false);
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isupdate", false);
                BroadcastSender.send(UpdateService.this, "com.dorlebex.updateError");
                stopSelf();
            }
        };
    }

    /**
     * Receives connection events from gattReceiver and the timeout listener and reports them as
     * broadcasts.
     */
    private void createConnectCallback() {
        connectCallback = new ConnectCallback() {
            @Override
            public void onConnectSuccess(BluetoothDevice device) {
                if (device != null) {
                    Log.d(TAG, "onConnectSuccess: " + device.getAddress());
                }
                BroadcastSender.send(UpdateService.this, "com.dorlebex.connectSuccess");
            }

            @Override
            public void onReceiveInfo(String info) {

                Logger.info(TAG, "onReceiveInfo() :" + info);
                // GattManager decides whether the device info matches; the result is broadcast as
                // checkInfoOk or checkInfoError.
                if (GattManager.getInstance().setDeviceInfo(info)) {

                    BroadcastSender.send(UpdateService.this, "com.dorlebex.checkInfoOk");
                    Log.d(TAG, "onReceiveInfo: checkIsOk");
                } else {
                    BroadcastSender.send(UpdateService.this, "com.dorlebex.checkInfoError");
                    // On a mismatch the user also sees a short toast; the service keeps running
                    // and the UI decides what follows.
                    Toast.makeText(HitFitApplication.getInstance(), R.string.firm_deviceInfoError, Toast.LENGTH_SHORT).show();
                    Logger.error(TAG, "onReceiveInfo() e = " + "设备信息不正确");
                    Log.d(TAG, "onReceiveInfo: checkIsNotOk");
                }
            }


            @Override
            public void onCancel() {

                Log.d(TAG, "onCancel: duankai");
                // Example: a disconnect at 40% ends the update with "com.dorlebex.parameterError";
                // at 85% it is ignored and the service keeps running.
                if (progress <= 80) {
                    cancelNotification();
                    SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isSendUpdateFile", false);
                    SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "isupdate", false);
                    BroadcastSender.send(UpdateService.this, "com.dorlebex.parameterError");
                    stopSelf();
                }
            }

            // Only logs; the toast and the disconnect have already happened in the timeout
            // listener in connectDevice.
            @Override
            public void onConnectTimeOut() {
                Log.d(TAG, "onConnectTimeOut: onConnectTimeOut");
            }
        };
    }

}
