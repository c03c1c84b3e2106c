/*
 * Shows the user's height and weight during setup, lets the user change each one through a picker
 * dialog, and then moves on to the goals screen or back to the user info screen. onCreate seeds
 * heightValue and weightValue with the metric defaults, and onStart loads extras and calls
 * showUserValues to fill the labels. A confirmed pick travels through pickerCallback as a
 * WeightedEvent on EventBus to getHWMessage, which updates the fields, extras, labels and stored
 * user. The fields, extras and user hold metric values, and only the label text is converted to
 * inches and pounds. The confirm click saves the user and then either uploads it on a background
 * thread, whose reply arrives in messageHandler, or opens the goals screen directly when the user
 * id is the temporary one.
 */
package com.dorlebex.hitfitpro.guidesettings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.account.AccountManager;
import dialog.CommonDialog;
import app.profile.HeightWeightPickerDialog;
import app.util.ApiClient;
import app.util.AppConfig;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.SharedPrefsHelper;
import app.util.UnitConverter;

import profile.edit.ImageSelectCallback;
import profile.edit.ProfileField;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.event.WeightedEvent;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 请输入身高体重Activity
 */
public class UserHWeightActivity extends BaseActivity {
    /**
     * Application session, read once when the activity object is built. showUserValues and
     * getHWMessage write its unit, height and weight, and the confirm click hands it back with
     * setSession.
     */
    app.profile2.UserProfile session = HitFitApplication.getInstance().getSession();
    private boolean imperialUnit = false;
    private final int guideStep = 1;
    Bundle extras;
    @BindView(R.id.tv_userHeight)
    NormalTextView tvUserHeight;
    @BindView(R.id.tv_userWeight)
    NormalTextView tvUserWeight;
    @BindView(R.id.rly_confirm)
    RelativeLayout rlyConfirm;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * heightDialog is built with mode 0 and weightDialog with mode 1. Both send their result to
     * pickerCallback.
     */
    private HeightWeightPickerDialog weightDialog;
    private HeightWeightPickerDialog heightDialog;
    /**
     * The pickers report a confirmed value (metric) here; it is passed on as the WeightedEvent
     * that getHWMessage receives.
     */
    private final ImageSelectCallback pickerCallback = new ImageSelectCallback() {
        @Override
        public void refreshImage(int action) {
        }

        @Override
        public void refreshUserInfo(ProfileField field, Object value) {
            // value must be a Float or the cast throws ClassCastException. The event is flagged
            // imperial only when UnitConverter.isImperial returns 1, and as height only for
            // ProfileField.HEIGHT; any other field counts as weight.
            EventBus.getDefault().post(new WeightedEvent((Float) value, UnitConverter.isImperial(UserHWeightActivity.this) == 1, field == ProfileField.HEIGHT));
        }
    };
    @BindView(R.id.tv_unitOfHeight)
    NormalTextView tvUnitOfHeight;
    @BindView(R.id.tv_unitOfWeight)
    NormalTextView tvUnitOfWeight;
    UserProfile user;

