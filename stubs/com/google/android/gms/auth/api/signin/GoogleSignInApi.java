// Stand-in for Google sign-in's API (com.google.android.gms.auth.api.signin.GoogleSignInApi): the
// sign-in screen's intent and the reading of its result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {

    Intent getSignInIntent(GoogleApiClient client);

    /** Null when the sign-in screen answered nothing. */
    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
