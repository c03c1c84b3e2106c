/*
 * Checks two paths from the phone to the watch against StandinWatch. Its lastArgs gives the
 * arguments of the latest named call, and null when there was none. The first test sends
 * block-list codes to NotificationHandler, then checks the stored WhatsApp switch and that a
 * posted WhatsApp notification brings no setAppMessage call. The second serves a fake SMS inbox
 * through the Inbox provider and drives SmsContentObserver.onChange twice. BoundWatch.link gives
 * each test a fresh watch, and stop ends it afterwards. Each check follows idle(500).
 */
package notifier;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.receiver.NotificationReceiver18;
import com.dorlebex.hitfitpro.main.BoundWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import sms.SmsContentObserver;
import standin.watch.StandinWatch;

/** The watch's block-list: code 10004 switches WhatsApp forwarding off, codes below 10001 change nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class NotificationHandlerTest {

    /**
     * The Robolectric application, used as the context for the preferences and the observer.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandinWatch watch;

    @Before
    public void setUp() {
        watch = BoundWatch.link();
    }

    @After
    public void tearDown() {
        watch.stop();
    }

    @Test
    public void blockedAppIsNoLongerForwarded() {
        NotificationHandler handler = new NotificationHandler();
        handler.notifyBlockListChanged("10000");
        // Read with default true, so this passes whether the key is unset or stored as true.
        assertTrue(SharedPrefsHelper.getBoolean2(app, AppKeys.whatsAppKey, true));

        // Sent before the notification is posted, so the switch is already off when the receiver
        // handles it.
        handler.notifyBlockListChanged("10004");
        NotificationReceiver18 receiver = Robolectric.setupService(NotificationReceiver18.class);
        // A WhatsApp notification from Ann saying Hi, built by a helper in another test class.
        receiver.onNotificationPosted(com.dorlebex.hitfitpro.common.receiver.NotificationReceiver18Test.whatsApp("Ann", "Hi"));
        idle(500);

        assertFalse(SharedPrefsHelper.getBoolean2(app, AppKeys.whatsAppKey, true));
        // null means no setAppMessage call reached the watch.
        assertNull(watch.lastArgs("sn", "setAppMessage"));
    }

    /** A change in the SMS store that brings no new message sends no old one; the next new one is sent. */
    @Test
    public void onlyNewSmsReachesTheWatch() {
        // rows is static and outlives each test, so it is emptied first.
        Inbox.rows.clear();
        Inbox.rows.add(new Object[]{7L, "+100", "Old news"});
        // Registers Inbox under the sms authority, so the observer's queries of the SMS store are
        // answered from rows.
        Robolectric.buildContentProvider(Inbox.class).create("sms");
        SmsContentObserver observer = new SmsContentObserver(app, new Handler(Looper.getMainLooper()));

        // The store holds only id 7, which is already there, so nothing may be sent.
        observer.onChange(false);
        idle(500);
        assertNull(watch.lastArgs("sn", "setSMSMessage"));

        // Put at index 0 because query returns rows in list order and the inbox is newest first.
        // Its id 8 is above the 7 already present.
        Inbox.rows.add(0, new Object[]{8L, "+100", "Lunch at one?"});
        observer.onChange(false);
        idle(500);
        // Argument 1 of the call carries the message body.
        assertEquals("Lunch at one?", watch.lastArgs("sn", "setSMSMessage")[1]);
    }

    /** The phone's SMS inbox, newest first. */
    public static class Inbox extends ContentProvider {
        /**
         * Each row is id, address and body, in the column order query declares.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "address", "body"});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Only query is used by these tests; the other overrides do nothing and return null or
            // 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
