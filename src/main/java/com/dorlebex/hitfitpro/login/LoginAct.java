/*
 * Runs the sign-in screen: email with a password or a numeric emailed code, Facebook, Google, or
 * skipping into a local temporary profile. Each server call runs on a new thread and reports back
 * to the main-looper handler under a request code, and handleMessage chains the next step, so a
 * login success fetches account info and the account's progress picks the next screen. Every
 * third-party sign-in ends in direct3rdLoginOrBind, which copies the provider token into the
 * shared AccountManager account before asking the server to log in or start binding. loginMode and
 * verifyCodeSent are the state the click handlers read.
 */
package com.dorlebex.hitfitpro.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountManager;
import app.account.RedButtonCountdownTimer;
import app.account2.AccountMessageEvent;
import app.account2.UserAccount;
import app.util.AppKeys;
import app.util.ApiClient;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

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
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.CheckPermissionsActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.guidesettings.StepsGoalsSettingsActivity;
import com.dorlebex.hitfitpro.guidesettings.UserHWeightActivity;
import com.dorlebex.hitfitpro.guidesettings.UserInfoSettingActivity;
import com.dorlebex.hitfitpro.main.MainActivity;
import com.dorlebex.hitfitpro.main.sportdetail.ui.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements OnConnectionFailedListener because initGoogleSignIn passes this activity to
 * enableAutoManage as the listener, so Google client connection failures land in
 * onConnectionFailed.
 */
public class LoginAct extends CheckPermissionsActivity implements GoogleApiClient.OnConnectionFailedListener {


    /**
     * Views are bound by ButterKnife.bind in onCreate and are null until then, so every method
     * below that touches them must run after that call.
     */
    @BindView(R.id.iv_googleLogin)
    ImageView ivGoogleLogin;

    @BindView(R.id.btn_iv_google)
    ImageView btnIvGoogle;

    @BindView(R.id.btn_login_google_plus)
    SignInButton btnGooglePlus;

    @BindView(R.id.btn_iv_facebook)
    ImageView btnIvFacebook;

    /**
     * The SDK's LoginButton does the Facebook login itself; the custom Facebook text and image
     * views forward their clicks to it with performClick.
     */
    @BindView(R.id.btn_login_facebook)
    LoginButton btnFacebook;

    @BindView(R.id.tv_login_facebook)
    TextView tvFacebook;

    @BindView(R.id.iv_login_google)
    ImageView ivGoogle;

    @BindView(R.id.rly_login_facebook)
    RelativeLayout rlyLoginFacebook;

    @BindView(R.id.btn_login_instagram)
    Button btnIns;

    @BindView(R.id.iv_instagram)
    ImageView ivInstagram;

    @BindView(R.id.rly_login_twitter)
    RelativeLayout rlyLoginTwitter;

    @BindView(R.id.tv_welcome)
    TextView tvWelcome;

    /**
     * Email field: initViews installs a filter that drops typed spaces, and every path that sends
     * it validates the trimmed text first.
     */
    @BindView(R.id.et_login_email)
    EditText etLoginEmail;

    @BindView(R.id.tv_login_register)
    TextView tvRegister;

    /**
     * Holds either the password or the verification code depending on loginMode; its input type
     * and length limit are switched by toggleLoginMode and applyLoginModeUi.
     */
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;

    @BindView(R.id.tv_login_forgot_password)
    TextView tvForgotPassword;

    @BindView(R.id.btn_login_hitfit)
    Button btnLoginHitFit;

    @BindView(R.id.tv_login_skip)
    NormalTextView tvLoginSkip;

    /**
     * Requests a verification code; it is visible only in quick mode, and after a successful send
     * a countdown timer runs on it.
     */
    @BindView(R.id.btn_quick_login_obtain)
    Button btnQuickLoginObtain;

    /**
     * Local profile loaded or created by skipLogin.
     */
    private UserProfile userInfo;

    /**
     * The only two values loginMode takes; the toggle and UI methods test for exactly these two
     * and change nothing for any other value.
     */
    private final int MODE_PASSWORD = 0;
    private final int MODE_QUICK = 1;

    //默认快速登录
    private int loginMode = MODE_QUICK;
    private LoadingDialog loadingDialog;
    /**
     * Becomes true only after the server reports a successful code send; quick-mode login will not
     * call the server until then.
     */
    private boolean verifyCodeSent = false;

