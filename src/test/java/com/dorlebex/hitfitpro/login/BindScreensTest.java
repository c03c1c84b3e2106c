/*
 * Drives the bind screens against a fresh ApiServer per test, seeded by Accounts.startServer with
 * the finished account DONE. Each test first puts a third-party sign-in on the shared
 * AccountManager account, either directly or by clicking through LoginAct. It then fills a bind
 * screen and taps confirm. It checks which screen opens next and, through ApiClient, that the
 * bound token or the new email and password now log in. tearDown stops the server and clears the
 * system properties that the sign-in helpers set, because those properties are process-wide and
 * would otherwise carry over into the next test.
 */
package com.dorlebex.hitfitpro.login;

import static com.dorlebex.hitfitpro.login.Accounts.DONE;
import static com.dorlebex.hitfitpro.login.Accounts.nextScreen;
import static com.dorlebex.hitfitpro.login.Accounts.tapAfterASecond;
import static com.dorlebex.hitfitpro.login.Accounts.waitFor;
import static com.dorlebex.hitfitpro.login.Accounts.waitForToast;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.TextView;

import app.account.AccountManager;
import app.account2.UserAccount;
import app.util.ApiClient;
import standin.server.ApiServer;

import com.dorlebex.connectgear.R;
import com.facebook.AccessToken;
import com.dorlebex.hitfitpro.guidesettings.UserInfoSettingActivity;
import com.dorlebex.hitfitpro.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding a third-party sign-in (Instagram, login type 4; Facebook, 2) that the server does not know yet to an account. */
@RunWith(RobolectricTestRunner.class)
public class BindScreensTest {

    /**
     * Restarted in every setUp; tests read the e-mail codes it issues through emailCode.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Accounts.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Both properties are set by facebookSignIn and googleSignIn and live for the whole JVM,
        // so they are cleared here rather than left to the next test.
        System.clearProperty("standin.facebook.email");
        System.clearProperty("standin.google.email");
    }

    /** What LoginAct keeps on the account after a sign-in the server answered "not bound". */
    private static void signedInWith(String token) {
        // Changes the AccountManager singleton in place; the bind screens built afterwards pick it
        // up, and the next test's screens see the same object.
        UserAccount account = AccountManager.getInstance().getAccount();
        account.setLoginType(4);
        account.setThirdToken(token);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Whether this third-party token now logs in by itself. */
    private static boolean tokenLogsIn(int loginType, String token) {
        // Logs in with an empty email and password and only the login type and token; arg1 of 0
        // counts as success, the same check Accounts.logsIn uses.
        return Accounts.call(handler -> ApiClient.getInstance().login("", "", loginType, token, handler, 0)).arg1 == 0;
    }

    /** Signs in on the login screen with the Facebook stand-in user (sharing this e-mail, or none) and returns the screen it opens. */
    private static Intent facebookSignIn(String email) {
        // Set before the click so the sign-in the click starts sees it; an empty string means the
        // user shares no e-mail.
        System.setProperty("standin.facebook.email", email);
        Robolectric.buildActivity(LoginAct.class).setup().get().findViewById(R.id.tv_login_facebook).performClick();
        // The intent is returned rather than just its class, so that a test can start the opened
        // screen with the same extras.
        return Accounts.nextIntent();
    }

    /** Signs in on the login screen with the Google stand-in user (sharing this e-mail, or none) and returns the screen it opens. */
    private static Intent googleSignIn(String email) {
        System.setProperty("standin.google.email", email);
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.iv_login_google).performClick();
        // Runs SignInHubActivity on the Google intent and hands its result back to LoginAct; only
        // after that does LoginAct start its next screen, which the following nextIntent waits
        // for.
        Accounts.signInWithGoogle(login);
        return Accounts.nextIntent();
    }

