/*
 * Tests that NotificationReceiver18 forwards a posted WhatsApp notification to the linked watch,
 * and drops it once WhatsApp's switch in MessagePushActivity is off. Each test links a watch
 * through BoundWatch.link and starts the receiver as a service with Robolectric. It then reads the
 * arguments of the last "sn" "setAppMessage" call the watch received. tearDown stops the watch.
 */
package com.dorlebex.hitfitpro.common.receiver;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.main.BoundWatch;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.MessagePushActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import standin.watch.StandinWatch;

/** A phone notification is forwarded to the linked watch, unless its app is switched off in message push. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class NotificationReceiver18Test {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandinWatch watch;
    private NotificationReceiver18 receiver;

    @Before
    public void setUp() {
        watch = BoundWatch.link();
        receiver = Robolectric.setupService(NotificationReceiver18.class);
    }

    @After
    public void tearDown() {
        watch.stop();
    }

    /**
     * Builds the notification a WhatsApp chat would post: package com.whatsapp, id 7, no tag, uid
     * 10001, with the given title and text, so the test controls exactly what the receiver reads.
     */
    public static StatusBarNotification whatsApp(String title, String text) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chats")
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .build();
        return new StatusBarNotification("com.whatsapp", "com.whatsapp", 7, null, 10001, 0, 0, n, Process.myUserHandle(), System.currentTimeMillis());
    }

    @Test
    public void postedNotificationReachesTheWatch() {
        receiver.onNotificationPosted(whatsApp("Ann", "Lunch at one?"));
        idle(500);

        // The watch gets the app's display name and the title and text joined by spaces, with a
        // trailing space: "Ann" and "Lunch at one?" give "Ann Lunch at one? ".
        assertArrayEquals(new Object[]{"WhatsApp", "Ann Lunch at one? "}, watch.lastArgs("sn", "setAppMessage"));
    }

    @Test
    public void appSwitchedOffInMessagePushIsNotForwarded() {
        MessagePushActivity settings = Robolectric.buildActivity(MessagePushActivity.class).setup().get();
        ((SwitchButton) settings.findViewById(R.id.swbtn_whatsapp)).setChecked(false);
        receiver.onNotificationPosted(whatsApp("Ann", "Lunch at one?"));
        idle(500);

        // The default true means this passes only if the switch actually stored false.
        assertFalse(SharedPrefsHelper.getBoolean2(app, AppKeys.whatsAppKey, true));
        // Null means no setAppMessage call reached the watch during this test.
        assertNull(watch.lastArgs("sn", "setAppMessage"));
    }
}
