/*
 * Runs as a foreground service that keeps the phone linked to a paired watch. On creation and on
 * every start command it registers a broadcast receiver, call, SMS, notification, camera and music
 * listeners, plus sensor and sync helpers. It also posts a persistent notification and starts a
 * 15-second timer that reconnects the last BLE device whenever the link is down. EventBus events,
 * handled on the main thread, drive the sport tracker, repeat registration when the wearable
 * controller list is empty, and re-post the notification. The initialized, smsObserver and
 * destroyed fields let setup run repeatedly without duplicate registrations, and onDestroy tears
 * down the controllers, listeners, timer and observer.
 */
package com.dorlebex.hitfitpro.common.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.util.LogRecorder;
import app.util.SharedPrefsHelper;

import app.ble.BindedWatch;
import app.ble.BleManager;

import device.DeviceType;

import app.beltera.BelteRaTracker;
import app.beltera.SensorHub;

import app.wristband.sync.DeviceSyncManager;
import app.wristband.sync.WristbandSyncManager;

import app.device.DeviceFinder;
import app.device.WearableEventHandler;

import app.ble.BleTransport;
import transport.ContactsController;
import app.ble.WatchSmsCleaner;

import sms.SmsContentObserver;

import com.camerakit.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.LabelEvent;
import com.dorlebex.hitfitpro.common.event.NameHolder;
import com.dorlebex.hitfitpro.common.receiver.NotificationReceiver18;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity.SportRecord;
import com.dorlebex.hitfitpro.media.remotecamera.RemoteCameraListener;
import com.dorlebex.hitfitpro.startpage.StartPageAct;
import com.kct.bluetooth.KCTBluetoothManager;
import com.mediatek.camera.service.RemoteCameraController;
import com.mediatek.ctrl.epo.EpoDownloadController;
import com.mediatek.ctrl.map.MapController;
import com.mediatek.ctrl.notification.NotificationController;
import com.mediatek.ctrl.sync.DataSyncController;
import com.mediatek.leprofiles.PxpFmStatusChangeListener;
import com.mediatek.leprofiles.bas.BatteryChangeListener;
import com.mediatek.wearable.VxpInstallController;
import com.mediatek.wearable.WearableManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

import media.control.RemoteMusicController;

import notifier.CallStateListener;
import notifier.NotificationHandler;

import org.greenrobot.eventbus.ThreadMode;

public class MainService extends Service {

    private static final String TAG = "ContentValues";

    /**
     * Filled in when the class loads, so HitFitApplication.getInstance() must already return the
     * running application before this service class is first touched.
     */
    @SuppressLint("StaticFieldLeak")
    private final static Context appContext = HitFitApplication.getInstance().getApplicationContext();

    /**
     * Set in onCreate; createStartPageIntent reads it, so the notification can only be built after
     * onCreate has started.
     */
    private static Context application;
    /**
     * One Timer is kept for the service's lifetime; scheduleReconnect swaps only the task running
     * on it.
     */
    private Timer reconnectTimer;//断连
    private TimerTask reconnectTask;
    private NotificationReceiver18 systemNotificationService = null;
    private CallStateListener callListener = null;
    private RemoteCameraListener remoteCameraListener = null;
    private NotificationHandler notificationListener = null;
    /**
     * Guards the one-time receiver registration in registerServices, which runs many times.
     */
    private boolean initialized = false;
    private SmsContentObserver smsObserver = null;
    /**
     * Set first thing in onDestroy so the SMS runnable, posted 1500 ms earlier, does not register
     * an observer after teardown.
     */
    private boolean destroyed = false;
    /**
     * Starts at 0, so the first timer tick always passes the 3-second gap check in
     * scheduleReconnect.
     */
    long lastReconnectTime;


