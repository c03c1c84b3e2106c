// Stand-in for the SN BLE SDK internal marker of its callbacks (renamed into app.ble2 as BaseListener).
package app.ble2;

public interface BaseListener {
}
