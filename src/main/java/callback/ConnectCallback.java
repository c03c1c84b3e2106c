package callback;

import android.bluetooth.BluetoothDevice;

/**
 * Reports the GATT link of a firmware update: connected, the device information read from the
 * watch, disconnected (cancel) and a connection that did not come up in time.
 */
public interface ConnectCallback {
    void onConnectSuccess(BluetoothDevice device);

    void onReceiveInfo(String info);

    void onCancel();

    void onConnectTimeOut();
}
