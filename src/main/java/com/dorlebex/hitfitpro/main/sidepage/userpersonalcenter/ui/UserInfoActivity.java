/*
 * Shows and edits the current user's profile (nickname, gender, birthday, height, weight,
 * portrait) and handles sign-out and account deletion. Edits arrive through the
 * ImageSelectCallback methods called by the dialogs this screen opens, or as an EventBus
 * WeightedEvent from the height and weight picker. Each edit updates the UserProfile in userInfo
 * and the application session, then is saved locally, pushed to a connected band, and sent to the
 * server on a worker thread. Server replies come back to messageHandler on the main looper, keyed
 * by what: 1 for profile update, 2 for bind info, 11011 for account deletion. A portrait goes
 * through gallery (160) or camera (161), then crop (162), then upload and display.
 */
package com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.util.ApiClient;
import app.util.AppConfig;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;
import app.util.UnitConverter;

import app.ble.BleManager;
import app.account.AccountManager;
import app.account2.UserAccount;
import app.portrait.PortraitUploader;
import app.profile.HeightWeightPickerDialog;
import app.wristband.sync.DeviceSyncManager;
import birthday.BirthdayDialog;
import com.bumptech.glide.Glide;
import profile.edit.ImageLoader;
import profile.edit.ImageSelectCallback;
import profile.edit.NicknameDialog;
import profile.edit.PortraitPickerDialog;
import profile.edit.ProfileField;
import com.bumptech.glide.request.RequestOptions;
import ui.dialog.ExtendedTipDialog;
import ui.dialog.TextHolder;
import ui.dialog.TimeFormatListener;
import ui.dialog.TwoOptionDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.event.TextEvent;
import com.dorlebex.hitfitpro.common.event.WeightedEvent;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.login.LoginAct;
import com.dorlebex.hitfitpro.main.sidepage.BindCenterAct;
import com.dorlebex.hitfitpro.main.sportdetail.CustomCropImgActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ImageSelectCallback because the portrait, nickname and birthday dialogs are built
 * with this as their callback, so their results return through refreshImage and refreshUserInfo.
 */
