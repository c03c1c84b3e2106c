/*
 * Sets up the process when the app starts and holds its shared state. `onCreate` runs in order: it
 * registers the BLE SDK listeners, stores the static `instance`, initialises weather and wearable
 * support, opens the database and configures logging and firmware upgrade. It then restores the
 * account and app configuration and binds the bracelet service. The Application object keeps the
 * database helper and handle, the user session (mirrored to shared preferences) and the bound
 * bracelet service. Code elsewhere reaches these through `getInstance`.
 */
package com.dorlebex.hitfitpro.common.base;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.util.Log;

import app.account.AccountManager;
import app.db.greendao.MigratingOpenHelper;
import app.device.ZhBraceletConnector;
import app.dial.DialManager;
import app.profile2.UserProfile;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.LifecycleCallbacks;
import app.util.SharedPrefsHelper;
import app.wristband.sync.DeviceSyncManager;
import app.wristband.sync.WatchDataParser;
import app.wristband.sync.WatchResponseListener;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.main.SportBubbleManager;
import com.garmetor.wristband2.WristbandApplication;
import com.mediatek.wearable.WearableManager;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import interfaces.heweather.com.interfacesmodule.view.HeConfig;

import alarm.AlarmSession;
import fotalog.Logger;
import fotalog.Tracker;
import fotaparams.MobileParams;
import fotastorage.StorageConfig;
import fotaupgrade.SelfUpgradeConfig;
import paths.PathHelper;

public class HitFitApplication extends Application  {

    private int screenOn;
    private MigratingOpenHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * Null until `onCreate` assigns it, so `getInstance` must not be used before that point.
     */
    private static HitFitApplication instance;
    private UserProfile session;
    /**
     * Static and set only by `serviceConnection`: null before binding completes and again after
     * the service disconnects.
     */
    private static ZhBraceletService braceletService;

    public static final int DEVICE_VERSION = 8;
    public static final int WATCH_FACE_VERSION = 18;

    public long checkFirmwareTime = 0;
    public int updateState = 0;

    public AlarmSession alarmSession;

