/*
 * Exercises find-my-watch from the dashboard and the watch's call to find the phone. Three tests
 * bind a watch with BoundWatch.bind and check the command strings that the watch records as
 * received. The test without a watch only checks the refusal dialog's text. The phone test checks
 * PhoneFinder's sound pool, the vibrator and the start of FindPhoneActivity. tearDown stops the
 * watch only when a test bound one, then drains the main looper.
 */
package com.dorlebex.hitfitpro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.service.MainService;
import com.dorlebex.hitfitpro.main.sidepage.FindPhoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.device.PhoneFinder;
import standin.watch.StandinWatch;

/** Find my watch from the drawer, and the watch finding the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class MainFindWatchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null in the test without a watch, which is why tearDown checks for null.
     */
    private StandinWatch watch;

    @After
    public void tearDown() {
        if (watch != null) {
            watch.stop();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void findWatchReachesTheWatch() {
        watch = BoundWatch.bind("DW-019Mini");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BoundWatch.idle(1000);
        main.findViewById(R.id.rly_main_find_watch).performClick();
        BoundWatch.idle(1000);
        // The click must reach the watch, which records it as sn setFindDeviceStatus.
        assertTrue(watch.received().contains("sn setFindDeviceStatus"));
    }

    @Test
    public void findWatchRingsTheDw028PlusAfterItsSync() {
        watch = BoundWatch.bind("DW-028+");
        // the watch's device info reaches the app through MainService, and the sync follows
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Allows up to 20 s of app time for the SET,40,0 command to arrive.
        BoundWatch.until(() -> watch.received().contains("mtk SET,40,0"), 20000);
        // more than 3 s after the sync, find watch writes the proximity alert level 2: the watch rings
        BoundWatch.idle(4000);
        main.findViewById(R.id.rly_main_find_watch).performClick();
        BoundWatch.idle(1000);
        assertTrue(watch.received().contains("mtk alert level 2"));
        // the service going away writes 0: the watch stops
        service.destroy();
        assertTrue(watch.received().contains("mtk alert level 0"));
    }

    @Test
    public void findWatchWithoutAConnectedWatchIsRefusedWithItsDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rly_main_find_watch).performClick();
        // Without a connected watch the click opens a dialog, not an activity, and its view tree
        // is searched for the no-connection string.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), app.getString(R.string.commonUI_noConnectWatch)));
    }

    @Test
    public void watchRingsThePhone() {
        watch = BoundWatch.bind("DW-019Mini");
        Robolectric.buildActivity(MainActivity.class).setup();
        BoundWatch.idle(1000);
        // Empties the queue, so the next started activity is the one that the watch's call opens.
        shadowOf(app).clearNextStartedActivities();

        watch.findPhone();
        BoundWatch.idle(1000);
        // Reports the alarm as loaded, which fires the sound pool's load-complete callback, so the
        // finder can play it before the check.
        shadowOf(PhoneFinder.getInstance().getSoundPool()).notifyResourceLoaded(R.raw.alarm, true);
        assertTrue(shadowOf(PhoneFinder.getInstance().getSoundPool()).wasResourcePlayed(R.raw.alarm));
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(FindPhoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // it stops by itself after 5 s
        BoundWatch.idle(6000);
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    /**
     * Searches the view tree depth first for a TextView holding exactly this text; contentEquals
     * compares with the CharSequence, so styled text also matches.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
