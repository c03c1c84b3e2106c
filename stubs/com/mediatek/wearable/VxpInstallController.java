// Stand-in for the MediaTek SmartDevice SDK app-install channel (com.mediatek.wearable.VxpInstallController).
package com.mediatek.wearable;

public class VxpInstallController extends Controller {

    private static VxpInstallController instance;

    private VxpInstallController() {
        super("VxpInstallController", 0);
    }

    public static synchronized VxpInstallController getInstance() {
        if (instance == null) {
            instance = new VxpInstallController();
        }
        return instance;
    }
}