    /**
     * Handles sync replies from the watch and tracks whether the screen is off (1) or the user has
     * unlocked (0).
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "MainService onReceive action = " + action);
            // Every broadcast, sync replies included, is dropped while the wearable stack is not
            // available.
            if(!WearableManager.getInstance().isAvailable()){
               return;
            }

            // Screen-on and the send-command action are in the filter but match no branch here, so
            // they are only logged.
            if("com.dorlebex.hitfitpro.ACTOIN_QUERY_SMARTWATCH_SYNC_DATA".equals(action)){
                Log.d("dorlebex_bt_0311", "recevier");
                DeviceSyncManager.getInstance().handleResponse(intent);
            }else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                HitFitApplication.getInstance().setScreenON(1);
                Log.d(TAG, "onReceive:************* 1");
            } else if(Intent.ACTION_USER_PRESENT.equals(action)){
                HitFitApplication.getInstance().setScreenON(0);
                Log.d(TAG, "onReceive:************* 0");
            }

        }
    };

    private BatteryChangeListener batteryListener = new BatteryChangeListener() {
        @Override
        public void onBatteryValueChanged(int batteryLevel, boolean oldValueInited) {
            // Forwards a level only after an earlier value exists and the level is not the -1 that
            // the check excludes.
            if (oldValueInited && batteryLevel != -1) {
                BindedWatch.getInstance().setMode(batteryLevel);

            }

        }

    };

    private PxpFmStatusChangeListener fmStatusListener = new PxpFmStatusChangeListener() {
        @Override
        public void onStatusChange() {
            DeviceFinder.getInstance().refreshFindMeStatus();
        }
    };

    /**
     * Can be called from both onCreate and onStartCommand. Cancelling the old task first leaves
     * exactly one repeating task on the shared Timer.
     */
    private void scheduleReconnect() {
        if (reconnectTimer == null) {
            reconnectTimer = new Timer();
        }
        Log.i("dorlebex1", "reConnect  ***");
        if (reconnectTask != null) {
            reconnectTask.cancel();
        }
        reconnectTask = new TimerTask() {
            @Override
            public void run() {
                // No reconnect attempt is made while either of these preference flags is true.
                if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(),"isupdate",false)||
                        SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(),"DIAL_UPDATE",false)){
                    return;
                }
                Log.i("KOGEN_CONNECT", "run: 15s times");
                BindedWatch bindedWatch = BindedWatch.getInstance();
                // Only a watch with a known type is reconnected, and only while BLE reports not
                // ready.
                if (bindedWatch.getDeviceType() != DeviceType.DEVICE_UNKNOWN) {
                    if (!BleManager.getInstance().isReady()) {
                        // Throttles attempts to one per 3 seconds. Math.abs also accepts a wall
                        // clock that moved backwards. For example, with lastReconnectTime 0 the
                        // gap is the whole current time, so the first attempt always goes ahead.
                        if(Math.abs(lastReconnectTime-System.currentTimeMillis())>3000){
                            BleManager.getInstance().connectLastDevice();
                            // Each attempt raises BleManager's pending-state counter by one.
                            BleManager.getInstance().setPendingState(BleManager.getInstance().getPendingState()+1);
                            lastReconnectTime=System.currentTimeMillis();
                        }
                    }
                }
            }
        };
        // The first run happens immediately (delay 0), then every 15 000 ms until the task or the
        // timer is cancelled.
        reconnectTimer.schedule(reconnectTask, 0, 15 * 1000L);
    }

    /**
     * This is called from both onCreate and onStartCommand, so a first start runs every other step
     * twice. It runs again on every later start command and on the "ray" event, so each step here
     * must cope with being repeated.
     */
    private void registerServices() {
        Log.i("dorlebex1","registerService");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorlebex.hitfitpro.ACTION_BLUETOOTH_SEND_EXCD_CMD");
        filter.addAction("com.dorlebex.hitfitpro.ACTOIN_QUERY_SMARTWATCH_SYNC_DATA");
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The receiver is registered once: registered again, it would get every broadcast (each
        // watch reply) once per registration.
        if (!initialized) {
            initialized = true;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 on, the platform requires an explicit exported or not-exported
                // flag for runtime receivers; this one takes broadcasts only from this app and the
                // system.
                registerReceiver(screenReceiver, filter,  android.content.Context.RECEIVER_NOT_EXPORTED);
            }else{
                // Before Android 13 only a permission keeps other apps out: the one the manifest
                // declares at signature level, held by this app and by the system.
                registerReceiver(screenReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
        // Runs on every call, unlike the receiver registration. What a repeated add does depends
        // on WearableManager.
        WearableManager.getInstance().addController(RemoteMusicController.getInstance(appContext));
        BleManager.getInstance();
        // Only schedules the observer. The real registration happens 1500 ms later, and only once.
        registerSmsObserver();
        startCallService2();
        startRemoteCameraService2();
        startNotificationService2();
        startLogcatHelper();//日志
        startSportService();
        startReminderService();
    }

    /**
     * Creates a minimum-importance channel on Android 8 and later, then promotes the service to
     * the foreground with a notification that opens the start page.
     */
    private void startForegroundNotification() {
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final String CHANNEL_ONE_ID = "dorlebex_noti";
        // notification 的唯一值
        int notificationId = 1193046;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setLightColor(Color.parseColor("#ffffff"));
            notificationChannel.setDescription(getString(com.dorlebex.connectgear.R.string.commonUI_noti));
            notificationManager.createNotificationChannel(notificationChannel);
        }


        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23 and is required from Android 12 on, so older
            // versions pass no flags.
            pendingIntent = PendingIntent.getActivity(this, 0, createStartPageIntent(),PendingIntent.FLAG_IMMUTABLE);
        }else{
            pendingIntent = PendingIntent.getActivity(this, 0, createStartPageIntent(),0);
        }
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(getResources(), com.dorlebex.connectgear.R.mipmap.ic_launcher);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                .setTicker(getString(R.string.app_name))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(com.dorlebex.connectgear.R.string.commonUI_noti)).setSmallIcon(com.dorlebex.connectgear.R.drawable.logo_alpha)
                .setLargeIcon(largeIconBitmap)
                .setAutoCancel(true)
                .setChannelId(CHANNEL_ONE_ID)
                .setContentIntent(pendingIntent)
                .build();
        // 1193046 is the notification id, so each later call, including the one for
        // the restart LabelEvent, replaces the same notification.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // From Android 10 on, the connected-device foreground type is declared, matching the
            // watch link.
            startForeground(notificationId, notification,ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
        }else{
            startForeground(notificationId, notification);
        }

    }

    private void startLogcatHelper() {
        // Log recording starts only when the logcat_helper preference is true. It is not stopped
        // here when the preference is off.
        boolean isOn = SharedPrefsHelper.getBoolean2(this, "logcat_helper", false);
        if (isOn) {
            LogRecorder.getInstance(this).start();
        }
    }

    /**
     * Cancelling the Timer discards every task scheduled on it and ends its thread. A cancelled
     * Timer cannot accept new tasks, so this belongs to teardown only. Exceptions are logged and
     * swallowed.
     */
    public void cancelTimer(Timer mTimer, TimerTask mTimerTask) {
        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startCallService2() {
        Log.i(TAG, "startCallService()");
        // The call listener is created once and reused. Each call re-registers that same instance
        // for call-state changes.
        if (callListener == null) {
            callListener = new CallStateListener(appContext);
        }
        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(TELEPHONY_SERVICE);
        telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void startNotificationService2() {
        Log.i(TAG, "startNotificationService()");
        // A new handler is made on each call and replaces whatever listener the controller held
        // before.
        notificationListener = new NotificationHandler();
        NotificationController.setListener(notificationListener);
    }

    public void startRemoteCameraService2() {
        Log.i(TAG, "startRemoteCameraService()");
        // As with notifications, every call installs a fresh listener on RemoteCameraController.
        remoteCameraListener = new RemoteCameraListener(appContext);
        RemoteCameraController.setListener(remoteCameraListener);
    }


    public void stopCallService2() {
        Log.i(TAG, "stopCallService()");
        if (callListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(TELEPHONY_SERVICE);
            // LISTEN_NONE stops call-state callbacks before release. Nulling the field lets the
            // next start build a new listener.
            telephonyManager.listen(callListener, PhoneStateListener.LISTEN_NONE);
            callListener.release();
            callListener = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, never bound, so no binder is offered.
        return null;
    }

    @Override
    public void onCreate() {
        application = HitFitApplication.getInstance();
        // Subscribing before setup lets events posted during registration reach this service.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerServices();
        startForegroundNotification();
        // BleManager receives Bluetooth callbacks from the KCT manager until onDestroy unregisters
        // it.
        KCTBluetoothManager.getInstance().registerListener(BleManager.getInstance());
        scheduleReconnect();
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        destroyed = true;
        super.onDestroy();
        // All teardown steps share one try block, so a throwing step (for example, unregistering a
        // receiver that was never registered) skips every step after it.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            stopForeground(true);
            unregisterReceiver(screenReceiver);
            WearableManager wearableManager = WearableManager.getInstance();
            wearableManager.removeController(ContactsController.getInstance());
            wearableManager.removeController(BleTransport.getInstance());
            wearableManager.removeController(RemoteCameraController.getInstance());
            wearableManager.removeController(NotificationController.getInstance(appContext));
            wearableManager.removeController(RemoteMusicController.getInstance(appContext));
            wearableManager.removeController(VxpInstallController.getInstance());
            wearableManager.removeController(DataSyncController.getInstance(appContext));
            wearableManager.removeController( EpoDownloadController.getInstance());
            wearableManager.unregisterWearableListener(WearableEventHandler.getInstance());
            wearableManager.removeController(MapController.getInstance(appContext));
            WatchSmsCleaner.clean();
            cancelTimer(reconnectTimer, reconnectTask);
            stopSmsService2();
            stopNotificationService2();
            stopCallService2();
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            KCTBluetoothManager.getInstance().unregisterListener(BleManager.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("dorlebex1", "onStartCommand:  ");
        try {
            // A failure in registration is caught here so the reconnect timer is still scheduled.
            registerServices();
        } catch (Exception e) {
            e.printStackTrace();
        }
        scheduleReconnect();
        // The base implementation returns START_STICKY, so the system may restart the service
        // after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    public void stopNotificationService2() {
        Log.i(TAG, "stopNotificationService()");
        // Clearing the controller's listener before dropping the field stops callbacks into the
        // discarded handler.
        NotificationController.setListener(null);
        notificationListener = null;
    }

    public void stopSmsService2() {
        Log.i(TAG, "stopSmsService()");
        // the observer is only created after a delay, so it may not exist yet
        if(getContentResolver()!=null && smsObserver!=null){
            getContentResolver().unregisterContentObserver(smsObserver);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBelteRa(SportRecord sportRecord){
        Log.d("tempcan", "startBelteRa: ");
        switch (sportRecord.getIndex()){
            case 1:
                BelteRaTracker.getInstance().start(this,sportRecord.getCount());
                break;
            case 2:
                BelteRaTracker.getInstance().stopSport(this);
                break;
            case 3:
                BelteRaTracker.getInstance().setState(3);
                break;
            case 4:
                BelteRaTracker.getInstance().setState(1);
                break;
            case 5:
                BelteRaTracker.getInstance().startListening();
                break;
            case 6:
                BelteRaTracker.getInstance().stopListening();
                break;
            default:
                break;
        }
    }

    /**
     * Registers the services again when the wearable controllers are gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sysncConectData(NameHolder nameHolder){
        try{
            // A null name throws here and is caught below, as is any other failure in this
            // handler.
            if (nameHolder.getName().equals("ray")){
                if(WearableManager.getInstance().getControllers().isEmpty()){
                    registerServices();
                }
            }
            Log.d("dorlebex1", "sysncConectData: "+WearableManager.getInstance().getControllers().isEmpty());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private Intent createStartPageIntent(){
        // Depends on the application field set in onCreate.
        return new Intent(application, StartPageAct.class);
    }
    private void startReminderService(){
        WristbandSyncManager.getInstance().startListeningMessages();
    }

    private void startSportService(){
        SensorHub.getInstance().initSensors(this);
    }



    public void registerSmsObserver() {
        // new Handler() binds to the calling thread's looper. That is the main thread in the
        // lifecycle callbacks that call this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Makes repeated calls harmless: only the first run after creation registers, and
                // none runs after destroy.
                if (destroyed || smsObserver != null) {
                    return;
                }
                if(null == smsObserver){
                    smsObserver = new SmsContentObserver(HitFitApplication.getInstance(), new Handler(Looper.getMainLooper()));
                }
                Uri uri = Uri.parse("content://sms");
                if(getContentResolver()!=null){
                    getContentResolver().registerContentObserver(uri, true, smsObserver);
                }
            }
        }, 1500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reStartService(LabelEvent event) {
        // Posting with the same id and channel again refreshes the existing foreground
        // notification instead of adding a second one.
        startForegroundNotification();
    }
}
