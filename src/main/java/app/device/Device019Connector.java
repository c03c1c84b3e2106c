/*
 * Connects a watch through SNBLEManager and acts as the listener for that connection. It passes
 * connect and disconnect events on to BleManager, and it saves the device record once
 * notifications are enabled. The singleton keeps the last target in `device` so that onFailed and
 * onNotifyEnable can use it. The shared-preference flag "UPDATE_019MINI_ING" changes three paths:
 * connect2 does not disconnect first, onConnected posts a TitleEvent instead of setting
 * deviceConnected, and onNotifyEnable does nothing. A scan posts each non-null SNBLEDevice it
 * finds on EventBus.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.ble.FeatureConfig;
import app.util.StepCalculator;
import app.util.SharedPrefsHelper;
import app.wristband.sync.DeviceSyncManager;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.event.TitleEvent;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEScanner;
import com.dalvanex.blesdk.encapsulation.entity.SNBLEDevice;
import com.dalvanex.blesdk.interfaces.OnDeviceConnectListener;
import com.dalvanex.blesdk.interfaces.OnDeviceLeScanListener;

import org.greenrobot.eventbus.EventBus;

public class Device019Connector implements OnDeviceConnectListener {

    static Device019Connector instance;
    BluetoothDevice device;
    /**
     * deviceConnected is set in onConnected while the flag is off, and it makes connect2
     * disconnect the current link first. retryOnFail lets onFailed reconnect, and each successful
     * connection clears it.
     */
    boolean deviceConnected, retryOnFail;

    public static Device019Connector getInstance() {
        if(instance ==null){
            instance = new Device019Connector();
        }
        return instance;
    }

    /**
     * Clears the connected mark on a stored device with a different address, then loads or creates
     * the record for this address. It adds the prefix tag, marks the record connected, takes a
     * non-blank advertised name, and saves it. BindedWatch reload and handler selection run only
     * after the save.
     */
    private void saveDevice(BluetoothDevice bluetoothDevice){
        DeviceInfo2 lastDevice= HealthDataManager.getInstance().getConnectedDevice();
        // If the same address reconnects, nothing is written here; its record is reused below.
        if(lastDevice !=null && !lastDevice.getAddress().equals(bluetoothDevice.getAddress())){
            lastDevice.setConnected(false);
            HealthDataManager.getInstance().saveDevice(lastDevice);
        }
        DeviceInfo2 deviceInfo2 = HealthDataManager.getInstance().findDevice(bluetoothDevice.getAddress());
        if(deviceInfo2==null){
            // A new record starts with the prefix as its tags and is already marked connected.
            deviceInfo2=new DeviceInfo2(bluetoothDevice.getAddress(),
                    HealthDataManager.getInstance().getUserId(),
                    bluetoothDevice.getName(),
                    "NorthwindWatch",
                    FeatureConfig.getDevicePrefix(),
                    true,
                    null,
                    null,
                    "",0L,0L,0L
            );

        }
        // When the prefix is missing, it is prepended to the existing tags.
        if(!deviceInfo2.getAppTags().contains(FeatureConfig.getDevicePrefix())){
            deviceInfo2.setAppTags(FeatureConfig.getDevicePrefix()+deviceInfo2.getAppTags());
        }
        deviceInfo2.setConnected(true);
        // A blank advertised name keeps the name already stored.
        if(!StepCalculator.isBlank(bluetoothDevice.getName())){
            deviceInfo2.setName(bluetoothDevice.getName());
        }
        addAppPrefix(deviceInfo2);
        HealthDataManager.getInstance().saveDevice(deviceInfo2);
        BindedWatch.getInstance().reload();
        DeviceSyncManager.getInstance().selectDeviceHandler();
    }

    /**
     * Stores the target before connecting, because a retry from onFailed and the save in
     * onNotifyEnable both read `device`.
     */
    public void connect2(BluetoothDevice target){
    device = target;
        Log.d("northwind019", "connect: "+target.getAddress());
        if(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(),"UPDATE_019MINI_ING",false)){
            // Passing this object as the listener routes every callback for this connection back
            // into this class.
            SNBLEManager.getInstance().connect(target.getAddress(), Device019Connector.this);
        }else{
            if(deviceConnected)
                SNBLEManager.getInstance().disconnect();
            SNBLEManager.getInstance().connect(target.getAddress(), Device019Connector.this);
        }

    }

    @Override
    public void onConnected() {
        // A later failure therefore reconnects only if setRetryOnFail(true) is called again.
        retryOnFail=false;
        if(!SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(),"UPDATE_019MINI_ING",false)){
            deviceConnected=true;
            Log.d("northwind019", "onConnected: 019 connected");
        }else{
            EventBus.getDefault().post(new TitleEvent("Connected"));
        }
    }

    @Override
    public void onDisconnected() {
        // Only BleManager is told; deviceConnected is not changed here.
        BleManager.getInstance().onDisconnected();
        Log.d("northwind019", "onDisconnected: 019 onDisconnected");
    }

    @Override
    public void onFailed(int errorCode) {
        Log.d("northwind019", "onFailed: 019 onFailed  error= "+errorCode);
        // Retries the stored device only while retry is enabled and BleManager is not ready. Each
        // further failure retries again until a connection succeeds or retry is turned off.
        if(retryOnFail && !BleManager.getInstance().isReady()){
            connect2(device);
        }
    }

    @Override
    public void onNotifyEnable() {
        if(!SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(),"UPDATE_019MINI_ING",false)){
            if(device !=null)
                saveDevice(device);
            // BleManager learns of the connection here, after notifications are enabled, not in
            // onConnected.
            BleManager.getInstance().onConnected();
            Log.d("northwind019", "onNotifyEnable: 019 onNotifyEnable");
        }
    }
    /**
     * Prepends the prefix only when the tags do not already contain it. For example, with prefix P
     * and tags "abc" the tags become "Pabc", and a second call leaves them unchanged.
     */
    private void addAppPrefix(DeviceInfo2 deviceInfo2) {
        if(!deviceInfo2.getAppTags().contains(FeatureConfig.getDevicePrefix())){
            deviceInfo2.setAppTags(FeatureConfig.getDevicePrefix()+deviceInfo2.getAppTags());
        }
    }

    public void setRetryOnFail(boolean retry) {
        retryOnFail= retry;
    }

    public void startScan() {

        SNBLEScanner.startScan(new OnDeviceLeScanListener() {
            @Override
            public void onScanStart() {

            }

            @Override
            public void onScanning(SNBLEDevice snbleDevice) {
                // onScanStart and onScanTimeout do nothing, so a timeout posts no event.
                if (snbleDevice != null) {

                    EventBus.getDefault().post(snbleDevice);
                    Log.d("northwind1", "onScanning: "+ snbleDevice.mDeviceName + " "+snbleDevice.mDeviceAddress+ snbleDevice.mRssi);
                }
            }


            @Override
            public void onScanStop() {
                Log.d("northwind1", "onScanning---- onScanStop: " );
            }

            @Override
            public void onScanTimeout() {

            }
        });
    }

    public void stopScan() {
        SNBLEScanner.stopScan();
    }
}
