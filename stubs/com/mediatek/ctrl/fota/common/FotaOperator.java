// Stand-in for the MediaTek SmartDevice SDK firmware-update channel (com.mediatek.ctrl.fota.common.FotaOperator):
// the firmware file goes out as one frame through the wearable link; the watch end reports progress.
package com.mediatek.ctrl.fota.common;

import android.content.Context;

import com.dorlebex.hitfitpro.fota.bean.WearableDeviceBean;
import com.mediatek.wearable.Controller;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FotaOperator extends Controller {

    private static FotaOperator instance;
    private final List<IFotaOperatorCallback> callbacks = new ArrayList<>();

    private FotaOperator() {
        super("FotaOperator", 6);
    }

    public static synchronized FotaOperator getInstance(Context context) {
        if (instance == null) {
            instance = new FotaOperator();
        }
        return instance;
    }

    public synchronized void registerFotaCallback(IFotaOperatorCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unregisterFotaCallback(IFotaOperatorCallback callback) {
        callbacks.remove(callback);
    }

    public boolean sendFotaFirmwareData(int type, String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } catch (IOException e) {
            reportInfo(e.toString());
            return false;
        }
        send("mtk_fota fota_apk " + type + " 0 " + data.length + " ", data, false, false, 0);
        return true;
    }

    /** Called by the watch end of the link. */
    public void reportProgress(int progress) {
        for (IFotaOperatorCallback callback : callbacksCopy()) {
            callback.onProgress(progress);
        }
    }

    public void reportDevice(WearableDeviceBean bean) {
        for (IFotaOperatorCallback callback : callbacksCopy()) {
            callback.onDevice(bean);
        }
    }

    public void reportInfo(String info) {
        for (IFotaOperatorCallback callback : callbacksCopy()) {
            callback.onInfo(info);
        }
    }

    private synchronized List<IFotaOperatorCallback> callbacksCopy() {
        return new ArrayList<>(callbacks);
    }
}