    /**
     * The binder is cast to the service's local binder, which works because the service runs in
     * this process. Each new connection registers the connector and response listeners on the
     * fresh service instance.
     */
    private ServiceConnection serviceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            braceletService=((ZhBraceletService.LocalBinder)iBinder).getService();
            braceletService.addConnectorListener(ZhBraceletConnector.getInstance());
            braceletService.addSimplePerformerListenerLis(WatchResponseListener.getInstance());
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            braceletService=null;
        }
    };

    public int isTouch;


    private void initThirdPartySdks() {
        // init Logger
        if (AppKeys.defaultEnabled) {
            Logger.setLevel(3);
        } else {
            Logger.setLevel(7);
        }
        Logger.setLogFile(getExternalCacheDir() + "/iport_log.txt");
        // Calls `getInstance`, so `initThirdPartySdks` must run after `onCreate` has set
        // `instance`.
        Logger.setLogFile(HitFitApplication.getInstance().getCacheDir() + "/iport_log.txt");

        // This static path is handed to `StorageConfig.setPackagePath` at the end of the method,
        // after the upgrade settings are applied.
        s_update_package_absolute_path = PathHelper.getAbsolutePath(this);
        StorageConfig.init(getApplicationContext());

        Tracker.register(this, "mid", null);
        // Any exception from setting the mobile parameters is only logged together with their
        // current state, and startup continues.
        try {
            String imei = "351712040000088";
            String brand = "v1";
            String customer = "beltefen";
            String model = "raise_0627A";
            String project = "YOUR_FOTA_PROJECT_SECRET";
            String charset = "MSM8x10";
            String platform = "android";

            MobileParams.getInstance().setImei(imei);
            MobileParams.getInstance().setParams(imei, brand, customer, model, project, charset, platform);
            System.out.println("__________mid___________"+imei);

        } catch (Exception e) {
            Log.d("Tag", "MobileParamsInfo = " + MobileParams.getInstance().toString());
            Logger.log("FotaApplication", e.toString());

        }

        // init SelfUpgrade
        SelfUpgradeConfig.getInstance()
                .setCheckOnStart(false)
                .setForceUpgrade(false)
                .setShowNotify(false)
                .setWifiOnly(false)
                .setSilent(false)
                .setDeltaEnabled(false)
                .setAllowRoaming(false)
                .setEnabled(false);
        StorageConfig.setPackagePath(s_update_package_absolute_path);
    }

    private void initDatabase() {
        dbHelper = new MigratingOpenHelper(this, "dorlebex.db", null);
        // A single writable handle is opened once at startup and shared through `getDb` and
        // `getHelper`.
        database = dbHelper.getWritableDatabase();
    }

     @Override
    public Resources getResources() {
        // Runs on every call: it resets the configuration to defaults before returning the
        // resources, so settings such as the user's font scale do not reach resources read through
        // here.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public UserProfile getSession() {
        // The session is reloaded from preferences when none is cached or its Bluetooth device id
        // is blank. If preferences hold nothing, a new empty profile is used without being saved,
        // so later calls read preferences again.
        if (session == null || StepCalculator.isBlank(session.getBluetoothDeviceId())) {
            session = (UserProfile) SharedPrefsHelper.getObject(this, "PARAM_SESSION");
            if (session == null) {
                session = new UserProfile();
            }
        }
        return session;
    }

    public void init019MiniListener() {
        // 这里为连接开始和结束的，和数据录入一样，在WatchDataParser类中处理
        Log.d("dorlebex1", "init019MiniListener: ");
        SNBLEManager.getInstance().setOnDeviceEventListener(WatchDataParser.getInstance());
    }

    public boolean isBluetoothEnable() {
        BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
        // `getDefaultAdapter` returns null on hardware without Bluetooth, which is reported as
        // disabled.
        if (btAdapt == null) {
            return false;
        } else {
            return btAdapt.isEnabled();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A failure anywhere in this BLE SDK setup is logged and skipped, so the listeners below
        // may be left unregistered while startup goes on.
        try {
            SNBLEManager.getInstance().initSDK(this, "YOUR_SNBLE_APP_KEY");
            SNBLEManager.getInstance().requestConnectionPriority(500);
            init019MiniDataListener();
            init019MiniListener();
        }
        catch (Exception e){
            Log.v("YHF_TEST","li ou bug!!!!");
        }

        // Assigned after the BLE setup but before `initThirdPartySdks`, which depends on it.
        instance = this;
        //和风天气
        HeConfig.init("YOUR_HEWEATHER_PUBLIC_ID", "YOUR_HEWEATHER_KEY");

        initDatabase();

        WearableManager.getInstance().init(true,instance,"we had", R.xml.wearable_config);

        DialManager.getInstance().saveToCache(this);

        // Called only so the sync manager's singleton is created at startup.
        DeviceSyncManager.getInstance();

        // Errors from the logging, parameter and upgrade setup are printed and do not stop the
        // remaining initialisation.
        try {
            initThirdPartySdks();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SportBubbleManager.getInstance().recordSportTableSize();
        AccountManager.getInstance().restoreAccount();
        app.util.AppConfig.getInstance().initConfig();
        WristbandApplication.init(this);
        WristbandApplication.setDebugEnable(true);
        registerActivityLifecycleCallbacks(LifecycleCallbacks.getInstance());

        openBleService();


    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SNBLEManager.getInstance().releaseSDK();
    }

    public ZhBraceletService openBleService() {
        // Binding is asynchronous, so the first call returns null and the service only becomes
        // available once `onServiceConnected` runs.
        if (getZhBraceletService()==null){
            bindService(new Intent(this, ZhBraceletService.class), serviceConnection,Context.BIND_AUTO_CREATE);
        }
        return getZhBraceletService();
    }

    public void setSession(UserProfile session) {
        // Writes through to shared preferences so `getSession` can restore the profile after a
        // restart.
        this.session = session;
        SharedPrefsHelper.putObject(this,"PARAM_SESSION", session);
    }



    public static HitFitApplication getInstance() {
        return instance;
    }

    public static String getPostUrlV2(String post_url) {
        return "";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public SQLiteDatabase getDb() {
        return database;
    }

    public MigratingOpenHelper getHelper() {
        return dbHelper;
    }

    public static String s_update_package_absolute_path;

    public int getScreenON() {
        return screenOn;
    }

    public void setScreenON(int screenOn) {
        this.screenOn = screenOn;
    }

    public ZhBraceletService getZhBraceletService() {
        return braceletService;
    }

    public void init019MiniDataListener() {
        // The same parser object receives device data here and connection events through
        // `init019MiniListener`.
        SNBLEManager.getInstance().setOnDeviceDataReceiveListener(WatchDataParser.getInstance());
    }
}
