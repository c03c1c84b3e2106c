package bluetooth;

import com.mediatek.wearable.WearableManager;

/**
 * Tells whether the watch takes a firmware package over Bluetooth 4.0 LE (the app's own GATT
 * transfer) rather than through the MediaTek link's FotaOperator.
 */
public class BleVersionHelper {

    /**
     * True when the MediaTek link is not in working mode 0, the mode BleManager keeps for watches
     * that take the FotaOperator transfer.
     */
    public static boolean isBle40() {
        return WearableManager.getInstance().getWorkingMode() != 0;
    }
}
