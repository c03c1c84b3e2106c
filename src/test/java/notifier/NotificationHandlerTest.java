package notifier;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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

import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import standin.watch.StandinWatch;

/** The watch's block-list: code 10004 switches WhatsApp forwarding off, codes below 10001 change nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class NotificationHandlerTest {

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
        assertTrue(SharedPrefsHelper.getBoolean2(app, AppKeys.whatsAppKey, true));

        handler.notifyBlockListChanged("10004");
        NotificationReceiver18 receiver = Robolectric.setupService(NotificationReceiver18.class);
        receiver.onNotificationPosted(com.dorlebex.hitfitpro.common.receiver.NotificationReceiver18Test.whatsApp("Ann", "Hi"));
        idle(500);

        assertFalse(SharedPrefsHelper.getBoolean2(app, AppKeys.whatsAppKey, true));
        assertNull(watch.lastArgs("sn", "setAppMessage"));
    }
}
