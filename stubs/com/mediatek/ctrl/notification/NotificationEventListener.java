// Stand-in for the MediaTek SmartDevice SDK callback of watch-side notification actions
// (com.mediatek.ctrl.notification.NotificationEventListener).
package com.mediatek.ctrl.notification;

public interface NotificationEventListener {

    void notifyNotificationDeleted(String msgId);

    void notifyNotificationActionOperate(String packageName, String actionId);

    void notifyBlockListChanged(String blockList);

    void clearAllNotificationData();
}
