// Stand-in for the MediaTek SmartDevice SDK map channel (com.mediatek.ctrl.map.MapController).
package com.mediatek.ctrl.map;

import android.content.Context;

import com.mediatek.wearable.Controller;

public class MapController extends Controller {

    private static MapController instance;

    private MapController() {
        super("MapController", 7);
    }

    public static synchronized MapController getInstance(Context context) {
        if (instance == null) {
            instance = new MapController();
        }
        return instance;
    }
}
