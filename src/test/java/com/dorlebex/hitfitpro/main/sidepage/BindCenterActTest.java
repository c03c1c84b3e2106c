package com.dorlebex.hitfitpro.main.sidepage;

import static com.dorlebex.hitfitpro.login.Accounts.DONE;
import static com.dorlebex.hitfitpro.login.Accounts.nextIntent;
import static com.dorlebex.hitfitpro.login.Accounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.account.AccountManager;
import app.util.ApiClient;
import standin.server.ApiServer;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.login.Accounts;
import com.dorlebex.hitfitpro.login.InstagramAct;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindCenterActTest {

    private ApiServer server;
    private BindCenterAct centre;

    @Before
    public void setUp() throws Exception {
        server = Accounts.startServer();
        // Every test runs as the DONE account, so the Email in a login reply after a link can be
        // compared with DONE.
        Accounts.logIn(DONE, "secret1");
        // what the profile screen stores from bindinfo before it opens the bind centre
        AccountManager.getInstance().getAccount().setInstagramBindState(true);
        // Built only after the bind state is set, because the first test checks the Instagram
        // row's bound text straight away.
        centre = Robolectric.buildActivity(BindCenterAct.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the bind-state label with the given id as plain text, to compare with the screen's
     * bound and unbound strings.
     */
    private String state(int id) {
        return ((TextView) centre.findViewById(id)).getText().toString();
    }

    @Test
    public void unbindingInstagramRemovesItOnTheServerThenTheRowSignsInAgain() {
        assertEquals(centre.getString(R.string.bindCenter_bound), state(R.id.tv_twitter_bind_state));
        // The Instagram row is the one with the twitter view ids; tapping it while bound unlinks
        // it.
        centre.findViewById(R.id.rlay_twitter).performClick();
        waitFor(() -> state(R.id.tv_twitter_bind_state).equals(centre.getString(R.string.bindCenter_unbound)));
        assertFalse(AccountManager.getInstance().getAccount().isInstagramBindState());
        // Once unlinked, logging in with the Instagram token must answer 3 in arg1, the same value
        // the other tests expect after an unlink.
        assertEquals(3, Accounts.call(handler -> ApiClient.getInstance().login("", "", 4, "ig-token-done", handler, 0)).arg1);
        // Tapped again while unbound, the row starts the Instagram sign-in screen instead of
        // calling the server; nextIntent returns that started intent.
        centre.findViewById(R.id.rlay_twitter).performClick();
        Intent next = nextIntent();
        assertEquals(InstagramAct.class.getName(), next.getComponent().getClassName());
        // The extra stored under the empty key must be 1.
        assertEquals(1, next.getIntExtra("", 0));
    }

    @Test
    public void facebookRowLinksTheFacebookSignInToTheAccountThenUnlinksIt() throws Exception {
        assertEquals(centre.getString(R.string.bindCenter_unbound), state(R.id.tv_facebook_bind_state));
        centre.findViewById(R.id.rlay_facebook).performClick();
        waitFor(() -> state(R.id.tv_facebook_bind_state).equals(centre.getString(R.string.bindCenter_bound)));
        // The token comes from the current Facebook access token after the link, so the later
        // logins use exactly the sign-in that was linked.
        String token = AccessToken.getCurrentAccessToken().getToken();
        // the Facebook sign-in now logs in to this account
        assertEquals(DONE, ((JSONObject) Accounts.call(handler -> ApiClient.getInstance().login("", "", 2, token, handler, 0)).obj).getString("Email"));
        centre.findViewById(R.id.rlay_facebook).performClick();
        waitFor(() -> state(R.id.tv_facebook_bind_state).equals(centre.getString(R.string.bindCenter_unbound)));
        // After the unlink the same token no longer logs in: arg1 is 3 instead of a reply carrying
        // the account.
        assertEquals(3, Accounts.call(handler -> ApiClient.getInstance().login("", "", 2, token, handler, 0)).arg1);
    }

    @Test
    public void googleRowLinksTheGoogleSignInToTheAccountThenUnlinksItAndAFailedOneIsReported() throws Exception {
        centre.findViewById(R.id.rlay_google).performClick();
        // A RESULT_CANCELED result with no data makes the screen treat the Google sign-in as
        // failed: it must toast "Google" followed by the login-failed text and keep the Google
        // state unbound.
        centre.onActivityResult(0, Activity.RESULT_CANCELED, null);
        waitFor(() -> ("Google " + centre.getString(R.string.login_loginFailed)).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().getAccount().isGoogleBindState());
        // signInWithGoogle completes a successful sign-in on this screen, after which the row
        // turns bound.
        Accounts.signInWithGoogle(centre);
        waitFor(() -> state(R.id.tv_google_bind_state).equals(centre.getString(R.string.bindCenter_bound)));
        // The last signed-in Google account's ID token is the credential later passed to login.
        String token = GoogleSignIn.getLastSignedInAccount(centre).getIdToken();
        // the Google sign-in now logs in to this account
        assertEquals(DONE, ((JSONObject) Accounts.call(handler -> ApiClient.getInstance().login("", "", 1, token, handler, 0)).obj).getString("Email"));
        centre.findViewById(R.id.rlay_google).performClick();
        waitFor(() -> state(R.id.tv_google_bind_state).equals(centre.getString(R.string.bindCenter_unbound)));
        assertEquals(3, Accounts.call(handler -> ApiClient.getInstance().login("", "", 1, token, handler, 0)).arg1);
    }
}
