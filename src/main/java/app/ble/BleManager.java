/*
 * Routes connect, scan, readiness and disconnect requests to one of several vendor Bluetooth
 * stacks, chosen by the integer family code in bluetoothType. That code comes from
 * BindedWatch.reload through setBluetoothType, or from updateDeviceType. The class also receives
 * connection callbacks from the wearable and KCT stacks. It turns them into BluetoothConnection
 * events on the EventBus, and after a connection it schedules a delayed data sync through
 * DeviceSyncManager. For the KCT families it also saves the connected device to the local store,
 * which in turn reloads BindedWatch and so refreshes bluetoothType.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.event.BluetoothConnection;
import com.dorlebex.hitfitpro.common.event.EventType;
import com.garmetor.wristband2.WristbandApplication;
import com.kct.bluetooth.KCTBluetoothManager;
import com.kct.bluetooth.bean.BluetoothLeDevice;
import com.kct.bluetooth.callback.IConnectListener;
import com.kct.command.KCTBluetoothCommand;
import com.mediatek.wearable.WearableListener;
import com.mediatek.wearable.WearableManager;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;

import device.DeviceType;

import java.util.List;
import java.util.Set;

import app.device.Device019Connector;
import app.device.WristbandConnector;
import app.device.ZhBraceletConnector;
import app.wristband.sync.DeviceDataReceiver;
import app.wristband.sync.DeviceSyncManager;

import spp.SppSession;

import org.greenrobot.eventbus.EventBus;

public class BleManager implements WearableListener, BluetoothProfile.ServiceListener, IConnectListener {
    private Context context;
    /**
     * Reset to 0 by onConnected; otherwise written only through setPendingState.
     */
    int pendingState;
    private static BleManager instance;
    /**
     * Holds the last device reported by onConnectDevice. saveBoundDevice reads its address and
     * name, so this must be set before a state-3 callback reaches that method.
     */
    BluetoothDevice device;

    /**
     * Registers itself for wearable callbacks before anything else, and switches the wearable
     * manager whenever its working mode is not 0.
     */
    private BleManager(){
        WearableManager.getInstance().registerWearableListener(this);
        if (WearableManager.getInstance().getWorkingMode() != 0) {
            WearableManager.getInstance().switchMode();
        }

        context = HitFitApplication.getInstance();
    }

    /**
     * Built on the first call. BindedWatch.reload calls this too, so loading the bound watch can
     * be what creates the manager.
     */
    public static BleManager getInstance(){
        if(instance==null){
            instance = new BleManager();
        }
        return instance;
    }

    @Override
    public void onModeSwitch(int mode) {
        Log.d( "BLEManager", "onModeSwitch");
    }

    @Override
    public void onDeviceScan(BluetoothDevice device) {
        Log.d( "BLEManager", "onDeviceScan");
    }

    @Override
    public void onDeviceChange(BluetoothDevice device) {

    }

    @Override
    public void onConnectDevice(BluetoothDevice device) {
        // Records the device for saveBoundDevice.
        this.device = device;
    }

    @Override
    public void onConnectState(int state) {
        Log.d("acme1","onConnectState: " + state);
        Log.d("acme1","onConnectState: " + BleManager.getInstance().getBluetoothType());
        // Only families 1, 3, 10, 11 and 14 react to these state values. Other families report
        // through onConnectChange or their own connectors.
        if(BleManager.getInstance().getBluetoothType() == 3 ||BleManager.getInstance().getBluetoothType() == 1 || BleManager.getInstance().getBluetoothType() ==  11 || BleManager.getInstance().getBluetoothType() == 14 || BleManager.getInstance().getBluetoothType() ==  10) {
            // State 3 raises the connected event and then saves this device as the bound one;
            // state 4 raises the disconnected event.
            if(state == 3) {
                onConnected();
                saveBoundDevice();
            }
            if(state == 4) {
                onDisconnected();
            }
        }

    }

    @Override
    public void onCommand_d2a(byte[] cmd) {

        // Any incoming command counts as a reply, so the pending sync timeout is cancelled before
        // the bytes are parsed. The parsed results go to DeviceDataReceiver.
        DeviceSyncManager.getInstance().cancelTimeout();
        KCTBluetoothCommand.getInstance().d2a_command_Parse(context,cmd, DeviceDataReceiver.getInstance());

    }

    @Override
    public void onConnectChange(int oldState, int newState) {
        Log.e( "BLEManager", "onConnectChange oldState = " + oldState + " new = " + newState);
        // Reacts only on edges into or out of state 3, so a repeat report of the same state does
        // nothing.
        if (oldState != 3 && newState == 3) {
            // Clears the "isupdate" flag on each new connection, then raises the connected event
            // and picks the sync handler.
            SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(),"isupdate",false);
            onConnected();
            DeviceSyncManager.getInstance().selectDeviceHandler();
        } else if (oldState == 3 && newState != 3) {
            onDisconnected();
        }
    }

    @Override
    public void onServiceConnected(int profileType, BluetoothProfile profile) {
        // Receives the A2DP or HEADSET proxies requested in connectProfiles.
        if (profile == null) {
            return;
        } else {
            // Posts a SCAN_RESULT event for each device connected on this profile, but only when
            // the wearable stack is unavailable or its LE device is not disconnected on this
            // profile.
            if (!WearableManager.getInstance().isAvailable() || (WearableManager.getInstance().getLERemoteDevice() != null &&
                    profile.getConnectionState(WearableManager.getInstance().getLERemoteDevice()) != BluetoothProfile.STATE_DISCONNECTED)) {
                List<BluetoothDevice> devices = profile.getConnectedDevices();
                if (devices != null && devices.size() > 0) {
                    for (BluetoothDevice device : devices) {
                        BluetoothConnection bluetoothConnection = new BluetoothConnection();
                        bluetoothConnection.setDevice(device);
                        bluetoothConnection.setConnectState(EventType.SCAN_RESULT);
                        EventBus.getDefault().post(bluetoothConnection);
                    }
                }
            }
            // Each proxy is closed once it has been read, so every connectProfiles call opens and
            // releases its own proxies.
            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profileType, profile);
        }
    }

    @Override
    public void onServiceDisconnected(int profileType) {
        Log.d( "BLEManager", "onServiceDisconnected.");
    }

    private void removeBondDevice() {
        Log.d("BLEManager","removeBondDevice: ");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            Set<BluetoothDevice> deviceSet = adapter.getBondedDevices();
            if (deviceSet.size() > 0) {
                for (BluetoothDevice device : deviceSet) {
                    // Compares addresses without regard to case. Every bonded device whose address
                    // matches the bound watch is unpaired.
                    if (device.getAddress().toUpperCase().equals(BindedWatch.getInstance().getDeviceAddress().toUpperCase())) {
                        StepCalculator.unpairDevice(device);
                        Log.d("BLEManager","removeBondDevice: success");
                    }
                }
            }
        }
    }

    @Override
    public void onScanDevice(BluetoothLeDevice device) {

    }

    // SDK family code of the bound device, see BindedWatch.toModeCode
    int bluetoothType = 0;

    /**
     * Families 0, 8, 9 and 12 are those driven through WearableManager in isReady, scanning and
     * disconnect2.
     */
    public boolean isType0Like() {
        return getBluetoothType() == 0 || getBluetoothType() == 12 || getBluetoothType() == 8 || getBluetoothType() == 9;
    }

    public boolean isUnsupportedFeature() {
        return false;
    }

    public boolean isModel019Mini() {
        // Reads the stored binding. After clearBinding writes null under DEVICE_INFO, this check
        // and the others like it return false.
        DeviceModel boundInfo = (DeviceModel)SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
        // Case-insensitive substring match, while the checks below need an exact, case-sensitive
        // name.
        return boundInfo != null && boundInfo.getName().toLowerCase().contains("019mini");
    }

    public boolean isModel019LiteX() {
        DeviceModel boundInfo = (DeviceModel)SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
        return boundInfo != null && boundInfo.getName().equals("019LiteX");
    }
    public boolean isModelIGetF85() {
        DeviceModel boundInfo = (DeviceModel)SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
        return boundInfo != null && boundInfo.getName().equals("iGET F85");
    }

    public boolean isModel019GC() {
        DeviceModel boundInfo = (DeviceModel)SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
        return boundInfo != null && boundInfo.getName().equals("019GC");
    }
    public void setPendingState(int pendingState){
        this.pendingState = pendingState;
    }

    public void setBluetoothType(int type) {
        this.bluetoothType = type;
    }
    public boolean isType16() {
        return getBluetoothType() == 16;
    }

    public boolean isType4Or16(){
        return getBluetoothType() == 4 || getBluetoothType() == 16;
    }

    public int getBluetoothType() {
        return this.bluetoothType;
    }

    public int getPendingState(){
        return pendingState;
    }

    /**
     * Filters scan results by radio type for the current family. For example, with family 2 an LE
     * device with a blank name is rejected, while with family 1 the same device is accepted. An
     * unknown family accepts nothing.
     */
    public boolean isDeviceSupported(BluetoothDevice device) {
        switch (getBluetoothType()) {
            case 0:
            case 8:
            case 9:
            case 12:
                return !StepCalculator.isBlank(device.getName())
                        && (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC
                        || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL);
            case 1:
            case 3:
            case 4:
            case 5:
            case 10:
            case 11:
            case 13:
            case 14:
            case 16:
                return device.getType() == BluetoothDevice.DEVICE_TYPE_LE
                        || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL;
            case 2:
            case 15:
                return !StepCalculator.isBlank(device.getName())
                        && (device.getType() == BluetoothDevice.DEVICE_TYPE_LE
                        || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL);
            default:
                return false;
        }

    }

    /**
     * Connects through the stack that serves the current family. An unknown family is ignored
     * without any callback.
     */
    public void connectDevice(BluetoothDevice device) {
        switch (bluetoothType) {
            case 0:
            case 8:
            case 9:
            case 12:
                // The wearable-like families use the KCT manager with argument 2; families 1, 3,
                // 10, 11, 13 and 14 use it with argument 1.
                KCTBluetoothManager.getInstance().connect(device, 2);
                break;

            case 1:
            case 3:
            case 10:
            case 11:
            case 13:
            case 14:
                KCTBluetoothManager.getInstance().connect(device, 1);
                break;

            case 2:
            case 15:
                // Skips connecting while the UPDATE_019MINI_ING flag is set.
                if(!SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(),"UPDATE_019MINI_ING",false))
                    Device019Connector.getInstance().connect2(device);
                break;

            case 4:
            case 16:
                WristbandConnector.getInstance().connect(device);
                break;

            case 5:
                ZhBraceletConnector.getInstance().connect(device);
                break;

            default:
                break;
        }
    }

    /**
     * Asks the stack that serves the current family whether it is connected. For the KCT and SN
     * stacks a connection still in progress also counts, so this can be true before any connected
     * event arrives.
     */
    public boolean isReady() {
        switch (bluetoothType) {
            case 0:
            case 8:
            case 9:
            case 12:
                return WearableManager.getInstance().isAvailable();

            case 1:
            case 3:
            case 10:
            case 11:
            case 13:
            case 14:
                // State 3 is the value onConnectChange treats as connected; state 2 is accepted as
                // well.
                return KCTBluetoothManager.getInstance() != null && (KCTBluetoothManager.getInstance().getConnectState() == 3 || KCTBluetoothManager.getInstance().getConnectState() == 2);

            case 5:
                return HitFitApplication.getInstance().getZhBraceletService() != null && HitFitApplication.getInstance().getZhBraceletService().getBleConnectState();

            case 2:
            case 15:
            {
                if (SNBLEManager.getInstance().isConnected() || SNBLEManager.getInstance().isConnecting()) {
                    return true;
                } else {
                    return false;
                }
            }

            case 4:
            case 16:
                return WristbandApplication.getWristbandManager().isConnected() || WristbandConnector.getInstance().isConnected();
            default:
                return false;
        }
    }

    /**
     * Called from both callback paths and from the connectors. It posts the connected event right
     * away and starts the data sync later.
     */
    public void onConnected() {
        setPendingState(0);
        BluetoothConnection bluetoothConnection = new BluetoothConnection();
        bluetoothConnection.setConnectState(EventType.CONNECT_RESULT);
        bluetoothConnection.setConnected(true);
        EventBus.getDefault().post(bluetoothConnection);

        // Wearable-like families wait 5000 ms before syncing, all others 3500 ms. A connect
        // followed by a quick disconnect still runs the scheduled sync.
        int period = 3500;
        if (isType0Like())
            period = 5000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceSyncManager.getInstance().syncData2(true);
            }
        }, period);
    }

    /**
     * Created when the instance is built, so it posts to the looper of the thread that first
     * called getInstance.
     */
    private Handler handler = new Handler();

    /**
     * Turns off the receiver's ping toggle before announcing the disconnect, then closes the SPP
     * session.
     */
    public void onDisconnected() {
        DeviceDataReceiver.getInstance().setPingToggle(false);

        BluetoothConnection bluetoothConnection = new BluetoothConnection();
        bluetoothConnection.setConnectState(EventType.CONNECT_RESULT);
        bluetoothConnection.setConnected(false);
        EventBus.getDefault().post(bluetoothConnection);
        SppSession.getInstance().close();
    }

    public void disconnect2() {
        // Does nothing unless some stack reports a connection. Because isAnyConnected checks every
        // stack, the branch taken still depends only on the current family.
        if (isAnyConnected()) {
            switch (bluetoothType) {
                case 0:
                case 8:
                case 9:
                case 12:
                    WearableManager.getInstance().disconnect();
                    // Wearable-like families are also unpaired from the system, which needs
                    // BindedWatch to still hold the address.
                    removeBondDevice();
                    break;

                case 1:
                case 3:
                case 10:
                case 11:
                case 13:
                case 14:
                    KCTBluetoothManager.getInstance().disConnect_a2d();
                    break;

                case 5:
                    HitFitApplication.getInstance().getZhBraceletService().disconnectDevice();
                    break;

                case 2:
                case 15:
                    SNBLEManager.getInstance().disconnect();
                    break;

                case 4:
                case 16:
                    WristbandConnector.getInstance().disconnect();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Asks for A2DP and HEADSET proxies only when that profile is connected or connecting. The
     * answers arrive asynchronously in onServiceConnected.
     */
    public void connectProfiles() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
            return;
        if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothAdapter.STATE_CONNECTED || bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothAdapter.STATE_CONNECTING)
            bluetoothAdapter.getProfileProxy(this.context, this, BluetoothProfile.A2DP);
        if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothAdapter.STATE_CONNECTED || bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothAdapter.STATE_CONNECTING)
            bluetoothAdapter.getProfileProxy(this.context, this, BluetoothProfile.HEADSET);
    }

    /**
     * Sets the family from the bound type using the same numbers as BindedWatch.toModeCode.
     */
    public void updateDeviceType() {
        switch (BindedWatch.getInstance().getDeviceType()) {
            case DEVICE_028:
                bluetoothType = 0;
                break;

            case DEVICE_019_PRO:
                bluetoothType = 9;
                break;

            case DEVICE_019_MINI:
                bluetoothType = 2;
                break;

            case DEVICE_020:
                bluetoothType = 1;
                break;

            case DEVICE_027:
                bluetoothType = 8;
                break;

            case DEVICE_007B:
                bluetoothType = 15;
                break;

            case DEVICE_027F:
                bluetoothType = 5;
                // Family 5 needs the bracelet service running, because isReady and disconnect2
                // reach that stack through it.
                HitFitApplication.getInstance().openBleService();
                break;

            case DEVICE_027C:
                bluetoothType = 10;
                break;

            case DEVICE_027P:
                bluetoothType = 11;
                break;

            case DEVICE_028G:
                bluetoothType = 14;
                break;

            case DEVICE_026:
                bluetoothType = 3;
                break;

            case DEVICE_027S:
                bluetoothType = 12;
                break;

            case DEVICE_M1:
                bluetoothType = 4;
                break;

            case DEVICE_026P:
                bluetoothType = 16;
                break;

            default:
                // Unknown and unlisted types fall back to family 0.
                bluetoothType = 0;
                break;
        }
    }

    public boolean isDevice020() {
        return BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_020;
    }

    /**
     * True if any of the stacks is connected, whatever the current family is.
     */
    public boolean isAnyConnected() {
        Log.d("BLEManager", "isConnected: " + WearableManager.getInstance().isAvailable());
        return (WearableManager.getInstance().isAvailable() || (SNBLEManager.getInstance() != null && SNBLEManager.getInstance().isConnected()) || (KCTBluetoothManager.getInstance() != null && KCTBluetoothManager.getInstance().getConnectState() == 3) || WristbandApplication.getWristbandManager().isConnected() || (HitFitApplication.getInstance().getZhBraceletService() != null && HitFitApplication.getInstance().getZhBraceletService().getBleConnectState()));
    }

    public boolean isCallCapable() {
        return BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_020
                || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_026
                || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027C
                || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_028G;
    }

    public boolean isLegacyDevice() {
        Log.v("DBG_TEST","BindedWatch.getIntance().getDeviceType() = " + BindedWatch.getInstance().getDeviceType());
        return BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_M1
                || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027F
                || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_M1
                || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_028P
                || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_028
                || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027S;
    }

    /**
     * Reconnects to the stored address. Retry-on-fail is switched off first, and any exception is
     * printed and swallowed, so a failure ends quietly.
     */
    public void connectLastDevice() {
        try {
            String address = BindedWatch.getInstance().getDeviceAddress();
            if (!StepCalculator.isBlank(address)) {
                // Android's getRemoteDevice only accepts upper-case hex addresses, so the stored
                // value is upper-cased first.
                BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address.toUpperCase());
                if (device != null) {
                    Device019Connector.getInstance().setRetryOnFail(false);
                    connectDevice(device);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the wearable-like families and families 4 and 16 have their own scan; every other
     * family scans through Device019Connector.
     */
    public void startScan() {
        Log.v("DBG_TEST","bluetoothType =" + bluetoothType);
        switch (bluetoothType) {
            case 0:
            case 8:
            case 9:
            case 12:
                WearableManager.getInstance().scanDevice(true);
                break;

            case 4:
                WristbandConnector.getInstance().startM1Scan();
                break;
            case 16:
                WristbandConnector.getInstance().startPulseScan();
                break;

            default:
                Device019Connector.getInstance().startScan();
                break;
        }
    }


    /**
     * Families 4 and 16 share one stop call, although they start different scans. Any exception is
     * printed and swallowed.
     */
    public void stopScan() {
        try {
            switch (bluetoothType) {
                case 0:
                case 8:
                case 9:
                case 12:
                    WearableManager.getInstance().scanDevice(false);
                    break;

                case 4:
                case 16:
                    WristbandConnector.getInstance().stopScan();
                    break;

                default:
                    Device019Connector.getInstance().stopScan();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters. disconnect2 runs before the store and the address are cleared, so
     * removeBondDevice can still find the bound address.
     */
    public void clearBinding() {
        SharedPrefsHelper.putObject(HitFitApplication.getInstance(), "DEVICE_INFO", null);
        SharedPrefsHelper.putObject(HitFitApplication.getInstance().getApplicationContext(), AppKeys.mainBubbleMessageKey, null);
        disconnect2();

        // After the records are deleted, reset() reloads with no device, which sets the type to
        // unknown. The address then has to be cleared by hand, because reload leaves it as it was.
        HealthDataManager.getInstance().deleteAllDevices();
        BindedWatch.getInstance().reset();
        BindedWatch.getInstance().setDeviceAddress("");
    }

    /**
     * Runs after a KCT state-3 callback. It moves the connected flag to the device held in
     * this.device, then reloads BindedWatch.
     */
    private void saveBoundDevice() {
        DeviceInfo2 boundDevice = HealthDataManager.getInstance().getConnectedDevice();
        // A different device that was marked connected is stored as disconnected first, so only
        // one record stays connected.
        if (boundDevice != null && !boundDevice.getAddress().equals(device.getAddress())) {
            boundDevice.setConnected(false);
            HealthDataManager.getInstance().saveDevice(boundDevice);
        }

        DeviceInfo2 record = HealthDataManager.getInstance().findDevice(device.getAddress());

        // Chooses a model marker that BindedWatch.parseDeviceType maps back to the same family.
        // For example, family 10 gives "DW_027C_", which parses to DEVICE_027C and back to code
        // 10. Any other family, such as 1, gets "DW_020_".
        String modelName;
        if (getInstance().getBluetoothType() == 3) {
            modelName = "DW_026_";
        } else if (getInstance().getBluetoothType() == 10) {
            modelName = "DW_027C_";
        } else if (getInstance().getBluetoothType() == 11) {
            modelName = "DW_027P_";
        } else if (getInstance().getBluetoothType() == 14) {
            modelName = "DW_028G_";
        } else {
            modelName = "DW_020_";
        }

        // Creates a record only for an address not yet stored. An existing record keeps its other
        // fields and gets only the connected flag and model updated.
        if (record == null) {
            record = new DeviceInfo2(device.getAddress(), HealthDataManager.getInstance().getUserId(), device.getName(),
                    "AcmeWatch", modelName, true, null,
                    null, "", 0L, 0L, 0L);
        }

        record.setConnected(true);
        record.setModel(modelName);
        HealthDataManager.getInstance().saveDevice(record);

        // Reloading after the save makes BindedWatch see this record as connected and reset
        // bluetoothType from its model.
        BindedWatch.getInstance().reload();

        // Picks the sync handler only after the reload, so it sees the updated family.
        DeviceSyncManager.getInstance().selectDeviceHandler();
    }

}
