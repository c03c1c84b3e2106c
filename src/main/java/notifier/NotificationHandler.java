/*
 * Handles notification events and turns numeric codes into preference changes or custom commands.
 * notifyBlockListChanged parses the incoming string as an integer and passes it to
 * dispatchCommand. Action and clear-all events are forwarded to NotificationDataManager, and
 * deletions are ignored.
 */
package notifier;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import app.util.ServiceUtils;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.mediatek.ctrl.notification.NotificationEventListener;

import app.notification.NotificationDataManager;

public class NotificationHandler implements NotificationEventListener {

    @Override
    public void notifyBlockListChanged(String whiteList) {
        // A string that is not a whole number, or null, throws; the exception is swallowed and
        // nothing changes.
        try {
            int key = Integer.parseInt(whiteList);
            dispatchCommand(key);
        } catch (Exception e) {
        }
    }

    @Override
    public void notifyNotificationActionOperate(
            String packageName, String iconUrl) {
       
        NotificationDataManager.getInstance().onActionOperate(packageName,iconUrl);

    }

    @Override
    public void notifyNotificationDeleted(String arg0) {
    }

    /**
     * Each code from 10001 to 10009 turns one app's notification preference off, and nothing here
     * turns one back on. Codes of 10000 or less do nothing.
     */
    public void dispatchCommand(int command) {
        switch (command) {
            case 10001:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.mCallKey, false);
                break;
            case 10002:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.facebookKey, false);
                break;
            case 10003:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.twitterKey, false);
                break;
            case 10004:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.whatsAppKey, false);
                break;
            case 10005:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.skypeKey, false);
                break;
            case 10006:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.qqKey, false);
                break;
            case 10007:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.wechatKey, false);
                break;
            case 10008:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.gmailKey, false);
                break;
            case 10009:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.outlookKey, false);
                break;
            default:
                // codes above 10009 are passed on as an offset from 10009
                if (command > 10009) {
                    // Example: 10012 is passed on as 3.
                    ServiceUtils.handleCustomCommand(HitFitApplication.getInstance(), command - 10009);
                }
                break;
        }
    }

    @Override
    public void clearAllNotificationData() {
        NotificationDataManager.getInstance().clearAll();
    }
}
