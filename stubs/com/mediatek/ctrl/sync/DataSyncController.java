// Stand-in for the MediaTek SmartDevice SDK data channel used for the camera preview (com.mediatek.ctrl.sync.DataSyncController).
package com.mediatek.ctrl.sync;

import android.content.Context;

import com.mediatek.wearable.Controller;

public class DataSyncController extends Controller {

    private static DataSyncController instance;

    private DataSyncController() {
        super("DataSyncController", 5);
    }

    public static synchronized DataSyncController getInstance(Context context) {
        if (instance == null) {
            instance = new DataSyncController();
        }
        return instance;
    }

    public void sendPreviewData(byte[] data) {
        send("mtk_datasync datasync_apk 0 0 " + data.length + " ", data, false, false, 0);
    }
}
