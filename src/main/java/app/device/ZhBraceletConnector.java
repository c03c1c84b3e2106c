/*
 * Connects a bracelet through the service that HitFitApplication holds, and receives the results
 * as its ConnectorListener. On connect it saves the device record and tells BleManager; on
 * disconnect it tells BleManager; a failure is only logged. The singleton keeps the last target in
 * `device` for saveDevice.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.ble.FeatureConfig;
import app.util.StepCalculator;
import app.wristband.sync.DeviceSyncManager;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.zjw.zhbraceletsdk.linstener.ConnectorListener;

public class ZhBraceletConnector implements ConnectorListener {
   BluetoothDevice device ;
    static ZhBraceletConnector instance;

    public static ZhBraceletConnector getInstance(){
        if(instance == null){
            instance = new ZhBraceletConnector();
        }
        return instance;
    }

    /**
     * Clears the connected mark on a stored device with a different address, then loads or creates
     * the record and marks it connected. It saves the record, reloads BindedWatch and reselects
     * the sync handler. The name step sits in a try block, so an exception there is printed and
     * the save still runs.
     */
    private void saveDevice(){
        DeviceInfo2 lastDevice= HealthDataManager.getInstance().getConnectedDevice();
        if(lastDevice !=null && !lastDevice.getAddress().equals(device.getAddress())){
            lastDevice.setConnected(false);
            HealthDataManager.getInstance().saveDevice(lastDevice);
        }
        DeviceInfo2 deviceInfo2 = HealthDataManager.getInstance().findDevice(device.getAddress());
        if(deviceInfo2==null){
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
        try{
            if(!StepCalculator.isBlank(device.getName())){
                // The name is replaced only when both names are non-blank and differ. For example,
                // stored "A" and advertised "B" becomes "B", while a blank stored name stays as it
                // is.
                if(!StepCalculator.isBlank(deviceInfo2.getName())&& !deviceInfo2.getName().equals(""+device.getName()))
                    deviceInfo2.setName(device.getName() );
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        HealthDataManager.getInstance().saveDevice(deviceInfo2);
        BindedWatch.getInstance().reload();
        DeviceSyncManager.getInstance().selectDeviceHandler();
    }

    public void connect(BluetoothDevice target) {
        device = target;
        // With no service, no connection is attempted, but `device` is still set.
        if(HitFitApplication.getInstance().getZhBraceletService() != null)
            HitFitApplication.getInstance().getZhBraceletService().connectDevice(target.getAddress());
        Log.d("northwindzh", "connect: ");

    }

    @Override
    public void onConnect() {
        // If onConnect arrives without an earlier connect, nothing is saved but BleManager is
        // still told.
        if(device !=null){
            saveDevice();
        }
        BleManager.getInstance().onConnected();
        Log.d("northwindzh", "onConnect: ");
    }

    @Override
    public void onConnectFailed() {
        Log.d("northwindzh", "onConnectFailed: ");
    }

    @Override
    public void onDisconnect() {
        BleManager.getInstance().onDisconnected();
        Log.d("northwindzh", "onDisconnect: ");
    }
}
