// Stand-in for the SN BLE SDK internal receiver of raw sport-mode packets (renamed into app.ble2 as SportDataListener).
package app.ble2;

public interface SportDataListener extends BaseListener {

    void onReceive(byte[] bytes);
}
