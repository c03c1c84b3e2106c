/*
 * Exercises LoginAct against a freshly seeded ApiServer. setUp starts the server and a new
 * LoginAct for each test. The tests type into its fields, tap with the one-second guard, and read
 * the outcome from the next started screen, toasts, AccountManager, HealthDataManager and shared
 * preferences. They cover e-mail-code quick login, password login and its errors, an unreachable
 * server, skipping login, routing of third-party sign-ins, Google sign-in and the Instagram web
 * page. The activity controller is kept so that the Instagram test can drive LoginAct's lifecycle
 * while another screen covers it.
 */
package com.dorlebex.hitfitpro.login;

import static com.dorlebex.hitfitpro.login.Accounts.DONE;
import static com.dorlebex.hitfitpro.login.Accounts.nextScreen;
import static com.dorlebex.hitfitpro.login.Accounts.tapAfterASecond;
import static com.dorlebex.hitfitpro.login.Accounts.waitFor;
import static com.dorlebex.hitfitpro.login.Accounts.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.account.AccountManager;
import app.account2.AccountMessageEvent;
import app.account2.UserAccount;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import standin.server.ApiServer;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.guidesettings.UserInfoSettingActivity;
import com.dorlebex.hitfitpro.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {

    private ApiServer server;
    /**
     * Kept alongside the activity so the Instagram test can pause, stop and restart LoginAct.
     */
    private ActivityController<LoginAct> screen;
    private LoginAct login;

    @Before
    public void setUp() throws Exception {
        server = Accounts.startServer();
        screen = Robolectric.buildActivity(LoginAct.class).setup();
        login = screen.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    private void passwordLogin(String email, String password) {
        // Clicked before typing; the code-login tests skip this click, and the same password field
        // then takes an e-mail code instead.
        login.findViewById(R.id.tv_login_register).performClick();
        type(R.id.et_login_email, email);
        type(R.id.et_login_password, password);
        tapAfterASecond(login.findViewById(R.id.btn_login_hitfit));
    }

    @Test
    public void quickLoginByEmailCodeSignsUpAndOpensTheGuide() {
        type(R.id.et_login_email, "quick@example.com");
        login.findViewById(R.id.btn_quick_login_obtain).performClick();
        // The obtain button stops being clickable once the request is under way, and only then is
        // the code read back from the server.
        waitFor(() -> !login.findViewById(R.id.btn_quick_login_obtain).isClickable());
        type(R.id.et_login_password, server.emailCode("quick@example.com"));
        tapAfterASecond(login.findViewById(R.id.btn_login_hitfit));
        assertEquals(UserInfoSettingActivity.class.getName(), nextScreen());
        UserAccount account = AccountManager.getInstance().getAccount();
        assertEquals(4, account.getAccountState());
        // The new account's e-mail is stored as the current user id under currentUserIdKey.
        assertEquals("quick@example.com", SharedPrefsHelper.getString2(login, AppKeys.currentUserIdKey, ""));
        // started again, the app resumes the guide of the new account
        AccountManager.getInstance().routeToPage();
        assertEquals(UserInfoSettingActivity.class.getName(), nextScreen());
    }

    @Test
    public void passwordLoginOfAFinishedAccountLoadsItsGoalAndOpensMain() {
        passwordLogin(DONE, "secret1");
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertEquals(9000, AccountManager.getInstance().getAccount().getGoalSteps());
        // 180 is the seeded Height, with a delta of 0 because getHeight is compared as a
        // floating-point value.
        assertEquals(180, HealthDataManager.getInstance().getUser().getHeight(), 0);
        AccountManager.getInstance().routeToPage();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void wrongPasswordAndUnknownEmailShowTheirErrors() {
        passwordLogin(DONE, "wrong");
        waitForToast(R.string.login_errorMatch);
        // Still in password mode with "wrong" in the field; only the e-mail changes, and an
        // address the server does not hold gives a different toast.
        type(R.id.et_login_email, "nobody@example.com");
        tapAfterASecond(login.findViewById(R.id.btn_login_hitfit));
        waitForToast(R.string.resetPwd_emailNotRegistred);
    }

    @Test
    public void codeLoginNeedsASentCodeAndTheRightOne() {
        type(R.id.et_login_email, DONE);
        // "1234" is entered before any code was requested, which must yield verifyCodeFirst.
        type(R.id.et_login_password, "1234");
        tapAfterASecond(login.findViewById(R.id.btn_login_hitfit));
        waitForToast(R.string.login_verifyCodeFirst);
        login.findViewById(R.id.btn_quick_login_obtain).performClick();
        // Waits for both the server holding a code and the button being disabled, so that the code
        // read next is the one just sent.
        waitFor(() -> server.emailCode(DONE) != null && !login.findViewById(R.id.btn_quick_login_obtain).isClickable());
        // Picks a value certain to differ from the sent code: "0001" if the code is "0000",
        // otherwise "0000".
        type(R.id.et_login_password, server.emailCode(DONE).equals("0000") ? "0001" : "0000");
        tapAfterASecond(login.findViewById(R.id.btn_login_hitfit));
        waitForToast(R.string.login_errorMatch);
    }

    @Test
    public void anUnreachableServerShowsAnError() {
        // Stopped before the tap so that the login request cannot connect to the server.
        server.stop();
        passwordLogin(DONE, "secret1");
        waitForToast(R.string.commonUI_error);
    }

    @Test
    public void skipLoginMakesATemporaryUserAndOpensTheGuide() {
        login.findViewById(R.id.tv_login_skip).performClick();
        assertEquals(UserInfoSettingActivity.class.getName(), nextScreen());
        assertEquals(AppKeys.tempUserIdKey, HealthDataManager.getInstance().getUserId());
        assertNotNull(HealthDataManager.getInstance().getUser());
        assertEquals(1, AccountManager.getInstance().getAccount().getAccountState());
    }

    /** What a third-party sign-in hands over (InstagramAct does the same), and the screen LoginAct opens for it. */
    private String signInWith(String token) {
        UserAccount account = AccountManager.getInstance().getAccount();
        account.setLoginType(4);
        account.setThirdToken(token);
        // Posting the event is what makes LoginAct route on the account's token; nextScreen then
        // waits for the screen it starts.
        EventBus.getDefault().post(new AccountMessageEvent());
        return nextScreen();
    }

    @Test
    public void aThirdPartySignInOpensTheScreenForItsAccount() {
        // Without an e-mail the sign-in opens BindNewAct, an unknown e-mail opens QuickBindNewAct,
        // and DONE's e-mail opens QuickBindOldAct. The seeded bound token "ig-token-done" logs
        // straight into MainActivity and is then kept as the account's Instagram token.
        assertEquals(BindNewAct.class.getName(), signInWith("ig-token-without-mail"));
        assertEquals(QuickBindNewAct.class.getName(), signInWith("ig:fresh@example.com"));
        assertEquals(QuickBindOldAct.class.getName(), signInWith("ig:" + DONE));
        assertEquals(MainActivity.class.getName(), signInWith("ig-token-done"));
        assertEquals("ig-token-done", AccountManager.getInstance().getAccount().getInstagramToken());
    }

    @Test
    public void googleSignInSignsInTheGoogleUserAndOpensTheScreenForItsAccount() {
        login.findViewById(R.id.iv_login_google).performClick();
        Accounts.signInWithGoogle(login);
        assertEquals(BindNewAct.class.getName(), nextScreen());
        assertEquals(1, AccountManager.getInstance().getAccount().getLoginType());
        assertEquals("google:google-user", AccountManager.getInstance().getAccount().getGoogleToken());
    }

    private static WebView pageOf(InstagramAct instagram) {
        // The page is the first child of the content view.
        return (WebView) ((ViewGroup) instagram.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void instagramSignInOnItsWebPageGoesOnToTheThirdPartyLoginAndARefusalComesBack() throws Exception {
        // Points the sign-in page at the local server, so that both the authorize page and the
        // approval redirect come from it.
        InstagramAct.instagramUrl = server.baseUrl();
        login.findViewById(R.id.iv_instagram).performClick();
        assertEquals(InstagramAct.class.getName(), nextScreen());
        InstagramAct instagram = Robolectric.buildActivity(InstagramAct.class).setup().get();
        WebView page = pageOf(instagram);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "/oauth/authorize"));
        // A redirect carrying error=access_denied has to close the sign-in screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, InstagramAct.REDIRECT_URI + "?error=access_denied");
        assertTrue(instagram.isFinishing());
        // approved: the page redirects to the app with a code that is traded for a token, while the
        // sign-in page covers (stops) the login screen, which goes on once it is in front again
        screen.pause().stop();
        ActivityController<InstagramAct> approved = Robolectric.buildActivity(InstagramAct.class).setup();
        page = pageOf(approved.get());
        // Redirects are not followed, so that the Location header (the redirect to the app with
        // its code) can be handed to the WebViewClient the way the page would hand it over.
        HttpURLConnection approval = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        approval.setInstanceFollowRedirects(false);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, approval.getHeaderField("Location"));
        // The code is traded for a token off the main thread, so the test polls until the screen
        // finishes.
        waitFor(() -> approved.get().isFinishing());
        screen.restart().resume();
        approved.pause().stop().destroy();
        // The new token is not bound to any account yet, so LoginAct opens BindNewAct with login
        // type 4.
        assertEquals(BindNewAct.class.getName(), nextScreen());
        assertEquals(4, AccountManager.getInstance().getAccount().getLoginType());
    }
}
