package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.main.BoundWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ble.BindedWatch;
import app.ble.FeatureConfig;
import app.util.ApiClient;
import app.wristband.sync.DeviceSyncManager;
import standin.server.ApiServer;
import standin.watch.StandinWatch;

/**
 * The 019 mini firmware screen against the server and watch stand-ins: the server's firmware is
 * compared with the version the watch reported, downloaded, checked and flashed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class CheckFirmware019MiniActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private StandinWatch watch;

    @Before
    public void setUp() {
        watch = BoundWatch.link();
        // Requests the watch's device information and idles a second, so its version is stored
        // before firmware is called.
        DeviceSyncManager.getInstance().getHandler().requestDeviceInfo();
        idle(1000);
    }

    @After
    public void tearDown() {
        watch.stop();
        // The null check covers a test that failed before startServer assigned the server.
        if (server != null) {
            server.stop();
        }
    }

    /** A newer firmware is offered, downloaded (back asks whether to leave; staying goes on), flashed, and the watch then reports it. */
    @Test
    public void newerFirmwareIsFlashedAndReported() {
        startServer("106");
        // Before any update the stored version is V1.105, so an offer of 106 is newer.
        assertEquals("V1.105", firmware());
        CheckFirmware019MiniActivity screen = Robolectric.buildActivity(CheckFirmware019MiniActivity.class).setup().get();

        screen.findViewById(R.id.tv_click).performClick();
        Dialog offer = waitForDialog(R.id.tv_newVersion);
        assertEquals("V1.105", text(offer, R.id.tv_currentVersion));
        assertEquals("V1.106", text(offer, R.id.tv_newVersion));
        offer.findViewById(R.id.rlay_confirm).performClick();
        // Pressing back during the download opens an exit prompt whose cancel label is the exit
        // text; confirming it keeps the update going.
        screen.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.firm_exit), text(exit, R.id.tv_cancel));
        exit.findViewById(R.id.rlay_confirm).performClick();

        // Polls up to 100 × 200 ms for a showing dialog whose main tip is the update-finished
        // text; contentEquals compares the string resource with the CharSequence the view returns.
        Dialog done = null;
        for (int i = 0; i < 100 && done == null; i++) {
            idle(200);
            Dialog d = ShadowDialog.getLatestDialog();
            TextView main = d == null ? null : d.findViewById(R.id.tv_tipMessageMain);
            if (d != null && d.isShowing() && main != null && app.getString(R.string.firm_firmwareUpdateTip).contentEquals(main.getText())) {
                done = d;
            }
        }
        assertTrue("update finished", done != null);
        // The watch must have flashed 106, and the app must have stored the new version the watch
        // then reported.
        assertTrue(watch.received().contains("sn ota done 106"));
        assertEquals("V1.106", firmware());
    }

    /** The server's firmware is the watch's own: the screen says it is up to date and downloads nothing. */
    @Test
    public void equalVersionIsUpToDate() {
        startServer("105");
        CheckFirmware019MiniActivity screen = Robolectric.buildActivity(CheckFirmware019MiniActivity.class).setup().get();

        screen.findViewById(R.id.tv_click).performClick();
        Dialog d = waitForDialog(R.id.tv_tipMessageMinor);

        assertEquals(app.getString(R.string.firm_lastedVersion), text(d, R.id.tv_tipMessageMinor));
        // upgradeState stays 0 because nothing was downloaded.
        assertEquals(0, screen.upgradeState);
    }

    /** A file that does not match the server's MD5 is not flashed. */
    @Test
    public void corruptedFileFailsItsCheck() throws Exception {
        startServer("106");
        CheckFirmware019MiniActivity screen = Robolectric.buildActivity(CheckFirmware019MiniActivity.class).setup().get();
        screen.findViewById(R.id.tv_click).performClick();
        Dialog offer = waitForDialog(R.id.tv_newVersion);
        // Replaced after the offer appears and before confirming, so the downloaded file is
        // checked against an MD5 other than the server's.
        screen.firmwareInfo.setFirm_md5("00000000000000000000000000000000");
        offer.findViewById(R.id.rlay_confirm).performClick();

        // Waits up to ten seconds for the first toast, then three seconds more so that a flash,
        // had one started, would appear in what the watch received.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            idle(100);
        }
        idle(3000);

        assertEquals(app.getString(R.string.firm_downloadError), ShadowToast.getTextOfLatestToast());
        // No sn ota command at all means the watch was never asked to update, and the stored
        // version stays unchanged.
        assertFalse(watch.received().toString().contains("sn ota"));
        assertEquals("V1.105", firmware());
    }

    /**
     * Copies the catalog to a temporary file with the DW-019Mini entry's Firm_ver digits replaced
     * by serverVersion, serves that file and points ApiClient.baseUrl at the server's API path.
     * The regex stays inside that entry because [^}]* cannot cross a closing brace, and $1 puts
     * back everything before the digits. For example, "Firm_ver": "105" becomes "Firm_ver": "106"
     * for serverVersion 106. Any failure to read or write the files is rethrown unchecked.
     */
    private void startServer(String serverVersion) {
        try {
            File catalog = File.createTempFile("catalog", ".json");
            catalog.deleteOnExit();
            String json = new String(Files.readAllBytes(new File("stubs/standin/server/catalog.json").toPath()), StandardCharsets.UTF_8);
            json = json.replaceAll("(\"Model\": \"DW-019Mini\"[^}]*\"Firm_ver\": \")[0-9]+", "$1" + serverVersion);
            Files.write(catalog.toPath(), json.getBytes(StandardCharsets.UTF_8));
            server = new ApiServer(null, catalog);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        server.start(0);
        ApiClient.baseUrl = server.baseUrl() + "/v2/index.php/Api/api";
    }

    /** The firmware version the app stored from the watch, without the device prefix. */
    private static String firmware() {
        // Looks up the bound watch's stored record by address and drops as many leading characters
        // as the device prefix has, so a stored prefix followed by V1.105 gives V1.105. If
        // findDevice returns null, the chained call throws.
        return HealthDataManager.getInstance().findDevice(BindedWatch.getInstance().getDeviceAddress())
                .getFirmwareVersion().substring(FeatureConfig.getDevicePrefix().length());
    }

    /**
     * Polls up to 100 × 100 ms for the latest dialog that is showing and contains the view; the
     * view only has to exist, not be visible. Throws AssertionError when no such dialog appears.
     */
    private static Dialog waitForDialog(int viewId) {
        for (int i = 0; i < 100; i++) {
            idle(100);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog");
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
