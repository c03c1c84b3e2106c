/*
 * Checks two ways out of a signed-in account: the login tip from AccountManager, and logging out
 * from the dashboard drawer. Before each test a local ApiServer starts and DONE logs in with
 * secret1, so a real account is current. The guest test then overwrites the current user id with
 * the temp id. Started screens are read from the application shadow's queue through nextScreen.
 */
package com.dorlebex.hitfitpro.main;

import static com.dorlebex.hitfitpro.login.Accounts.DONE;
import static com.dorlebex.hitfitpro.login.Accounts.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.account.AccountManager;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import standin.server.ApiServer;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.login.Accounts;
import com.dorlebex.hitfitpro.login.LoginAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Leaving the account: the "please log in again" tip and log out from the main drawer. */
@RunWith(RobolectricTestRunner.class)
public class AccountExitTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Accounts.startServer();
        Accounts.logIn(DONE, "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLoginTipShowsOnceForASignedInUserAndLeadsToLogin() {
        AccountManager.showLoginTipIfNeeded();
        assertEquals(LoginTipActivity.class.getName(), nextScreen());
        // Building the tip activity puts a tip on screen when showLoginTipIfNeeded is called
        // again, and the queue must then stay empty.
        LoginTipActivity tip = Robolectric.buildActivity(LoginTipActivity.class).setup().get();
        // while the tip shows, no second one opens
        AccountManager.showLoginTipIfNeeded();
        assertNull(shadowOf(app).getNextStartedActivity());
        tip.findViewById(R.id.rlay_confirm).performClick();
        assertEquals(LoginAct.class.getName(), nextScreen());
        assertTrue(tip.isFinishing());
    }

    @Test
    public void aGuestGetsNoLoginTip() {
        // Storing the temp user id as the current user makes the session a guest one, and for a
        // guest no tip starts.
        SharedPrefsHelper.putString2(app, AppKeys.currentUserIdKey, AppKeys.tempUserIdKey);
        AccountManager.showLoginTipIfNeeded();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void logOutFromTheDrawerAsksThenOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears what MainActivity's setup started, so the nextScreen call after the logout sees
        // LoginAct.
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.iv_main_drawer_nav_btn).performClick();
        // Runs the posted work of the drawer opening before the account row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_account_login).performClick();
        // Confirms the dialog that the logout click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals(LoginAct.class.getName(), nextScreen());
        assertTrue(main.isFinishing());
        // Logging out removes the stored account object from the shared preferences.
        assertNull(SharedPrefsHelper.getObject(app, AppKeys.currentAccountKey));
        // started again, the app asks for a login
        AccountManager.getInstance().restoreAccount();
        // Restoring from the emptied preferences must not give state 4, the state the register
        // test sees after a login.
        assertFalse(AccountManager.getInstance().getAccount().getAccountState() == 4);
    }
}
