// Stand-in for Google sign-in's entry point (com.google.android.gms.auth.api.Auth). No Play services
// account sign-in runs here: the sign-in API's client, added to the app's GoogleApiClient, connects
// at once and keeps the options it was added with; its sign-in intent opens the stand-in sign-in
// screen (SignInHubActivity), which signs in the phone's stand-in Google user.
package com.google.android.gms.auth.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public final class Auth {

    private static final Api.ClientKey<SignInClient> SIGN_IN_CLIENT = new Api.ClientKey<>();

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API",
            new Api.AbstractClientBuilder<SignInClient, GoogleSignInOptions>() {
                @Override
                public SignInClient buildClient(Context context, Looper looper, ClientSettings settings, GoogleSignInOptions options,
                                                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
                    // The failure listener and client settings are ignored here, because this
                    // client never fails to connect; a Play services client reports binding
                    // failures to that listener.
                    return new SignInClient(context, looper, options, callbacks);
                }
            }, SIGN_IN_CLIENT);

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(client.getContext(), SignInHubActivity.class)
                    .putExtra(SignInHubActivity.OPTIONS, client.getClient(SIGN_IN_CLIENT).options);
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) return null;
            GoogleSignInAccount account = data.getParcelableExtra(SignInHubActivity.ACCOUNT);
            return new GoogleSignInResult(account, account != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED);
        }
    };

    private Auth() {
    }

    /** The sign-in API's connection: nothing to bind to here, so it is connected as soon as it is asked to be. */
    private static final class SignInClient implements Api.Client {
        private final Context context;
        private final Handler handler;
        private final GoogleSignInOptions options;
        private final GoogleApiClient.ConnectionCallbacks callbacks;
        private boolean connecting, connected;

        SignInClient(Context context, Looper looper, GoogleSignInOptions options, GoogleApiClient.ConnectionCallbacks callbacks) {
            this.context = context;
            this.handler = new Handler(looper);
            this.options = options;
            this.callbacks = callbacks;
        }

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks progress) {
            // reported on the GoogleApiClient's thread, as a client reports its service binding
            connecting = true;
            // Unlike a Play services client, nothing is bound: success is posted to the looper and
            // reported unless disconnect ran first.
            handler.post(() -> {
                if (!connecting) return;
                connecting = false;
                connected = true;
                progress.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                callbacks.onConnected(null);
            });
        }

        @Override
        public void disconnect() {
            connecting = connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return connecting;
        }

        /**
         * Empty here; a Play services client fetches its service interface at this point.
         */
        @Override
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks signOut) {
            signOut.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            // False here, so the app runs without Play services installed; Google's sign-in client
            // needs them.
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        /**
         * Always null here; a connected Play services client returns its bound service broker.
         */
        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return context.getPackageName();
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }

        @Override
        public Set<Scope> getScopesForConnectionlessNonSignIn() {
            return Collections.emptySet();
        }
    }
}
