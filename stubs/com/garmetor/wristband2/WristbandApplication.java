// Stand-in for the wristband2 SDK entry point (com.garmetor.wristband2.WristbandApplication).
package com.garmetor.wristband2;

import android.app.Application;

import com.polidea.rxandroidble2.RxBleClient;

public class WristbandApplication {

    private static final WristbandManager wristbandManager = new WristbandManager();
    private static Application application;
    private static RxBleClient rxBleClient;
    private static boolean debugEnable;

    public static void init(Application app) {
        application = app;
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static WristbandManager getWristbandManager() {
        return wristbandManager;
    }

    public static void setRxBleClient(RxBleClient client) {
        rxBleClient = client;
    }

    public static synchronized RxBleClient getRxBleClient() {
        if (rxBleClient == null) {
            rxBleClient = RxBleClient.create(application);
        }
        return rxBleClient;
    }
}
