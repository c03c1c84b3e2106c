// Stand-in for the MediaTek SmartDevice SDK EPO (assisted GPS) channel (com.mediatek.ctrl.epo.EpoDownloadController).
package com.mediatek.ctrl.epo;

import com.mediatek.wearable.Controller;

public class EpoDownloadController extends Controller {

    private static EpoDownloadController instance;

    private EpoDownloadController() {
        super("EpoDownloadController", 8);
    }

    public static synchronized EpoDownloadController getInstance() {
        if (instance == null) {
            instance = new EpoDownloadController();
        }
        return instance;
    }
}