    /**
     * Created in initFacebookLogin and fed every activity result, so onActivityResult relies on
     * onCreate having run first.
     */
    private CallbackManager callbackManager;

    /**
     * Sign-in options, rebuilt by initGoogleSignIn on each Google click.
     */
    private GoogleSignInOptions gso;

    /**
     * Built on the first Google click and reused afterwards because of the null check;
     * enableAutoManage ties its connection to this activity's lifecycle.
     */
    private GoogleApiClient googleApiClient;

    private final int requestGoogle = 1;
    private final int requestFacebook = 2;
    private final int requestInstagram = 3;

    /**
     * Opens RegisterOrResetAct with DESTINATION_MARK 0 in quick mode and 1 in password mode,
     * matching the link label applyLoginModeUi shows in that mode (registration in quick mode,
     * forgot password in password mode), then finishes this screen.
     */
    private void openRegisterOrReset() {
        if (loginMode == MODE_QUICK) {
            Intent intent = new Intent(this, RegisterOrResetAct.class);
            intent.putExtra(RegisterOrResetAct.DESTINATION_MARK, 0);
            startActivity(intent);
        } else if (loginMode == MODE_PASSWORD) {
            Intent intent = new Intent(this, RegisterOrResetAct.class);
            intent.putExtra(RegisterOrResetAct.DESTINATION_MARK, 1);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Flips loginMode and rewrites the mode-dependent views; unlike applyLoginModeUi it also
     * clears the password or code field, so text typed for one mode is not carried into the other.
     * The register link always names the other mode.
     */
    private void toggleLoginMode() {
        if (loginMode == MODE_PASSWORD) {
            //切换到快速登录
            loginMode = MODE_QUICK;
            // Quick mode: the register link offers password login, the second link offers
            // registration, and the field takes digits only, at most 4 characters.
            tvRegister.setText(getString(R.string.login_login));
            tvForgotPassword.setText(getString(R.string.login_registration));
            btnQuickLoginObtain.setVisibility(View.VISIBLE);
            btnLoginHitFit.setText(getString(R.string.login_quickLogin));
            etLoginPassword.setHint(R.string.login_hintCode);
            etLoginPassword.setText("");
            etLoginPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            // setFilters replaces the whole filter array, so each mode's LengthFilter replaces the
            // other's instead of stacking.
            etLoginPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        } else if (loginMode == MODE_QUICK) {
            //切换到密码登录
            loginMode = MODE_PASSWORD;
            // Password mode: the obtain button becomes INVISIBLE rather than GONE, so it keeps its
            // layout space; the field becomes masked text capped at 40 characters.
            tvRegister.setText(getString(R.string.login_quickLogin));
            tvForgotPassword.setText(getString(R.string.login_forgotYourPassword));
            btnQuickLoginObtain.setVisibility(View.INVISIBLE);
            btnLoginHitFit.setText(getString(R.string.login_login));
            etLoginPassword.setHint(R.string.login_hintPassword);
            etLoginPassword.setText("");
            etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etLoginPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        }

    }

    /**
     * Sets the views for the current loginMode without changing the mode or clearing the field;
     * initViews calls it once, so the screen opens in the default quick mode.
     */
    private void applyLoginModeUi() {
        if (loginMode == MODE_PASSWORD) {
            //密码登录界面
            tvRegister.setText(getString(R.string.login_quickLogin));
            tvForgotPassword.setText(getString(R.string.login_forgotYourPassword));
            btnQuickLoginObtain.setVisibility(View.INVISIBLE);
            btnLoginHitFit.setText(getString(R.string.login_login));
            etLoginPassword.setHint(R.string.login_hintPassword);
            etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etLoginPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        } else if (loginMode == MODE_QUICK) {
            //快速登录界面
            tvRegister.setText(getString(R.string.login_login));
            tvForgotPassword.setText(getString(R.string.login_registration));
            btnQuickLoginObtain.setVisibility(View.VISIBLE);
            btnLoginHitFit.setText(getString(R.string.login_quickLogin));
            etLoginPassword.setHint(R.string.login_hintCode);
            etLoginPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            etLoginPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
    }

    /**
     * Checks in order: a blank field gets the fill-blank toast, an address containing the rejected
     * provider substring gets the not-supported toast, and only an address passing isValidEmail
     * shows the loading dialog and requests a code; anything else gets the fill-email toast.
     */
    private void sendVerifyCode() {
        if (!StepCalculator.isBlank(etLoginEmail.getText().toString())) {

            if (etLoginEmail.getText().toString().contains("bigpond")){
                Toast.makeText(this, getString(R.string.login_notSupportMail),Toast.LENGTH_SHORT).show();
            }else {
                if (StepCalculator.isValidEmail(etLoginEmail.getText().toString().trim())) {
                    showDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs off the main thread with operation 2; the handler expects the
                            // reply under RequestSendEmailCode, with 0 in arg1 meaning success.
                            ApiClient.getInstance().requestEmailCodeWithOper(etLoginEmail.getText().toString(), 2, handler, RequestSendEmailCode);
                        }
                    }).start();
                }else {
                    Toast.makeText(this, getString(R.string.login_fillEmail),Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.login_fillBlank),Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Shared finish for every third-party login: the account already holds loginType and
     * thirdToken, set by the Facebook callback, the Google result or before an
     * AccountMessageEvent. A null token becomes an empty string, and the token is copied into the
     * provider field for types 1, 2 and 4 only. The server call sends empty email and password
     * plus type and token, and its reply is handled under Request3rdParty.
     */
    private void direct3rdLoginOrBind() {
        AccountManager accountManager = AccountManager.getInstance();
        UserAccount userAccount = accountManager.getAccount();
        Log.d("3rd-login-google", "direct3rdLoginOrBind !!!!!!!!!!!!!!!!!");
        String thirdToken = userAccount.getThirdToken() != null ? userAccount.getThirdToken() : "";
        int loginType = userAccount.getLoginType();
        switch (loginType) {
            case 1:
                userAccount.setGoogleToken(thirdToken);
                break;
            case 2:
                userAccount.setFacebookToken(thirdToken);
                break;
            case 4:
                userAccount.setInstagramToken(thirdToken);
                break;
        }
        // The updated account is written back before the background login starts.
        accountManager.setAccount(userAccount);
        Log.d("acme0302", "" + accountManager.getAccount().toString());

        // loginType and thirdToken are final locals captured by the thread, so later changes to
        // the account cannot alter what this request sends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("acme0302", "loginType" + loginType);
                // Only whether a token exists is logged; the token itself is masked.
                Log.d("acme0302", "thirdToken" + (thirdToken.isEmpty() ? "" : "***"));
                Log.d("3rd-login-google", "3rd login");
                ApiClient.getInstance().login("", "", loginType, thirdToken, handler, Request3rdParty);
            }
        }).start();
    }

    /**
     * Bound to the main looper, so replies posted from the worker threads run on the UI thread,
     * where toasts, views and startActivity can be used. Each reply is routed by msg.what to one
     * of the request codes declared near onActivityResult; arg1 carries the result and obj, where
     * read, a text or JSON string.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every case returns instead of breaking so control never falls into the next case;
            // the last case needs neither.
            switch (msg.what) {
                // Password logins (RequestLoginHitFit) and code logins (RequestLoginCommon) are
                // handled identically here.
                case RequestLoginCommon:
                case RequestLoginHitFit:
                    Log.d("acme1106", "LoginAct handleMessage 成功收到" + 3);
                    int result = msg.arg1;
                    Log.d("acme1106", "arg1=" + result + "\targ2=" + msg.arg2);
                    try {
                        // arg1 0 is success; 1, 2 and 3 each map to their own toast (not
                        // registered, wrong match, bind failed) and any other value to the generic
                        // error toast. Failures leave the user on this screen.
                        switch (result) {
                            case 0:
                                Toast.makeText(HitFitApplication.getInstance(), getString(R.string.login_loginSuccess), Toast.LENGTH_SHORT).show();
                                // parseLoginSuccess runs before the info request starts, so the
                                // account already holds the login result when
                                // RequestGetAccountInfo is handled.
                                AccountManager.getInstance().parseLoginSuccess(msg);
                                //调用获取账号信息接口,成功后进入主页
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ApiClient.getInstance().getUserInfo(handler, RequestGetAccountInfo);
                                    }
                                }).start();
                                break;
                            case 1:
                                Toast.makeText(HitFitApplication.getInstance(), getString(R.string.resetPwd_emailNotRegistred), Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(HitFitApplication.getInstance(), HitFitApplication.getInstance().getResources().getString(R.string.login_errorMatch), Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                Toast.makeText(HitFitApplication.getInstance(), getString(R.string.bindNew_bindFailed), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(HitFitApplication.getInstance(), getString(R.string.commonUI_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        Log.d("acme1106", "直接登录异常：" + ex.toString());
                    }
                    return;
                // Closes the dialog opened by sendVerifyCode. On success the obtain button gets a
                // countdown of 60000 ms in 1000 ms steps, i.e. 60 one-second ticks, and quick
                // login is unlocked; any other result shows the wrong-code toast.
                case RequestSendEmailCode:
                    dismissLoadingDialog();
                    int resultCode = msg.arg1;
                    if (resultCode == 0) {
                        new RedButtonCountdownTimer(btnQuickLoginObtain, 60000, 1000).start();
                        verifyCodeSent = true;
                    } else {
                        Toast.makeText(LoginAct.this, getString(R.string.login_wrongCode), Toast.LENGTH_SHORT).show();
                    }
                    return;
                // Parses the info into the account, then routes by its progress: 0 and 1 open user
                // info setup, 2 opens UserHWeightActivity, 3 the step goal screen, 4 first fetches
                // sport info and reaches the main screen through RequestStepSettings, and any
                // other value opens the main screen directly.
                case RequestGetAccountInfo:
                    Log.d("", "");
                    int infoResult = msg.arg1;
                    if (infoResult == 0) {
                        String responseString = (String) msg.obj;
                        AccountManager.getInstance().parseUserInfo(responseString);
                        UserAccount account = AccountManager.getInstance().getAccount();
                        Log.d("acme1", "handleMessage: " + account.toString());
                        switch (account.getProgress()) {
                            case 0:
                            case 1:
                                Intent intent = new Intent(HitFitApplication.getInstance(), UserInfoSettingActivity.class);
                                startActivity(intent);
                                break;
                            case 2:
                                intent = new Intent(HitFitApplication.getInstance(), UserHWeightActivity.class);
                                startActivity(intent);
                                break;
                            case 3:
                                intent = new Intent(HitFitApplication.getInstance(), StepsGoalsSettingsActivity.class);
                                startActivity(intent);
                                break;
                            case 4:
                                //额外请求api设置app中的步数数据
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ApiClient.getInstance().getSportInfo(handler, RequestStepSettings);
                                    }
                                }).start();
                                break;
                            default:
                                intent = new Intent(HitFitApplication.getInstance(), MainActivity.class);
                                startActivity(intent);
                        }
                    }
                    return;
                // arg1 0 means the third-party account is already bound, so it follows the same
                // path as a normal login success. 3 means not bound, and obj is JSON with pic,
                // name, email and account. 4 shows the failure toast and opens BindNewAct. A JSON
                // or cast error is caught and shown as a login-failed toast.
                case Request3rdParty:
                    try {
                        int arg = msg.arg1;
                        if (arg == 0) {
                            Log.d("acme_3rd_", "已绑定");
                            AccountManager.getInstance().parseLoginSuccess(msg);
                            //调用获取账号信息接口,成功后进入主页
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ApiClient.getInstance().getUserInfo(handler, RequestGetAccountInfo);
                                }
                            }).start();
                        } else if (arg == 3) {
                            Log.d("acme_3rd_", "未绑定");
                            // JSONObject.get throws for a missing key and the String casts throw
                            // for a non-string value, so a reply lacking pic, name or email goes
                            // to the catch below.
                            String s = (String) msg.obj;
                            JSONObject jsonObject = new JSONObject(s);
                            String pic = (String) jsonObject.get("pic");
                            String name = (String) jsonObject.get("name");
                            String email = (String) jsonObject.get("email");
                            if (email ==null){
                                Intent intent = new Intent(LoginAct.this, BindNewAct.class);
                                LoginAct.this.startActivity(intent);
                            }

                                // A blank email opens BindNewAct without extras; otherwise the
                                // account flag picks QuickBindNewAct for 0 (logged as not
                                // registered) or QuickBindOldAct for 1, both given the provider
                                // picture, name and email as extras.
                                if (StepCalculator.isBlank((String) jsonObject.get("email"))) {
                                    Intent intent = new Intent(LoginAct.this, BindNewAct.class);
                                    LoginAct.this.startActivity(intent);
                                } else {
                                    // The (int) cast unboxes an Integer; a JSON value of any other
                                    // type throws ClassCastException into the catch.
                                    int hasRegistered = (int) jsonObject.get("account");
                                    switch (hasRegistered) {
                                        case 0:
                                            //未注册未绑定
                                            Log.d("acme_3rd_", "没注册");
                                            Intent intent = new Intent(LoginAct.this, QuickBindNewAct.class);
                                            intent.putExtra("thirdPicUrl", pic);
                                            intent.putExtra("thirdName", name);
                                            intent.putExtra("thirdMail", email);
                                            startActivity(intent);
                                            break;
                                        case 1:
                                            //注册未绑定
                                            Log.d("acme_3rd_", "已注册");
                                            intent = new Intent(LoginAct.this, QuickBindOldAct.class);
                                            intent.putExtra("thirdPicUrl", pic);
                                            intent.putExtra("thirdName", name);
                                            intent.putExtra("thirdMail", email);
                                            startActivity(intent);
                                            break;
                                    }
                                }


                        } else if (arg == 4) {
                            Log.d("acme_3rd_", "登陆失败");
                            String s = (String) msg.obj;
                            Toast.makeText(HitFitApplication.getInstance(), getString(R.string.login_loginFailed), Toast.LENGTH_SHORT).show();
                            // Started from the application context rather than the activity, which
                            // is why FLAG_ACTIVITY_NEW_TASK is added; Android requires that flag
                            // when a non-activity context starts an activity.
                            Intent intent = new Intent(HitFitApplication.getInstance(), BindNewAct.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            HitFitApplication.getInstance().startActivity(intent);
                        }
                    }catch (Exception e){
                        Log.d("acme_3rd_", "3rd login exception" + "\t" + e.toString());
                        Toast.makeText(HitFitApplication.getInstance(), getString(R.string.login_loginFailed), Toast.LENGTH_SHORT).show();
                    }
                    return;
                // Applies the server's step settings, then opens the main screen; the main screen
                // also opens after a parse failure, but not when arg1 is non-zero.
                case RequestStepSettings:
                     try {
                         int settingsResult = msg.arg1;
                         if (settingsResult == 0) {
                             String step = (String) msg.obj;
                             JSONObject jsonObject = new JSONObject(step);
                             // Step_target and Max_heart are read as JSON strings and parsed to
                             // int. A missing key, a non-string value or non-numeric text throws
                             // into the catch below, which logs it and opens main without the
                             // new goals.
                             int stepTarget = Integer.valueOf((String) jsonObject.get("Step_target"));
                             int maxHeart = Integer.valueOf((String) jsonObject.get("Max_heart"));

                             // The new values go to three places: the account (goal steps and max
                             // heart), the stored user's max heart, and the current goal record if
                             // one exists. Example: Step_target "8000" sets goal steps to 8000
                             // and, when getCurrentGoal returns a record, saves it with day step
                             // 8000.
                             UserAccount account = AccountManager.getInstance().getAccount();
                             account.setGoalSteps(stepTarget);
                             account.setMaxHeart(maxHeart);

                             HealthDataManager.getInstance().getUser().setMax_heart(maxHeart);

                             DayStepRecord oldRecord = HealthDataManager.getInstance().getCurrentGoal();
                             if (oldRecord!=null){
                                 oldRecord.setDayStep(stepTarget);
                                 HealthDataManager.getInstance().saveGoal(oldRecord);
                             }

                             Intent intent = new Intent(HitFitApplication.getInstance(),
                                     MainActivity.class);
                             startActivity(intent);

                         } else {
                             //Error
                             Toast.makeText(context, getString(R.string.commonUI_error), Toast.LENGTH_SHORT).show();
                         }
                     }catch (Exception e){
                         Log.e("LoginAct", "applying loaded goals failed", e);
                         Intent mainIntent = new Intent(HitFitApplication.getInstance(), MainActivity.class);
                         startActivity(mainIntent);
                     }
            }
        }
    };


    /**
     * Does nothing when no dialog was ever created; called from the code reply and from the
     * timeout thread in showDialog.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates the dialog once and reuses it. It cannot be cancelled by the user, so a background
     * thread dismisses it after 10000 ms, ten seconds, whether or not the server has replied, and
     * also when that sleep is interrupted.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(LoginAct.this);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    dismissLoadingDialog();
                }
                dismissLoadingDialog();
            }
        }).start();
    }


    /**
     * Registers facebookCallback on the LoginButton through a new CallbackManager, then clears the
     * current access token and logs out so a previously cached Facebook session is not reused.
     * Must run after ButterKnife.bind because btnFacebook is a bound view.
     */
    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        //自带按钮实现登录
        btnFacebook.registerCallback(callbackManager, facebookCallback);

        AccessToken.setCurrentAccessToken(null);
        LoginManager.getInstance().logOut();
    }

