// Stand-in for Google sign-in's account store (com.google.android.gms.auth.api.signin.GoogleSignIn).
// No Play services account sign-in runs here: the stand-in sign-in screen signs in the phone's
// stand-in Google user, who is the last signed-in account until a sign-out. The account and the
// sign-in options are play-services-base's own.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignIn {

    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    static synchronized void signOut() {
        lastSignedIn = null;
    }

    /**
     * The stand-in sign-in screen's sign-in: the user -Dstandin.google.user (its id, "google-user"
     * unless set) with, when the account shares one and the options ask for it,
     * -Dstandin.google.email. No Google service can tell the app's server who signed in, so the id
     * token (given when the options ask for one) names the user and the e-mail it shares.
     */
    public static synchronized GoogleSignInAccount signInStandinUser(GoogleSignInOptions options) {
        String user = System.getProperty("standin.google.user", "google-user");
        String email = options.getScopes().contains(new Scope("email")) ? System.getProperty("standin.google.email", "") : "";
        String idToken = options.isIdTokenRequested() ? "google:" + user + (email.isEmpty() ? "" : ":" + email) : null;
        lastSignedIn = new GoogleSignInAccount(3, user, idToken, email.isEmpty() ? null : email, user, null, null,
                Long.MAX_VALUE / 1000, user, new ArrayList<>(options.getScopes()), null, null);
        return lastSignedIn;
    }
}
