/*
 * Lets a user who signed in through a third-party provider attach that identity to an existing
 * email account. Confirming the form starts a chain of background requests whose replies come back
 * as messages to one handler. The chain is: log in with email and password, bind the third-party
 * token to that login, then fetch the user info. Depending on the account's setup progress, it
 * then opens a setup screen, or fetches sport settings before opening the main screen. Static
 * fields carry the form values, login type and token from the click to the handler.
 */
package com.dorlebex.hitfitpro.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountManager;
import app.account2.UserAccount;
import app.profile2.UserProfile;
import app.util.ApiClient;
import app.util.StepCalculator;
import app.util.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.guidesettings.StepsGoalsSettingsActivity;
import com.dorlebex.hitfitpro.guidesettings.UserHWeightActivity;
import com.dorlebex.hitfitpro.guidesettings.UserInfoSettingActivity;
import com.dorlebex.hitfitpro.main.MainActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BindOldAct extends BaseActivity {

    /**
     * Static, so these values outlive this instance and are shared by every instance. onStart
     * fills them from the launch intent, and submitBind overwrites them with the form input,
     * trimming only the email.
     */
    private static String email;
    private static String password;

    /**
     * Message what codes. Each is passed to ApiClient together with the handler, and the handler's
     * switch has a case for each one. -12 is the code used for the sport info request and has no
     * constant.
     */
    public static final int LOGIN_FIRST_4_BIND = -1;
    public static final int BIND_OLD_MSG_WHAT = 0;

    public static final int MSG_WHAT_GET_USER_INFO = 3;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setup)
    TextView tvSetUp;
    @BindView(R.id.et_login_email)
    EditText etEmail;
    @BindView(R.id.et_login_password)
    EditText etPassword;
    @BindView(R.id.btn_bind_old_page_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_bind_old_page_reset)
    TextView tvReset;

    /**
     * onStart reads loginType from the account; submitBind copies it to currentLoginType and picks
     * thirdToken from it. The worker threads read these static values when they run, not when the
     * click happened.
     */
    private static int loginType;
    private static int currentLoginType;
    private static String thirdToken;


    /**
     * Static nested class that holds the activity through a WeakReference, so pending messages do
     * not keep a finished activity alive. Once the activity is gone, handleMessage only does its
     * opening lookups and log.
     */
    private static class BindHandler extends Handler {
        private final WeakReference<BindOldAct> activityRef;

        public BindHandler(BindOldAct activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {

            Log.d("fitapp1106", "Bind Old handle Message 成功进入1");
            HitFitApplication app = HitFitApplication.getInstance();
            Context context = app.getApplicationContext();
            Intent intent;
            // Read once up front; the success branches pass this same object back to setSession.
            UserProfile session = app.getSession();

            final BindOldAct activity = activityRef.get();
            if (null != activity) {
                Log.d("fitapp1106", "Bind Old handle Message 成功收到2");
                // Replies arrive in the order LOGIN_FIRST_4_BIND, BIND_OLD_MSG_WHAT,
                // MSG_WHAT_GET_USER_INFO and, for progress 4, -12. Each case starts the next
                // request only when arg1 is 0, even though the cases are written in reverse.
                switch (msg.what) {


                    case MSG_WHAT_GET_USER_INFO: {
                        int arg1 = msg.arg1;
                        String obj = (String) msg.obj;
                        // arg1 of 0 means obj is the user info text; any other value means obj is
                        // a message, shown as a toast after the loading dialog closes.
                        if (arg1 == 0) {
                            AccountManager.getInstance().parseUserInfo(obj);
                            UserAccount userAccount = AccountManager.getInstance().getAccount();
                            app.setSession(session);
                            int progress = userAccount.getProgress();
                            // Progress selects where setup resumes: 1 user info, 2 height and
                            // weight, 3 step goal, 4 fetch sport settings first, anything else the
                            // main screen. Starting an activity from the application context
                            // requires FLAG_ACTIVITY_NEW_TASK.
                            switch (progress) {
                                case 1:
                                    intent = new Intent(HitFitApplication.getInstance(), UserInfoSettingActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    app.startActivity(intent);
                                    break;
                                case 2:
                                    intent = new Intent(HitFitApplication.getInstance(), UserHWeightActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    app.startActivity(intent);
                                    break;
                                case 3:
                                    intent = new Intent(HitFitApplication.getInstance(), StepsGoalsSettingsActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    app.startActivity(intent);
                                    break;

                                case 4:
                                    (new Thread() {
                                        public void run() {
                                            // Runs on a worker thread; the reply comes back to
                                            // this handler as what -12.
                                            ApiClient.getInstance().getSportInfo(BindHandler.this, -12);
                                        }
                                    }).start();
                                    break;
                                default:
                                    intent = new Intent(HitFitApplication.getInstance(), MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    app.startActivity(intent);
                                    break;
                            }
                        } else {
                            activity.dismissLoadingDialog();
                            Toast.makeText(app.getApplicationContext(), obj, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                    case -12: {
                        try {
                            if (msg.arg1 == 0) {
                                    // Both fields are cast to String before parsing. For example,
                                    // {"Step_target":"8000","Max_heart":"190"} gives a goal of
                                    // 8000 steps and a max heart of 190. A numeric JSON value or a
                                    // missing key throws and lands in the catch below.
                                    JSONObject jSONObject = new JSONObject((String) msg.obj);
                                    int stepTarget = Integer.parseInt((String) jSONObject.get("Step_target"));
                                    int maxHeart = Integer.parseInt((String) jSONObject.get("Max_heart"));
                                    UserAccount userAccount = AccountManager.getInstance().getAccount();
                                    userAccount.setGoalSteps(stepTarget);
                                    userAccount.setMaxHeart(maxHeart);
                                    // The step target goes to the account and, when a current goal
                                    // record exists, into that record, which is then saved. Max
                                    // heart goes to the account and the stored user.
                                    HealthDataManager.getInstance().getUser().setMax_heart(maxHeart);
                                    DayStepRecord dayStep = HealthDataManager.getInstance().getCurrentGoal();
                                    if (dayStep != null) {
                                        dayStep.setDayStep(stepTarget);
                                        HealthDataManager.getInstance().saveGoal(dayStep);
                                    }
                                    Intent mainIntent = new Intent(context, MainActivity.class);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    app.startActivity(mainIntent);
                            } else {
                                activity.dismissLoadingDialog();
                                Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any parse or storage failure still opens the main screen; values
                            // already written before the failure stay.
                            Log.d("fitapp_user", "" + e.toString());
                            e.toString();
                            Intent mainIntent = new Intent(context, MainActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            app.startActivity(mainIntent);
                        }
                    }
                    break;

                    case LOGIN_FIRST_4_BIND: {
                        Log.d("fitapp1106", "login first Bind Old handle Message 成功收到3");
                        int arg1 = msg.arg1;

                        try {
                            // On success msg.obj is a JSONObject whose "data" field is read as
                            // text and parsed again to get the token; for codes 1 to 3 obj is a
                            // String message. Other arg1 values do nothing, leaving the dialog
                            // open until the timeout closes it.
                            if (arg1 == 0) {
                                AccountManager.getInstance().parseLoginSuccess(msg);

                                JSONObject obj = (JSONObject) msg.obj;
                                // The value is discarded, but a missing "Email" key throws here,
                                // and the catch below ends the flow without a toast.
                                obj.getString("Email");
                                JSONObject data = new JSONObject(obj.getString("data"));
                                final String loginToken = data.getString("token");
                                Log.d("fitapp_3rd_", "bind loginType=" + loginType);

                                (new Thread() {
                                    public void run() {
                                        // Binds the token chosen in submitBind to the account just
                                        // logged into, using loginType as it is when this thread
                                        // runs. The reply arrives as BIND_OLD_MSG_WHAT.
                                        ApiClient.getInstance().bindAccount(loginToken, 0, loginType, thirdToken, BindHandler.this, BIND_OLD_MSG_WHAT);
                                    }
                                }).start();
                            } else if (arg1 == 1) {
                                activity.dismissLoadingDialog();
                                Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                            } else if (arg1 == 2) {
                                activity.dismissLoadingDialog();
                                Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                            } else if (arg1 == 3) {
                                activity.dismissLoadingDialog();
                                Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                    case BIND_OLD_MSG_WHAT: {
                        Log.d("fitapp1106", "login after Bind Old handle Message 成功收到3");
                        int arg1 = msg.arg1;
                        int arg2 = msg.arg2;
                        String obj = (String) msg.obj;
                        // Once the bind succeeds, the user info is fetched to decide which screen
                        // comes next.
                        if (arg1 == 0) {
                            app.setSession(session);
                            (new Thread() {
                                public void run() {
                                    ApiClient.getInstance().getUserInfo(BindHandler.this, MSG_WHAT_GET_USER_INFO);
                                }
                            }).start();
                        } else {
                            activity.dismissLoadingDialog();
                            Toast.makeText(context, obj, Toast.LENGTH_SHORT).show();
                        }
                        Log.d("fitapp1106","arg1="+arg1+"\targ2="+arg2+"\tobj="+obj);
                        }
                        break;
                }
            }


        }
    }

    /**
     * Created together with the activity on the main thread, so handleMessage runs on the main
     * thread and may touch views and show toasts while the requests run on worker threads.
     */
    private final BindHandler handler = new BindHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_old_account);
        ButterKnife.bind(this);
        tvTitle.setVisibility(View.INVISIBLE);
        tvSetUp.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending timeout so it does not fire after the activity is destroyed.
        handler.removeCallbacks(timeoutRunnable);
        dismissLoadingDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so returning to this screen resets both fields to the intent's
        // values and discards edits.
        Intent launchIntent = getIntent();
        email = launchIntent.getStringExtra(RegisterOrResetAct.email4Bind);
        password = launchIntent.getStringExtra(RegisterOrResetAct.password4Bind);
        etEmail.setText(email);
        etPassword.setText(password);

        loginType = AccountManager.getInstance()
                .getAccount()
                .getLoginType();
    }

    @OnClick({R.id.iv_back, R.id.btn_bind_old_page_confirm, R.id.tv_bind_old_page_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_bind_old_page_confirm: //绑定按钮
                // Clicks that DateUtils.isOneSecondElapsed rejects show a toast instead of
                // submitting again.
                if (DateUtils.isOneSecondElapsed()) {
                    submitBind();
                } else {
                    Toast.makeText(HitFitApplication.getInstance(),getString(R.string.commonUI_noClickRepeat),Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_bind_old_page_reset: //重置密码
                Log.d("3rd-login-", "bind old account reset");
                Intent intent = new Intent(this, RegisterOrResetAct.class);
                intent.putExtra(RegisterOrResetAct.DESTINATION_MARK, 2);
                startActivity(intent);
                break;
        }
    }

    private void submitBind() {
        // Posted before any validation, so it fires 10 seconds after every confirm click, even
        // when the form is rejected. Each click posts another one.
        handler.postDelayed(timeoutRunnable, 10000);

        currentLoginType = loginType;
        // Login type picks the token source: 1 the Google account's ID token, 2 the current
        // Facebook access token, 3 a fixed marker text, any other value the token stored on the
        // account.
        switch (loginType) {
            case 1:
                thirdToken = GoogleSignIn.getLastSignedInAccount(this).getIdToken();
                Log.d("fitapp_3rd_", "google token present\t" + (thirdToken != null));
                break;

            case 2:
                thirdToken = AccessToken.getCurrentAccessToken().getToken();
                Log.d("fitapp_3rd_", "fb token present\t" + (thirdToken != null));
                break;

            case 3:
                thirdToken = "twitter";
                break;

            case 4:
                thirdToken = AccountManager.getInstance().getAccount().getThirdToken();
                break;

            default:
                thirdToken = AccountManager.getInstance().getAccount().getThirdToken();
                break;
        }

        boolean textEtEmail = StepCalculator.hasText(etEmail);
        boolean textEtPassword = StepCalculator.hasText(etPassword);
        // Both fields must contain text, then the email must pass the format check; the password
        // is kept exactly as typed.
        if (textEtEmail && textEtPassword) {
            email = etEmail.getText().toString().trim();
            password = etPassword.getText().toString();

            if (!StepCalculator.isValidEmail(email.trim())) {
                Toast.makeText(this, getString(R.string.bindCenter_enterRightEmail), Toast.LENGTH_SHORT).show();
                return;
            }

            // The login starts only when the token is neither null nor the empty string and the
            // login type is not -1. Otherwise the user is asked to log in first.
            if (thirdToken != null && !"".equals(thirdToken) && (currentLoginType != -1)) {
                showLoadingDialog();
                (new Thread() {
                    @Override
                    public void run() {
                        // Logs in with the form's credentials on a worker thread. The reply
                        // arrives on the handler as LOGIN_FIRST_4_BIND, which starts the bind
                        // request.
                        ApiClient.getInstance().login(email, password, 0, "", handler, LOGIN_FIRST_4_BIND);
                    }
                }).start();

            } else {
                Toast.makeText(this, getString(R.string.loginFirst), Toast.LENGTH_SHORT).show();

            }

        } else {
            Toast.makeText(this, getString(R.string.bindCenter_fillBlank), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Only closes the loading dialog and does not cancel the requests, so a late reply can still
     * navigate. onDestroy removes it if it is still pending.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            //服务器响应慢超过10秒，去掉加载框的圈圈
            dismissLoadingDialog();
        }
    };
}
