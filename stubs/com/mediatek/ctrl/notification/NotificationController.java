// Stand-in for the MediaTek SmartDevice SDK notification channel (com.mediatek.ctrl.notification.NotificationController):
// notifications go out as frames through the wearable link ("<id> <package> <ticker> <texts>"); the
// watch's answers come back to the listener.
package com.mediatek.ctrl.notification;

import android.content.Context;

import com.mediatek.wearable.Controller;

public class NotificationController extends Controller {

    private static NotificationController instance;
    private static NotificationEventListener listener;

    private NotificationController() {
        super("NotificationController", 3);
    }

    public static synchronized NotificationController getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationController();
        }
        return instance;
    }

    public static void setListener(NotificationEventListener l) {
        listener = l;
    }

    public static NotificationEventListener getListener() {
        return listener;
    }

    public void sendNotfications(NotificationData data) {
        String text = data.getMsgId() + " " + data.getPackageName() + " " + data.getTickerText()
                + (data.getTextList() == null ? "" : " " + String.join(" ", data.getTextList()));
        send("mtk_notification notification_apk 0 0 " + text.getBytes().length + " ", text.getBytes(), true, false, 0);
    }

    public void sendDelNotfications(int msgId) {
        String text = "del " + msgId;
        send("mtk_notification notification_apk 0 0 " + text.getBytes().length + " ", text.getBytes(), true, false, 0);
    }
}
