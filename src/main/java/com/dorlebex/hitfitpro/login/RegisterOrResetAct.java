/*
 * Runs one screen that either registers a new account or resets a password, picked by an int extra
 * read in onStart into the static destination and mode fields. The user requests an email code,
 * fills four one-character code boxes and a password, then confirms; each network call runs on a
 * new background thread and reports back as a Message whose what code selects a case in the
 * main-thread handler. A successful register or reset triggers an automatic login with the email
 * and password kept in static fields. The login result then opens profile setup, the bind screen,
 * or a guide page chosen from the account's progress value. The static fields are shared by the
 * click handlers, the worker threads and the handler, so they must be set before each request
 * starts.
 */
package com.dorlebex.hitfitpro.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.account.GreyButtonCountdownTimer;
import app.account.AccountManager;
import app.account2.UserAccount;
import app.util.ApiClient;
import app.util.StepCalculator;
import app.util.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.guidesettings.StepsGoalsSettingsActivity;
import com.dorlebex.hitfitpro.guidesettings.UserHWeightActivity;
import com.dorlebex.hitfitpro.guidesettings.UserInfoSettingActivity;
import com.dorlebex.hitfitpro.main.MainActivity;
import com.dorlebex.hitfitpro.main.sportdetail.ui.LoadingDialog;

import org.json.JSONObject;

//注册或者重置密码界面
public class RegisterOrResetAct extends BaseActivity {
    /**
     * Result codes passed with the handler to ApiClient calls and matched against msg.what in
     * handleMessage; each request picks the code that routes its reply to the right case.
     */
    public final static int REGISTER_MSG_WHAT = 0;
    public final static int RESET_FROM_LOGIN_MSG_WHAT = 1;
    public final static int RESET_FROM_BIND_MSG_WHAT = 2;
    public final static int LOGIN_AFTER_REGISTER_MSG_WHAT = 3;
    public final static int LOGIN_AFTER_RESET_BEFORE_GUIDE_MSG_WHAT = 4;
    public final static int LOGIN_AFTER_RESET_BEFORE_BIND_MSG_WHAT = 5;
    public final static int MSG_WHAT_GET_USER_INFO = 6;
    public final static int MSG_WHAT_GET_SPORT_INFO = 7;
    public final static int VERIFY_MSG_WHAT = -1;
    public final static int CHECK_EMAIL = -2;

    /**
     * Values expected in the DESTINATION_MARK extra; onStart maps 0, 1 and 2 to the matching mode,
     * and any other value closes the screen.
     */
    public final static int FROM_LOGIN_TO_REGISTER = 0;
    public final static int FROM_LOGIN_TO_RESET = 1;
    public final static int FROM_BIND_TO_RESET = 2;
    /**
     * Set in onStart and read on the submit worker thread to choose between register and the two
     * reset calls; being static, it outlives a single activity instance.
     */
    static int destination;
    /**
     * Only zero versus nonzero matters here: 0 requests a code with operation 0, and both reset
     * modes use operation 1.
     */
    static int mode;
    /**
     * Email is set when a code is requested and again on submit, password only on submit; the
     * handler reuses both for the automatic login and hands them to BindOldAct.
     */
    private static String email = null, password = null;
    /**
     * Intent extra key for the destination; when the extra is absent getIntExtra returns -1, which
     * makes onStart finish the screen.
     */
    public static String DESTINATION_MARK = "mark";
    /**
     * Extra keys used to pass the just-reset credentials to BindOldAct.
     */
    public static final String email4Bind = "email4Bind";
    public static final String password4Bind = "password4Bind";
    /**
     * Static reference to btnGetVerify, set in onCreate and cleared in onDestroy. The verify result
     * case starts the countdown on btnGetVerify itself.
     */
    static Button getVerifyButton;
    /**
     * Set to this activity in onCreate and used as the context for several toasts.
     */
    Context context;