    /**
     * Current metric height and weight. The confirm click saves these fields, not the rounded
     * label text.
     */
    private float heightValue=0;
    private float weightValue=0;
    private CommonDialog messageDialog;
    // Result of the profile upload: arg1 0 or 2 continues to the goals screen, anything else shows the message
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled, which is the code the confirm click passes to
            // updateUserInfo; other messages are ignored.
            switch (msg.what) {
                case 1:
                    switch (msg.arg1) {
                        case 0:
                        case 2:
                            Intent intent = new Intent(UserHWeightActivity.this, StepsGoalsSettingsActivity.class);
                            if (extras != null) {
                                intent.putExtras(extras);
                            }
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            // On failure msg.obj must be a String, which is shown as a short
                            // toast, and the screen stays open.
                            Toast.makeText(UserHWeightActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                            break;
                    }
                    break;
                default:
                    break;
            }

        }
    };
    @BindView(R.id.tv_confirm)
    NormalTextView tvConfirm;
    @BindView(R.id.rlay_userHeight)
    RelativeLayout rlayUserHeight;
    @BindView(R.id.rlay_userWeight)
    RelativeLayout rlayUserWeight;
    @BindView(R.id.lly_userHeight)
    LinearLayout llyUserHeight;
    @BindView(R.id.lly_userWeight)
    LinearLayout llyUserWeight;
    private void showTipDialog(String stringMessage) {
        // Builds a non-cancelable notice with one button: the cancel area and divider are hidden,
        // and OK only dismisses. The listener reads messageDialog, which is assigned before any
        // click can reach it.
        messageDialog = new CommonDialog.CommonDialogBuilder(UserHWeightActivity.this)
                .setStyle(R.style.Dialog)
                .setHeight(R.dimen.common_dialog_height).setWidth(R.dimen.common_dialog_width)
                .setCancelable(false)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_tipMessageMain, stringMessage)
                .setText(R.id.tv_confirm, getResources().getString(R.string.commonUI_okUpCase))
                .setViewVisible(R.id.view_line, false)
                .setViewVisible(R.id.rlay_cancel, false)
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                })
                .build();
        messageDialog.show();
    }

    private void showHeightDialog() {

        try {
            // A closed cached dialog is dropped so the new one starts at the current heightValue,
            // while an open one is shown again as it is. Exceptions here are only printed.
            if (heightDialog != null && !heightDialog.isShowing()) {
                heightDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (heightDialog == null) {
            heightDialog = new HeightWeightPickerDialog(this, R.style.Dialog, pickerCallback, 0);
            heightDialog.setCurrentValue(heightValue);
        }
        heightDialog.show();
    }

    private void showWeightDialog() {
        // The cached weight dialog is reused only while it is still on screen; otherwise a new one
        // is built at the current weightValue.
        if (weightDialog != null && !weightDialog.isShowing()) {
            weightDialog = null;
        }
        if (weightDialog == null) {
            weightDialog = new HeightWeightPickerDialog(this, R.style.Dialog, pickerCallback, 1);
            weightDialog.setCurrentValue(weightValue);
        }
        weightDialog.show();
    }

    /**
     * Fills any missing height or weight key in extras with the metric default. It then shows both
     * values in the unit selected in SharedPrefsHelper.
     */
    private void showUserValues() {

        // The defaults must parse as doubles. They stay in effect when neither extras nor a saved
        // user supplies a value.
        double defaultHeight = Double.parseDouble(getString(R.string.commonUI_defaultHeightValueMetric));
        double defaultWeight = Double.parseDouble(getString(R.string.commonUI_defaultWeightValueMetric));
        if (extras != null) {
            if (extras.containsKey(AppKeys.bundleHeightKey)) {
                defaultHeight = extras.getDouble(AppKeys.bundleHeightKey);
                heightValue= Float.parseFloat(String.valueOf(defaultHeight));
            } else {
                // The missing key is written back so that later screens get a full pair of values;
                // heightValue keeps its onCreate default.
                extras.putDouble(AppKeys.bundleHeightKey, Double.parseDouble(getString(R.string.commonUI_defaultHeightValueMetric)));
            }
            if (extras.containsKey(AppKeys.bundleWeightKey)) {
                defaultWeight = extras.getDouble(AppKeys.bundleWeightKey);
                weightValue= Float.parseFloat(String.valueOf(defaultWeight));
            } else {
                extras.putDouble(AppKeys.bundleWeightKey, Double.parseDouble(getString(R.string.commonUI_defaultWeightValueMetric)));
            }
        } else {

            // With no extras at all, a saved user's height and weight are used; otherwise
            // heightValue and weightValue keep the defaults set in onCreate.
            extras = new Bundle();
            UserProfile savedUser = HealthDataManager.getInstance().getUser();
            if (savedUser != null && savedUser.getHeight() != 0) {
                defaultHeight = savedUser.getHeight();
                heightValue = (float) defaultHeight;
            }
            if (savedUser != null && savedUser.getWeight() != 0) {
                defaultWeight = savedUser.getWeight();
                weightValue = (float) defaultWeight;
            }
            extras.putDouble(AppKeys.bundleHeightKey, defaultHeight);
            extras.putDouble(AppKeys.bundleWeightKey, defaultWeight);
        }
        // The display branches below test this saved user, not extras. So a saved user with zero
        // weight shows the default weight even when extras carry another value.
        user = HealthDataManager.getInstance().getUser();
        // Unit code "1" is set when the stored flag is true and is shown as inches and pounds.
        // Otherwise the code is "2", shown as cm and kg.
        if (SharedPrefsHelper.getBoolean2(this, AppKeys.settingUnitKey, AppConfig.secondaryFlag)) {
            session.setUnit("1");
        } else {
            session.setUnit("2");
        }

        if (user == null || user.getWeight() == 0) {
            if (session.getUnit().equals("1")) {
                // Converts kg to pounds by multiplying by 2.2046226 and rounding to the nearest
                // integer, e.g. 70 gives 154.32, shown as 154. Integer.parseInt requires the
                // default weight string to have no decimal point.
                tvUserWeight.setText(String.valueOf((int) Math.round(Integer.parseInt(getString(R.string.commonUI_defaultWeightValueMetric)) * 2.2046226)));
            } else {
                tvUserWeight.setText(getString(R.string.commonUI_defaultWeightValueMetric));
            }
        } else {
            String tempWeight = String.valueOf(defaultWeight);
            if (session.getUnit().equals("1")) {
                tvUnitOfWeight.setText(R.string.commonUnit_LBS);
                // defaultWeight is the extras value when the key was present, otherwise the saved
                // user's weight or the resource default.
                String strUnit = String.valueOf((int) Math.round(Double.parseDouble(tempWeight) * 2.2046226));
                tvUserWeight.setText(strUnit);
            } else {
                tvUnitOfWeight.setText(R.string.commonUnit_kg);
                // Metric values round half up, for example 70.2 kg is shown as 70, as after a pick.
                int iWeight = new BigDecimal(Float.parseFloat(tempWeight)).setScale(0, RoundingMode.HALF_UP).intValue();
                String strUnit = String.valueOf(iWeight);
                tvUserWeight.setText(strUnit);
            }
        }

        if (user == null || user.getHeight() == 0) {
            // Only this branch writes the session height, and it writes the metric default text.
            session.setHeight(getString(R.string.commonUI_defaultHeightValueMetric));
            if (session.getUnit().equals("1")) {
                // Converts cm to inches by multiplying by 0.3937008 and rounding, e.g. 170 cm
                // gives 66.93, shown as 67.
                tvUserHeight.setText(String.valueOf((int) Math.round(Integer.parseInt(getString(R.string.commonUI_defaultHeightValueMetric)) * 0.3937008)));
            } else {
                tvUserHeight.setText(getString(R.string.commonUI_defaultHeightValueMetric));
            }
        } else {
            String tempHeight = String.valueOf(defaultHeight);
            if (session.getUnit().equals("1")) {
                tvUnitOfHeight.setText(R.string.commonUnit_IN);
                String strUnit = String.valueOf((int) Math.round(Double.parseDouble(tempHeight) * 0.3937008));
                tvUserHeight.setText(strUnit);
            } else {
                tvUnitOfHeight.setText(R.string.commonUnit_cm);
                // Height rounds away from zero, unlike weight, so 170.2 cm is shown as 171. new
                // BigDecimal takes the float's exact binary value, so 170.0 stays 170.
                int iHeight = new BigDecimal(Float.parseFloat(tempHeight)).setScale(0, RoundingMode.UP).intValue();
                String strUnit = String.valueOf(iHeight);
                tvUserHeight.setText(strUnit);
            }
        }

        // The unit was always set above, so this block sets both unit labels on every path,
        // including the default branches that never set them.
        if (!StepCalculator.isBlank(session.getUnit())) {

            if (session.getUnit().equals("1")) {
                tvUnitOfHeight.setText(R.string.commonUnit_IN);
                tvUnitOfWeight.setText(R.string.commonUnit_LBS);
            } else {
                tvUnitOfHeight.setText(R.string.commonUnit_cm);
                tvUnitOfWeight.setText(R.string.commonUnit_kg);
            }
        }
        tvUnitOfHeight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, opens the user info screen with the current extras so
        // that the metric pair is carried back.
        Intent intent = new Intent(this, UserInfoSettingActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_hweight);
        ButterKnife.bind(this);
        // Registration lets getHWMessage receive picker events, and onDestroy undoes it. The two
        // resource strings below must parse as floats.
        EventBus.getDefault().register(this);
        heightValue = Float.parseFloat(getString(R.string.commonUI_defaultHeightValueMetric));
        weightValue = Float.parseFloat(getString(R.string.commonUI_defaultWeightValueMetric));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHWMessage(WeightedEvent event) {
        // A pick can arrive before extras exist, so a new bundle is created to hold the value.
        if (extras ==null)
            extras=new Bundle();
        float data=event.getValue();
        UserProfile user=HealthDataManager.getInstance().getUser();
        // With no stored user a default one is created, and it is saved at the end of this method.
        if (user == null) {
            user = AccountManager.createDefaultUserInfo();
        }
        if (event.isHeight()){
            heightValue=data;
            extras.putDouble(AppKeys.bundleHeightKey,data);
        }else {
            weightValue=data;
            extras.putDouble(AppKeys.bundleWeightKey,data);
        }
        // Relabels both units, converts weight with UnitConverter.convertFromMetric mode 3 and
        // height with mode 2, and rounds both half up. In this branch only the weight is written
        // to user and session, and the height is only redisplayed.
        if (event.isImperial()) {
            tvUnitOfHeight.setText(R.string.commonUnit_IN);
            tvUnitOfWeight.setText(R.string.commonUnit_LBS);
            float tempValue = weightValue;
            float realValue = UnitConverter.convertFromMetric(tempValue, 3);
            user.setWeight(weightValue);
            int roundedValue = new BigDecimal(realValue).setScale(0, RoundingMode.HALF_UP).intValue();
            tvUserWeight.setText(roundedValue + "");
            session.setWeight(weightValue + "");

            String metringHeightValueText = String.valueOf(heightValue);
            if (StepCalculator.isBlank(metringHeightValueText)) {
                metringHeightValueText = getString(R.string.commonUI_defaultHeightValueMetric);
            }
            // This local shadows the heightValue field, which is not changed here.
            float heightValue = Float.parseFloat(metringHeightValueText);
            tempValue = heightValue;

            realValue = UnitConverter.convertFromMetric(tempValue, 2);

            roundedValue = new BigDecimal(realValue).setScale(0, RoundingMode.HALF_UP).intValue();

            tvUserHeight.setText(roundedValue + "");

        } else {
            // Both values are shown in metric, rounded half up, e.g. 170.5 is shown as 171;
            // showUserValues rounds height up instead. In this branch only the height is written
            // to user and session.
            tvUnitOfWeight.setText(R.string.commonUnit_kg);
            tvUnitOfHeight.setText(R.string.commonUnit_cm);
            tvUnitOfHeight.setVisibility(View.VISIBLE);

            int rounded = new BigDecimal(heightValue).setScale(0, RoundingMode.HALF_UP).intValue();
            String roundedText = rounded + "";
            tvUserHeight.setText(roundedText);
            session.setHeight(heightValue + "");
            user.setHeight(heightValue);

            String metringWeightValueText = String.valueOf(weightValue);
            if (StepCalculator.isBlank(metringWeightValueText)) {
                metringWeightValueText = getString(R.string.commonUI_defaultWeightValueMetric);
            }
            // This local shadows the weightValue field, which is not changed here.
            float  weightValue = Float.parseFloat(metringWeightValueText);

            rounded = new BigDecimal(weightValue).setScale(0, RoundingMode.HALF_UP).intValue();
            roundedText = rounded + "";
            tvUserWeight.setText(roundedText);

        }
        // The user is saved after every pick, so a picked value is stored even if confirm is never
        // pressed.
        HealthDataManager.getInstance().saveUser(user);
        Log.d("fitapp0322account", "height weight act" + user.toString());
        imperialUnit = event.isImperial();
    }
    /**
     * extras are read from the intent on the first start and kept afterwards, and showUserValues
     * runs after that because it depends on them. The intent's extras are null when it carried none.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (extras == null) {
            extras = getIntent().getExtras();
        }
        StepCalculator.logBundle(extras);
        showUserValues();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @OnClick({ R.id.iv_back, R.id.lly_userHeight, R.id.rlay_userHeight,  R.id.tv_userHeight,R.id.lly_userWeight, R.id.rlay_userWeight, R.id.tv_userWeight,  R.id.rly_confirm, R.id.tv_unitOfWeight})
    public void onViewClicked(View view) {
        // tv_unitOfWeight is bound to this method but has no case, so a click on it falls to
        // default and does nothing.
        switch (view.getId()) {

            case R.id.tv_userHeight:
            case R.id.rlay_userHeight:
            case R.id.lly_userHeight:
                showHeightDialog();
                break;
            case R.id.tv_userWeight:
            case R.id.rlay_userWeight:
            case R.id.lly_userWeight:
                showWeightDialog();
                break;
            case R.id.iv_back: {
                app.profile2.UserProfile session = HitFitApplication.getInstance().getSession();

                // Uses the same SharedPrefsHelper-to-unit mapping as showUserValues. This session
                // local shadows the field.
                if (SharedPrefsHelper.getBoolean2(this, AppKeys.settingUnitKey, AppConfig.secondaryFlag)) {
                    session.setUnit("1");
                } else {
                    session.setUnit("2");
                }
                // Writes the session with its refreshed unit back to the application, then leaves
                // for the user info screen and finishes this one.
                HitFitApplication.getInstance().setSession(session);
                Intent intent = new Intent(this, UserInfoSettingActivity.class);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                startActivity(intent);
                finish();
                break;
            }

            case R.id.rly_confirm:
                // If either label is blank the tip dialog is shown. The next test is the exact
                // negation of this one, so only one of the two blocks runs.
                if (StepCalculator.isBlank(tvUserWeight.getText().toString())||StepCalculator.isBlank(tvUserHeight.getText().toString())) {
                    showTipDialog(getResources().getString(R.string.introBody_tip));
                }
                if (!(StepCalculator.isBlank(tvUserWeight.getText().toString())||StepCalculator.isBlank(tvUserHeight.getText().toString()))) {
                    HitFitApplication.getInstance().setSession(session);
                    UserProfile user = HealthDataManager.getInstance().getUser();
                    if (user == null) {
                        user = AccountManager.createDefaultUserInfo();
                    }
                    // Stores the metric fields, not the rounded labels, so no precision is lost to
                    // display rounding.
                    user.setHeight(heightValue);
                    user.setWeight(weightValue);
                    HealthDataManager.getInstance().saveUser(user);
                    // Account progress is set and synced into the user info before the upload or
                    // the navigation below.
                    AccountManager.getInstance().getAccount().setProgress(3);
                    AccountManager.getInstance().syncAccountToUserInfo();
                    String userId =HealthDataManager.getInstance().getUserId();
                    // A real user id uploads the profile off the main thread, and messageHandler
                    // then navigates or shows a toast. The temporary id skips the upload and opens
                    // the goals screen at once with the extras.
                    if (!AppKeys.tempUserIdKey.equals(userId)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ApiClient.getInstance().updateUserInfo(messageHandler, 1);
                            }
                        }).start();
                    } else {
                        Intent goalsIntent = new Intent(this, StepsGoalsSettingsActivity.class);
                        if (extras != null) {
                            goalsIntent.putExtras(extras);
                        }
                        startActivity(goalsIntent);
                        finish();
                    }
                }
                break;
            default:
                break;
        }

    }
}
