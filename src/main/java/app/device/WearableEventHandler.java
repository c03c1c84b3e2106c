/*
 * Implements WearableListener as a lazily created singleton that acts only on mode switches, by
 * logging the new mode. The device-change, scan and connect-state callbacks do nothing.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.util.Log;

import com.mediatek.wearable.WearableListener;

public class WearableEventHandler implements WearableListener {

    static WearableEventHandler instance;
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance.
     */
    Handler handler = new Handler();
    private boolean paused=false;
    private boolean running=false;

    public static WearableEventHandler getInstance(){
        if(instance == null)
            instance = new WearableEventHandler();
        return instance;
    }
    @Override
    public void onDeviceChange(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onDeviceScan(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void onModeSwitch(int newMode) {
        Log.d("ContentValues","onModeSwitch newMode = "+ newMode);
    }

    @Override
    public void onConnectChange(int connectState, int cause) {

    }
}
