/*
 * Shows the third-party profile (portrait, name, email) passed in the launching Intent and lets
 * the user either link it to an existing account or go to BindNewAct. Agreeing starts a chain of
 * background requests: bind, then login, then user info, then, for one progress value, sport
 * goals. Each request runs on its own new thread and reports to the shared handler with one of the
 * four message codes. handleMessage, on the main thread, writes each result into the
 * AccountManager account and starts the next request or the next screen, so the steps always run
 * in that order.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.guidesettings.StepsGoalsSettingsActivity;
import com.dorlebex.hitfitpro.guidesettings.UserHWeightActivity;
import com.dorlebex.hitfitpro.guidesettings.UserInfoSettingActivity;
import com.dorlebex.hitfitpro.main.MainActivity;

import app.account.AccountManager;
import app.account2.AccountMessageEvent;
import app.account2.UserAccount;
import app.util.ApiClient;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;

public class QuickBindOldAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_quick_bind_old_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_quick_bind_old_name)
    TextView tvName;
    @BindView(R.id.tv_quick_bind_old_email)
    TextView tvEmail;
    @BindView(R.id.tv_quick_bind_old_agree)
    TextView tvAgree;
    @BindView(R.id.tv_quick_bind_old_refuse)
    TextView tvRefuse;

    //快速绑定第三方成功
    private final int msgBindAccount = 1;
    //连接老账号
    private final int msgLoginToken = 2;
    //线上同步用户信息
    private final int msgUserInfo = 3;
    //线上同步用户步数目标
    private final int msgLoadGoals = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView, because it looks the views up in the
        // inflated layout; the listeners are set after it because the fields are null until then.
        setContentView(R.layout.activity_quick_bind_old);
        ButterKnife.bind(this);
        tvAgree.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);

        // Any of these extras may be missing; a failed portrait load falls back to the default
        // drawable set below.
        Intent mIntentData = getIntent();
        String thirdPicUrl = mIntentData.getStringExtra("thirdPicUrl");
        String thirdName = mIntentData.getStringExtra("thirdName");
        String thirdMail = mIntentData.getStringExtra("thirdMail");

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.drawable.main_drawer_default_portrait);
        Glide.with(context)
                .load(thirdPicUrl)
                .apply(requestOptions)
                .into(ivPortrait);
        tvName.setText(thirdName);
        tvEmail.setText(thirdMail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quick_bind_old_agree:
                // The tokens and login type are read on the main thread and captured as finals, so
                // the worker thread uses this snapshot of the account.
                UserAccount bindAccount = AccountManager.getInstance().getAccount();
                final String loginToken = bindAccount.getLoginToken();
                final String thirdToken = bindAccount.getThirdToken();
                final int loginType = bindAccount.getLoginType();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The result comes back to handler with what = msgBindAccount; the literal
                        // 2 is passed through as it stands.
                        ApiClient.getInstance().bindAccount(loginToken, 2, loginType, thirdToken, handler, msgBindAccount);
                    }
                }).start();
                break;
            case R.id.tv_quick_bind_old_refuse:
                // The activity is not finished, so backing out of BindNewAct returns here.
                Intent intent = new Intent(this, BindNewAct.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Built with the no-arg constructor while the activity is constructed on the main thread, so
     * every worker-thread callback is handled there. In every case arg1 == 0 marks success, and
     * obj holds either the payload or, on failure, an error string.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case msgBindAccount://快速绑定
                        if (msg.arg1 == 0) {//成功
                            AccountManager am = AccountManager.getInstance();
                            UserAccount account = am.getAccount();
                            // A null third token becomes "" so the setter below and the login
                            // request both get a non-null value.
                            String thirdToken;
                            if (account.getThirdToken() != null) {
                                thirdToken = account.getThirdToken();
                            } else {
                                thirdToken = "";
                            }
                            int loginType = account.getLoginType();
                            // Only login types 1, 2 and 4 copy the token into an account field;
                            // for example type 2 with token "abc" calls setFacebookToken("abc").
                            // Any other type changes no field but still goes on to log in.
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
                            }
                            am.setAccount(account);
                            Log.d("dorlebex0302", "" + am.getAccount().toString());
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Logs in with empty credentials and the third-party token,
                                    // reporting to the same handler as msgLoginToken.
                                    ApiClient.getInstance().login("", "", loginType, thirdToken, handler, msgLoginToken);
                                }
                            }).start();
                        } else {
                            Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case msgLoginToken://连接老账号

                        // On failure nothing is shown and the chain stops here.
                        if (msg.arg1 == 0) {
                            JSONObject jObject = (JSONObject) msg.obj;
                            // Expects obj to be a JSONObject whose "data" object holds "token";
                            // the token is stored on the account before the user-info request
                            // starts.
                            JSONObject jAccount = (JSONObject) jObject.get("data");
                            AccountManager.getInstance().getAccount().setLoginToken(jAccount.getString("token"));
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ApiClient.getInstance().getUserInfo(handler, msgUserInfo);
                                }
                            }).start();
                        }
                        break;
                    case msgUserInfo://线上同步用户信息
                        if (msg.arg1==0) {

                            // Here obj is the raw response text; parseUserInfo fills the account,
                            // so progress must be read only after it.
                            String userInfo = (String) msg.obj;
                            AccountManager.getInstance().parseUserInfo(userInfo);
                            int progress = AccountManager.getInstance().getAccount().getProgress();
                            Intent intent;
                            // Progress 1, 2 and 3 open the matching setup screen, 4 first fetches
                            // goals and opens main from the msgLoadGoals case, and any other
                            // value, such as 0 or 5, opens main at once.
                            switch (progress){
                                case 1:
                                    intent = new Intent(HitFitApplication.getInstance(), UserInfoSettingActivity.class);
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
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ApiClient.getInstance().getSportInfo(handler, msgLoadGoals);
                                        }
                                    }).start();
                                    break;
                                default:
                                    intent = new Intent(HitFitApplication.getInstance(), MainActivity.class);
                                    startActivity(intent);
                            }

                        }
                        break;
                    case msgLoadGoals://线上同步用户步数目标
                        try {
                            if (msg.arg1 == 0) {
                                // Both fields must be JSON strings holding integers, such as
                                // "8000"; a numeric JSON value fails the cast, and the inner
                                // catch logs it and opens main without the new goals.
                                JSONObject jSteps = new JSONObject((String) msg.obj);
                                int stepsGoal = Integer.parseInt((String) jSteps.get("Step_target"));
                                int heartRateGoal = Integer.parseInt((String) jSteps.get("Max_heart"));

                                // Goals go to both the account and HealthDataManager. For example,
                                // Step_target "8000" and Max_heart "190" set goal steps 8000 and
                                // max heart 190, and today's goal record, if one exists, gets
                                // dayStep 8000 and is saved.
                                UserAccount ua = AccountManager.getInstance().getAccount();
                                ua.setGoalSteps(stepsGoal);
                                ua.setMaxHeart(heartRateGoal);
                                HealthDataManager.getInstance().getUser().setMax_heart(heartRateGoal);
                                DayStepRecord dayStepRecord = HealthDataManager.getInstance().getCurrentGoal();
                                if (dayStepRecord != null) {
                                    dayStepRecord.setDayStep(stepsGoal);
                                    HealthDataManager.getInstance().saveGoal(dayStepRecord);
                                }
                                Intent intent = new Intent(HitFitApplication.getInstance(), MainActivity.class);
                                startActivity(intent);
                            } else {
                                // On failure obj is the error text, and no screen is opened.
                                Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e("QuickBindOldAct", "applying loaded goals failed", e);
                            Intent mainIntent = new Intent(HitFitApplication.getInstance(), MainActivity.class);
                            startActivity(mainIntent);
                        }
                        break;
                }
            } catch (Exception ePacket) {
                ePacket.toString();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the two calls paired, so
        // account events reach onAccountMessage only while the activity is visible; EventBus
        // rejects registering a class with no @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountMessage(AccountMessageEvent event) {


    }


}
