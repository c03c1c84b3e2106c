// Stand-in for the SN BLE SDK internal event dispatch (renamed into app.ble2 as EventDispatcher): a
// decoded result goes to the data listener registered with SNBLEManager.
package app.ble2;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;

public class EventDispatcher {

    public static void dispatch(int eventType, Object data) {
        SNBLEManager.getInstance().deliverData(eventType, data);
    }
}
