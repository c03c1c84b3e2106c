/*
 * Drives the register-or-reset screen under Robolectric against a local ApiServer that is started
 * before each test and stopped after it. Each test opens the screen with one destination mark. The
 * submit helper types the email, can ask the server for a code and wait for it, fills the four
 * code boxes and the password, and taps confirm. The outcome is read from the next started screen,
 * the AccountManager or a toast. The reset tests rely on DONE being an email the server already
 * holds, with the password secret1.
 */
package com.dorlebex.hitfitpro.login;

import static com.dorlebex.hitfitpro.login.Accounts.DONE;
import static com.dorlebex.hitfitpro.login.Accounts.nextScreen;
import static com.dorlebex.hitfitpro.login.Accounts.tapAfterASecond;
import static com.dorlebex.hitfitpro.login.Accounts.waitFor;
import static com.dorlebex.hitfitpro.login.Accounts.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.widget.TextView;

import app.account.AccountManager;
import standin.server.ApiServer;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.guidesettings.UserInfoSettingActivity;
import com.dorlebex.hitfitpro.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterOrResetActTest {

    /**
     * A fresh server for each test; submit reads the emailed code back from it with emailCode.
     */
    private ApiServer server;
    /**
     * Set by open, or directly in the no-mark test; every helper reads its views from it.
     */
    private RegisterOrResetAct screen;

    @Before
    public void setUp() throws Exception {
        server = Accounts.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The mark travels in the DESTINATION_MARK extra, and setup runs create, start and resume, so
     * the views are ready when this returns.
     */
    private void open(int mark) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterOrResetAct.class);
        intent.putExtra(RegisterOrResetAct.DESTINATION_MARK, mark);
        screen = Robolectric.buildActivity(RegisterOrResetAct.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Asks for a code for the email (or keeps the last one), fills in its four digits (or wrong ones), the password, and confirms. */
    private void submit(String email, boolean askCode, boolean wrongCode, String password) {
        type(R.id.et_login_email, email);
        if (askCode) {
            screen.findViewById(R.id.btn_get_verify).performClick();
            // Waits until the server holds a code for this email and the get-code button has
            // stopped being clickable, so the request has finished before the code is read below.
            waitFor(() -> server.emailCode(email) != null && !screen.findViewById(R.id.btn_get_verify).isClickable());
        }
        // With askCode false this is the code from the earlier request; the second submit of the
        // bad-code test reuses it this way.
        String code = server.emailCode(email);
        // A wrong code always differs from the real one: a real 4821 gives 0000, and a real 0000
        // gives 0001.
        String digits = !wrongCode ? code : code.equals("0000") ? "0001" : "0000";
        int[] boxes = {R.id.et_register_or_reset_verify_1, R.id.et_register_or_reset_verify_2,
                R.id.et_register_or_reset_verify_3, R.id.et_register_or_reset_verify_4};
        // Each box gets one character, so the code must be at least four characters long or
        // substring throws.
        for (int i = 0; i < 4; i++) {
            type(boxes[i], digits.substring(i, i + 1));
        }
        type(R.id.et_login_password, password);
        tapAfterASecond(screen.findViewById(R.id.btn_register_or_reset_confirm));
    }

    @Test
    public void registerWithAnEmailCodeLogsInAndOpensTheGuide() {
        open(RegisterOrResetAct.FROM_LOGIN_TO_REGISTER);
        // The password field hides what is typed, as on the login screen.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((TextView) screen.findViewById(R.id.et_login_password)).getInputType());
        // A new email that asks for its own code.
        submit("new@example.com", true, false, "secret1");
        assertEquals(UserInfoSettingActivity.class.getName(), nextScreen());
        // Registering must leave the account state at 4; AccountExitTest checks that it is no
        // longer 4 after logging out.
        assertEquals(4, AccountManager.getInstance().getAccount().getAccountState());
        assertEquals("new@example.com", AccountManager.getInstance().getAccount().getUserId());
        // Logging in again with the same password shows that the server stored it.
        assertTrue(Accounts.logsIn("new@example.com", "secret1"));
    }

    @Test
    public void resetPasswordWithAnEmailCodeLogsInWithTheNewOne() {
        open(RegisterOrResetAct.FROM_LOGIN_TO_RESET);
        submit(DONE, true, false, "secret2");
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(Accounts.logsIn(DONE, "secret2"));
    }

    @Test
    public void resetRefusesABadCodeAndTheSamePassword() {
        open(RegisterOrResetAct.FROM_LOGIN_TO_RESET);
        // The first try sends a wrong code and must be refused as invalid. The second keeps that
        // real code but sends the old password secret1, so it must be refused as the same
        // password.
        submit(DONE, true, true, "secret2");
        waitForToast(R.string.resetPwd_tipCodeInvalid);
        submit(DONE, false, false, "secret1");
        waitForToast(R.string.resetPwd_samePass);
    }

    @Test
    public void aCodeToRegisterAnEmailInUseIsRefused() {
        open(RegisterOrResetAct.FROM_LOGIN_TO_REGISTER);
        type(R.id.et_login_email, DONE);
        screen.findViewById(R.id.btn_get_verify).performClick();
        // Only the get-code step runs; the refusal is matched by its literal toast text, not by a
        // string resource.
        waitFor(() -> "Email registered already".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetForABindingGoesBackToBindOldWithTheNewPassword() {
        open(RegisterOrResetAct.FROM_BIND_TO_RESET);
        submit(DONE, true, false, "secret3");
        // In the binding flow the reset does not log in; the email and the new password go back to
        // BindOldAct as extras.
        Intent next = Accounts.nextIntent();
        assertEquals(BindOldAct.class.getName(), next.getComponent().getClassName());
        assertEquals(DONE, next.getStringExtra(RegisterOrResetAct.email4Bind));
        assertEquals("secret3", next.getStringExtra(RegisterOrResetAct.password4Bind));
    }

    @Test
    public void resetForABindingRefusesABadCodeAsInvalid() {
        open(RegisterOrResetAct.FROM_BIND_TO_RESET);
        submit(DONE, true, true, "secret3");
        waitForToast(R.string.resetPwd_tipCodeInvalid);
    }

    @Test
    public void withoutAMarkTheScreenCloses() {
        // The intent carries no mark, so the screen finishes itself during setup.
        screen = Robolectric.buildActivity(RegisterOrResetAct.class).setup().get();
        assertTrue(screen.isFinishing());
    }
}