    @BindView(R.id.et_login_email)
    EditText etEmail;
    @BindView(R.id.tv_setup)
    TextView tvSetUp;
    @BindView(R.id.et_login_password)
    EditText etPassword;
    @BindView(R.id.et_register_or_reset_verify_1)
    EditText etVerify1;
    @BindView(R.id.et_register_or_reset_verify_2)
    EditText etVerify2;
    @BindView(R.id.et_register_or_reset_verify_3)
    EditText etVerify3;
    @BindView(R.id.et_register_or_reset_verify_4)
    EditText etVerify4;
    @BindView(R.id.btn_get_verify)
    Button btnGetVerify;
    @BindView(R.id.btn_register_or_reset_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Created lazily on the first showDialog call and reused afterwards; it stays null until a
     * code is requested.
     */
    private LoadingDialog loadingDialog;

    /**
     * Built with the no-argument Handler constructor during activity construction, so messages run
     * on the main thread and can touch views and start activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            HitFitApplication.getInstance().getSession();
            Log.d("dorlebex1106", "Register Reset handle Message 成功进入1");
            Log.d("dorlebex1106", "Register Reset handle Message 成功收到2");

            switch (msg.what) {
                case REGISTER_MSG_WHAT:
                    Log.d("dorlebex1106", "Register Reset handle Message 成功收到4 REGISTER_MSG_WHAT");
                    // For each request reply, arg1 carries the result code with 0 meaning success,
                    // and obj carries the raw response text.
                    int rc = msg.arg1;
                    int what = msg.arg2;
                    String obj = (String) msg.obj;
                    // On success the same credentials are logged in right away on another thread,
                    // and that reply comes back as LOGIN_AFTER_REGISTER_MSG_WHAT.
                    if (rc == 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ApiClient.getInstance().login(email, password, 0, "", handler, LOGIN_AFTER_REGISTER_MSG_WHAT);
                            }
                        }).start();
                    } else {
                        // Any nonzero register code gets the same generic failure toast.
                        Toast.makeText(HitFitApplication.getInstance(), getString(R.string.register_registerFailed), Toast.LENGTH_SHORT).show();
                    }
                    Log.d("dorlebex1106", "arg1=" + rc + "\targ2=" + what + "\tobj=" + obj);
                    break;

                case RESET_FROM_LOGIN_MSG_WHAT:
                    Log.d("dorlebex1106", "Register Reset handle Message 成功收到5 RESET_FROM_LOGIN_MSG_WHAT");
                    int logRc = msg.arg1;
                    int logWhat = msg.arg2;
                    final String logObj = (String) msg.obj;
                    // Reset codes: 0 success, 2 new password equals the old one, and any other
                    // value is treated as a wrong verification code.
                    if (logRc == 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //修改密码后的登录
                                ApiClient.getInstance().login(email, password, 0, "", handler, LOGIN_AFTER_RESET_BEFORE_GUIDE_MSG_WHAT);
                            }
                        }).start();
                    } else if (logRc == 2) {
                        //输入新密码跟原密码一样
                        Toast.makeText(HitFitApplication.getInstance(), getString(R.string.resetPwd_samePass), Toast.LENGTH_SHORT).show();
                    } else {
                        //验证码错误
                        Toast.makeText(HitFitApplication.getInstance(), getString(R.string.resetPwd_tipCodeInvalid), Toast.LENGTH_SHORT).show();
                    }
                    Log.d("dorlebex1106", "arg1=" + logRc + "\targ2=" + logWhat + "\tobj=" + logObj);
                    break;

                case RESET_FROM_BIND_MSG_WHAT:
                    Log.d("dorlebex1106", "Register Reset handle Message 成功收到6 RESET_FROM_BIND_MSG_WHAT");
                    int bindRc = msg.arg1;
                    int bindWhat = msg.arg2;
                    final String bindObj = (String) msg.obj;
                    // Same code scheme as the login reset, but the follow-up login reply is routed
                    // to the bind case instead of the guide case.
                    if (bindRc == 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ApiClient.getInstance().login(email, password, 0, "", handler, LOGIN_AFTER_RESET_BEFORE_BIND_MSG_WHAT);
                            }
                        }).start();
                    } else if (bindRc == 2) {
                        //绑定的密码 重置 后新密码 不能跟老密码一样
                        Toast.makeText(HitFitApplication.getInstance(), getString(R.string.resetPwd_samePass), Toast.LENGTH_SHORT).show();
                    } else {
                        //验证码错误
                        Toast.makeText(HitFitApplication.getInstance(), getString(R.string.resetPwd_tipCodeInvalid), Toast.LENGTH_SHORT).show();
                    }
                    Log.d("dorlebex1106", "arg1=" + bindRc + "\targ2=" + bindWhat + "\tobj=" + bindObj);
                    break;

                case LOGIN_AFTER_REGISTER_MSG_WHAT:
                    Log.d("dorlebex1106", "Register Reset handle Message 成功收到7");
                    int registerLoginRc = msg.arg1;
                    if (registerLoginRc == 0) {
                        // The session is captured before parsing so it can be put back after the
                        // JSON handling below, whatever parseLoginSuccess or the sync step set in
                        // the meantime.
                        app.profile2.UserProfile tmpSession = HitFitApplication.getInstance().getSession();
                        AccountManager.getInstance().parseLoginSuccess(msg);
                        final AccountManager accountManager = AccountManager.getInstance();
                        UserAccount userAccount = accountManager.getAccount();
                        // This state is written to storage only when the response carries "Email",
                        // because syncAccountToUserInfo is called only in that branch.
                        userAccount.setAccountState(4);

                        // Falls back to a default profile when none is stored yet, so the later
                        // setters always have an object to write into.
                        UserProfile newUser = HealthDataManager.getInstance().getUser();
                        if (newUser == null) {
                            newUser = AccountManager.createDefaultUserInfo();
                        }
                        try {
                            // A successful login reply is expected to carry a JSONObject here,
                            // unlike the String replies elsewhere; any other type throws and is
                            // caught below, skipping the token and email updates.
                            final JSONObject object = (JSONObject) msg.obj;
                            //服务器更新的token写回
                            if (object.has("Login_token")) {
                                String token = object.getString("Login_token");
                                userAccount.setLoginToken(token);
                            }
                            // The returned email becomes the user id of both the local profile and
                            // the account; a null last name is replaced with an empty string
                            // before the profile is saved.
                            if (object.has("Email")) {
                                newUser.setUserId(object.getString("Email"));
                                if (newUser.getLastName() == null) {
                                    newUser.setLastName("");
                                }
                                userAccount.setUserId(object.getString("Email"));
                                accountManager.syncAccountToUserInfo();
                                //更新本地的个人信息
                                HealthDataManager.getInstance().saveUser(newUser);
                                Log.d("dorlebex0322account", "register or reset " + newUser.toString());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("dorlebex1106", "注册登录异常：" + e.toString());
                        }
                        HitFitApplication.getInstance().setSession(tmpSession);
                        // After 500 ms the profile setup screen is started through the application
                        // context; starting an activity from a non-activity context needs
                        // FLAG_ACTIVITY_NEW_TASK. This screen is not finished here.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(RegisterOrResetAct.this, UserInfoSettingActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                HitFitApplication.getInstance().startActivity(intent);
                            }
                        }, 500);
                    } else {
                        String objStr = (String) msg.obj;
                        Toast.makeText(HitFitApplication.getInstance(), getString(R.string.login_loginFailed), Toast.LENGTH_SHORT).show();
                    }
                    break;

                // After a reset started from login, the account is parsed and user info is fetched
                // with what code -11, whose case decides which page to open next.
                case LOGIN_AFTER_RESET_BEFORE_GUIDE_MSG_WHAT:
                    try {
                        int resetLoginRc = msg.arg1;
                        Log.d("dorlebex1106", "arg1=" + resetLoginRc + "\targ2=" + msg.arg2);
                        if (resetLoginRc == 0) {
                            //登录成功
                            Toast.makeText(HitFitApplication.getInstance(), getString(R.string.login_loginSuccess), Toast.LENGTH_SHORT).show();
                            //存储用户信息
                            final AccountManager accountManager = AccountManager.getInstance();
                            accountManager.parseLoginSuccess(msg);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ApiClient.getInstance().getUserInfo(handler, -11);
                                }
                            }).start();
                        } else {
                            // A nonzero login code after a reset is shown with the "email not
                            // registered" message.
                            Toast.makeText(HitFitApplication.getInstance(), getString(R.string.resetPwd_emailNotRegistred), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("dorlebex1106", "修改密码登录异常：" + e.toString());
                    }
                    break;

                // After a reset started from binding, the login is parsed, BindOldAct receives the
                // new credentials through extras, and this screen closes.
                case LOGIN_AFTER_RESET_BEFORE_BIND_MSG_WHAT:
                    Log.d("dorlebex1106", "Register Reset handle Message 成功收到8");
                    int resetRc = msg.arg1;
                    int resetWhat = msg.arg2;
                    if (resetRc == 0) {
                        AccountManager.getInstance().parseLoginSuccess(msg);
                        Intent intent = new Intent(HitFitApplication.getInstance(), BindOldAct.class);
                        intent.putExtra(email4Bind, email);
                        intent.putExtra(password4Bind, password);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        HitFitApplication.getInstance().startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(HitFitApplication.getInstance(), getString(R.string.login_loginFailed), Toast.LENGTH_SHORT).show();
                    }
                    Log.d("dorlebex1106", "arg1=" + resetRc + "\targ2=" + resetWhat);
                    break;

                // 获取用户信息的结果，根据引导进度跳转
                case -11:
                    if (msg.arg1 == 0) {
                        String userStr = (String) msg.obj;
                        AccountManager.getInstance().parseUserInfo(userStr);
                        int progress = AccountManager.getInstance().getAccount().getProgress();

                        // Progress picks the next guide page, for example 2 opens the height and
                        // weight page; 4 first loads sport settings and only then opens the main
                        // screen, and any value outside 1 to 4 goes straight to the main screen.
                        switch (progress) {
                            case 1:
                                Intent intentUser = new Intent(HitFitApplication.getInstance(), UserInfoSettingActivity.class);
                                startActivity(intentUser);
                                break;
                            case 2:
                                Intent intentHW = new Intent(HitFitApplication.getInstance(), UserHWeightActivity.class);
                                startActivity(intentHW);
                                break;
                            case 3:
                                Intent intentWheel = new Intent(HitFitApplication.getInstance(), StepsGoalsSettingsActivity.class);
                                startActivity(intentWheel);
                                break;
                            case 4:
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ApiClient.getInstance().getSportInfo(handler, MSG_WHAT_GET_SPORT_INFO);
                                    }
                                }).start();
                                break;
                            default:
                                Intent intent = new Intent(HitFitApplication.getInstance(), MainActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                    break;

                case MSG_WHAT_GET_SPORT_INFO:
                    try {
                        if (msg.arg1 == 0) {
                            // Both fields are read as strings and parsed, so a reply of
                            // "Step_target":"8000" yields a goal of 8000; a non-string or
                            // non-numeric value throws and ends in the error toast without opening
                            // the main screen.
                            JSONObject sportObj = new JSONObject((String) msg.obj);
                            int goalSteps = Integer.parseInt((String) sportObj.get("Step_target"));
                            int maxHeart = Integer.parseInt((String) sportObj.get("Max_heart"));

                            //本地数据存储
                            UserAccount userAccount = AccountManager.getInstance().getAccount();
                            userAccount.setGoalSteps(goalSteps);
                            userAccount.setMaxHeart(maxHeart);

                            // A null profile here also throws and lands in the catch below, so the
                            // main screen is not opened.
                            UserProfile profile = HealthDataManager.getInstance().getUser();
                            profile.setMax_heart(maxHeart);

                            // The stored daily goal is updated and saved only when a current goal
                            // record exists.
                            DayStepRecord record = HealthDataManager.getInstance().getCurrentGoal();
                            if (record != null) {
                                record.setDayStep(goalSteps);
                                HealthDataManager.getInstance().saveGoal(record);
                            }

                            Intent intent = new Intent(HitFitApplication.getInstance(), MainActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, getString(R.string.commonUI_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception exception) {
                        exception.toString();
                        Toast.makeText(HitFitApplication.getInstance(), getString(R.string.commonUI_error), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case VERIFY_MSG_WHAT:
                    // The loading dialog is hidden first, whatever the result, so it never waits
                    // for its 10-second timer once a reply arrives.
                    dismissDialog();
                    Log.d("dorlebex0226", "Register Reset handle Message 成功收到3 VERIFY_MSG_WHAT");

                    int verifyRc = msg.arg1;
                    String verifyResult = (String) msg.obj;
                    // Verify codes: 0 starts the button countdown, 1 the email is already
                    // registered, 2 the email is not registered, and any value past 4 shows a
                    // generic email error.
                    if (verifyRc == 0) {
                        Log.d("dorlebex0226", "倒计时1");
                        // 60000 ms total with a 1000 ms tick, so the button stays grey for 60
                        // one-second ticks. It uses the button bound in onCreate.
                        GreyButtonCountdownTimer timer = new GreyButtonCountdownTimer(btnGetVerify, 60000, 1000);
                        timer.start();
                        Log.d("dorlebex0226", "倒计时2");
                    } else if (verifyRc == 1) {
                        Toast.makeText(HitFitApplication.getInstance(), "Email registered already", Toast.LENGTH_LONG).show();
                    } else if (verifyRc == 2) {
                        Toast.makeText(HitFitApplication.getInstance(), getString(R.string.resetPwd_emailNotRegistred), Toast.LENGTH_LONG).show();
                    } else if (verifyRc == 3) {
                        Toast.makeText(HitFitApplication.getInstance(), "", Toast.LENGTH_LONG).show();
                    } else if (verifyRc == 4) {
                        Toast.makeText(HitFitApplication.getInstance(), "", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(HitFitApplication.getInstance(), "Email Error", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    //开一个线程使得它最多10秒自动关闭
    private void showDialog() {
        // One dialog is reused across requests; it is made non-cancelable so the user cannot
        // dismiss it while a code request is in flight.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // Whichever comes first, the verify reply or this 10-second timer, hides the dialog; the
        // later dismiss call is repeated on an already hidden dialog.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    dismissDialog();
                }
                dismissDialog();
            }
        }).start();
    }

    private void dismissDialog() {
        // Guards the case where no code was ever requested and the dialog was never created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before any field use, so the chained code boxes and the static button
        // reference below see the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_or_reset);
        ButterKnife.bind(this);
        context = this;
        tvTitle.setVisibility(View.INVISIBLE);
        tvSetUp.setVisibility(View.INVISIBLE);

        // Chains the boxes so typing a digit moves focus box to box, and the fourth box hands
        // focus to the password field.
        setupVerifyInput(etVerify1, etVerify2);
        setupVerifyInput(etVerify2, etVerify3);
        setupVerifyInput(etVerify3, etVerify4);
        setupVerifyInput(etVerify4, etPassword);
        // Published statically so the reference can be reached outside this instance; onDestroy
        // clears it.
        getVerifyButton = btnGetVerify;
        Log.d("dorlebex1108", "before\t");
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points to this instance's button, so a newer instance that
        // already replaced it keeps its own reference.
        if (getVerifyButton == btnGetVerify) {
            getVerifyButton = null;
        }
        super.onDestroy();
    }

    /**
     * Limits a box to one character and moves focus to the next field once it holds one; deleting
     * a character leaves focus where it is.
     */
    private void setupVerifyInput(final EditText currentEt, final EditText nextEt) {
        currentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        currentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("dorlebex0226", "TextChange before s length = " + s.length() + "\tstart=" + start + "\tcount=" + count + "\tafter=" + after);
                s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("dorlebex0226", "TextChange on s length = " + s.length() + "\tstart=" + start + "\tcount=" + count + "\tbefore=" + before);
                // Focus is requested both here and in afterTextChanged for the same length
                // condition, so either callback alone is enough to advance.
                if (s.length() >= 1) {
                    nextEt.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("dorlebex0226", "TextChange s length = " + editable.length() + "\teditable=" + editable.toString());
                if (editable.length() >= 1) {
                    nextEt.requestFocus();
                    Log.d("dorlebex0226", "TextChange after");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this screen, and the login screen is then opened on top.
        super.onBackPressed();
        Intent intent = new Intent(RegisterOrResetAct.this, LoginAct.class);
        startActivity(intent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning true, opening the login screen and finishing
        // this one, so hardware back does the same as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent startMain = new Intent(RegisterOrResetAct.this, LoginAct.class);
            startActivity(startMain);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on every start, not only the first, so the mode is re-read from the same intent each
     * time the screen becomes visible; for example an extra of 1 gives destination 1 and mode 1.
     */
    @Override
    public void onStart() {
        super.onStart();
        //重新获得从login跳转过来的intent，为了判断是从哪个界面跳转过来的
        Intent lastIntent = getIntent();

        //判断是注册、从login重置密码还是从绑定重置密码
        destination = lastIntent.getIntExtra(DESTINATION_MARK, -1);
        if (destination == FROM_LOGIN_TO_REGISTER) {
            mode = 0;
        } else if (destination == FROM_LOGIN_TO_RESET) {
            mode = 1;
        } else if (destination == FROM_BIND_TO_RESET) {
            mode = 2;
        } else {
            finish();
        }
    }

    @OnClick({R.id.btn_get_verify, R.id.btn_register_or_reset_confirm, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register_or_reset_confirm:
                // A fast repeated tap on confirm is turned away with a toast instead of submitting
                // the form a second time.
                if (DateUtils.isOneSecondElapsed()){
                    // 在这里处理按钮点击事件
                    submitForm();
                } else {
                    Toast.makeText(HitFitApplication.getInstance(), getString(R.string.commonUI_noClickRepeat), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.iv_back:
                // Closes this screen and returns to login, same as the back key.
                finish();
                Intent intent = new Intent(RegisterOrResetAct.this, LoginAct.class);
                startActivity(intent);
                break;

            case R.id.btn_get_verify:
                try {
                    // 在这里处理按钮点击事件
                    if (StepCalculator.hasText(etEmail)) {
                        if (!etEmail.getText().toString().contains("bigpond")) {
                            String testEmail = etEmail.getText().toString().trim();
                            // Check if the email is valid
                            if (StepCalculator.isValidEmail(testEmail.trim())) {
                                // Stored before the worker starts, so the request and any later
                                // login use the same trimmed address.
                                email = testEmail;
                                Log.d("dorlebex0228", "get verify\t" + email);
                                showDialog();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // mode is read on the worker thread, so it reflects the
                                        // value set by the latest onStart at the time the thread
                                        // runs.
                                        if (mode == 0) {
                                            //注册操作
                                            ApiClient.getInstance().requestEmailCodeWithOper(email, 0, handler, VERIFY_MSG_WHAT);
                                        } else {
                                            //修改密码或者绑定密码操作
                                            ApiClient.getInstance().requestEmailCodeWithOper(email, 1, handler, VERIFY_MSG_WHAT);
                                        }
                                    }
                                }).start();

                            } else {
                                Toast.makeText(context, getString(R.string.register_enterRightEmail), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, getString(R.string.register_notSupportMail), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, getString(R.string.register_enterEmailFirst), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while checking or starting the request is only logged; no
                    // toast is shown and no dialog is opened.
                    Log.d("dorlebex0228", "exception=" + e.toString());
                }
                break;
        }
    }

    /**
     * Requires all six fields to be filled, then sends register or reset on a worker thread; the
     * reply is handled in the matching handler case.
     */
    private void submitForm() {
        if (StepCalculator.hasText(etEmail) && StepCalculator.hasText(etPassword) && StepCalculator.hasText(etVerify1) && StepCalculator.hasText(etVerify2) && StepCalculator.hasText(etVerify3) && StepCalculator.hasText(etVerify4)) {
            final String email = etEmail.getText().toString().trim();
            final String password = etPassword.getText().toString();
            // The code is the four boxes joined in order, so boxes holding 1, 2, 3 and 4 give
            // "1234".
            final String code = etVerify1.getText().toString() + etVerify2.getText().toString() + etVerify3.getText().toString() + etVerify4.getText().toString();

            if (StepCalculator.isValidEmail(email.trim())) {
                // The local finals shadow the static fields, so the class name is needed to copy
                // the submitted values into the statics the handler reads for the automatic login.
                RegisterOrResetAct.email = email;
                RegisterOrResetAct.password = password;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses destination rather than mode; a destination outside the three known
                        // values sends nothing, which cannot normally happen since onStart
                        // finishes the screen in that case.
                        if (destination == FROM_LOGIN_TO_REGISTER) {
                            ApiClient.getInstance().register(email, password, code, handler, REGISTER_MSG_WHAT);
                            Log.d("dorlebex1106", " FROM_LOGIN_TO_REGISTER");
                        } else if (destination == FROM_LOGIN_TO_RESET) {
                            ApiClient.getInstance().resetPassword(email, password, code, handler, RESET_FROM_LOGIN_MSG_WHAT);//修改密码接口
                            Log.d("dorlebex1106", "FROM_LOGIN_TO_RESET");
                        } else if (destination == FROM_BIND_TO_RESET) {
                            ApiClient.getInstance().resetPassword(email, password, code, handler, RESET_FROM_BIND_MSG_WHAT);
                            Log.d("dorlebex1106", "FROM_BIND_TO_RESET");
                        }
                    }
                }).start();

            } else {
                Toast.makeText(RegisterOrResetAct.this, getString(R.string.register_enterRightEmail), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Shown when any of the email, password or four code boxes is empty.
            Toast.makeText(RegisterOrResetAct.this, getString(R.string.bindCenter_fillBlank), Toast.LENGTH_SHORT).show();
        }
    }

}
