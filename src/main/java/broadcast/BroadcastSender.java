package broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the app-internal broadcasts of the firmware update. They are limited to this app's package,
 * so the receivers registered as not exported get them.
 */
public class BroadcastSender {

    public static void send(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendInt(Context context, String key, int value, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(key, value);
        context.sendBroadcast(intent);
    }

    public static void sendString(Context context, String key, String value, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(key, value);
        context.sendBroadcast(intent);
    }
}
