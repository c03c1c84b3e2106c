/*
 * Runs the dial screens of the M1 and 019GT watches against a local API server and the watch
 * started in setUp. Most tests bind the watch with bind, open a screen, and tap a dial cell or the
 * DIY entry. They then press the push dialog's button and poll with waitFor until the watch
 * reports the face it set and the dialog shows success. The catalogue test instead calls the
 * watch-face API twice and reads what it stores in shared preferences. The bind, waitFor and idle
 * helpers are package-visible and reused by PersonalizedialActivityTest.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.BindingDeviceNewActivity;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.PersonalizeDialM1Activity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.Personalizedial026Activity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.WatchFaceApi;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.WatchFaceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.AccountManager;
import app.util.ApiClient;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import standin.server.ApiServer;
import standin.watch.StandinWatch;

/**
 * The wristband2 watches (M1, 019GT): the catalogue from the server, a server dial downloaded and
 * transferred to the watch, and a DIY dial built from the user's picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class PushDialTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private StandinWatch watch;

    @Before
    public void setUp() {
        server = new ApiServer(null);
        server.start(0);
        // Both client URLs point at the local server before any screen is built, so the screens'
        // API and watch-face requests reach it.
        ApiClient.baseUrl = server.baseUrl() + "/v2/index.php/Api/api";
        ApiClient.watchfaceUrl = server.baseUrl();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = StandinWatch.start(app);
    }

    @After
    public void tearDown() {
        watch.stop();
        server.stop();
    }

    @Test
    public void aGridDialIsDownloadedAndTransferredWithProgress() throws Exception {
        bind("M1", "M1WATCH");
        PersonalizeDialM1Activity screen = Robolectric.buildActivity(PersonalizeDialM1Activity.class).setup().get();
        GridView grid = screen.findViewById(R.id.device_list);
        // The M1 grid fills from the server's catalogue; the wait ends once its two entries have
        // arrived.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // The cell view is taken from the adapter rather than from the grid's children, and
        // clicking its icon opens the push dialog.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.icon_layout).performClick();
        // the push dialog shows the size the server gives; its button starts the transfer
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bottom_layout) != null);
        Dialog push = ShadowDialog.getLatestDialog();
        push.findViewById(R.id.bottom_layout).performClick();
        waitFor(() -> watch.dial() != null);
        // The dial name the watch reports ends with the .bin file name taken from the server's
        // catalogue.
        assertEquals("m1 M1_m1_sport.bin", watch.dial());
        // Success is shown in the same push dialog that started the transfer.
        waitFor(() -> ((TextView) push.findViewById(R.id.tv_watch_face_text)).getText().toString().equals(app.getString(R.string.showDial_syncSuccessfully)));
    }

    @Test
    public void aStoreDialIsTransferredToThe019GT() throws Exception {
        bind("019Gt", "PULSE 019GT");
        PersonalizedDialShowActivity screen = Robolectric.buildActivity(PersonalizedDialShowActivity.class).setup().get();
        // the store's first category row, from the server's page
        waitFor(() -> screen.findViewById(R.id.watch_list) != null && ((RecyclerView) screen.findViewById(R.id.watch_list)).getChildCount() > 0);
        ((RecyclerView) screen.findViewById(R.id.watch_list)).getChildAt(0).findViewById(R.id.icon_layout).performClick();
        push();
        assertEquals("m1 019Gt_gt_classic.bin", watch.dial());
    }

    @Test
    public void theAllFacesGridOfThe019GTListsItsModelsFacesNewestFirst() throws Exception {
        bind("019Gt", "PULSE 019GT");
        Personalizedial026Activity screen = Robolectric.buildActivity(Personalizedial026Activity.class).setup().get();
        GridView grid = screen.findViewById(R.id.device_list);
        // the two 019Gt faces of the catalogue (not the DW-019Lite2 or M1 ones), highest id first
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // The first cell, the higher-id face, is the sport file checked below.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.icon_layout).performClick();
        push();
        assertEquals("m1 019Gt_gt_sport.bin", watch.dial());
    }

    /** Starts the transfer in the push dialog and waits for the watch to set the face and the dialog to say so. */
    private void push() throws InterruptedException {
        // The latest dialog may still belong to an earlier step until the push dialog with its
        // bottom_layout shows, so the wait checks for that view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bottom_layout) != null);
        Dialog push = ShadowDialog.getLatestDialog();
        push.findViewById(R.id.bottom_layout).performClick();
        waitFor(() -> watch.dial() != null);
        waitFor(() -> ((TextView) push.findViewById(R.id.tv_watch_face_text)).getText().toString().equals(app.getString(R.string.showDial_syncSuccessfully)));
    }

    @Test
    public void theCatalogueSyncStoresTheFacesAndReportsWhatIsNew() throws Exception {
        bind("M1", "M1WATCH");
        // A null callback is passed, so the test sees the result only through the preferences the
        // sync writes.
        WatchFaceApi.getInstance().syncWatchFaces(null);
        waitFor(() -> SharedPrefsHelper.getObject(app, "WATCH_FACE_INFO_LIST") != null && !SharedPrefsHelper.getString2(app, "WATCH_FACE_NAME_LANG", "").isEmpty());
        List<WatchFaceInfo> faces = (List<WatchFaceInfo>) SharedPrefsHelper.getObject(app, "WATCH_FACE_INFO_LIST");
        assertEquals(2, faces.size());
        // State 1 after the first sync marks the faces as new. The second sync with unchanged md5s
        // sets 0, and getUpdateState returns 2 for a list whose first md5 was changed.
        assertEquals(1, SharedPrefsHelper.getInt2(app, "WATCH_FACE_STATE", -1));
        // a second sync with the same md5s has nothing new
        WatchFaceApi.getInstance().syncWatchFaces(null);
        waitFor(() -> SharedPrefsHelper.getInt2(app, "WATCH_FACE_STATE", -1) == 0);
        faces.get(0).setBin_md5("changed");
        assertEquals(2, WatchFaceApi.getInstance().getUpdateState(faces));
    }

    @Test
    public void aDiyDialCarriesTheChosenPictureOnTheWatchTemplate() throws Exception {
        HealthDataManager.getInstance().saveUser(AccountManager.createDefaultUserInfo());
        bind("019Gt", "PULSE 019GT");
        PersonalizedDialShowActivity screen = Robolectric.buildActivity(PersonalizedDialShowActivity.class).setup().get();
        screen.findViewById(R.id.rlay_diy_face).performClick();
        // the cropped picture comes back from the crop screen
        File picture = new File(app.getCacheDir(), "picked.jpg");
        // A solid 300x400 picture, taller than wide, so the background check shows it was cropped
        // and scaled to 240x240.
        Bitmap solid = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        solid.eraseColor(Color.rgb(200, 40, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            solid.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 162 with the crop path extra is the result the crop screen returns; here it
        // is passed straight to onActivityResult.
        screen.onActivityResult(162, Activity.RESULT_OK, new Intent().putExtra(AppKeys.cropPathKey, picture.getAbsolutePath()));
        idle(500);
        screen.findViewById(R.id.tv_synchronize).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bottom_layout) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_layout).performClick();
        waitFor(() -> watch.dial() != null);
        // The face name starts with the DIY template name white1.
        assertTrue(watch.dial(), watch.dial().startsWith("m1 DIY white1"));

        // the file sent: the template, then the background (the picture cropped to the 240x240 screen) and the 240x240 preview
        String name = SharedPrefsHelper.getString2(app, "MY_PUSH_WATCH_FILENAME", "");
        assertTrue(name, name.startsWith("019Gt_"));
        try (DataInputStream in = new DataInputStream(new FileInputStream(new File(app.getCacheDir(), "dailM1/" + name)))) {
            // The file is read as the template's ASCII text, then a 4-byte big-endian length
            // followed by the encoded background, then the same pair for the preview.
            byte[] template = new byte["STAND-IN DIAL TEMPLATE white1\n".length()];
            in.readFully(template);
            assertEquals("STAND-IN DIAL TEMPLATE white1\n", new String(template, StandardCharsets.US_ASCII));
            byte[] background = new byte[in.readInt()];
            in.readFully(background);
            Bitmap bg = BitmapFactory.decodeByteArray(background, 0, background.length);
            assertEquals(240, bg.getWidth());
            assertEquals(240, bg.getHeight());
            byte[] preview = new byte[in.readInt()];
            in.readFully(preview);
            assertEquals(240, BitmapFactory.decodeByteArray(preview, 0, preview.length).getWidth());
            // A read returning -1 shows that nothing follows the preview.
            assertEquals(-1, in.read());
        }
    }

    /** Binds the watch from the binding screen as a user does: model, confirm, the found watch, confirm. */
    static void bind(String model, String watchName) {
        BindingDeviceNewActivity screen = Robolectric.buildActivity(BindingDeviceNewActivity.class).setup().get();
        // The half-second idle lets the model grid fill before its children are read.
        idle(500);
        GridView grid = screen.findViewById(R.id.device_list);
        // Every cell whose second child's text equals the model exactly is clicked, so "019Gt"
        // must match that case.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) grid.getChildAt(i);
            if (model.equals(((TextView) cell.getChildAt(1)).getText().toString())) {
                cell.performClick();
            }
        }
        // Confirming the model leads to the device list, and two seconds of idle let the watch
        // appear there.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idle(2000);
        // Row 1, not row 0, holds the found watch; checking its name makes a wrong row fail here
        // rather than later.
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.rlv_deviceList)).getChildAt(1);
        assertEquals(watchName, ((TextView) row.findViewById(R.id.tv_deviceName)).getText().toString());
        row.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlay_confirm).performClick();
        idle(2000);
        // Binding counts as done once DEVICE_INFO is stored in shared preferences.
        assertNotNull(SharedPrefsHelper.getObject(RuntimeEnvironment.getApplication(), "DEVICE_INFO"));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 150 rounds of 200 ms of looper time plus a 60 ms real sleep, so work on other
        // threads can progress between rounds. The final assert fails with "timed out" if the
        // condition still does not hold.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            idle(200);
            Thread.sleep(60);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void idle(long ms) {
        // Advances the main looper 100 ms at a time. An ms that is not a multiple of 100 rounds
        // up, so 250 runs three steps, and 0 runs none.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
