/*
 * Checks the dashboard's two update prompts against an ApiServer fed an edited copy of the
 * catalogue file. startServer sets one model's firmware version to 106 and can replace one more
 * piece of text. It writes the result to a temp file, starts the server with port 0 and points
 * ApiClient.baseUrl at it, so it must run before any screen is built. The firmware test connects a
 * watch, asks it for its device info and polls for the prompt dialog; the app test polls for the
 * version badge. Both then follow the started intents to the screen they expect.
 */
package com.dorlebex.hitfitpro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.main.sidepage.AboutUsActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.CheckFirmware019MiniActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.account.AccountManager;
import app.ble.BleManager;
import app.util.ApiClient;
import app.wristband.sync.DeviceSyncManager;
import standin.server.ApiServer;
import standin.watch.StandinWatch;

/** The dashboard's update prompts: a newer watch firmware, a newer app version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class UpdatePromptTest {

    private ApiServer server;
    /**
     * Null in the app-version test, which never starts a watch.
     */
    private StandinWatch watch;

    @After
    public void tearDown() {
        if (watch != null) {
            watch.stop();
        }
        server.stop();
    }

    /** The watch reports its version; the server has a newer one: the prompt opens the firmware screen to install it. */
    @Test
    public void newerFirmwarePromptOpensTheInstall() {
        startServer(null, null);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = StandinWatch.start(RuntimeEnvironment.getApplication());
        BleManager.getInstance().setBluetoothType(2);
        BleManager.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:19:00:00:19:02"));
        // Gives the connection 3 s of app time, with short real sleeps, before the dashboard is
        // built.
        idle(3000);
        HealthDataManager.getInstance().saveUser(AccountManager.createDefaultUserInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Asking for device info makes the watch report its version, which the app compares with
        // the catalogue's 106.
        DeviceSyncManager.getInstance().getHandler().requestDeviceInfo();
        Dialog prompt = null;
        // Polls up to 50 times at 100 ms each, 5 s of app time, for a showing dialog that has a
        // tv_newVersion view; other dialogs are passed over.
        for (int i = 0; i < 50 && prompt == null; i++) {
            idle(100);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(R.id.tv_newVersion) != null) {
                prompt = d;
            }
        }
        assertTrue("prompt shown", prompt != null);
        // The catalogue's 106 is shown as V1.106.
        assertEquals("V1.106", ((TextView) prompt.findViewById(R.id.tv_newVersion)).getText().toString());
        prompt.findViewById(R.id.rlay_confirm).performClick();

        // The dashboard may start other screens first, so intents are taken off the queue until
        // the firmware screen's appears, or the queue runs out and gives null.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(CheckFirmware019MiniActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(next != null);
        // The data extra must be 1; the default of 0 makes a missing extra fail.
        assertEquals(1, next.getIntExtra("data", 0));
    }

    /** A newer app version on the server shows the badge, and About is told of it. */
    @Test
    public void newerAppVersionShowsTheBadge() {
        // Replaces the app version 1.1.0 in the catalogue with 1.2.0, so the server reports a
        // newer version.
        startServer("\"Android_ver\": \"1.1.0\"", "\"Android_ver\": \"1.2.0\"");
        HealthDataManager.getInstance().saveUser(AccountManager.createDefaultUserInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        View badge = main.findViewById(R.id.tv_getVersion);
        // Polls for the badge for up to 5 s of app time.
        for (int i = 0; i < 50 && badge.getVisibility() != View.VISIBLE; i++) {
            idle(100);
        }
        assertEquals(View.VISIBLE, badge.getVisibility());
        main.findViewById(R.id.rly_version).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        while (about != null && !about.getComponent().getClassName().equals(AboutUsActivity.class.getName())) {
            about = shadowOf(main).getNextStartedActivity();
        }
        // A missing extra reads as the default false and fails the check.
        assertTrue(about.getBooleanExtra("isHasNewSoft", false));
    }

    /** The server with firmware 106 for the DW-019Mini and the catalogue's text from replaced by to. */
    private void startServer(String from, String to) {
        try {
            // Working on a temp copy leaves the file under stubs unchanged; the copy is deleted
            // when the JVM exits.
            File catalog = File.createTempFile("catalog", ".json");
            catalog.deleteOnExit();
            // The path is relative to the working directory, so the tests must run from the
            // directory that holds stubs.
            String json = new String(Files.readAllBytes(new File("stubs/standin/server/catalog.json").toPath()), StandardCharsets.UTF_8);
            // Group 1 keeps the text from the model's entry up to its firmware value without
            // crossing a closing brace, and the digits after it become 106. Because the pattern
            // has only one group, $1106 reads as group 1 followed by 106. With from null, empty
            // text is replaced by empty text, which changes nothing.
            json = json.replaceAll("(\"Model\": \"DW-019Mini\"[^}]*\"Firm_ver\": \")[0-9]+", "$1106").replace(from == null ? "" : from, from == null ? "" : to);
            Files.write(catalog.toPath(), json.getBytes(StandardCharsets.UTF_8));
            server = new ApiServer(null, catalog);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        server.start(0);
        // Sets the base URL that the app's API client builds its requests on.
        ApiClient.baseUrl = server.baseUrl() + "/v2/index.php/Api/api";
    }

    /**
     * Works like BoundWatch.idle, but sleeps 5 ms per 100 ms step and, when interrupted, sets the
     * interrupt flag again instead of throwing.
     */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
