// Stand-in for Google's sign-in screen (com.google.android.gms.auth.api.signin.internal.SignInHubActivity,
// declared in the app's manifest). No Play services account sign-in runs here: it signs in the
// phone's stand-in Google user at once (GoogleSignIn.signInStandinUser) and answers the screen that
// started it with that account.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class SignInHubActivity extends Activity {

    public static final String OPTIONS = "options";
    public static final String ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions options = getIntent().getParcelableExtra(OPTIONS);
        setResult(RESULT_OK, new Intent().putExtra(ACCOUNT, GoogleSignIn.signInStandinUser(options)));
        finish();
    }
}
