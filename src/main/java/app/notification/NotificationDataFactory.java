package app.notification;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import com.mediatek.ctrl.notification.NotificationData;

/**
 * Turns a posted phone notification into the record sent to the watch: its id as the message id,
 * the package and tag, the ticker text, and the text list {title, text}.
 */
public class NotificationDataFactory {

    private final Context context;

    public NotificationDataFactory(Context context) {
        this.context = context;
    }

    public NotificationData create(Notification notification, String packageName, String tag, int id) {
        NotificationData data = new NotificationData();
        data.setMsgId(id);
        data.setPackageName(packageName);
        data.setTag(tag);
        data.setTickerText(notification.tickerText == null ? "" : notification.tickerText.toString());
        String title = "";
        String text = "";
        Bundle extras = notification.extras;
        if (extras != null) {
            CharSequence titleText = extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence bodyText = extras.getCharSequence(Notification.EXTRA_TEXT);
            title = titleText == null ? "" : titleText.toString();
            text = bodyText == null ? "" : bodyText.toString();
        }
        data.setTextList(new String[]{title, text});
        return data;
    }
}
