/*
 * Shows the name, email and round portrait of a third-party profile passed in the starting intent,
 * and lets the user agree to bind it or refuse. Agreeing starts a chain of three server calls:
 * bind the account, log in with the third-party token, then fetch the user info. Each call runs on
 * its own thread and reports back to one Handler. Each step starts only when the previous reply
 * has arg1 equal to 0, and the last step picks the next screen from the account's progress.
 * Refusing opens BindNewAct, and EventBus delivery is limited to the span between onStart and
 * onStop.
 */
package com.dorlebex.hitfitpro.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountManager;
import app.account2.AccountMessageEvent;
import app.account2.UserAccount;
import app.util.ApiClient;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.guidesettings.StepsGoalsSettingsActivity;
import com.dorlebex.hitfitpro.guidesettings.UserHWeightActivity;
import com.dorlebex.hitfitpro.guidesettings.UserInfoSettingActivity;
import com.dorlebex.hitfitpro.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;

public class QuickBindNewAct extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate and null until then, so listeners and text must be
     * set after that call.
     */
    @BindView(R.id.iv_quick_bind_new_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_quick_bind_new_name)
    TextView tvName;
    @BindView(R.id.tv_quick_bind_new_email)
    TextView tvEmail;
    @BindView(R.id.tv_quick_bind_new_agree)
    TextView tvAgree;
    @BindView(R.id.tv_quick_bind_new_refuse)
    TextView tvRefuse;

    // Handler message codes for the bind, third-party login and user-info requests
    private final int messageBindWhat = 1;
    private final int messageTokenWhat = 2;
    private final int messageNavigateWhat = 3;
    private final int messageRetryWhat = 4;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_quick_bind_new_agree:
                // The tokens and login type are read on the main thread and captured as finals, so
                // the request uses the values present at the moment of the tap.
                UserAccount account = AccountManager.getInstance().getAccount();
                final String loginToken = account.getLoginToken();
                final String thirdToken = account.getThirdToken();
                final int loginType = account.getLoginType();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply is posted to handler with messageBindWhat, where handleMessage
                        // continues the chain.
                        ApiClient.getInstance().bindAccount(loginToken, 1, loginType, thirdToken, handler, messageBindWhat);
                    }
                }).start();

                break;
            case R.id.tv_quick_bind_new_refuse:
                // This activity is not finished, so going back from BindNewAct returns to this
                // screen.
                Intent intent = new Intent(this, BindNewAct.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountMessage(AccountMessageEvent event) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before bind can find the view fields, and the listeners
        // below need those fields.
        setContentView(R.layout.activity_quick_bind_new);
        ButterKnife.bind(this);

        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);

        Intent receiveIntent = getIntent();
        // getStringExtra gives null for any extra that was not passed.
        String thirdPicUrl = receiveIntent.getStringExtra("thirdPicUrl");
        String thirdName = receiveIntent.getStringExtra("thirdName");
        String thirdMail = receiveIntent.getStringExtra("thirdMail");

        // Crops the portrait to a circle and shows the default drawer portrait if loading fails.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.main_drawer_default_portrait);
        Glide.with(context).load(thirdPicUrl).apply(requestOptions).into(ivPortrait);
        tvName.setText(thirdName);
        tvEmail.setText(thirdMail);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events posted while the screen is stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread.
     * Replies from the worker threads are therefore handled on the main thread, where they may
     * show toasts and start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {

                switch (msg.what) {
                    case messageBindWhat:
                        // Any other arg1 ends the chain here with no message to the user.
                        if (msg.arg1 == 0) {
                            AccountManager ac = AccountManager.getInstance();
                            UserAccount account = ac.getAccount();
                            String thirdToken;
                            // A missing third token is stored and sent as an empty string rather
                            // than null.
                            if (account.getThirdToken() != null) {
                                 thirdToken = account.getThirdToken();
                            } else {
                                 thirdToken = "";
                            }
                            int loginType = account.getLoginType();
                            // Copies the token into the provider's slot: type 1 goes to Google, 2
                            // to Facebook, 4 to Instagram. For example, type 2 with token "abc"
                            // sets only the Facebook token; any other type sets none but still
                            // logs in below.
                            switch (loginType) {
                                case 1:
                                    account.setGoogleToken(thirdToken);
                                    break;
                                case 2:
                                    account.setFacebookToken(thirdToken);
                                    break;
                                case 4:
                                    account.setInstagramToken(thirdToken);
                                    break;
                                default: break;
                            }
                            // The updated account is written back before the login request starts.
                            ac.setAccount(account);
                            Log.d("fitapp0302","" + ac.getAccount().toString());
                            // thirdToken is assigned in two branches, so this final copy is what
                            // the Runnable can capture.
                            final String token =thirdToken;

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Email and password are passed empty, so this call carries
                                    // only the login type and third token; its reply returns as
                                    // messageTokenWhat.
                                    ApiClient.getInstance().login("","", loginType,token , handler, messageTokenWhat);

                                }
                            }).start();
                        }
                        break;
                    case messageTokenWhat:

                        try {
                            if (msg.arg1 == 0) {

                                // The reply object must be a JSONObject holding a "data" object
                                // with a "token" string. A missing key or a different type throws
                                // into the catch below, which logs the error and shows the
                                // login-failed toast.
                                JSONObject jsonObject = (JSONObject) msg.obj;
                                JSONObject jsonData = (JSONObject) jsonObject.get("data");
                                String token = (String) jsonData.get("token");
                                // The new login token is stored before the user-info request is
                                // started.
                                AccountManager.getInstance().getAccount().setLoginToken(token);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ApiClient.getInstance().getUserInfo(handler, messageNavigateWhat);
                                    }
                                }).start();
                            }
                        } catch (Exception e) {
                            Log.e("fitapp0302", "third-party login reply", e);
                            Toast.makeText(QuickBindNewAct.this, getString(R.string.login_loginFailed), Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case messageNavigateWhat:
                        if (msg.arg1 == 0) {

                            // Unlike the previous step, this reply is a raw string, which
                            // parseUserInfo reads into the account before progress is taken from
                            // it.
                            String data = (String) msg.obj;

                            AccountManager.getInstance().parseUserInfo(data);

                            UserAccount account = AccountManager.getInstance().getAccount();
                            int progress = account.getProgress();

                            Intent intent;
                            // Progress 1, 2 and 3 resume setup at the matching guide screen; 4 and
                            // any other value, such as 0, go to MainActivity.
                            switch (progress) {
                                case 1:
                                    intent = new Intent(HitFitApplication.getInstance(), UserInfoSettingActivity.class);
                                    break;
                                case 2:
                                    intent = new Intent(HitFitApplication.getInstance(), UserHWeightActivity.class);
                                    break;
                                case 3:
                                    intent = new Intent(HitFitApplication.getInstance(), StepsGoalsSettingsActivity.class);
                                    break;
                                case 4:
                                    intent = new Intent(HitFitApplication.getInstance(), MainActivity.class);
                                    break;
                                default:
                                    intent = new Intent(HitFitApplication.getInstance(), MainActivity.class);
                                    break;
                            }

                            startActivity(intent);

                        }
                        break;

                }

            } catch (Exception e) {
                // Exceptions from the bind and navigate cases end here, stopping the chain without
                // a toast.
                e.toString();
            }

        }

    };

}
