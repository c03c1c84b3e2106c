// Stand-in for the SN BLE SDK internal list helper (renamed into app.ble2 as ListUtil).
package app.ble2;

import java.util.Collection;

public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
