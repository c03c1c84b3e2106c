/*
 * Callback that receives raw byte arrays through onReceive, extending BaseListener.
 */
package app.ble2;

public interface DataReceiver extends BaseListener {
    void onReceive(byte[] bytes);
}
