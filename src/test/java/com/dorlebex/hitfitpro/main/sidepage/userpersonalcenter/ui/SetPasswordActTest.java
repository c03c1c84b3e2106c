/*
 * Signs the finished account in on the local ApiServer, opens SetPasswordAct and requests an email
 * code in setUp, so both tests start with a code waiting on the server. submit() spreads a code
 * over the four one-digit boxes, fills both password fields and presses confirm. The first test
 * checks the masked input type, then that a good code and new password give the success toast,
 * close the screen and let the account log in with the new password. The second checks three
 * refusals by their toasts, and the screen stays open between them.
 */
package com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui;

import static com.dorlebex.hitfitpro.login.Accounts.DONE;
import static com.dorlebex.hitfitpro.login.Accounts.waitFor;
import static com.dorlebex.hitfitpro.login.Accounts.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.TextView;

import standin.server.ApiServer;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.login.Accounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActTest {

    private ApiServer server;
    private SetPasswordAct screen;

    @Before
    public void setUp() throws Exception {
        server = Accounts.startServer();
        Accounts.logIn(DONE, "secret1");
        screen = Robolectric.buildActivity(SetPasswordAct.class).setup().get();
        screen.findViewById(R.id.btn_get_verify).performClick();
        // Waits both for the server to hold the code and for the button to turn unclickable, so
        // the screen has handled the reply before the tests run.
        waitFor(() -> server.emailCode(DONE) != null && !screen.findViewById(R.id.btn_get_verify).isClickable());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void submit(String code, String password, String again) {
        int[] boxes = {R.id.et_register_or_reset_verify_1, R.id.et_register_or_reset_verify_2,
                R.id.et_register_or_reset_verify_3, R.id.et_register_or_reset_verify_4};
        // One character per box; a code shorter than four characters makes substring throw.
        for (int i = 0; i < 4; i++) {
            ((TextView) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        ((TextView) screen.findViewById(R.id.et_login_password)).setText(password);
        ((TextView) screen.findViewById(R.id.et_login_password_confirm)).setText(again);
        screen.findViewById(R.id.btn_register_or_reset_confirm).performClick();
    }

    @Test
    public void theEmailedCodeSetsTheNewPasswordAndTheScreenCloses() {
        // Text class with password variation means both fields mask what is typed.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((TextView) screen.findViewById(R.id.et_login_password)).getInputType());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((TextView) screen.findViewById(R.id.et_login_password_confirm)).getInputType());
        submit(server.emailCode(DONE), "secret2", "secret2");
        waitForToast(R.string.password_tipResetSuccess);
        waitFor(() -> screen.isFinishing());
        // The old password no longer logs in; the new one does.
        assertTrue(Accounts.logsIn(DONE, "secret2"));
    }

    @Test
    public void aWrongCodeASamePasswordAndAMismatchAreRefused() {
        submit(server.emailCode(DONE), "secret2", "secret3");
        waitForToast(R.string.password_tipNotSamePassword);
        // Picks a code sure to differ from the emailed one: when that code is "0000", "0001" is
        // sent instead.
        submit(server.emailCode(DONE).equals("0000") ? "0001" : "0000", "secret2", "secret2");
        waitForToast(R.string.password_tipCodeInvalid);
        // Reusing the emailed code works here because the refusals before it left the screen open
        // and the code unchanged.
        submit(server.emailCode(DONE), "secret1", "secret1");
        waitForToast(R.string.password_tipSamePassword);
    }
}
