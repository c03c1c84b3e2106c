/*
 * Lets the user pick one of three exercise goals, stored as the codes 1, 2 and 3, and saves the
 * pick before moving on to UserInfoSettingActivity. onStart reads the launch extras, then
 * initSelectedOption sets the starting choice: a nonzero type in the stored UserProfile wins, and
 * 3 is used otherwise. Each option tap calls selectOption to restyle the three rows and records
 * the code in both exerciseType and extras. Confirm writes the code to the session and the stored
 * profile. It then opens the next screen at once for the temporary user id, or else waits for
 * updateUserInfo to reply through handler.
 */
package com.dorlebex.hitfitpro.guidesettings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.account.AccountManager;
import app.account2.UserAccount;
import dialog.CommonDialog;
import app.util.ApiClient;
import app.util.AppKeys;
import app.util.StepCalculator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class ExerciseReasonActivity extends BaseActivity {
    /**
     * Selected goal code, 1 to 3 once chosen; 0 means no choice and makes confirm show a dialog
     * instead of saving.
     */
    private int exerciseType = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Built on each confirm that has no choice; the OK listener reads this field, so it must be
     * assigned before show is called.
     */
    CommonDialog dialog;
    @BindView(R.id.tv_intro_sport_mode_option_shaping)
    NormalTextView tvIntroSportModeOptionShaping;
    @BindView(R.id.rlay_intro_sport_mode_option_shaping)
    RelativeLayout rlayIntroSportModeOptionShaping;
    @BindView(R.id.tv_intro_sport_mode_option_slimming)
    NormalTextView tvIntroSportModeOptionSlimming;
    @BindView(R.id.rlay_intro_sport_mode_option_slimming)
    RelativeLayout rlayIntroSportModeOptionSlimming;
    @BindView(R.id.tv_intro_sport_mode_option_keeping_healthy)
    NormalTextView tvIntroSportModeOptionKeepingHealthy;
    @BindView(R.id.rlay_intro_sport_mode_option_keeping_healthy)
    RelativeLayout rlayIntroSportModeOptionKeepingHealthy;
    @BindView(R.id.tv_confirm)
    NormalTextView tvConfirm;
    @BindView(R.id.rly_confirm)
    RelativeLayout rlyConfirm;
    /**
     * Launch extras, or a new Bundle when there were none; the chosen code is written back under
     * bundleExerciseTypeKey and the whole bundle is forwarded to UserInfoSettingActivity.
     */
    Bundle extras;
    UserProfile userInfo;

    /**
     * Session object fetched once when the activity is constructed; confirm changes it and hands
     * it back with setSession.
     */
    app.profile2.UserProfile session = HitFitApplication.getInstance().getSession();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_reason);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs the account and session state; the screen itself is set up in onStart.
        UserAccount accountCheck = AccountManager.getInstance().getAccount();
        String report = accountCheck.toString();
        Log.d(AppKeys.tmpTagKey, "exercise reason act before account state \n" + report);
        app.profile2.UserProfile checkUserSession = HitFitApplication.getInstance().getSession();
        String report2 = checkUserSession.toString();
        Log.d(AppKeys.tmpTagKey, "exercise reason act before account state \n" + report2 + "\n\n");
    }

    @Override
    public void onStart() {
        super.onStart();
        // If logBundle throws, extras keeps the bundle already read, and initSelectedOption still
        // runs either way.
        try {
            extras = getIntent().getExtras();
            StepCalculator.logBundle(extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every onStart, so returning to this screen reapplies the stored profile's choice
        // and drops a tap that was never confirmed.
        initSelectedOption();
    }

    private void initSelectedOption() {
        // Makes sure extras exists and holds a code, defaulting to 3 when the key or the whole
        // bundle is missing; putting 3 and reading it back gives exerciseType 3.
        if (extras != null) {
            if (extras.containsKey(AppKeys.bundleExerciseTypeKey)) {
                exerciseType = extras.getInt(AppKeys.bundleExerciseTypeKey);
            } else {
                extras.putInt(AppKeys.bundleExerciseTypeKey, 3);
                exerciseType = extras.getInt(AppKeys.bundleExerciseTypeKey);
            }
        } else {
            extras = new Bundle();
            extras.putInt(AppKeys.bundleExerciseTypeKey, 3);
            exerciseType = extras.getInt(AppKeys.bundleExerciseTypeKey);
        }
        // The value read from extras is always replaced below. With extras holding 1 and a saved
        // type 2, exerciseType ends as 2 and the slimming row is highlighted. A saved value
        // outside 1 to 3 is kept, but no selectOption call is made, so no row is restyled.
        userInfo = HealthDataManager.getInstance().getUser();
        if (userInfo != null && userInfo.getExerciseType() != 0) {
            exerciseType = userInfo.getExerciseType();
            switch (exerciseType) {
                case 1:
                    selectOption(rlayIntroSportModeOptionShaping, tvIntroSportModeOptionShaping);
                    break;
                case 2:
                    selectOption(rlayIntroSportModeOptionSlimming, tvIntroSportModeOptionSlimming);
                    break;
                case 3:
                    selectOption(rlayIntroSportModeOptionKeepingHealthy, tvIntroSportModeOptionKeepingHealthy);
                    break;
            }
        } else {
            // Reached when there is no profile or its saved type is 0. The session and
            // exerciseType both become 3 and keeping-healthy is shown, whatever the extras held.
            session.setExercie_type(3);
            exerciseType = 3;
            selectOption(rlayIntroSportModeOptionKeepingHealthy, tvIntroSportModeOptionKeepingHealthy);
        }
    }

    /**
     * An option tap highlights that row and stores its code in exerciseType and extras; nothing is
     * saved until confirm. The back icon case takes no action here.
     */
    @OnClick({R.id.iv_back, R.id.rlay_intro_sport_mode_option_shaping, R.id.rlay_intro_sport_mode_option_slimming, R.id.rlay_intro_sport_mode_option_keeping_healthy, R.id.rly_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                break;
            case R.id.rlay_intro_sport_mode_option_shaping:
                selectOption(rlayIntroSportModeOptionShaping, tvIntroSportModeOptionShaping);
                exerciseType = 1;
                // The null check keeps the put from hitting a null bundle if a tap arrives before
                // onStart has set extras.
                if (extras == null) {
                    extras = new Bundle();
                }
                extras.putInt(AppKeys.bundleExerciseTypeKey, exerciseType);
                break;
            case R.id.rlay_intro_sport_mode_option_slimming:
                selectOption(rlayIntroSportModeOptionSlimming, tvIntroSportModeOptionSlimming);
                exerciseType = 2;
                if (extras == null) {
                    extras = new Bundle();
                }
                extras.putInt(AppKeys.bundleExerciseTypeKey, exerciseType);
                break;
            case R.id.rlay_intro_sport_mode_option_keeping_healthy:
                selectOption(rlayIntroSportModeOptionKeepingHealthy, tvIntroSportModeOptionKeepingHealthy);
                exerciseType = 3;
                if (extras == null) {
                    extras = new Bundle();
                }
                extras.putInt(AppKeys.bundleExerciseTypeKey, exerciseType);
                break;
            case R.id.rly_confirm:
                // Confirm saves the code to the session, then to the stored UserProfile, creating
                // a default profile when none exists.
                if (exerciseType != 0) {
                    session.setExercie_type(exerciseType);
                    HitFitApplication.getInstance().setSession(session);

                    userInfo = HealthDataManager.getInstance().getUser();
                    if (userInfo == null) {
                        userInfo = AccountManager.createDefaultUserInfo();
                    }
                    // With switchDisabledByDefault set, the profile is saved under the temporary
                    // user id.
                    if (AppKeys.switchDisabledByDefault) {
                        userInfo.setUserId(AppKeys.tempUserIdKey);
                    }
                    userInfo.setExerciseType(exerciseType);
                    // Saved before the id check below, which reads the user id back from
                    // HealthDataManager.
                    HealthDataManager.getInstance().saveUser(userInfo);

                    Log.d("vendor0322account", "reason confirm\t" + userInfo.toString());

                    AccountManager.getInstance().getAccount().setProgress(1);
                    AccountManager.getInstance().syncAccountToUserInfo();
                    // A temporary user goes straight to the next screen
                    if (!AppKeys.tempUserIdKey.equals(HealthDataManager.getInstance().getUserId())) {
                        // For other ids, the update runs off the main thread and replies to
                        // handler with what 1. The screen only advances when that reply arrives.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ApiClient.getInstance().updateUserInfo(handler, messageWhat);
                            }
                        }).start();
                    } else {
                        // Forwards extras with the confirmed code and finishes this activity, so
                        // it leaves the back stack.
                        Intent userInfoIntent = new Intent(ExerciseReasonActivity.this, UserInfoSettingActivity.class);
                        if (extras == null) {
                            extras = new Bundle();
                        }
                        extras.putInt(AppKeys.bundleExerciseTypeKey, exerciseType);
                        userInfoIntent.putExtras(extras);
                        startActivity(userInfoIntent);
                        ExerciseReasonActivity.this.finish();
                    }
                } else {
                    // With no choice, shows a non-cancelable dialog with one button; that OK
                    // button only dismisses it.
                    dialog = new CommonDialog.CommonDialogBuilder(ExerciseReasonActivity.this)
                            .setStyle(R.style.Dialog)
                            .setHeight(R.dimen.common_dialog_height)
                            .setWidth(R.dimen.common_dialog_width)
                            .setCancelable(false)
                            .setLayout(R.layout.commondialog)
                            .setText(R.id.tv_tipMessageMain, getResources().getString(R.string.introWhy_noSportReason))
                            .setText(R.id.tv_confirm, getResources().getString(R.string.commonUI_okUpCase))
                            .setViewVisible(R.id.view_line, false)
                            .setViewVisible(R.id.rlay_cancel, false)
                            .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }).build();
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Sets all three rows to gray text on the white background, then paints the given row
     * red-filled with brown text, so only that row looks selected; sv and tv must belong to the
     * same row.
     */
    private void selectOption(RelativeLayout sv, NormalTextView tv) {
        tvIntroSportModeOptionShaping.setTextColor(getResources().getColor(R.color.mainGray));
        tvIntroSportModeOptionSlimming.setTextColor(getResources().getColor(R.color.mainGray));
        tvIntroSportModeOptionKeepingHealthy.setTextColor(getResources().getColor(R.color.mainGray));

        rlayIntroSportModeOptionShaping.setBackground(getResources().getDrawable(R.drawable.shape_guide_settings_button_white));
        rlayIntroSportModeOptionSlimming.setBackground(getResources().getDrawable(R.drawable.shape_guide_settings_button_white));
        rlayIntroSportModeOptionKeepingHealthy.setBackground(getResources().getDrawable(R.drawable.shape_guide_settings_button_white));

        sv.setBackground(getResources().getDrawable(R.drawable.shape_retangle_red_fill_conncer_22));
        tv.setTextColor(getResources().getColor(R.color.textColorBrown));
    }

    /**
     * what code shared by the updateUserInfo call and handleMessage; messages with any other what
     * are ignored.
     */
    private final int messageWhat = 1;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may start activities. An arg1 of 0 or 2 advances exactly as the temporary-user branch
     * does. Any other arg1 toasts msg.obj, which must be a String or the cast throws, and keeps
     * this screen so confirm can be tapped again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == messageWhat) {
                int errorCode = msg.arg1;
                if (errorCode == 0 || errorCode == 2) {
                    Intent userInfoIntent = new Intent(ExerciseReasonActivity.this, UserInfoSettingActivity.class);
                    if (extras == null) {
                        extras = new Bundle();
                    }
                    extras.putInt(AppKeys.bundleExerciseTypeKey, exerciseType);
                    userInfoIntent.putExtras(extras);
                    startActivity(userInfoIntent);
                    ExerciseReasonActivity.this.finish();
                } else {
                    Toast.makeText(ExerciseReasonActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
