/*
 * Seeds the shared HealthDataManager with a default user and one day of steps, opens
 * AuthorizationDetailAct, then drives its export row and its clear row, each through its confirm
 * dialog. The export is checked by parsing the JSON file that the screen writes into the app's
 * external Documents folder, where each table's rows sit in an array under the table's name. The
 * clear is checked by querying the same database afterwards. Export must come first, because
 * clearing removes the rows that the file is compared against.
 */
package com.dorlebex.hitfitpro.main.sidepage.privacypolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.account.AccountManager;
import app.ble.BindedWatch;

/** The privacy page: export writes the user's stored rows to a file, clearing deletes them from the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class AuthorizationDetailActTest {

    @Test
    public void exportWritesTheStoredRowsAndClearingDeletesThem() throws Exception {
        HealthDataManager db = HealthDataManager.getInstance();
        db.saveUser(AccountManager.createDefaultUserInfo());
        // The row carries the stored user's id and the bound watch's address, so it belongs to the
        // user that export and clear act on; its 9000 and 6300 are what the export check reads
        // back as total_steps and total_distance.
        db.saveDailySteps(new DailySteps(db.getUserId(), BindedWatch.getInstance().getDeviceAddress(), "2026-03-02", 2026, 3, 2, 9000, 320f, 6300, 1800));
        Activity screen = Robolectric.buildActivity(AuthorizationDetailAct.class).setup().get();

        confirm(screen, R.id.rlay_exportUserData);
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "user-data.json");
        JSONObject exported = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(db.getUserId(), exported.getJSONArray("ht_user").getJSONObject(0).getString("user_id"));
        JSONObject day = exported.getJSONArray("ht_daily").getJSONObject(0);
        // Joining date, steps and distance with spaces lets one assertion compare all three fields
        // of the exported day.
        assertEquals("2026-03-02 9000 6300", day.getString("date") + " " + day.getString("total_steps") + " " + day.getString("total_distance"));

        confirm(screen, R.id.rlay_clearUserData);
        // Both the day's row and the user row must be gone, so clearing covers more than the user
        // table.
        assertNull(db.findDailyStepsByDate("2026-03-02"));
        assertNull(db.getUser());
    }

    /** Presses the row, then the confirm dialog's button. */
    private static void confirm(Activity screen, int row) {
        screen.findViewById(row).performClick();
        // The latest dialog is the one the row press just opened, so each press must open exactly
        // one new dialog before this lookup.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlay_confirm).performClick();
        // Runs the work that the confirm button posted to the main looper, so the file and
        // database are updated before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
