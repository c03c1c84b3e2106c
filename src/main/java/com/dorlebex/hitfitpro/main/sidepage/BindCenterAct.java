/*
 * Shows and changes which third-party sign-ins (Google, Facebook, Instagram) are linked to the
 * logged-in account. Tapping a row either starts that provider's sign-in or, when the row is
 * already linked, asks the server through ApiClient to unlink it on a background thread. Google
 * and Facebook sign-in answers come back through onActivityResult; the row for Instagram opens
 * InstagramAct. A received token is sent to ApiClient.bindAccount. Each server answer reaches the
 * main-thread handler under one of the code constants, which updates the shared UserAccount from
 * AccountManager, syncs it and redraws the labels through updateBindStates, which onStart also
 * calls.
 */
package com.dorlebex.hitfitpro.main.sidepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.login.InstagramAct;
import app.account.AccountManager;
import app.account2.UserAccount;
import app.profile2.UserProfile;
import app.util.ApiClient;

/**
 * Implements OnConnectionFailedListener because googleApiClient is built with
 * enableAutoManage(this, this), which takes this activity as its connection-failure listener.
 */
public class BindCenterAct extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {
    public static final int FACEBOOK_SIGN_IN = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setup)
    TextView tvSetUp;
    @BindView(R.id.rlay_google)
    RelativeLayout rlayGoogle;
    @BindView(R.id.tv_google_bind_state)
    TextView tvGoogleBindState;
    @BindView(R.id.iv_google_enter)
    ImageView ivGoogleEnter;
    @BindView(R.id.rlay_facebook)
    RelativeLayout rlayFacebook;
    @BindView(R.id.tv_facebook_bind_state)
    TextView tvFacebookBindState;
    @BindView(R.id.iv_facebook_enter)
    ImageView ivFacebook;
    /**
     * The Facebook row clicks this button from code, and its login results reach loginCallback
     * through callbackManager.
     */
    @BindView(R.id.btn_login_facebook)
    LoginButton btnFacebook;
    @BindView(R.id.btn_login_google_plus)
    SignInButton btnGooglePlus;
    /**
     * The twitter-named row and its views show and toggle the Instagram link state, as
     * updateBindStates and onViewClicked use them.
     */
    @BindView(R.id.rlay_twitter)
    RelativeLayout rlayTwitter;
    @BindView(R.id.tv_twitter_bind_state)
    TextView tvTwitterBindState;
    @BindView(R.id.iv_twitter_enter)
    ImageView ivTwitterEnter;
    private GoogleSignInOptions signInOptions;
    private GoogleApiClient googleApiClient;
    /**
     * Must receive every activity result so the Facebook SDK can deliver LoginButton results to
     * loginCallback; it is created in onCreate before the callback is registered.
     */
    private CallbackManager callbackManager;
    private AccessToken accessToken;
    /**
     * Message.what values handed to ApiClient together with the handler; each one except codeNone
     * selects a case in handleMessage.
     */
    private final int codeNone = 0;
    private final int codeGoogleUnbind = 1;
    private final int codeFacebookUnbind = 2;
    private final int codeInstagramUnbind = 3;
    private final int codeGoogleBind = 4;
    private final int codeFacebookBind = 5;
    private final int codeInstagramBind = 6;

    /**
     * Made with the no-argument Handler constructor while the activity is built, so it uses the
     * main looper and handleMessage may touch views after the background threads finish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            AccountManager accountManager = AccountManager.getInstance();
            UserAccount userAccount = accountManager.getAccount();
            switch (message.what) {
                case codeGoogleUnbind:
                    // An arg1 of 0 counts as success; any other value is a failure whose text is
                    // read from obj as a String.
                    if (message.arg1 == 0) {
                        Toast.makeText(HitFitApplication.getInstance(), "Google " + getString(R.string.bindCenter_unbindSuccess),
                                Toast.LENGTH_SHORT).show();
                        // The token and flag are cleared and synced before updateBindStates, so
                        // the label reads the new state.
                        userAccount.setGoogleToken("");
                        userAccount.setGoogleBindState(false);
                        accountManager.syncAccountToUserInfo();
                        updateBindStates();
                    } else {
                        Toast.makeText(BindCenterAct.this, (String) message.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case codeFacebookUnbind:
                    if (message.arg1 == 0) {
                        Toast.makeText(HitFitApplication.getInstance(), "Facebook " + getString(R.string.bindCenter_unbindSuccess),
                                Toast.LENGTH_SHORT).show();
                        userAccount.setFacebookToken("");
                        userAccount.setFacebookBindState(false);
                        accountManager.syncAccountToUserInfo();
                        updateBindStates();
                    } else {
                        Toast.makeText(BindCenterAct.this, (String) message.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case codeInstagramUnbind:
                    if (message.arg1 == 0) {
                        Toast.makeText(HitFitApplication.getInstance(), "Instagram " + getString(R.string.bindCenter_unbindSuccess),
                                Toast.LENGTH_SHORT).show();
                        userAccount.setInstagramToken("");
                        userAccount.setInstagramBindState(false);
                        accountManager.syncAccountToUserInfo();
                        updateBindStates();
                    } else {
                        Toast.makeText(BindCenterAct.this, (String) message.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case codeGoogleBind:
                    if (message.arg1 == 0) {
                        Toast.makeText(HitFitApplication.getInstance(), "Google " + getString(R.string.bindCenter_bindSuccess),
                                Toast.LENGTH_SHORT).show();
                        // googleToken was set in handleSignInResult before the bind thread
                        // started, so it holds the token that was sent to the server.
                        userAccount.setGoogleToken(googleToken);
                        userAccount.setGoogleBindState(true);
                        accountManager.syncAccountToUserInfo();
                        updateBindStates();
                    } else {
                        Toast.makeText(context, (String) message.obj, Toast.LENGTH_SHORT).show();
                        GoogleSignIn.getLastSignedInAccount(BindCenterAct.this);
                        // The server refused the link, so the pending token is emptied.
                        googleToken = "";
                    }
                    break;
                case codeFacebookBind:
                    if (message.arg1 == 0) {
                        Toast.makeText(HitFitApplication.getInstance(), "Facebook " + getString(R.string.bindCenter_bindSuccess),
                                Toast.LENGTH_SHORT).show();
                        userAccount.setFacebookToken(facebookToken);
                        userAccount.setFacebookBindState(true);
                        accountManager.syncAccountToUserInfo();
                        updateBindStates();
                    } else {
                        Toast.makeText(context, (String) message.obj, Toast.LENGTH_SHORT).show();
                        facebookToken = "";
                        // Logging out of Facebook lets the next performClick on the LoginButton
                        // start a fresh login instead of reusing the refused session.
                        LoginManager.getInstance().logOut();
                    }
                    break;
                case codeInstagramBind:
                    if (message.arg1 == 0) {
                        Toast.makeText(HitFitApplication.getInstance(), "Instagram " + getString(R.string.bindCenter_bindSuccess),
                                Toast.LENGTH_SHORT).show();
                        userAccount.setInstagramToken(instagramToken);
                        userAccount.setInstagramBindState(true);
                        accountManager.syncAccountToUserInfo();
                        updateBindStates();
                    } else {
                        Toast.makeText(context, (String) message.obj, Toast.LENGTH_SHORT).show();
                        instagramToken = "";
                    }
                    break;
            }

        }
    };
    /**
     * Tokens wait here between sign-in and the server's answer. The handler copies them into the
     * account on success and empties them on failure.
     */
    private String facebookToken;
    private String googleToken;
    private String instagramToken;
    /**
     * Registered on btnFacebook in onCreate. Only onSuccess starts a bind request.
     */
    FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            Log.d("3rd-login-fb", "success\t loginResult\t" + loginResult.toString());
            Log.d("appdebug1106", "login result token received");
            Log.d("appdebug1106", "current access token set");
            final UserAccount account = AccountManager.getInstance().getAccount();
            // The token goes into a final local for the thread and into facebookToken for the
            // handler's success case.
            final String token = loginResult.getAccessToken().getToken();
            facebookToken = loginResult.getAccessToken().getToken();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The network call runs off the main thread; handler and codeFacebookBind
                    // route its answer back to handleMessage.
                    ApiClient.getInstance().bindAccount(account.getLoginToken(), 0, 2, token, handler, codeFacebookBind);
                }
            }).start();
        }

        // Errors and cancels are only logged, so the label and the account stay as they were.
        @Override
        public void onError(FacebookException exception) {
            Log.d("3rd-login-fb", "error\t facebookException \t" + "toString=" + exception.toString()
                    + "\tlocalizedMessage=" + exception.getLocalizedMessage()
                    + "\tmessage=" + exception.getMessage() + "\t");
        }

        @Override
        public void onCancel() {
            Log.d("3rd-login-fb", "cancel");
        }
    };

    /**
     * Takes the Google result that onActivityResult parsed. On success it stores the ID token,
     * sets the account's login type and sends a bind request off the main thread. On failure it
     * only shows a toast.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d("3rd-login-google", "handleSignInResult out");
        // A sign-in left without an answer (no data) comes back as null and counts as failed.
        if (result != null && result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            Toast.makeText(BindCenterAct.this, "Google " + getString(R.string.login_loginSuccess), Toast.LENGTH_SHORT).show();
            Log.d("3rd-login-google", "google token received");
            // getIdToken is only filled because signInOptions asks for an ID token with the web
            // client id.
            googleToken = acct.getIdToken();
            final String token = acct.getIdToken();
            //保存当前登录状态到缓存和session（登陆类型）
            UserProfile savedProfile = HitFitApplication.getInstance().getSession();
            AccountManager.getInstance().getAccount().setLoginType(1);
            HitFitApplication.getInstance().setSession(savedProfile);
            final UserAccount account = AccountManager.getInstance().getAccount();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ApiClient.getInstance().bindAccount(account.getLoginToken(), 0, 1, token, handler, codeGoogleBind);
                }
            }).start();
        } else {
            Toast.makeText(BindCenterAct.this, "Google " + getString(R.string.login_loginFailed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds all three labels from the account flags, so the same call serves after any bind or
     * unbind.
     */
    private void updateBindStates() {
        UserAccount account = AccountManager.getInstance().getAccount();
        if (account.isGoogleBindState()) {
            tvGoogleBindState.setText(R.string.bindCenter_bound);
        } else {
            tvGoogleBindState.setText(R.string.bindCenter_unbound);
        }
        if (account.isFacebookBindState()) {
            tvFacebookBindState.setText(R.string.bindCenter_bound);
        } else {
            tvFacebookBindState.setText(R.string.bindCenter_unbound);
        }
        if (account.isInstagramBindState()) {
            tvTwitterBindState.setText(R.string.bindCenter_bound);
        } else {
            tvTwitterBindState.setText(R.string.bindCenter_unbound);
        }
    }

    /**
     * Reads the current Facebook access token into accessToken and logs its user id.
     */
    public void getFacebookToken(View view) {
        accessToken = AccessToken.getCurrentAccessToken();
        Log.d("3rd-login-fb", "user_id\t" + accessToken.getUserId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded first so Facebook login results reach loginCallback whatever
        // the request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Log.d("3rd-login-facebook", "activityResult");
        Log.d("3rd-login-google", "onActivityResult");
        // 0 is the request code the Google row passes to startActivityForResult.
        if (requestCode == 0) {
            Log.d("3rd-login-google", "code is GOOGLE_PLUS_SIGN_IN");
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the SDK is set up before the layout
        // holding the Facebook LoginButton is inflated.
        FacebookSdk.sdkInitialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_center);
        // Binding must come before any use of the annotated fields, which stay null until then.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.bindCenter_title);
        tvSetUp.setVisibility(View.GONE);

        //login facebook
        callbackManager = CallbackManager.Factory.create();
        btnFacebook.registerCallback(callbackManager, loginCallback);
        // Dropping any stored Facebook session makes the LoginButton begin a new login when the
        // row is tapped.
        AccessToken.setCurrentAccessToken(null);
        LoginManager.getInstance().logOut();

        Log.d("3rd-login-google", "onCreate google init");
        // requestIdToken with the web client id is what makes the sign-in account carry an ID
        // token for bindAccount.
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestProfile()
                .requestEmail()
                .requestIdToken(getResources().getString(R.string.google_web_client_id))
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
    }

    /**
     * Paired with activateApp in onResume so Facebook app events see when this screen is in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    /**
     * Refreshes labels whenever the screen becomes visible, which also covers coming back from
     * InstagramAct.
     */
    @Override
    protected void onStart() {
        super.onStart();
        updateBindStates();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * The view-binding class points these four views' click listeners here.
     */
    @OnClick({R.id.iv_back, R.id.rlay_google, R.id.rlay_facebook, R.id.rlay_twitter})
    public void onViewClicked(View view) {
        // The session is read before the switch and written back unchanged in the unbind branches.
        final UserProfile savedProfile = HitFitApplication.getInstance().getSession();
        final UserAccount account = AccountManager.getInstance().getAccount();
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_google:
                if (account.isGoogleBindState()) {
                    HitFitApplication.getInstance().setSession(savedProfile);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each provider passes its own type value to unbindAccount (1 here, 2
                            // for Facebook, 4 for Instagram) and its own code, so the answer lands
                            // in the matching handler case.
                            ApiClient.getInstance().unbindAccount(account.getLoginToken(), 1, handler, codeGoogleUnbind);
                        }
                    }).start();
                } else {
                    GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
                    // Signing out first makes Google show the account chooser again instead of
                    // reusing the last account.
                    googleSignInClient.signOut();
                    intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.rlay_facebook:
                if (account.isFacebookBindState()) {
                    HitFitApplication.getInstance().setSession(savedProfile);
                    // The local Facebook session is ended before the unbind request is sent,
                    // whatever the server answers.
                    FacebookSdk.sdkInitialize(BindCenterAct.this);
                    LoginManager.getInstance().logOut();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ApiClient.getInstance().unbindAccount(account.getLoginToken(), 2, handler, codeFacebookUnbind);
                        }
                    }).start();
                } else {
                    // Clicks the Facebook LoginButton on the user's behalf. The result returns
                    // through onActivityResult and callbackManager to loginCallback.
                    btnFacebook.performClick();

                }
                break;
            case R.id.rlay_twitter:
                if (account.isInstagramBindState()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ApiClient.getInstance().unbindAccount(account.getLoginToken(), 4, handler, codeInstagramUnbind);
                        }
                    }).start();
                    // This toast appears as soon as the request thread starts. The handler shows
                    // its own message when the answer arrives.
                    Toast.makeText(this, getString(R.string.bindCenter_loginInstagramUnbind), Toast.LENGTH_SHORT).show();
                    HitFitApplication.getInstance().setSession(savedProfile);
                } else {
                    // Started without a result code, so the label only changes when onStart runs
                    // on return.
                    intent = new Intent(this, InstagramAct.class);
                    intent.putExtra("", 1);
                    startActivity(intent);
                }
                break;
        }
    }
}