    /**
     * Requests the user id, profile, email and an ID token for the configured web client id; the
     * ID token is what onActivityResult sends to the server. Signing out through GoogleSignIn
     * clears the previously chosen account before the sign-in intent is launched.
     */
    private void initGoogleSignIn() {
        Log.d("3rd-login-google", "onCreate google init");
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestProfile()
                .requestEmail()
                .requestIdToken(getResources().getString(R.string.google_web_client_id))
                .build();

        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        }

        GoogleSignIn.getClient(this, gso).signOut();
    }

    /**
     * Logs out of Facebook each time the screen becomes visible and registers for EventBus; onStop
     * unregisters, and keeping the pair balanced matters because EventBus rejects registering the
     * same subscriber twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("3rd-login-google", "onStart");
        LoginManager.getInstance().logOut();

        EventBus.getDefault().register(this);
    }


    /**
     * Sets the welcome text from the welcome string plus the app name string, underlines the three
     * links, filters the email field and shows the Google and Facebook images; applyLoginModeUi
     * runs last and overrides the input type set here.
     */
    private void initViews() {

        tvWelcome.setText(getString(R.string.login_welcome) + " " + getString(com.camerakit.R.string.app_name));

        tvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvForgotPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        etLoginPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvLoginSkip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Called for each edit: when the inserted text is exactly one space it is replaced by an
        // empty string, and returning null keeps any other input. Example: a typed space is
        // dropped, but pasting "a b" is kept because the source is not equal to " ".
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.equals(" ") ? "" : null;
            }
        };
        // This replaces any filters the layout gave the email field.
        etLoginEmail.setFilters(new InputFilter[]{filter});

        ivGoogleLogin.setVisibility(View.VISIBLE);
        btnIvFacebook.setVisibility(View.VISIBLE);
        applyLoginModeUi();
    }


    /**
     * Facebook results reach this callback only because onActivityResult forwards every result to
     * callbackManager. Cancel and error just toast; success records login type 2 and the access
     * token on the account and continues in direct3rdLoginOrBind.
     */
    private FacebookCallback facebookCallback = new FacebookCallback<LoginResult>(){
        @Override
        public void onCancel() {
            Log.d("acme_3rd_fb", "cancel");
            Toast.makeText(HitFitApplication.getInstance(), "Facebook " + getString(R.string.login_loginCancelled), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(FacebookException e) {
            Toast.makeText(HitFitApplication.getInstance(), "Facebook " + getString(R.string.login_loginFailed), Toast.LENGTH_SHORT).show();
            Log.d("acme_3rd_fb", "error\t"
                    + " facebookException " + "\t"
                    + "toString=" + e.toString() + "\t"
                    + "localizedMessage=" + e.getLocalizedMessage() + "\t"
                    + "message=" + e.getMessage()+"\t");
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            Log.d("acme_3rd_fb", "success" + "\t "
                    + "loginResult" + "\t"
                    + loginResult.toString());

            // Token presence is logged as *** or null, so the token text is not written to the
            // log.
            Log.d("acme_3rd_fb", loginResult.getAccessToken().getToken() != null ? "***" : "null");
            Log.d("acme_3rd_fb", AccessToken.getCurrentAccessToken().getToken() != null ? "***" : "null");
            Toast.makeText(HitFitApplication.getInstance(), "Facebook " + getString(R.string.login_loginSuccess), Toast.LENGTH_SHORT).show();
            AccountManager accountManager = AccountManager.getInstance();
            accountManager.getAccount().setLoginType(2);
            accountManager.getAccount().setThirdToken(loginResult.getAccessToken().getToken());
            direct3rdLoginOrBind();
        }
    };

    private final int requestNone = 0;

    /**
     * The Facebook SDK is initialized before the layout with its LoginButton is inflated, and
     * ButterKnife binds views before the methods that use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initFacebookSdk();
        setFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initFacebookLogin();
        initViews();
    }

    /**
     * Runs before setContentView because requestWindowFeature throws once content has been added.
     */
    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Checks in order: DateUtils.isOneSecondElapsed must return true, else a no-repeat-click
     * toast; both fields need text; the trimmed email must pass isValidEmail. Password mode then
     * sends the untrimmed password with type 0, while quick mode sends the field's code with type
     * 5, but only once verifyCodeSent is true.
     */
    private void loginWithHitFit() {
        if (DateUtils.isOneSecondElapsed()) {
            if (!StepCalculator.hasText(etLoginEmail) || !StepCalculator.hasText(etLoginPassword))
                Toast.makeText(this, getResources().getString(R.string.login_fillBlank), Toast.LENGTH_SHORT).show();
            else {

                if (StepCalculator.isValidEmail(etLoginEmail.getText().toString().trim())) {

                    final String email = etLoginEmail.getText().toString().trim();
                    final String password = etLoginPassword.getText().toString();

                    Log.d("acme0318", "login hitfit");
                    if (loginMode == MODE_PASSWORD) {
                        //密码登录
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ApiClient.getInstance().login(email, password, 0, "", handler, RequestLoginHitFit);
                            }
                        }).start();
                    } else if (loginMode == MODE_QUICK) {
                        if (verifyCodeSent) {
                            //验证码登录
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ApiClient.getInstance().login(email, password, 5, "", handler, RequestLoginCommon);
                                }
                            }).start();
                        } else {
                            Toast.makeText(LoginAct.this, getString(R.string.login_verifyCodeFirst), Toast.LENGTH_SHORT).show();
                        }

                    }

                } else {
                    Toast.makeText(this, getResources().getString(R.string.login_incorrectFormat), Toast.LENGTH_SHORT).show();
                }

            }

        } else
            Toast.makeText(HitFitApplication.getInstance(), getString(R.string.commonUI_noClickRepeat), Toast.LENGTH_SHORT).show();
    }

    /**
     * Marks the temporary user id as current, then picks a screen: with no stored user it saves a
     * default profile under the temporary id and opens user info setup; an existing user goes to
     * the main screen only when its id is the temporary id, the temporary progress pref equals 1
     * and its last name is not blank, otherwise to setup. A new account is created in
     * AccountManager in every case, and this screen is not finished.
     */
    private void skipLogin() {
        SharedPrefsHelper.putString2(HitFitApplication.getInstance(), AppKeys.currentUserIdKey, AppKeys.tempUserIdKey);

        //没有user 创建并进入用户信息设置界面
        userInfo = HealthDataManager.getInstance().getUser();
        if (userInfo == null) {
            userInfo = AccountManager.createDefaultUserInfo();
            userInfo.setUserId(AppKeys.tempUserIdKey);
            HealthDataManager.getInstance().saveUser(userInfo);
            Log.d("acme0322account", "login skip\t" + userInfo.toString());
            startActivity(new Intent(this, UserInfoSettingActivity.class));
        } else {
            //存在user 看之前是否是临时user 如果是 则进入主页 如果不是 则进入用户信息设置界面
            if (HealthDataManager.getInstance().getUser().getUserId().equals(AppKeys.tempUserIdKey) &&
                    SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.tempUserIdProgressKey, 0) == 1 &&
                    !StepCalculator.isBlank(userInfo.getLastName())) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, UserInfoSettingActivity.class));
            }
        }

        AccountManager.getInstance().createNewAccount();
    }


    private void initFacebookSdk(){
        FacebookSdk.sdkInitialize(getApplicationContext());
    }


    // Handler 消息类型
    private final int RequestLoginHitFit = 0;
    /**
     * These codes only need to differ from each other so handleMessage can tell replies apart;
     * being final with constant values, they are valid case labels.
     */
    private final int RequestSendEmailCode = 2;
    private final int RequestLoginCommon = 3;
    private final int Request3rdParty = 6;
    private final int RequestGetAccountInfo = -11;
    private final int RequestStepSettings = -12;


    /**
     * Every result goes to callbackManager first, which handles only Facebook's own requests.
     * Request code 0 is the one used when the Google sign-in intent starts in onViewClicked; for
     * it, success stores the Google ID token with login type 1 and continues in
     * direct3rdLoginOrBind, while failure logs the status and toasts. Exceptions in this branch
     * are only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //facebook
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Log.d("acme_3rd_fb", "activityResult");
        //google
        Log.d("acme_3rd_google", "onActivityResult");
        if (requestCode == 0) {
            Log.d("acme_3rd_google", "code is GOOGLE_PLUS_SIGN_IN");
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            Log.d("3rd-login-google", "handleSignInResult out");
            try {
                if (signInResult == null) {
                    Log.d("acme_3rd_google", "result is null");
                } else if (signInResult.isSuccess()) {
                    GoogleSignInAccount acct = signInResult.getSignInAccount();
                    Toast.makeText(this, "Google "+getString(R.string.login_loginSuccess), Toast.LENGTH_SHORT).show();
                    Log.d("acme_3rd_google", "google token" + "\t" + (acct.getIdToken() != null ? "***" : "null"));

                    app.profile2.UserProfile oldSession = HitFitApplication.getInstance().getSession();

                    HitFitApplication.getInstance().setSession(oldSession);

                    AccountManager accountManager = AccountManager.getInstance();
                    UserAccount userAccount = accountManager.getAccount();
                    userAccount.setThirdToken(acct.getIdToken());
                    userAccount.setLoginType(1);
                    direct3rdLoginOrBind();
                } else {
                    Log.d("acme_3rd_google", "on Activity Result" + "\t" + signInResult.toString());
                    Log.d("acme_3rd_google", "on Activity Result" + "\t" + signInResult.getStatus().toString());
                    Log.d("acme_3rd_google", "on Activity Result" + "\t" + signInResult.getStatus().getStatusMessage());
                    Log.d("acme_3rd_google", "on Activity Result" + "\t" + signInResult.getStatus().getStatusCode());
                    Toast.makeText(this, "Google "+getString(R.string.login_loginFailed), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.d("acme_3rd_google", "google exception" + "\t" + e.toString());
            }
        }



    }


    /**
     * Runs on the main thread for any AccountMessageEvent posted while this screen is between
     * onStart and onStop, starting a third-party login with whatever type and token the account
     * then holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountMessage(AccountMessageEvent accountMessageEvent) {
        direct3rdLoginOrBind();
    }


    /**
     * Facebook app-event deactivation here is paired with activation in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(LoginAct.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消订阅
        EventBus.getDefault().unregister(this);
    }

    /**
     * When DateUtils.isOneSecondElapsed returns true, only a press-again toast shows; otherwise
     * BaseActivity.clearAllAct runs and this screen finishes.
     */
    @Override
    public void onBackPressed() {

        if (DateUtils.isOneSecondElapsed()) {
            Toast.makeText(HitFitApplication.getInstance(), getString(R.string.douleClickExit), Toast.LENGTH_SHORT).show();
        } else {
            //关闭app所有界面
            BaseActivity.clearAllAct();
            finish();
        }
    }

    /**
     * Reported through enableAutoManage; the toast appends the error message and the result's
     * string form to the failure text.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("acme_3rd_google", "on Connection Failed"+"\t"+connectionResult.getErrorMessage() + connectionResult.toString());
        Toast.makeText(this, "Google "+getString(R.string.login_loginFailed) + connectionResult.getErrorMessage() + connectionResult.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The two Facebook views set the email read permission and click the SDK LoginButton; the
     * Google image builds the client and starts the sign-in intent with request code 0, which
     * onActivityResult checks; the Instagram image opens InstagramAct.
     */
    @OnClick({R.id.btn_login_instagram, R.id.iv_instagram, R.id.rly_login_twitter, R.id.btn_login_google_plus, R.id.iv_googleLogin, R.id.btn_iv_google, R.id.rly_login_facebook, R.id.btn_iv_facebook, R.id.iv_login_google,R.id.tv_login_facebook, R.id.btn_login_hitfit, R.id.tv_login_register, R.id.tv_login_forgot_password, R.id.tv_login_skip, R.id.btn_quick_login_obtain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_skip:
                skipLogin();
                break;
            case R.id.tv_login_register:
                toggleLoginMode();
                break;
            case R.id.tv_login_forgot_password:
                openRegisterOrReset();
                break;
            case R.id.btn_login_hitfit:
                loginWithHitFit();
                break;
            case R.id.tv_login_facebook:
                btnFacebook.setReadPermissions("email");
                btnFacebook.performClick();
                break;
            case R.id.btn_quick_login_obtain:
                Log.d("3rd", "quick  login obtain");
                sendVerifyCode();
                break;
            case R.id.iv_login_google:
                initGoogleSignIn();
                // initGoogleSignIn must run first because the intent comes from googleApiClient,
                // which is null before the first call.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                startActivityForResult(signInIntent, 0);
                break;

            case R.id.btn_iv_facebook:
                btnFacebook.setReadPermissions("email");
                btnFacebook.performClick();
                break;
            case R.id.iv_instagram:
                    Intent intent = new Intent(LoginAct.this,InstagramAct.class);
                    startActivity(intent);
                break;
        }
    }

}
