/*
 * Lets a user who is signed in through a third-party provider create an email account and bind it
 * to that sign-in. The Get verify button asks the server for an email code on a worker thread.
 * Four one-character boxes collect the code and pass focus on to the password box. Confirming
 * starts a chain of background API calls, and each result comes back as a message to one
 * main-looper handler: register (what 2), email login (what 0), bind (what 3), then a user-info
 * fetch (what 4), after which the profile setup screen opens. Inputs and tokens are kept in static
 * fields so the worker threads and handler cases read the values captured at click time.
 */
package com.dorlebex.hitfitpro.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ApiClient;
import app.util.StepCalculator;
import app.util.DateUtils;

import app.account.AccountManager;
import app.account.GreyButtonCountdownTimer;
import app.account2.UserAccount;
import app.profile2.UserProfile;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.guidesettings.UserInfoSettingActivity;
import com.dorlebex.hitfitpro.main.sportdetail.ui.LoadingDialog;

import org.json.JSONObject;

public class BindNewAct extends BaseActivity {

    /**
     * Static so the handler can start the countdown on the button after the code request returns.
     * onCreate sets it and onDestroy clears it.
     */
    static Button getVerifyButton;
    /**
     * Provider code read from the current account in onStart. attemptBind maps 1, 2 and 3 to
     * Google, Facebook and Twitter tokens and any other value to the account's stored third token.
     * A copied value of -1 blocks the bind.
     */
    private static int loginType;
    private static int thirdLoginType;
    private static String thirdToken;
    /**
     * Filled by attemptBind and read later by the register and login worker threads and by the
     * handler cases.
     */
    private static String inputEmail;
    private static String inputPassword;
    private static String verifyCode;
    private static String bindEmail;
    private static String bindPassword;
    /**
     * Message codes for handler. A successful bind passes through REGISTER_FIRST_4_BIND,
     * BIND_NEW_MSG_WHAT, AFTER_BIND_NEW_MSG_WHAT and MSG_WHAT_GET_USER_INFO in that order, while
     * VERIFY_MSG_WHAT answers the code request.
     */
    public final static int BIND_NEW_MSG_WHAT = 0;
    public static final int REGISTER_FIRST_4_BIND = 2;
    public static final int CHECK_EMAIL = -2;
    public final static int VERIFY_MSG_WHAT = -1;
    public final static int AFTER_BIND_NEW_MSG_WHAT = 3;
    public final static int MSG_WHAT_GET_USER_INFO = 4;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setup)
    TextView tvSetUp;
    @BindView(R.id.et_login_email)
    EditText etEmail;
    @BindView(R.id.et_bind_new_page_verify_1)
    EditText etVerify1;
    @BindView(R.id.et_bind_new_page_verify_2)
    EditText etVerify2;
    @BindView(R.id.et_bind_new_page_verify_3)
    EditText etVerify3;
    @BindView(R.id.et_bind_new_page_verify_4)
    EditText etVerify4;
    @BindView(R.id.btn_get_verify)
    Button btnGetVerify;
    @BindView(R.id.et_login_password)
    EditText etPassword;
    @BindView(R.id.btn_bind_new_page_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_bind_new_page_bind_old)
    TextView tvBindOld;
    private LoadingDialog loadingDialog;
    /**
     * attemptBind posts this 10 seconds after the loading dialog opens, so the dialog closes even
     * when the chain stops without a reply. onDestroy removes it.
     */
    Runnable dismissLoadingRunnable = new Runnable() {

        @Override
        public void run() {
            dismissLoadingDialog();
        }
    };
    /**
     * Tied to the main looper so results posted from worker threads are handled on the UI thread,
     * where toasts, dialogs and the countdown run. In each case arg1 carries the result code and
     * obj carries the server text or payload.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Log.d("fitapp1106", "Bind New handle Message 成功进入1");
            Log.d("fitapp1106", "Bind New handle Message 成功收到2");
            switch (msg.what) {
                case MSG_WHAT_GET_USER_INFO:
                    int code = msg.arg1;
                    String stringMsg = (String) msg.obj;
                    // Only code 0 goes on. Other codes do nothing here and leave the loading
                    // dialog to the 10-second runnable.
                    if (code == 0) {
                        UserProfile user = HitFitApplication.getInstance().getSession();
                        HitFitApplication.getInstance().setSession(user);
                        try {
                            // The settings screen opens 2000 ms later from the application
                            // context. Starting an activity from a non-activity context needs
                            // FLAG_ACTIVITY_NEW_TASK.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(HitFitApplication.getInstance(), UserInfoSettingActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    HitFitApplication.getInstance().startActivity(intent);
                                }
                            }, 2000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case VERIFY_MSG_WHAT:
                    // The dialog opened by showDialog closes on every result, before the code is
                    // checked.
                    dismissDialog();
                    Log.d("fitapp0226", "Register Reset handle Message 成功收到3 VERIFY_MSG_WHAT");
                    int resultCode = msg.arg1;    // 0: success, 1: mail already exists, 2: mail does not exist
                    int codeExpires = msg.arg2;
                    String result = (String) msg.obj;
                    if (resultCode == 0) {
                        Log.d("fitapp0226", "倒计时1");
                        if (getVerifyButton != null) {
                            // Code 0 starts a 60 000 ms countdown with 1000 ms ticks on the shared
                            // button. If onDestroy has already cleared the button, no countdown
                            // starts.
                            new GreyButtonCountdownTimer(getVerifyButton, 60 * 1000, 1000).start();
                        }
                        Log.d("fitapp0226", "倒计时2");
                    } else if (resultCode == 1) {
                        Toast.makeText(HitFitApplication.getInstance(), "mail already exist or " + result, Toast.LENGTH_LONG).show();
                    } else if (resultCode == 2) {
                        Toast.makeText(HitFitApplication.getInstance(), "mail no exist" + result, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(HitFitApplication.getInstance(), "error" + result, Toast.LENGTH_LONG).show();
                    }
                    Log.d("fitapp0226", "arg1=" + resultCode + "\targ2=" + codeExpires + "\tobj=" + result);
                    break;
                case AFTER_BIND_NEW_MSG_WHAT:
                    int replyCode = msg.arg1;
                    String replyResult = (String) msg.obj;
                    // Bind accepted: the user info is fetched on a worker thread, and the reply
                    // returns as MSG_WHAT_GET_USER_INFO.
                    if (replyCode == 0) {
                        UserProfile user = HitFitApplication.getInstance().getSession();
                        HitFitApplication.getInstance().setSession(user);
                        try {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ApiClient.getInstance().getUserInfo(handler, MSG_WHAT_GET_USER_INFO);
                                }
                            }).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        dismissLoadingDialog();
                        Toast.makeText(HitFitApplication.getInstance(), replyResult, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case BIND_NEW_MSG_WHAT:
                    Log.d("fitapp1106", "Bind New handle Message 成功收到3");
                    int codeResult = msg.arg1;
                    // Login codes 0 and 3 both count as signed in. AccountManager parses the login
                    // reply on the UI thread before the worker starts, so the bind reads the
                    // account as that parse left it.
                    if (codeResult == 0 || codeResult == 3) {
                        if (msg.obj instanceof JSONObject) {
                            Log.d("fitapp0228", "instance true");
                        } else {
                            Log.d("fitapp0228", "instance false");
                        }
                        Log.d("fitapp0228", "parseLoginSuccessJson  ** " + msg.obj);
                        AccountManager.getInstance().parseLoginSuccess(msg);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                UserAccount userAccount = AccountManager.getInstance().getAccount();
                                String token = userAccount.getLoginToken();
                                String email = bindEmail;
                                String pwd = inputPassword;
                                int thirdPartType = userAccount.getLoginType();
                                String accountToken = userAccount.getThirdToken();
                                // Binds with the fresh login token, a fixed 0 as the second
                                // argument, and the account's provider type and third token. The
                                // reply returns as AFTER_BIND_NEW_MSG_WHAT.
                                ApiClient.getInstance().bindAccount(token, 0, thirdPartType, accountToken, handler, AFTER_BIND_NEW_MSG_WHAT);
                            }
                        }).start();
                    } else {
                        // Any other login code ends the chain, and obj is shown as the error text.
                        dismissLoadingDialog();
                        String errMsg = (String) msg.obj;
                        Toast.makeText(HitFitApplication.getInstance(), errMsg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REGISTER_FIRST_4_BIND:
                    Log.d("fitapp1106", "login first Bind New handle Message 成功收到3");
                    int loginCode = msg.arg1;
                    String tips = (String) msg.obj;
                    // Registration succeeded: log in with the email and password just registered,
                    // provider type 0 and an empty token. The reply returns as BIND_NEW_MSG_WHAT.
                    if (loginCode == 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int thirdPartType = 0;
                                ApiClient.getInstance().login(inputEmail, inputPassword, thirdPartType, "", handler, BIND_NEW_MSG_WHAT);
                            }
                        }).start();
                    } else if (loginCode == 1) {
                        // Codes 1 to 3 end the chain with the server text. Any other code does
                        // nothing here and leaves the dialog to the timeout runnable.
                        dismissLoadingDialog();
                        Toast.makeText(HitFitApplication.getInstance(), tips, Toast.LENGTH_SHORT).show();
                    } else if (loginCode == 2) {
                        dismissLoadingDialog();
                        Toast.makeText(HitFitApplication.getInstance(), tips, Toast.LENGTH_SHORT).show();
                    } else if (loginCode == 3) {
                        dismissLoadingDialog();
                        Toast.makeText(HitFitApplication.getInstance(), tips, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_account);
        ButterKnife.bind(this);
        tvTitle.setVisibility(View.INVISIBLE);
        tvSetUp.setVisibility(View.INVISIBLE);
        // Chains focus from box 1 to 2, 2 to 3, 3 to 4 and 4 to the password, so each typed
        // character moves the cursor on.
        setupVerifyInput(etVerify1, etVerify2);
        setupVerifyInput(etVerify2, etVerify3);
        setupVerifyInput(etVerify3, etVerify4);
        setupVerifyInput(etVerify4, etPassword);
        // Exposes this instance's button to the handler's countdown.
        getVerifyButton = btnGetVerify;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Remove the callback from handler when activity is destroyed
        handler.removeCallbacks(dismissLoadingRunnable);
        dismissLoadingDialog();
        // Clears the static only while it still holds this instance's button. A newer instance
        // created before this one is destroyed keeps its own button.
        if (getVerifyButton == btnGetVerify) {
            getVerifyButton = null;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Read on every start, so attemptBind uses the account's login type as of the latest time
        // the screen became visible.
        loginType = AccountManager.getInstance().getAccount().getLoginType();
    }

    @OnClick({R.id.iv_back, R.id.btn_get_verify, R.id.btn_bind_new_page_confirm, R.id.tv_bind_new_page_bind_old})
    public void onViewClicked(View view) {
        Intent intent;
        Log.i("fitapp0311", "click");
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_verify:
                Log.i("fitapp0311", "btn get verify");
                // The email must have text and pass validation after trimming. It is stored in
                // bindEmail before the code request goes out on a worker thread, and the reply
                // returns as VERIFY_MSG_WHAT.
                if (StepCalculator.hasText(etEmail)) {
                    String emailAccount = etEmail.getText().toString().trim();
                    if (StepCalculator.isValidEmail(emailAccount.trim())) {
                        bindEmail = emailAccount;
                        showDialog();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ApiClient.getInstance().requestEmailCode(emailAccount, handler, VERIFY_MSG_WHAT);
                            }
                        }).start();
                    } else {
                        Toast.makeText(this, getString(R.string.bindCenter_enterRightEmail), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.bindCenter_enterEmailFirst), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_bind_new_page_confirm:
                // When DateUtils.isOneSecondElapsed returns false, the tap shows the no-repeat
                // toast and does not bind.
                if (DateUtils.isOneSecondElapsed()) {
                    attemptBind();
                } else {
                    Toast.makeText(HitFitApplication.getInstance(), getString(R.string.commonUI_noClickRepeat), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_bind_new_page_bind_old:
                // Opens the bind-existing-account screen and keeps this one on the back stack.
                intent = new Intent(BindNewAct.this, BindOldAct.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Creates the loading dialog on first use and makes it non-cancelable. A worker thread then
     * closes it after 10 000 ms, or earlier if interrupted. The verify reply in the handler also
     * closes it.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    dismissDialog();
                }
                dismissDialog();
            }
        }).start();
    }

    protected void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void setupVerifyInput(EditText editText, EditText nextEditText) {
        // Limits the box to one character. As soon as the box holds any text, focus moves to
        // nextEditText; both onTextChanged and afterTextChanged request it. Deleting the character
        // leaves focus where it is.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("fitapp0226", "TextChange before s length = " + s.length() + "\tstart=" + start + "\tcount=" + count + "\tafter=" + after);
                if (s.length() >= 1) {
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("fitapp0226", "TextChange on s length = " + s.length() + "\tstart=" + start + "\tcount=" + count + "\tbefore=" + before);
                if (s.length() >= 1) {
                    nextEditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("fitapp0226", "TextChange s length = " + s.length() + "\teditable=" + s.toString());
                if (s.length() >= 1) {
                    nextEditText.requestFocus();
                    Log.d("fitapp0226", "TextChange after");
                }
            }
        });
    }

    /**
     * Resolves the provider token, checks the inputs, then starts registration. Each failed check
     * shows one toast and stops the attempt.
     */
    private void attemptBind() {
        thirdLoginType = loginType;
        switch (loginType) {
            case 1:// google
                // Google uses the ID token of the last signed-in account, Facebook the current
                // access token, Twitter the fixed text "twitter", and any other type the account's
                // stored third token.
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                thirdToken = account.getIdToken();
                Log.d("3rd-login-g+", "google account\t" + (thirdToken == null ? "null" : "<hidden>"));
                break;
            case 2:// facebook
                thirdToken = AccessToken.getCurrentAccessToken().getToken();
                break;
            case 3:// twitter
                thirdToken = "twitter";
                break;
            case 4:
                thirdToken = AccountManager.getInstance().getAccount().getThirdToken();
                break;
            default:
                thirdToken = AccountManager.getInstance().getAccount().getThirdToken();
                break;
        }
        // All six fields must have text. The verify code joins the four boxes in order, so 7, 3, 0
        // and 9 give 7309.
        if (StepCalculator.hasText(etEmail) && StepCalculator.hasText(etPassword) && StepCalculator.hasText(etVerify1) && StepCalculator.hasText(etVerify2) && StepCalculator.hasText(etVerify3) && StepCalculator.hasText(etVerify4)) {
            inputEmail = etEmail.getText().toString();
            inputPassword = etPassword.getText().toString();
            verifyCode = etVerify1.getText().toString() + etVerify2.getText().toString() + etVerify3.getText().toString() + etVerify4.getText().toString();
            // Validation trims the email, but inputEmail and bindEmail keep the text as typed.
            if (StepCalculator.isValidEmail(inputEmail.trim())) {
                bindEmail = inputEmail;
                bindPassword = inputPassword;
                // A missing or empty token or a type of -1 stops the attempt with the login-first
                // message.
                if (thirdToken != null && !thirdToken.equals("") && thirdLoginType != -1) {
                    // The dismiss runnable is posted 10 000 ms out in case the chain never
                    // answers. register runs on an inner worker thread started by an outer one,
                    // and its reply returns as REGISTER_FIRST_4_BIND.
                    showLoadingDialog();
                    handler.postDelayed(dismissLoadingRunnable, 10000);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ApiClient.getInstance().register(bindEmail, bindPassword, verifyCode, handler, REGISTER_FIRST_4_BIND);
                                }
                            }).start();
                            Log.d("fitapp1106", " BIND_NEW_MSG_WHAT");
                        }
                    }).start();
                } else {
                    Toast.makeText(this, getString(R.string.loginFirst), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.bindCenter_enterRightEmail), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.bindCenter_fillBlank), Toast.LENGTH_SHORT).show();
        }
    }
}
