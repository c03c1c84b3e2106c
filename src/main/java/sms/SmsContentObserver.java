package sms;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import app.ble.BleManager;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import app.util.SystemUtils;
import app.wristband.sync.DeviceSyncManager;

/**
 * Watches the SMS store and tells the connected watch about each newly received message while SMS
 * reminders are on, with the sender's contact name when there is one. Only SN watches (types 2 and
 * 15) have an SMS message type (1); other watch families are not told by this observer.
 */
public class SmsContentObserver extends ContentObserver {

    private final Context context;
    private long lastMessageId = -1;

    public SmsContentObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"_id"}, null, null, "date DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                lastMessageId = cursor.getLong(0);
            }
        } catch (Exception e) {
            Log.w("SmsContentObserver", "sms not read: " + e.getMessage());
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (!SharedPrefsHelper.getBoolean2(context, AppKeys.mSmsKey, true)
                || !BleManager.getInstance().isAnyConnected()) {
            return;
        }
        int type = BleManager.getInstance().getBluetoothType();
        if (type != 2 && type != 15) {
            return;
        }
        // The newest received message; the store reports every change, so an id not newer than the
        // last one seen is skipped. A lower id (the newest was deleted) becomes the last one seen,
        // as the store may give a deleted message's id to the next one.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"_id", "address", "body"}, null, null, "date DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            long id = cursor.getLong(0);
            if (id <= lastMessageId) {
                lastMessageId = id;
                return;
            }
            lastMessageId = id;
            String address = cursor.getString(1);
            String body = cursor.getString(2);
            String name = SystemUtils.getContactName2(context, address);
            Log.d("SmsContentObserver", "new sms from " + name);
            DeviceSyncManager.getInstance().getHandler().sendNotificationMessage(1, name == null ? "" : name, body == null ? "" : body);
        } catch (Exception e) {
            Log.w("SmsContentObserver", "sms not read: " + e.getMessage());
        }
    }
}
