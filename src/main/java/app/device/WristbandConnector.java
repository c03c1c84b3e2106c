/*
 * Manages a wristband link through WristbandManager. The singleton subscribes once to the
 * connection-state and connection-error streams. A state change updates `connected`, saves the
 * device record, and notifies BleManager and EventBus. An authentication error schedules a
 * reconnect, while timeout and GATT errors close the manager. Two RxAndroidBle scans filter
 * devices by advertised name and post matching ScanResults on EventBus. connect must set `device`
 * before CONNECTED is reported, because saveConnectedDevice reads it.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.ble.FeatureConfig;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.wristband.sync.DeviceSyncManager;

import io.reactivex.functions.Consumer;

import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.event.DeviceConnectedEvent;
import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.WristbandManager;
import com.garmetor.wristband2.bean.ConnectionError;
import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.exceptions.AuthenticatedException;
import com.polidea.rxandroidble2.scan.ScanSettings;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeoutException;

import com.polidea.rxandroidble2.exceptions.BleGattException;

import com.polidea.rxandroidble2.scan.ScanResult;

public class WristbandConnector {


    static WristbandConnector instance;
    /**
     * The manager is read once when the instance is built; every connect, close and stream
     * subscription uses this same instance.
     */
    private WristbandManager manager = WristbandApplication.getWristbandManager();
    /**
     * These are held for the life of the instance; they are not disposed in this class.
     */
    private Disposable connectionErrorSubscription,connectionStateSubscription;
    /**
     * The last target given to connect, read by saveConnectedDevice and by the delayed reconnect.
     */
    BluetoothDevice device;
    /**
     * connected is true after CONNECTED, and false for any other state.
     * reconnecting is true only while the retry's connect() call runs, and connect passes it to
     * manager.connect.
     */
    boolean connected, reconnecting=false;
    /**
     * Both scans store into this one field. Starting a second scan replaces the reference, so
     * stopScan disposes only the latest one.
     */
    Disposable scanSubscription;

    public static WristbandConnector getInstance(){
        if(instance == null){
            instance = new WristbandConnector();
            // Runs only on the call that creates the instance, so each stream is subscribed to
            // exactly once.
            instance.initListeners();
        }
        return instance;
    }

    private void  initListeners(){
        Log.d("northwindM1", "init: connect listener ");
        connectionStateSubscription =
                manager.observerConnectionState()
                        .subscribe(
                                new Consumer<ConnectionState>() {
                                    @Override
                                    public void accept(ConnectionState connectionState) throws Exception {
                                        Log.d("northwindM1", "accept: "
                                                +connectionState);
                                        // DISCONNECTED clears the flag and informs BleManager.
                                        // CONNECTED saves the record, informs BleManager, sets the
                                        // flag and posts an event, in that order. Any other state
                                        // only clears the flag.
                                        if(connectionState ==ConnectionState.DISCONNECTED){
                                            connected=false;
                                            BleManager.getInstance().onDisconnected();
                                        }else if(connectionState ==ConnectionState.CONNECTED){
                                            // This reads `device`, so a CONNECTED state that
                                            // arrives before any connect call fails on a null
                                            // device.
                                            saveConnectedDevice();
                                            BleManager.getInstance().onConnected();
                                            connected=true;
                                            // The event is posted after `connected` is set, so
                                            // subscribers that call isConnected see true.
                                            EventBus.getDefault().post(new DeviceConnectedEvent());
                                        }else{
                                            connected=false;
                                        }
                                    }
                                });

        connectionErrorSubscription =
                manager.observerConnectionError()
                        .subscribe(
                                new Consumer<ConnectionError>() {
                                    @Override
                                    public void accept(ConnectionError connectionError)
                                            throws Exception {
                                        Log.d("northwindM1", "accept: connectionError ");
                                        // Schedules a reconnect to the same device 2000 ms later
                                        // on the main looper. The guard only blocks an error that
                                        // arrives while the retry's own connect call is still
                                        // running, because reconnecting is reset right after that
                                        // call.
                                        if(connectionError.getThrowable()instanceof AuthenticatedException){
                                            if(!reconnecting)
                                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The flag is raised only around this call, so
                                                    // manager.connect gets true for the retry, while
                                                    // ordinary connect calls pass false.
                                                    reconnecting=true;
                                                    connect(device);
                                                    reconnecting=false;
                                                }
                                            },2000);
                                            Log.d("northwindM1", "accept: Band error ");
                                        }else if(connectionError.getThrowable()instanceof TimeoutException ){
                                            disconnect();
                                            Log.d("northwindM1", "accept: connect Time out ");
                                        }else if(connectionError.getThrowable()instanceof BleGattException){
                                            disconnect();
                                            Log.d("northwindM1", "accept: gatt Error ");
                                        }

                                        // Every error is logged with its isRetry value and
                                        // throwable, whatever branch ran above.
                                        Log.w(
                                                "northwind moled",
                                                "Connect Error occur and retry:" + connectionError.isRetry(),
                                                connectionError.getThrowable());
                                    }
                                });
    }

    /**
     * Clears the connected mark on a stored device with a different address, then loads or creates
     * the record for `device` and marks it connected. It replaces the name only when the
     * advertised name is not blank and differs; a null stored name counts as different. It then
     * saves the record, reloads BindedWatch and reselects the sync handler.
     */
    private void  saveConnectedDevice(){
        DeviceInfo2 lastDevice= HealthDataManager.getInstance().getConnectedDevice();
        if(lastDevice !=null && !lastDevice.getAddress().equals(device.getAddress())){
            lastDevice.setConnected(false);
            HealthDataManager.getInstance().saveDevice(lastDevice);
        }
        DeviceInfo2 deviceInfo2 = HealthDataManager.getInstance().findDevice(device.getAddress());
        if(deviceInfo2==null){
            // A new record starts with the prefix as its tags and is already marked connected.
            deviceInfo2=new DeviceInfo2(device.getAddress(),
                    HealthDataManager.getInstance().getUserId(),
                    device.getName(),
                    "NorthwindWatch",
                    FeatureConfig.getDevicePrefix(),
                    true,
                    null,
                    null,
                    "",0L,0L,0L
                    );

        }
        deviceInfo2.setConnected(true);
        if(!StepCalculator.isBlank(device.getName())){
            if(deviceInfo2.getName()==null ||!deviceInfo2.getName().equals(device.getName()))
                deviceInfo2.setName(device.getName());
        }
        HealthDataManager.getInstance().saveDevice(deviceInfo2);
        BindedWatch.getInstance().reload();
        DeviceSyncManager.getInstance().selectDeviceHandler();
    }

    /**
     * Stores the target and connects with the user's profile. Without a profile it passes fixed
     * values in the slots that the other branch fills with gender, age, height and weight: true,
     * 20, 170.0F and 68.0F.
     */
    public void connect(BluetoothDevice target) {
        UserProfile user = HealthDataManager.getInstance().getUser();
        device = target;
        if(user==null){
            manager.connect(device,"temp_user_id",
                    reconnecting,
                    true,
                    20,
                    170.0F,
                    68.0F);
        }else{
            // Age in whole years from the stored birthday, computed by DateUtils.yearsSince.
            int age = DateUtils.yearsSince(user.getBirthday());

            manager.connect(target,"temp_user_id",
                    reconnecting,
                    user.getGender(),
                    age,
                    user.getHeight(),
                    user.getWeight());
        }

    }

    /**
     * Scans in low-latency mode with first-match callbacks on the io scheduler. Devices with blank
     * names are dropped, and a scan error stops the scan.
     */
    public void startPulseScan() {
        scanSubscription =
                WristbandApplication.getRxBleClient().scanBleDevices(new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setCallbackType(ScanSettings.CALLBACK_TYPE_FIRST_MATCH).build())
                        .subscribeOn( Schedulers.io())
                        .subscribe(
                                new Consumer<ScanResult>() {
                                    @Override
                                    public void accept(ScanResult scanResult) throws Exception {
                                        // Keeps names that contain PULSE in any case, or "019GT",
                                        // "019lite2" or "Play+" with exact case. For example,
                                        // "pulse 3" passes through the uppercase check, but
                                        // "019gt" is dropped.
                                        if(StepCalculator.isBlank(scanResult.getBleDevice().getName()) ||
                                                !(scanResult.getBleDevice().getName().toUpperCase().contains("PULSE")
                                                        ||scanResult.getBleDevice().getName().contains("019GT")
                                                        ||scanResult.getBleDevice().getName().contains("019lite2")
                                                ||scanResult.getBleDevice().getName().contains("Play+")))
                                            return;
                                        EventBus.getDefault().post(scanResult);
                                    }

                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        stopScan();
                                    }
                                });

    }

    public void startM1Scan(){
        scanSubscription =
                WristbandApplication.getRxBleClient().scanBleDevices(new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setCallbackType(ScanSettings.CALLBACK_TYPE_FIRST_MATCH).build())
                        .subscribeOn( Schedulers.io())
                        .subscribe(
                                new Consumer<ScanResult>() {
                                    @Override
                                    public void accept(ScanResult scanResult) throws Exception {
                                        // Keeps names that contain M1WATCH or M2WATCH in any case,
                                        // so "m2watch-x" passes.
                                        if(StepCalculator.isBlank(scanResult.getBleDevice().getName()) ||
                                                !(scanResult.getBleDevice().getName().toUpperCase().contains("M1WATCH") ||scanResult.getBleDevice().getName().toUpperCase().contains("M2WATCH")  ))
                                            return;
                                        EventBus.getDefault().post(scanResult);
                                    }

                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        stopScan();
                                    }
                                });
    }

    public void stopScan() {
        // Calling this with no active scan, or calling it again, does nothing.
        if(scanSubscription!=null&& !scanSubscription.isDisposed())
            scanSubscription.dispose();
    }

    public void disconnect() {
        // `connected` changes only when the state stream reports the next state.
        manager.close();
    }

    public boolean isConnected() {
        // Reflects the last state from the state stream: true only after CONNECTED.
        return connected;
    }
}
