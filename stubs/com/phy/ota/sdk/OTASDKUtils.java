// Stand-in for the PHY OTA SDK firmware updater of "019 mini" watches (com.phy.ota.sdk.OTASDKUtils).
// The transfer is done by a replaceable Transport (the watch end), which reports to the callback;
// with none set the update fails at once.
package com.phy.ota.sdk;

import android.content.Context;

import com.phy.ota.sdk.firware.UpdateFirewareCallBack;

public class OTASDKUtils {

    /** The watch end of the transfer. */
    public interface Transport {
        void update(String mac, String filePath, UpdateFirewareCallBack callBack);
    }

    public static final int ERROR_NO_DEVICE = -1;

    private static Transport transport;

    private final Context context;
    private final UpdateFirewareCallBack callBack;

    public OTASDKUtils(Context context, UpdateFirewareCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public static void setTransport(Transport t) {
        transport = t;
    }

    public void updateFirware(String mac, String filePath) {
        Transport t = transport;
        if (t == null) {
            callBack.onError(ERROR_NO_DEVICE);
            return;
        }
        t.update(mac, filePath, callBack);
    }
}