public class UserInfoActivity extends BaseActivity implements ImageSelectCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.iv_userIcon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_userNickName)
    NormalTextView tvUserNickName;
    @BindView(R.id.rlay_userNickname)
    RelativeLayout rlayUserNickname;
    @BindView(R.id.tv_useGender)
    NormalTextView tvUseGender;
    @BindView(R.id.rlay_userGender)
    RelativeLayout rlayUserGender;
    @BindView(R.id.tv_userBirthday)
    NormalTextView tvUserBirthday;
    @BindView(R.id.tv_user_email)
    TextView userEmail;
    @BindView(R.id.rlay_userBirthday)
    RelativeLayout rlayUserBirthday;
    @BindView(R.id.tv_userHeight)
    NormalTextView tvUserHeight;
    @BindView(R.id.rlay_userHeight)
    RelativeLayout rlayUserHeight;
    @BindView(R.id.tv_userWeight)
    NormalTextView tvUserWeight;
    @BindView(R.id.rlay_userWeight)
    RelativeLayout rlayUserWeight;
    @BindView(R.id.tv_account_bind)
    TextView tvAccountBind;
    @BindView(R.id.btn_login_in_or_out)
    NormalTextView btnLoginInOrOut;
    @BindView(R.id.rlay_userAccountManagement)
    RelativeLayout rlayAccountManage;
    @BindView(R.id.tv_weightUnit)
    NormalTextView tvWeightUnit;
    @BindView(R.id.tv_heightUnit)
    NormalTextView tvHeightUnit;
    @BindView(R.id.rlay_userSetPassword)
    RelativeLayout llaySetPassword;

    @BindView(R.id.llay_user_account)
    LinearLayout llayUserAccount;
    /**
     * Both labels are read from resources in onCreate, and onStart picks one for btnLoginInOrOut
     * depending on whether the user id is the temporary one.
     */
    String signOutText;
    String signInText;
    /**
     * The camera writes its photo into tempPhotoFile. That file is then passed to the crop screen
     * as its source.
     */
    private File tempPhotoFile;
    private File cropPhotoFile;
    private Uri photoUri;
    private int galleryRequestCode = 1024;
    /**
     * Passed to ActivityCompat.requestPermissions in refreshImage; its value matches case 1025 in
     * onRequestPermissionsResult.
     */
    private int cameraRequestCode = 1025;
    /**
     * refreshImage checks each entry in this array and requests just the ones not yet granted.
     */
    private String[] cameraPermissions = {Manifest.permission.CAMERA};
    private List<String> deniedPermissions = new ArrayList<>();

    /**
     * Rewritten for each grant result in onRequestPermissionsResult, so it ends up holding the
     * last result. An empty result array leaves the previous value in place.
     */
    private boolean cameraPermissionGranted = false;

    /**
     * Set in refreshUserInfoViews (run from onResume) and in the USERNAME branch of
     * refreshUserInfo. The birthday, height and weight handlers read it without a null check, so
     * they expect onResume to have loaded a user first.
     */
    private UserProfile userInfo = null;

    /**
     * Built once on first use and reused. showGenderDialog sets a new callback on it each time it
     * is shown.
     */
    private TwoOptionDialog genderDialog;

    /**
     * Kept as a field so the confirm listener can dismiss the same dialog it belongs to.
     */
    ExtendedTipDialog deleteAccountDialog;

    {
        // Both names include currentTimeMillis taken when the activity is built, so each instance
        // gets its own file pair in the app cache directory.
        tempPhotoFile = new File(HitFitApplication.getInstance().getCacheDir().getPath() + "/IMG_" + System.currentTimeMillis() + ".jpg");
        cropPhotoFile = new File(HitFitApplication.getInstance().getCacheDir().getPath() + "/IMG_" + System.currentTimeMillis() + "_crop.jpg");
    }

    /**
     * Metric cache of the last height and weight, seeded in onStart from the stored user.
     * getHWMessage updates one value and reads the other to redraw the paired view. They start at
     * 170 and 70 until the stored values load.
     */
    private float heightValue = 170;
    private float weightValue = 70;

    /**
     * Returns true exactly when the external storage state string equals MEDIA_MOUNTED. Both
     * camera paths check it before they launch the camera.
     */
    public static boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the icon URL held by userInfo into the round avatar view. The default portrait is
     * shown while loading and if the load fails.
     */
    private void loadUserIcon(String path) {
        RequestOptions options = RequestOptions
                .bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.main_drawer_default_portrait)
                .error(R.drawable.main_drawer_default_portrait);
        Glide
                .with(context)
                .load(userInfo.getIconUrl())
                .apply(options)
                .into(ivUserIcon);
    }

    /**
     * Reloads userInfo from HealthDataManager and fills every field view. If there is no stored
     * user, the views keep whatever they showed before.
     */
    private void refreshUserInfoViews() {
        tvTitle.setText(getResources().getString(R.string.userInfo_title));
        tvSetup.setText("");
        userInfo = HealthDataManager.getInstance().getUser();
        if (userInfo != null) {
            tvUserNickName.setText(userInfo.getLastName());
            // A true gender value shows the male label, and false shows the female label.
            tvUseGender.setText(getString(userInfo.getGender() ? R.string.commonPeople_genderM : R.string.commonPeople_genderF));
            Date birthday = userInfo.getBirthday();
            if (birthday != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(birthday);
                long birthLong = cal.getTimeInMillis();
                tvUserBirthday.setText(DateUtils.formatLongTime(birthLong, "dd/MM/yyyy"));
            }
            // Mode 2 converts height and mode 3 converts weight. The int cast then truncates, so
            // 70.9 shows as 70, not 71.
            float convertedHeight = UnitConverter.convertFromMetric(userInfo.getHeight(), 2);
            float convertedWeight = UnitConverter.convertFromMetric(userInfo.getWeight(), 3);
            tvUserHeight.setText(String.valueOf((int) convertedHeight));
            tvUserWeight.setText(String.valueOf((int) convertedWeight));
            // The unit labels follow UnitConverter.isImperial, where a result of 1 means imperial
            // (in and lbs) and anything else means metric (cm and kg).
            tvHeightUnit.setText(getString(UnitConverter.isImperial(this) == 1 ? R.string.commonUnit_in : R.string.commonUnit_cm));
            tvWeightUnit.setText(getString(UnitConverter.isImperial(this) == 1 ? R.string.commonUnit_lbs : R.string.commonUnit_kg));
            tvHeightUnit.setVisibility(View.VISIBLE);
            loadUserIcon(userInfo.getIconUrl());
        }
    }

    /**
     * Saves userInfo to the local store and, if any band is connected, sends the profile to it.
     * Does nothing when userInfo is null.
     */
    private void saveUserInfo() {
        if (userInfo != null) {
            Log.d("acmefit0322account", "user info act\t" + userInfo.toString());
            HealthDataManager.getInstance().saveUser(userInfo);
            if (BleManager.getInstance().isAnyConnected()) {
                DeviceSyncManager.getInstance().sendUserInfo();
            }
        }
    }

    /**
     * Asks for confirmation, then requests deletion of the server account on a worker thread.
     * Local data is deleted and the user logged out only after a successful reply (what=11011).
     */
    private void showDeleteAccountDialog() {

        // Without a loaded user there is no id to send, so no dialog is shown.
        if (this.userInfo == null) {
            return;
        }
        deleteAccountDialog = new ExtendedTipDialog(this);
        deleteAccountDialog.setTitleTail(this.getString(R.string.delete_account_tip));
        deleteAccountDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAccountDialog.dismiss();
                showLoadingDialog();
                // The loading dialog stays up until messageHandler handles what=11011, whether the
                // reply is success or failure.
                Log.d("tester", "onClick: " + userInfo.getUserId());

                // The server reply goes to messageHandler as what=11011; local data, device
                // binding and logout follow only on success.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The login token is read on the worker thread when the request runs, not
                        // when the dialog is built.
                        String loginToken = AccountManager.getInstance().getAccount().getLoginToken();
                        ApiClient.getInstance().deleteAccount(userInfo.getUserId(), loginToken, messageHandler, 11011);
                    }
                };
                new Thread(runnable).start();
            }
        });
        deleteAccountDialog.show();

    }

    /**
     * Shows the freshly cropped file as the avatar. The memory cache is skipped, so Glide does not
     * reuse an in-memory bitmap already loaded for the same path.
     */
    private void loadPortrait(String url) {
        Log.d("acmefit0126", HitFitApplication.getInstance().getSession().getUrl());
        RequestOptions options = RequestOptions
                .bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.main_drawer_default_portrait)
                .error(R.drawable.main_drawer_default_portrait)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true);
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(ivUserIcon);
    }

    /**
     * Deletes the cached portrait file and clears the stored current user id to "". It then closes
     * the open activities through clearAllAct, starts LoginAct, and finally disconnects the band.
     */
    private void logout() {
        Intent act = new Intent(context, LoginAct.class);
        File portraitFile = new File(PortraitUploader.portraitPath);
        if (portraitFile.exists()) {
            portraitFile.delete();
        }
        // The id must be cleared before LoginAct starts, so the next screen sees no current user.
        SharedPrefsHelper.putString2(HitFitApplication.getInstance(), AppKeys.currentUserIdKey, "");
        clearAllAct();
        startActivity(act);
        BleManager.getInstance().disconnect2();
    }

    /**
     * Sends the profile to the server on a worker thread unless the user id is "temp_user_id". The
     * reply arrives at messageHandler as what=1.
     */
    private void syncUserInfoToServer() {
        Runnable syncRunnable = new Runnable() {
            @Override
            public void run() {
                if (!"temp_user_id".equals(HealthDataManager.getInstance().getUserId())) {
                    ApiClient.getInstance().updateUserInfo(messageHandler, 1);
                }
            }
        };
        new Thread(syncRunnable).start();
    }

    /**
     * 消息处理
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // arg1 0 means the update succeeded and shows a toast. Any other code is only
                // logged. Both cases then log the account and session state.
                case 1:
                    if (msg.arg1 == 0) {
                        Toast.makeText(HitFitApplication.getInstance(), getString(R.string.userinfo_updateSuccess), Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d(AppKeys.tmpTagKey, "server user info update msg.arg1=" + msg.arg1 + "\t" + msg.obj);
                    }
                    UserAccount account = AccountManager.getInstance().getAccount();
                    Log.d(AppKeys.tmpTagKey, "server user info update before account state \n" + account.toString());

                    app.profile2.UserProfile serverUserSession = HitFitApplication.getInstance().getSession();
                    Log.d(AppKeys.tmpTagKey, "server user info update before account state\n" + serverUserSession.toString() + "\n\n");
                    break;
                // Bind-info reply. On success, msg.obj is a JSON array of login records.
                case 2:
                    try {
                        if (msg.arg1 == 0) {
                            UserAccount accountState = AccountManager.getInstance().getAccount();
                            // All three flags are cleared first, so only the login types listed in
                            // this reply end up marked as bound.
                            accountState.setGoogleBindState(false);
                            accountState.setFacebookBindState(false);
                            accountState.setInstagramBindState(false);
                            Toast.makeText(HitFitApplication.getInstance(), getString(R.string.userinfo_updateSuccess), Toast.LENGTH_SHORT).show();
                            JSONArray jsonArray = new JSONArray((String) msg.obj);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = (JSONObject) jsonArray.get(i);
                                // Login_type is read as a string and parsed. 1 marks Google, 2
                                // Facebook and 4 Instagram; other values change nothing. A missing
                                // key throws JSONException, which is caught below and skips the
                                // sync and the navigation.
                                int loginType = Integer.parseInt((String) jo.get("Login_type"));
                                String id = (String) jo.get("Id");
                                String email = (String) jo.get("Email");
                                String upTime = (String) jo.get("Up_time");
                                if (loginType == 1) {
                                    accountState.setGoogleBindState(true);
                                } else if (loginType == 2) {
                                    accountState.setFacebookBindState(true);
                                } else if (loginType == 4) {
                                    accountState.setInstagramBindState(true);
                                }
                            }

                            // The bind flags are copied into the user info before BindCenterAct
                            // opens, so that screen reads the updated state.
                            AccountManager.getInstance().syncAccountToUserInfo();
                            Intent bindCenter = new Intent(HitFitApplication.getInstance(), BindCenterAct.class);
                            startActivity(bindCenter);
                        } else if (msg.arg1 == 1) {
                            Toast.makeText(context, getString(R.string.login_tokenFail), Toast.LENGTH_SHORT).show();
                            AccountManager.showLoginTipIfNeeded();
                        } else if (msg.arg1 == 2) {
                            Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Account deletion reply. On success, local user data and the band binding are
                // removed on a new thread so the main thread is not blocked. Then dismissing the
                // loader and logout run back on the UI thread.
                case 11011:
                    if (msg.arg1 == 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                HealthDataManager.getInstance().deleteUserData();
                                BleManager.getInstance().clearBinding();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        logout();
                                    }
                                });
                            }
                        }).start();
                    } else {
                        // On failure the user stays signed in. Only the loader is closed and the
                        // code is logged.
                        dismissLoadingDialog();
                        Log.d(AppKeys.tmpTagKey, "server account delete msg.arg1=" + msg.arg1 + "\t" + msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private final int firstState = 0x001;
    private final int secondState = 0x002;

    /**
     * Picker result, delivered on the main thread. event.isHeight() marks a height value and
     * otherwise a weight; event.isImperial() selects imperial display. The value arrives in metric
     * and is stored metric on the user found by currentUserIdKey, or on a new default user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHWMessage(WeightedEvent event) {
        float value = event.getValue();
        // The user is looked up by the stored current user id, with "default" when none is stored.
        // If no record is found, a new default profile is created and saved at the end of this
        // method.
        String phone = SharedPrefsHelper.getString2(HitFitApplication.getInstance(), AppKeys.currentUserIdKey, "default");
        UserProfile myData = HealthDataManager.getInstance().findUser(phone);
        if (myData == null) {
            myData = AccountManager.createDefaultUserInfo();
        }
        // The incoming value is metric. It replaces the cached height or weight so the other
        // branch can redraw both views.
        if (event.isHeight()) {
            heightValue = value;
        } else {
            weightValue = value;
        }
        boolean isUnitFt = event.isImperial();

        // Imperial branch. The weight label becomes lbs and the height text carries its own ft and
        // in labels, so tvHeightUnit is cleared.
        if (isUnitFt) {
            tvWeightUnit.setText(getString(R.string.commonUnit_lbs));

            if (event.isHeight()) {
                float convertedHeight = UnitConverter.convertFromMetric(value, 2);
                myData.setHeight(value);
                // Height is clamped to 24.001..107.001 after conversion and then rounded half up.
                // For example, 69.6 stays in range, rounds to 70 and shows as 5 ft 10 in (70 / 12
                // = 5 and 70 % 12 = 10).
                BigDecimal heightDecimal = new BigDecimal(clampHeight(true, convertedHeight));

                int roundedHeight = heightDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                tvUserHeight.setText(roundedHeight / 12 + " " + getString(R.string.commonUnit_ft) + " " + roundedHeight % 12 + " " + getString(R.string.commonUnit_in));
                tvHeightUnit.setText("");
                // The weight view is redrawn from the cached metric weight. weightF falls back to
                // 70 if the text is blank.
                String weight = String.valueOf(weightValue);
                float weightF = 70;
                if (!StepCalculator.isBlank(weight)) {
                    weightF = Float.parseFloat(weight);
                }

                float convertedWeight = UnitConverter.convertFromMetric(weightF, 3);
                BigDecimal weightDecimal = new BigDecimal(convertedWeight);
                // Weight is rounded first and clamped afterwards with the lbs limits
                // 66.001..330.001. The int cast turns a clamped 330.001 into 330.
                int roundedWeight = weightDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                tvUserWeight.setText((int) clampWeight(true, roundedWeight) + "");
            } else {
                float convertedWeight = UnitConverter.convertFromMetric(value, 3);
                // The stored value stays metric and unrounded. Only the displayed text is
                // converted and rounded.
                myData.setWeight(value);
                BigDecimal weightDecimal = new BigDecimal(convertedWeight);
                int roundedWeight = weightDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                tvUserWeight.setText((int) clampWeight(true, roundedWeight) + "");
                tvWeightUnit.setText(getString(R.string.commonUnit_lbs));

                // Same recomputation the other way round: the cached height, defaulting to 170, is
                // converted, clamped and split into feet and inches.
                String height = String.valueOf(heightValue);
                float heightF = 170;
                if (!StepCalculator.isBlank(height)) {
                    heightF = Float.parseFloat(height);
                }

                float convertedHeight = UnitConverter.convertFromMetric(heightF, 2);
                BigDecimal heightDecimal = new BigDecimal(clampHeight(true, convertedHeight));
                int roundedHeight = heightDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                tvUserHeight.setText(roundedHeight / 12 + " " + getString(R.string.commonUnit_ft) + " " + roundedHeight % 12 + " " + getString(R.string.commonUnit_in));
                tvHeightUnit.setText("");
            }
        } else {
            // Metric branch. Both labels become cm and kg, and values are shown rounded half up
            // without conversion.
            tvHeightUnit.setText(getString(R.string.commonUnit_cm));
            tvWeightUnit.setText(getString(R.string.commonUnit_kg));
            if (event.isHeight()) {
                BigDecimal heightDecimal = new BigDecimal(value);
                // With a value of 172.5, half-up rounding gives 173. That is inside
                // 60.001..272.001, so 173 is shown.
                int roundedHeight = heightDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                tvUserHeight.setText((int) clampHeight(false, roundedHeight) + "");
                // The raw float is stored, not the rounded display value.
                myData.setHeight(value);

                String weight = String.valueOf(weightValue);
                float weightF = 70;
                if (!StepCalculator.isBlank(weight)) {
                    weightF = Float.parseFloat(weight);
                }

                BigDecimal weightDecimal = new BigDecimal(weightF);
                // Weight in kg is clamped to 30.001..150.001 after rounding. For example, 28 shows
                // as 30.
                int roundedWeight = weightDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                tvUserWeight.setText((int) clampWeight(false, roundedWeight) + "");

            } else {
                BigDecimal weightDecimal = new BigDecimal(value);
                int roundedWeight = weightDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                tvUserWeight.setText((int) clampWeight(false, roundedWeight) + "");

                myData.setWeight(value);

                String height = String.valueOf(heightValue);
                float heightF = 170;
                if (!StepCalculator.isBlank(height)) {
                    heightF = Float.parseFloat(height);
                }

                BigDecimal heightDecimal = new BigDecimal(heightF);
                int roundedHeight = heightDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                tvUserHeight.setText((int) clampHeight(false, roundedHeight) + "");
            }
        }
        // The height unit view is made visible again in every branch, including the imperial one
        // where its text was just cleared.
        tvHeightUnit.setVisibility(View.VISIBLE);
        // Saved straight to the local store. Unlike refreshUserInfo, this path does not push to
        // the band or sync to the server.
        HealthDataManager.getInstance().saveUser(myData);
        Log.d("acmefit0322account", "height weight act" + myData.toString());
    }

    /**
     * 跳转到裁剪界面
     */
    public void goToCrop(File tempPhotoFile, int width, int height, int requestCode) {
        // The crop screen receives the source file path and the target width and height as extras.
        // Its result comes back to onActivityResult under the given requestCode (162 from both
        // callers here).
        Intent intent = new Intent(this, CustomCropImgActivity.class);
        Bundle extras = new Bundle();
        extras.putInt(AppKeys.cropHeightKey, height);
        extras.putInt(AppKeys.cropWidthKey, width);
        extras.putString(AppKeys.cropFileKey, tempPhotoFile.toString());
        intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getWidth();

        String resultPath = "";
        // Cancelled or failed results fall through, leaving the portrait and profile unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                /** 相册回调 **/
                case 160:
                    try {
                        //在缓存文件夹中创建存放头像的文件夹
                        Uri uri;
                        File picture = new File(getCacheDir(), "img");
                        if (!picture.exists()) {
                            picture.mkdir();
                        }
                        String path = ImageLoader.getPathFromUri(this, data.getData());
                        uri = Uri.parse(path);
                        goToCrop(new File(uri.getPath()), width, height, 162);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Camera shot: the image was written to tempPhotoFile through the URI built in
                // refreshImage or onRequestPermissionsResult.
                case 161:
                    if (resultCode == RESULT_OK) {
                        goToCrop(tempPhotoFile, width, height, 162);
                    }
                    break;
                // Crop result. The cropped file path comes back in the cropPathKey extra.
                case 162:
                    if (data != null) {
                        resultPath = data.getStringExtra(AppKeys.cropPathKey);

                        // Upload and avatar display happen only if the cropped file decodes as a
                        // bitmap. The session and profile updates below run even when it does not.
                        if (ImageLoader.loadBitmap(resultPath, this) != null) {

                            String userName = HealthDataManager.getInstance().getUser().getEmail();
                            // A null email, or one equal to the temporary user id, skips the
                            // upload, but the avatar is still shown locally.
                            if (userName != null && !userName.equals(AppKeys.tempUserIdKey)) {
                                String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
                                Log.d("acmefit0516", "userName = " + userName);
                                // The remote file name is the MD5 hex of the email joined with the
                                // current time in milliseconds, plus ".jpg", so each upload gets a
                                // new name.
                                String filename = StepCalculator.md5Hex(userName + timestamp) + ".jpg";
                                Log.d("acmefit0516", "fileName = " + filename);

                                Log.d("acmefit0516", "filePath = " + resultPath);
                                PortraitUploader portraitUploader = new PortraitUploader();
                                portraitUploader.initClient();
                                portraitUploader.uploadPortrait(this, filename, resultPath);
                                // The progress listener is attached after uploadPortrait is
                                // called, and its UI-thread body is empty.
                                portraitUploader.setProgressListener(new PortraitUploader.ProgressListener() {
                                    @Override
                                    public void onProgress(double progress) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                                    }
                                });
                            }

                            // The previously cached portrait file is removed before the new crop
                            // is displayed.
                            File portraitFile = new File(PortraitUploader.portraitPath);
                            if (portraitFile.exists()) {
                                portraitFile.delete();
                            }
                            loadPortrait(resultPath);
                        }
                        app.profile2.UserProfile userSession = HitFitApplication.getInstance().getSession();
                        try {
                            // The session stores the local crop path, which is posted on EventBus
                            // as a TextHolder, copied into userInfo, then saved and pushed to the
                            // band. Any exception here is printed, and the remaining steps are
                            // skipped.
                            userSession.setUserPortraitUri(resultPath);
                            HitFitApplication.getInstance().setSession(userSession);

                            EventBus.getDefault().post(new TextHolder(userSession.getUserPortraitUri()));
                            userInfo.setIconUrl(userSession.getUserPortraitUri());
                            saveUserInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView, because it looks up the annotated views
        // in the inflated layout.
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        signOutText = getResources().getString(R.string.userInfo_signOut);
        signInText = getResources().getString(R.string.userInfo_signIn);
        btnLoginInOrOut.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // When this flag is set, the account rows and sign-in button are hidden. onStart runs
        // afterwards and sets rlayAccountManage and llayUserAccount again from the user id, so
        // only tvAccountBind and btnLoginInOrOut stay governed by this check.
        if (AppKeys.switchDisabledByDefault) {
            rlayAccountManage.setVisibility(View.GONE);
            tvAccountBind.setVisibility(View.GONE);
            btnLoginInOrOut.setVisibility(View.GONE);
            llayUserAccount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Registration is checked so this unregister mirrors the conditional register in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            //相册（从相册中选取）
            case 1024:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageLoader.openGallery(this, 160);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.commonPermission_deny), Toast.LENGTH_SHORT).show();
                }
                break;
            //相机（拍摄）
            case 1025:
                for (int i = 0; i < grantResults.length; i++) {
                    cameraPermissionGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
                if (cameraPermissionGranted) {
                    if (hasSdcard()) {
                        photoUri = Uri.fromFile(tempPhotoFile);
                        // From API 24 the file URI is replaced by a FileProvider content URI under
                        // the authority packageName + ".fileprovider", which the camera app can
                        // write to.
                        if (Build.VERSION.SDK_INT >= 24) {
                            photoUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", tempPhotoFile);
                        }
                        ImageLoader.openCamera(this, photoUri, 161);
                    } else {
                        Toast.makeText(this, getString(R.string.userInfo_noSdCare), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.commonPermission_deny), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfoViews();
        UserAccount account = AccountManager.getInstance().getAccount();
        Log.d(AppKeys.tmpTagKey, "user info act before account state \n" + account.toString());

        app.profile2.UserProfile serverUserSession = HitFitApplication.getInstance().getSession();
        Log.d(AppKeys.tmpTagKey, "user info act before account state \n" + serverUserSession.toString() + "\n\n");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart so picker events (getHWMessage) and TextEvent posts reach this
        // activity while it exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AccountManager.getInstance().getAccount();

        // The temporary user id decides the visible account controls. A real user sees the id, the
        // sign-out label and the password row. A temporary user gets the sign-in label, and the id
        // text and password row are hidden.
        String userId = HealthDataManager.getInstance().getUserId();
        if (!userId.equals(AppKeys.tempUserIdKey)) {
            userEmail.setText(userId);
            btnLoginInOrOut.setText(signOutText);
            llaySetPassword.setVisibility(View.VISIBLE);
        } else {
            userEmail.setVisibility(View.INVISIBLE);
            btnLoginInOrOut.setText(signInText);
            llaySetPassword.setVisibility(View.GONE);
        }

        // Seeds the height and weight cache that getHWMessage later reads for the paired view.
        UserProfile user = HealthDataManager.getInstance().getUser();
        if (user != null) {
            heightValue = HealthDataManager.getInstance().getUser().getHeight();
            weightValue = HealthDataManager.getInstance().getUser().getWeight();
        }
        // Account management rows follow the same temporary-user test as above.
        if (userId.equals(AppKeys.tempUserIdKey)) {
            rlayAccountManage.setVisibility(View.GONE);
            llayUserAccount.setVisibility(View.GONE);
        } else {
            rlayAccountManage.setVisibility(View.VISIBLE);
            llayUserAccount.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_login_in_or_out, R.id.rlay_userNickname, R.id.rlay_userGender, R.id.rlay_userBirthday, R.id.rlay_userHeight, R.id.rlay_userWeight, R.id.rlay_userAccountManagement, R.id.iv_back, R.id.iv_userIcon, R.id.rlay_userSetPassword, R.id.rlay_userAccountDelete})
    public void onViewClicked(View view) {
        HitFitApplication.getInstance().getSession();
        AccountManager.getInstance().getAccount();
        // Unit preference read from shared prefs, falling back to AppConfig.secondaryFlag when
        // unset.
        boolean isImperial = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitKey, AppConfig.secondaryFlag);
        HeightWeightPickerDialog dialog;
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_userIcon:
                new PortraitPickerDialog(this, R.style.Dialog, this).show();
                break;
            case R.id.rlay_userNickname:
                NicknameDialog nicknameDialog = new NicknameDialog(this, R.style.Dialog, this);
                nicknameDialog.setNickname((userInfo != null) ? userInfo.getLastName() : "");
                nicknameDialog.show();
                break;
            case R.id.rlay_userGender:
                showGenderDialog();
                break;
            case R.id.rlay_userBirthday:
                BirthdayDialog birthdayDialog = new BirthdayDialog(this, R.style.Dialog, this);
                // Assumes userInfo was loaded by onResume.
                birthdayDialog.setDate(userInfo.getBirthday());
                birthdayDialog.show();
                break;
            case R.id.rlay_userHeight:
                Log.d("acmefit_0805", "old dialog");
                // The last constructor argument selects the picker type: 0 here for height, 1
                // below for weight.
                dialog = new HeightWeightPickerDialog(this, R.style.Dialog, this, 0);
                if (isImperial) {
                    if (dialog.getHeightImperialValues() != null) {
                        Log.d("acmefit0402", "height im");
                    }
                } else {
                    if (dialog.getHeightMetricValues() != null) {
                        Log.d("acmefit0402", "height me");
                    }
                }
                dialog.setCurrentValue(userInfo.getHeight());
                float currentValue = userInfo.getHeight();
                // The stored metric height is clamped to the picker's range before it becomes the
                // starting value. The imperial bounds 114.3 and 251.46 pass through
                // Float.intValue, giving 114 and 251. For example, a stored 100 becomes 114. The
                // metric bounds are 120 and 249.
                if (isImperial) {
                    if (currentValue < 114.3) {
                        currentValue = new Float(114.3).intValue();
                    } else if (currentValue > 251.46) {
                        currentValue = new Float(251.46).intValue();
                    }
                } else {
                    if (currentValue < 120) {
                        currentValue = 120;
                    } else if (currentValue > 249) {
                        currentValue = 249;
                    }
                }
                dialog.setCurrentValue(currentValue);
                dialog.show();
                break;
            case R.id.rlay_userWeight:
                dialog = new HeightWeightPickerDialog(this, R.style.Dialog, this, 1);
                if (isImperial) {
                    if (dialog.getWeightImperialValues() != null) {
                        Log.d("acmefit0402", "weight im");
                    }
                } else {
                    if (dialog.getWeightMetricValues() != null) {
                        Log.d("acmefit0402", "weight me");
                    }
                }
                dialog.setCurrentValue(userInfo.getWeight());
                currentValue = userInfo.getWeight();
                // Weight clamping works the same way. The imperial bounds truncate to 20 and 198,
                // and the metric bounds are 20 and 199.
                if (isImperial) {
                    if (currentValue < 20.394) {
                        currentValue = new Float(20.394).intValue();
                    } else if (currentValue > 198.9548) {
                        currentValue = new Float(198.9548).intValue();
                    }
                } else {
                    if (currentValue < 20) {
                        currentValue = 20;
                    } else if (currentValue > 199) {
                        currentValue = 199;
                    }
                }
                dialog.setCurrentValue(currentValue);
                dialog.show();
                break;
            case R.id.rlay_userSetPassword://跳转到设置密码页面
                Intent intent = new Intent(this, SetPasswordAct.class);
                startActivity(intent);
                break;
            case R.id.rlay_userAccountManagement://跳转到账号绑定页面
                Log.v("ABC_TEST", "DataManager.getInstance().getCurrentUserId() = " + HealthDataManager.getInstance().getUserId());
                // Fetches the bind info on a worker thread. The reply is handled in messageHandler
                // case 2, which then opens BindCenterAct.
                if (HealthDataManager.getInstance().getUserId() != "temp_user_id") {
                    final String loginToken = AccountManager.getInstance().getAccount().getLoginToken();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            ApiClient.getInstance().getBindInfo(loginToken, messageHandler, 2);
                        }
                    };
                    new Thread(runnable).start();
                    Log.d("acmefit0702", "token is " + (loginToken == null ? "null" : "set"));
                }
                break;
            case R.id.btn_login_in_or_out://退出登录
                // The session is closed before the dialog appears, so this happens even if the
                // user cancels.
                HealthDataManager.getInstance().closeSession();
                ExtendedTipDialog logoutDialog = new ExtendedTipDialog(context);
                String currentUserId = SharedPrefsHelper.getString2(HitFitApplication.getInstance(), AppKeys.currentUserIdKey, "");
                // With no stored user, or the temporary one, sign-out happens immediately without
                // asking.
                if (currentUserId.equals("") || currentUserId.equals(AppKeys.tempUserIdKey)) {
                    logout();
                    break;
                }
                logoutDialog.setTitleText(getString(R.string.deviceCenter_syshints));
                logoutDialog.setTitleTail(getString(R.string.userinfo_logOutTip));
                // Only the confirm button logs out. Cancel and dismiss just log.
                logoutDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("acmefit0723", "ok");
                        logout();
                    }
                });
                logoutDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        Log.d("acmefit0723", "cancel");
                    }
                });
                logoutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        Log.d("acmefit0723", "dismiss");
                    }
                });
                logoutDialog.show();

                break;

            case R.id.rlay_userAccountDelete:
                showDeleteAccountDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshImage(int requestCode) {
        switch (requestCode) {
            case 160:
                ImageLoader.openGallery(this, 160);
                break;
            case 161:
                deniedPermissions.clear();
                for (int permissionGroupNum = 0; permissionGroupNum < cameraPermissions.length; permissionGroupNum++) {
                    if (ContextCompat.checkSelfPermission(this,
                            cameraPermissions[permissionGroupNum]) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(cameraPermissions[permissionGroupNum]);
                    }
                }
                if (!deniedPermissions.isEmpty()) {
                    String[] deniedPermissionsArray =
                            deniedPermissions.toArray(new String[deniedPermissions.size()]);
                    // The camera launch then continues in onRequestPermissionsResult under
                    // cameraRequestCode.
                    ActivityCompat.requestPermissions(this, deniedPermissionsArray, cameraRequestCode);
                } else {
                    if (hasSdcard()) {
                        photoUri = Uri.fromFile(tempPhotoFile);
                        if (Build.VERSION.SDK_INT >= 24) {
                            photoUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", tempPhotoFile);
                        }
                        ImageLoader.openCamera(this, photoUri, 161);
                    } else {
                        Toast.makeText(this, getString(R.string.userInfo_noSdCare), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshUserInfo(ProfileField field, Object data) {

        app.profile2.UserProfile userSession = HitFitApplication.getInstance().getSession();
        switch (field) {
            case USERNAME:
                String nickname = (String) data;
                userSession.setNick_name(nickname);
                // userInfo is reloaded here, so a nickname typed with no stored user only shows
                // the placeholder text and is kept in the session alone.
                userInfo = HealthDataManager.getInstance().getUser();
                tvUserNickName.setText((userInfo == null) ? getString(R.string.userInfo_NickName) : nickname);
                if (userInfo != null) {
                    userInfo.setLastName(nickname);
                }
                break;
            case GENDER:
                boolean isMan = (boolean) data;
                userInfo.setGender(isMan);
                tvUseGender.setText(getString(isMan ? R.string.commonPeople_genderM : R.string.commonPeople_genderF));
                // The session stores sex as "1" for male and "0" for female.
                userSession.setSex(isMan ? "1" : "0");
                break;
            case BIRTHDAY:
                Date date = (Date) data;
                userInfo.setBirthday(date);
                tvUserBirthday.setText(DateUtils.formatLongTime(date.getTime(), "dd/MM/yyyy"));

                String birth;
                // The session birthday is built as year, then month, then day, using the Date
                // getters: getYear() 90 gives 1990 and getMonth() 2 gives March (3). Month and day
                // each pass through DateUtils.padTwoDigits.
                int year = date.getYear() + 1900;
                int month = date.getMonth() + 1;
                int monthday = date.getDate();
                birth = year + DateUtils.padTwoDigits(month) + DateUtils.padTwoDigits(monthday);
                userSession.setBirth(birth);

                break;
            case HEIGHT:
                // This local shadows the heightValue field, so the picker cache used by
                // getHWMessage is not updated here (the same applies to weight below).
                float heightValue = (float) data;
                userInfo.setHeight(heightValue);
                float convertedHeight = UnitConverter.convertFromMetric(heightValue, 2);
                // Metric input is converted for display and truncated, with the label chosen by
                // the current unit setting.
                tvUserHeight.setText(String.valueOf((int) convertedHeight));
                tvHeightUnit.setText(getString(UnitConverter.isImperial(this) == 1 ? R.string.commonUnit_in : R.string.commonUnit_cm));
                break;
            case WEIGHT:
                float weightValue = (float) data;
                userInfo.setWeight(weightValue);
                float convertedWeight = UnitConverter.convertFromMetric(weightValue, 3);
                tvUserWeight.setText(String.valueOf((int) convertedWeight));
                tvWeightUnit.setText(getString(UnitConverter.isImperial(this) == 1 ? R.string.commonUnit_lbs : R.string.commonUnit_kg));
                break;
            default:
                break;
        }
        HitFitApplication.getInstance().setSession(userSession);

        saveUserInfo();
        syncUserInfoToServer();
        // The posted TextEvent is also received by onUserInfoUpdate in this activity.
        EventBus.getDefault().post(TextEvent.create("user info update"));
    }

    /**
     * 显示对话窗
     */
    void showGenderDialog() {
        if (genderDialog == null) {
            genderDialog = new TwoOptionDialog(context,
                    R.style.Dialog, getString(R.string.commonPeople_genderF), getString(R.string.commonPeople_genderM));
        }
        genderDialog.setCanceledOnTouchOutside(true);
        genderDialog.setCallback(new TimeFormatListener() {
            @Override
            public void onSelected(boolean sign) {
                UserProfile userProfile = HealthDataManager.getInstance().getUser();
                userProfile.setGender(!sign);
                HealthDataManager.getInstance().saveUser(userProfile);
                // send latest user info
                if (!"temp_user_id".equals(HealthDataManager.getInstance().getUserId())) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            ApiClient.getInstance().updateUserInfo(messageHandler, 1);
                        }
                    };
                    new Thread(runnable).start();
                }
                // Reloading the views also refreshes userInfo, so it matches the profile just
                // saved.
                refreshUserInfoViews();
            }
        });
        genderDialog.show();
    }

    /**
     * Returns the value unchanged when in range. Otherwise it returns the nearer limit plus 0.001:
     * 24..107 when isFt is true, 60..272 otherwise. For example, clampHeight(false, 280) returns
     * 272.001, which callers truncate to 272.
     */
    float clampHeight(boolean isFt, float height) {
        if (isFt) {
            if (height > 107) {//max:107.001
                return 107.001f;
            } else if (height < 24) {//min:24.001
                return 24.001f;
            }
        } else {
            if (height > 272) {//max:272.001
                return 272.001f;
            } else if (height < 60) {//min:60.001
                return 60.001f;
            }
        }
        return height;
    }

    /**
     * Same scheme for weight, with 66..330 when isLbs is true and 30..150 otherwise. For example,
     * clampWeight(true, 50) returns 66.001, shown as 66.
     */
    float clampWeight(boolean isLbs, float weight) {
        if (isLbs) {
            if (weight > 330) {//max:330.001
                return 330.001f;
            } else if (weight < 66) {//min:66.001
                return 66.001f;
            }
        } else {
            if (weight > 150) {//max:150.001
                return 150.001f;
            } else if (weight < 30) {//min:30.001
                return 30.001f;
            }
        }
        return weight;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(TextEvent evt) {
        HitFitApplication.getInstance().getSession();
    }
}
