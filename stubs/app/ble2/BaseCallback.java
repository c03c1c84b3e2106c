// Stand-in for the SN BLE SDK internal base of its callback objects (renamed into app.ble2 as BaseCallback).
package app.ble2;

public class BaseCallback {
}
