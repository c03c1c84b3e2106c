package app.ble;

import android.content.Intent;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.mediatek.wearable.Controller;

import java.util.HashSet;

/**
 * The text channel of the MediaTek link. Frames such as "KCT_PEDOMETER kct_pedometer 0 0 5 GET,0"
 * go out through send; every frame the watch sends under the kct_pedometer tag is passed on as the
 * ACTOIN_QUERY_SMARTWATCH_SYNC_DATA broadcast, whose EXTRA_DATA bytes MainService hands to
 * DeviceSyncManager.handleResponse.
 */
public class BleTransport extends Controller {

    private static BleTransport instance;

    private BleTransport() {
        super("BleTransport", 9);
        HashSet<String> filter = new HashSet<>();
        filter.add("kct_pedometer");
        super.setReceiverTags(filter);
    }

    public static synchronized BleTransport getInstance() {
        if (instance == null) {
            instance = new BleTransport();
        }
        return instance;
    }

    @Override
    public void onReceive(byte[] data) {
        super.onReceive(data);
        HitFitApplication context = HitFitApplication.getInstance();
        Intent intent = new Intent("com.dorlebex.hitfitpro.ACTOIN_QUERY_SMARTWATCH_SYNC_DATA");
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_DATA", data);
        context.sendBroadcast(intent);
    }
}
