package app.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mediatek.ctrl.notification.NotificationData;

import java.util.ArrayList;

/**
 * The phone notifications the watch holds, kept across restarts: the list is loaded from the
 * preferences when first used and written back by persist().
 */
public class NotificationDataManager {

    private static final String TAG = "NotificationDataManager";
    private static final String PREFS = "notification_data";
    private static final String KEY_LIST = "notifications";

    private static NotificationDataManager instance;

    private final ArrayList<NotificationData> notifications;

    private NotificationDataManager() {
        ArrayList<NotificationData> stored = null;
        try {
            String json = prefs().getString(KEY_LIST, null);
            if (json != null) {
                stored = new Gson().fromJson(json, new TypeToken<ArrayList<NotificationData>>() {
                }.getType());
            }
        } catch (Exception e) {
            Log.w(TAG, "stored notifications not read: " + e.getMessage());
        }
        notifications = stored != null ? stored : new ArrayList<NotificationData>();
    }

    public static synchronized NotificationDataManager getInstance() {
        if (instance == null) {
            instance = new NotificationDataManager();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return HitFitApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored list itself, so removals made by the caller count once persist() runs.
     */
    public ArrayList<NotificationData> getNotifications() {
        return notifications;
    }

    public void persist() {
        prefs().edit().putString(KEY_LIST, new Gson().toJson(notifications)).apply();
    }

    /**
     * Removes the first notification with this message id.
     */
    public void deleteNotification(String msgId) {
        for (int i = 0; i < notifications.size(); i++) {
            if (String.valueOf(notifications.get(i).getMsgId()).equals(msgId)) {
                notifications.remove(i);
                return;
            }
        }
    }

    /**
     * The watch reports an action taken on one of its notifications; the app holds no action for
     * it, so it is only logged.
     */
    public void onActionOperate(String msgId, String actionId) {
        Log.d(TAG, "onActionOperate: msgId=" + msgId + " actionId=" + actionId);
    }

    public void clearAll() {
        notifications.clear();
        persist();
    }
}
