/*
 * Signs the finished account in on the local ApiServer and opens UserInfoActivity before each
 * test. The tests cover the shown profile, a nickname edit that goes to the local database and to
 * the server, and the portrait path from album pick through the crop result. The rest check
 * logging out, deleting the account, account management and the password screen. Effects are
 * checked in three places: the next started activity, the HealthDataManager user and the server
 * itself through ApiClient or Accounts.logsIn. Two tests replace the login token with "expired" so
 * that the server refuses, and they check that the user stays signed in.
 */
package com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui;

import static com.dorlebex.hitfitpro.login.Accounts.DONE;
import static com.dorlebex.hitfitpro.login.Accounts.nextScreen;
import static com.dorlebex.hitfitpro.login.Accounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.TextView;

import app.account.AccountManager;
import app.util.ApiClient;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import standin.server.ApiServer;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.login.Accounts;
import com.dorlebex.hitfitpro.login.LoginAct;
import com.dorlebex.hitfitpro.main.LoginTipActivity;
import com.dorlebex.hitfitpro.main.sidepage.BindCenterAct;
import com.dorlebex.hitfitpro.main.sportdetail.CustomCropImgActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private ApiServer server;
    private UserInfoActivity profile;

    @Before
    public void setUp() throws Exception {
        server = Accounts.startServer();
        Accounts.logIn(DONE, "secret1");
        profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Presses the confirm button of the most recently shown dialog, the one the previous click
     * opened.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure).performClick();
    }

    private static JSONObject serverProfile() throws Exception {
        // Fetches the signed-in account's profile from the server; the message's obj is the JSON
        // text.
        return new JSONObject((String) Accounts.call(handler -> ApiClient.getInstance().getUserInfo(handler, 0)).obj);
    }

    @Test
    public void showsTheAccountsProfile() {
        // These values come from the server profile downloaded at login.
        assertEquals("Done", ((TextView) profile.findViewById(R.id.tv_userNickName)).getText().toString());
        assertEquals(DONE, ((TextView) profile.findViewById(R.id.tv_user_email)).getText().toString());
        assertEquals("180", ((TextView) profile.findViewById(R.id.tv_userHeight)).getText().toString());
    }

    @Test
    public void aNewNicknameIsStoredAndSentToTheServer() throws Exception {
        profile.findViewById(R.id.rlay_userNickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_userName)).setText("Runner");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The screen and the local user change at once, while the upload to the server is polled
        // below.
        assertEquals("Runner", ((TextView) profile.findViewById(R.id.tv_userNickName)).getText().toString());
        assertEquals("Runner", HealthDataManager.getInstance().getUser().getLastName());
        waitFor(() -> {
            try {
                return serverProfile().getString("Last_name").equals("Runner");
            } catch (Exception e) {
                // Returning false keeps polling while the request is still in flight or fails.
                return false;
            }
        });
        // metric stays metric on the server (Metric 1), as the profile download reads it
        assertEquals("1", serverProfile().getString("Metric"));
        // and the first name the server holds stays
        assertEquals("Dora", serverProfile().getString("First_name"));
    }

    @Test
    public void aCroppedPortraitBecomesTheUsersPicture() throws Exception {
        profile.findViewById(R.id.iv_userIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlay_album).performClick();
        // Choosing the album starts the pick with request 160, the code that onActivityResult
        // treats as a picked picture.
        assertEquals(160, shadowOf(profile).getNextStartedActivityForResult().requestCode);
        File cropped = new File(profile.getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // An 8×8 JPEG is written so the cropped file is a real image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the crop screen hands back the cropped file (request 162)
        profile.onActivityResult(162, Activity.RESULT_OK, new Intent().putExtra(AppKeys.cropPathKey, cropped.getPath()));
        assertEquals(cropped.getPath(), HealthDataManager.getInstance().getUser().getIconUrl());
    }

    @Test
    public void aPictureFromDownloadsGoesToTheCropScreen() {
        // the Downloads documents provider names a picture by "raw:" and its path
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(profile.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        File picture = new File(profile.getCacheDir(), "picked.jpg");
        // The file need not exist; only its path travels in the document id.
        Uri picked = DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "raw:" + picture.getPath());
        profile.onActivityResult(160, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(CustomCropImgActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen receives the path with the "raw:" prefix removed.
        assertEquals(picture.getPath(), crop.getStringExtra(AppKeys.cropFileKey));
    }

    @Test
    public void logOutAfterConfirmingOpensLogin() {
        profile.findViewById(R.id.btn_login_in_or_out).performClick();
        confirm();
        assertEquals(LoginAct.class.getName(), nextScreen());
        assertTrue(profile.isFinishing());
        // The "x" default would come back if the key were missing, so reading "" shows logout
        // wrote the id as empty.
        assertEquals("", SharedPrefsHelper.getString2(profile, AppKeys.currentUserIdKey, "x"));
    }

    @Test
    public void deleteAccountRemovesItOnTheServerAndLogsOut() {
        profile.findViewById(R.id.rlay_userAccountDelete).performClick();
        confirm();
        assertEquals(LoginAct.class.getName(), nextScreen());
        // Polls until the old credentials are rejected, which shows the server removed the
        // account.
        waitFor(() -> !Accounts.logsIn(DONE, "secret1"));
    }

    @Test
    public void aRefusedAccountDeletionKeepsTheUserLoggedIn() {
        // The server refuses this token, so the deletion fails.
        AccountManager.getInstance().getAccount().setLoginToken("expired");
        profile.findViewById(R.id.rlay_userAccountDelete).performClick();
        confirm();
        // the loading dialog closes once the server's refusal is back
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(HealthDataManager.getInstance().getUser() != null);
        // Nothing is started, so the screen does not go to login.
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
        assertTrue(Accounts.logsIn(DONE, "secret1"));
    }

    @Test
    public void accountManagementLoadsTheBindingsAndOpensTheBindCentre() {
        profile.findViewById(R.id.rlay_userAccountManagement).performClick();
        assertEquals(BindCenterAct.class.getName(), nextScreen());
        // The binding flags are filled from the server's answer before the bind centre opens: one
        // is set, the other is not.
        assertTrue(AccountManager.getInstance().getAccount().isInstagramBindState());
        assertFalse(AccountManager.getInstance().getAccount().isGoogleBindState());
    }

    @Test
    public void aRejectedLoginAsksToLogInAgain() {
        AccountManager.getInstance().getAccount().setLoginToken("expired");
        profile.findViewById(R.id.rlay_userAccountManagement).performClick();
        // With the refused token, account management sends the user to the log-in prompt instead
        // of the bind centre.
        assertEquals(LoginTipActivity.class.getName(), nextScreen());
    }

    @Test
    public void setPasswordOpensItsScreen() {
        profile.findViewById(R.id.rlay_userSetPassword).performClick();
        assertEquals(SetPasswordAct.class.getName(), nextScreen());
    }
}