    @Test
    public void bindNewRegistersAnAccountWithACodeAndBindsTheSignIn() {
        signedInWith("ig-token-new");
        BindNewAct screen = Robolectric.buildActivity(BindNewAct.class).setup().get();
        type(screen, R.id.et_login_email, "bound@example.com");
        screen.findViewById(R.id.btn_get_verify).performClick();
        // The code is requested on a worker thread, so the test polls the server (up to 10 s)
        // until one exists for this address.
        waitFor(() -> server.emailCode("bound@example.com") != null);
        String code = server.emailCode("bound@example.com");
        int[] boxes = {R.id.et_bind_new_page_verify_1, R.id.et_bind_new_page_verify_2, R.id.et_bind_new_page_verify_3, R.id.et_bind_new_page_verify_4};
        // Puts one character into each of the four boxes, e.g. code "4821" gives "4", "8", "2",
        // "1"; a code shorter than four characters would make substring throw.
        for (int i = 0; i < 4; i++) {
            type(screen, boxes[i], code.substring(i, i + 1));
        }
        type(screen, R.id.et_login_password, "secret1");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((TextView) screen.findViewById(R.id.et_login_password)).getInputType());
        // Waits just over a second first, because the confirm button ignores taps that come within
        // one second of the last one.
        tapAfterASecond(screen.findViewById(R.id.btn_bind_new_page_confirm));
        assertEquals(UserInfoSettingActivity.class.getName(), nextScreen());
        // Both checks together show that the screen registered the e-mail and password and also
        // bound the Instagram token to the new account.
        assertEquals(true, tokenLogsIn(4, "ig-token-new"));
        assertEquals(true, Accounts.logsIn("bound@example.com", "secret1"));
    }

    @Test
    public void bindNewWithoutASignInAsksToLogInFirst() {
        // An empty token stands for no prior sign-in. The boxes then get "1" without any code ever
        // being requested, and only the loginFirst toast is expected.
        signedInWith("");
        BindNewAct screen = Robolectric.buildActivity(BindNewAct.class).setup().get();
        type(screen, R.id.et_login_email, "bound@example.com");
        for (int id : new int[]{R.id.et_bind_new_page_verify_1, R.id.et_bind_new_page_verify_2, R.id.et_bind_new_page_verify_3, R.id.et_bind_new_page_verify_4}) {
            type(screen, id, "1");
        }
        type(screen, R.id.et_login_password, "secret1");
        tapAfterASecond(screen.findViewById(R.id.btn_bind_new_page_confirm));
        waitForToast(R.string.loginFirst);
    }

    @Test
    public void bindOldLogsInBindsTheFacebookSignInAndOpensMain() {
        // An empty e-mail routes to BindNewAct. The Facebook access token it leaves current is the
        // one checked as bound at the end of the test.
        assertEquals(BindNewAct.class.getName(), facebookSignIn("").getComponent().getClassName());
        BindOldAct screen = Robolectric.buildActivity(BindOldAct.class).setup().get();
        type(screen, R.id.et_login_email, DONE);
        type(screen, R.id.et_login_password, "secret1");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((TextView) screen.findViewById(R.id.et_login_password)).getInputType());
        tapAfterASecond(screen.findViewById(R.id.btn_bind_old_page_confirm));
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertEquals(true, tokenLogsIn(2, AccessToken.getCurrentAccessToken().getToken()));
    }

    @Test
    public void bindOldBindsTheGoogleSignInThenItLogsInToMain() {
        // Each call builds a new LoginAct. An e-mail the server does not know opens
        // QuickBindNewAct, while no e-mail opens BindNewAct, and that second sign-in is the one
        // bound below.
        assertEquals(QuickBindNewAct.class.getName(), googleSignIn("fresh@example.com").getComponent().getClassName());
        assertEquals(BindNewAct.class.getName(), googleSignIn("").getComponent().getClassName());
        BindOldAct screen = Robolectric.buildActivity(BindOldAct.class).setup().get();
        type(screen, R.id.et_login_email, DONE);
        type(screen, R.id.et_login_password, "secret1");
        tapAfterASecond(screen.findViewById(R.id.btn_bind_old_page_confirm));
        assertEquals(MainActivity.class.getName(), nextScreen());
        // After binding, the same Google sign-in skips the bind screens and goes straight to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), googleSignIn("").getComponent().getClassName());
    }

    @Test
    public void quickBindNewMakesTheAccountOfTheSignInsEmailAndOpensTheGuide() {
        signedInWith("ig:fresh@example.com");
        // The thirdMail extra supplies the address the screen shows and registers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickBindNewAct.class).putExtra("thirdMail", "fresh@example.com");
        QuickBindNewAct screen = Robolectric.buildActivity(QuickBindNewAct.class, intent).setup().get();
        assertEquals("fresh@example.com", ((TextView) screen.findViewById(R.id.tv_quick_bind_new_email)).getText().toString());
        // Refusing opens BindNewAct but leaves this screen usable, so agree can still be tapped on
        // it.
        screen.findViewById(R.id.tv_quick_bind_new_refuse).performClick();
        assertEquals(BindNewAct.class.getName(), nextScreen());
        screen.findViewById(R.id.tv_quick_bind_new_agree).performClick();
        assertEquals(UserInfoSettingActivity.class.getName(), nextScreen());
        assertEquals("fresh@example.com", AccountManager.getInstance().getAccount().getUserId());
    }

    @Test
    public void quickBindOldBindsTheFacebookSignInToTheAccountOfItsEmailAndOpensMain() {
        // DONE matches the seeded account, so the sign-in routes to QuickBindOldAct; the returned
        // intent is reused so its extras carry the e-mail shown below.
        Intent intent = facebookSignIn(DONE);
        assertEquals(QuickBindOldAct.class.getName(), intent.getComponent().getClassName());
        QuickBindOldAct screen = Robolectric.buildActivity(QuickBindOldAct.class, intent).setup().get();
        assertEquals(DONE, ((TextView) screen.findViewById(R.id.tv_quick_bind_old_email)).getText().toString());
        screen.findViewById(R.id.tv_quick_bind_old_agree).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());
        // 9000 is the seeded stepTarget of DONE, so this shows the account's profile was loaded
        // from the server.
        assertEquals(9000, AccountManager.getInstance().getAccount().getGoalSteps());
        assertEquals(true, tokenLogsIn(2, AccessToken.getCurrentAccessToken().getToken()));
    }
}
