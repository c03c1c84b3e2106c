/*
 * Runs the profile step of the setup guide, where the user enters a nickname, gender and birthday.
 * Views are bound in onCreate, and onStart fills them from the launching intent's extras and the
 * stored UserProfile. Each later edit is written both to the shared extras bundle and, through
 * HealthDataManager, to the stored user. The birthday is picked in a BirthdayDialog, which reports
 * back through refreshUserInfo. Confirm saves the name and either moves straight to
 * UserHWeightActivity or first uploads the profile, with the result coming back through the
 * handler. Back goes to LoginAct, carrying the extras along.
 */
package com.dorlebex.hitfitpro.guidesettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.util.ApiClient;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;

import birthday.BirthdayDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.widget.normal.NormalEditText;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.login.LoginAct;

import app.account.AccountManager;
import app.account2.UserAccount;

import dialog.CommonDialog;

import profile.edit.ImageSelectCallback;
import profile.edit.ProfileField;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoSettingActivity extends BaseActivity implements ImageSelectCallback{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt_userName)
    NormalEditText edtUserName;
    @BindView(R.id.tv_intro_person_info_gender_male)
    NormalTextView tvIntroPersonInfoGenderMale;
    @BindView(R.id.rlay_intro_person_info_gender_male)
    RelativeLayout rlayIntroPersonInfoGenderMale;
    @BindView(R.id.tv_intro_person_info_gender_female)
    NormalTextView tvIntroPersonInfoGenderFemale;
    @BindView(R.id.rlay_intro_person_info_gender_female)
    RelativeLayout rlayIntroPersonInfoGenderFemale;
    @BindView(R.id.tv_userBirth)
    NormalTextView tvUserBirth;
    @BindView(R.id.tv_confirm)
    NormalTextView tvConfirm;
    @BindView(R.id.rly_confirm)
    RelativeLayout rlyConfirm;
    @BindView(R.id.tv_userBirthPicker)
    NormalTextView tvUserBirthPicker;
    @BindView(R.id.rlay_userBirth)
    RelativeLayout rlayUserBirth;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.iv_male)
    ImageView ivMale;

    /**
     * Dialog shown when confirm is pressed with a blank nickname. It is rebuilt on every such
     * press and kept so its button listener can dismiss it.
     */
    CommonDialog noNicknameDialog;
    /**
     * Working bundle of name, gender and birthday, passed to every screen this activity starts. It
     * is replaced by the intent's extras in each onStart, and a new one is created lazily wherever
     * it is still null.
     */
    Bundle extras;
    /**
     * Session profile, read once when the activity object is constructed.
     */
    app.profile2.UserProfile session = HitFitApplication.getInstance().getSession();
    /**
     * Gender code used when the extras lack one; 1 is the same code the male click writes.
     */
    private final int genderDefault = 1;
    /**
     * Created on the first birthday tap and reused afterwards.
     */
    BirthdayDialog datePickerDialog;
    /**
     * Last stored user read by this screen; it is reloaded before each use rather than trusted as
     * current.
     */
    UserProfile userInfo;

    /**
     * 年份不在 1940–当前年之间时返回 1990。
     */
    private int clampBirthYear(int y) {
        int currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        if (y >= 1940 && y <= currentYear) {
            return y;
        }
        return 1990;
    }

    /**
     * Shows the birthday picker preset to the stored birthday, or to the default birthday string
     * when none is stored. The dialog gets this activity as its callback, so a chosen date comes
     * back through refreshUserInfo.
     */
    private void showBirthPicker() {
        //初始化对话框显示的日期
        if (datePickerDialog == null) {
            datePickerDialog = new BirthdayDialog(this, R.style.Dialog, this);
        }
        try {
            userInfo = HealthDataManager.getInstance().getUser();
            String birthInput;
            if (userInfo == null || userInfo.getBirthday() == null) {
                birthInput = getResources().getString(R.string.side_defaultBirth);
            } else {
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTime(userInfo.getBirthday());
                // Example: a stored 5 March 1930 is built as "05/03/1990", because the year is
                // clamped while day and month are kept.
                int y = clampBirthYear(cal.get(java.util.Calendar.YEAR));
                birthInput = DateUtils.padTwoDigits(cal.get(java.util.Calendar.DAY_OF_MONTH))
                        + "/" + DateUtils.padTwoDigits(cal.get(java.util.Calendar.MONTH) + 1)
                        + "/" + y;
            }
            // A default birthday string that is empty or only spaces would not parse, so the
            // resource is read again here.
            if (birthInput == null || birthInput.replace(" ", "").equals("")) {
                birthInput = getString(R.string.side_defaultBirth);
            }
            // The pattern must match the "dd/MM/yyyy" string built above. If parsing fails, the
            // exception is only printed and the dialog still opens with whatever date it held
            // before.
            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(birthInput);
            datePickerDialog.setDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        datePickerDialog.show();
    }


    /**
     * Fills any missing name, gender or birth keys in extras with defaults, and shows the nickname
     * only when the extras carried one. The gender icons and birthday text come from the stored
     * user, not from the extras.
     */
    private void loadUserInfo() {
        String name = null;
        if(extras != null) {
            if (extras.containsKey(AppKeys.bundleNameKey)) {
                name = extras.getString(AppKeys.bundleNameKey);
            } else {
                extras.putString(AppKeys.bundleNameKey, getString(R.string.commonPeople_name));
            }

            int gender = 1;
            if (extras.containsKey(AppKeys.bundleGenderKey)) {
                gender = extras.getInt(AppKeys.bundleGenderKey);
            } else {
                extras.putInt(AppKeys.bundleGenderKey, this.genderDefault);
            }

            String birth;
            if (extras.containsKey(AppKeys.bundleBirthKey)) {
                birth = extras.getString(AppKeys.bundleBirthKey);
            } else {
                extras.putString(AppKeys.bundleBirthKey, getString(R.string.side_defaultBirth));
                birth = getString(R.string.side_defaultBirth);
            }
        } else {
            // Without launch extras, a fresh bundle gets all three defaults, so later screens
            // always receive these keys.
            extras = new Bundle();
            extras.putString(AppKeys.bundleNameKey, getString(R.string.commonPeople_name));
            extras.putInt(AppKeys.bundleGenderKey, this.genderDefault);
            extras.putString(AppKeys.bundleBirthKey, getString(R.string.side_defaultBirth));

            int gender = extras.getInt(AppKeys.bundleGenderKey);
            String birth = extras.getString(AppKeys.bundleBirthKey);

        }

        //设置昵称
        if(name!=null){
            edtUserName.setText(name);
        }

        //设置生日
        userInfo = HealthDataManager.getInstance().getUser();
        if(userInfo!=null&&userInfo.getBirthday()!=null) {

            // Only the selected icon is set to its pressed state; the other icon keeps whatever
            // drawable the layout gave it.
            if (userInfo.getGender()) {
                ivMale.setImageDrawable(this.getResources().getDrawable(R.drawable.male_btn_pressed));
            } else {
                ivFemale.setImageDrawable(this.getResources().getDrawable(R.drawable.female_btn_pressed));
            }
            String birth = DateUtils.formatLongTime(userInfo.getBirthday().getTime(), "dd/MM/yyyy");
            Log.d("devtag0729",birth);

            // Formatted as day/month/year, so index 2 is the year. Example: "12/07/1930" is shown
            // as "12/07/1990". The stored birthday itself is left unchanged.
            String[] dateParts = birth.split("/");
            for(int i = 0;i<dateParts.length;i++){
                Log.d("devtag0729",dateParts[i]);
            }
            String year = dateParts[2];
            String month = dateParts[1];
            String day = dateParts[0];
            Log.d("devtag0729",dateParts[0]+"\t"+dateParts[1]+"\t"+dateParts[2]);
            int y = Integer.parseInt(year);
            int yearNow = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
            if (y < 1940 || y > yearNow) {
                birth = day + "/" + month + "/" + Integer.toString(1990);
            }

            tvUserBirth.setText(birth);
        }else{
            // With no stored user or no stored birthday, the screen shows the default birthday and
            // male as selected.
            tvUserBirth.setText(getString(R.string.side_defaultBirth));
            ivMale.setImageDrawable(this.getResources().getDrawable(R.drawable.male_btn_pressed));
        }
    }

    /**
     * 把昵称写入 extras 和本地用户信息。
     */
    private void saveUserName() {
        // Writes the typed nickname to extras and to the stored user's last name, creating a
        // default user if none is stored. It then asks ApiClient to upload the profile without
        // passing a handler.
        String name = edtUserName.getText().toString();
        if(extras == null){
            extras = new Bundle();
        }
        extras.putString(AppKeys.bundleNameKey, name);
        Log.d("devtag0322", name);
        userInfo = HealthDataManager.getInstance().getUser();
        if(userInfo == null){
           userInfo = AccountManager.createDefaultUserInfo();
        }
        userInfo.setLastName(name);
        HealthDataManager.getInstance().saveUser(userInfo);
        ApiClient.getInstance().updateUserInfo(null,0);
        Log.d("devtag0322account","save user name\t"+userInfo.toString());

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the inflated layout.
        setContentView(R.layout.activity_user_info_setting);
        ButterKnife.bind(this);

    }




    @Override
    protected void onResume() {
        super.onResume();
        UserAccount userAccount = AccountManager.getInstance().getAccount();
        Log.d(AppKeys.tmpTagKey,"user info setting act before account state \n"+ userAccount.toString());

        app.profile2.UserProfile userProfile = HitFitApplication.getInstance().getSession();
        Log.d(AppKeys.tmpTagKey,"user info setting act before account state \n"+ userProfile.toString()+"\n\n");

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 其他事件交给窗口分发，未处理时交给 onTouchEvent
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. Example: a field at (40,200) sized 300x50 gives false for (100,220) and true for
     * (100,300). Edges use strict comparisons, so a touch exactly on the border counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        extras = getIntent().getExtras();
        StepCalculator.logBundle(extras);
        loadUserInfo();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveUserName();
        Intent intent = new Intent(this, LoginAct.class);
        if(extras!=null) {
            intent.putExtras(this.extras);
        }
        startActivity(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }

    @OnClick({R.id.iv_back,R.id.rlay_intro_person_info_gender_male,R.id.tv_userBirth,R.id.rlay_intro_person_info_gender_female,R.id.rly_confirm,R.id.rlay_userBirth,R.id.iv_male,R.id.iv_female})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Back arrow returns to LoginAct with the extras but does not save the nickname,
            // unlike the system back path.
            case R.id.iv_back:
                intent = new Intent(this, LoginAct.class);
                if(extras!=null) {
                    intent.putExtras(this.extras);
                }
                startActivity(intent);
                finish();
                break;
            case R.id.rly_confirm:
                String name = edtUserName.getText().toString();
                // A blank nickname only shows the one-button notice dialog, and nothing is saved.
                if(StepCalculator.isBlank(name)){
                    noNicknameDialog = new CommonDialog.CommonDialogBuilder(this)
                            .setStyle(R.style.Dialog).setHeight(R.dimen.common_dialog_height)
                            .setWidth(R.dimen.common_dialog_width)
                            .setCancelable(false).setLayout(R.layout.commondialog)
                            .setText(R.id.tv_tipMessageMain,getResources().getString(R.string.introID_msgNoNickname))
                            .setText(R.id.tv_confirm,getResources().getString(R.string.commonUI_okUpCase))
                            .setViewVisible(R.id.view_line, false)
                            .setViewVisible(R.id.rlay_cancel, false)
                            .setOnClickListener(R.id.rlay_confirm, new android.view.View.OnClickListener() {
                                @java.lang.Override
                                public void onClick(View v) {
                                    noNicknameDialog.dismiss();
                                }
                            }).build();
                    noNicknameDialog.show();

                }else {
                    saveUserName();
                    // Marks guide progress as step 2 before syncing the account into the stored
                    // user info, so the upload or next screen sees the updated values.
                    AccountManager.getInstance().getAccount().setProgress(2);
                    AccountManager.getInstance().syncAccountToUserInfo();
                    // A user still holding the temporary id skips the server upload and goes
                    // straight to the height/weight step.
                    if (AppKeys.tempUserIdKey.equals(HealthDataManager.getInstance().getUserId())) {
                        Intent heightWeightIntent = new Intent(this, UserHWeightActivity.class);
                        if (extras != null) {
                            heightWeightIntent.putExtras(this.extras);
                        }
                        startActivity(heightWeightIntent);
                        finish();

                    } else {
                        //把用户数据传入服务器
                        new Thread(new Runnable() {
                            @java.lang.Override
                            public void run() {
                                ApiClient.getInstance().updateUserInfo(handler,1);
                            }
                        }).start();
                    }
                }

                break;
            case R.id.tv_userBirth:
                showBirthPicker();
                break;
            case R.id.rlay_userBirth:
                showBirthPicker();
                break;
            case R.id.rlay_intro_person_info_gender_male:
            // Male is stored as 1 in extras and true on the profile; female uses 0 and false. The
            // profile is saved immediately, without waiting for confirm.
            case R.id.iv_male: {
                ivMale.setImageDrawable(this.getResources().getDrawable(R.drawable.male_btn_pressed));
                ivFemale.setImageDrawable(this.getResources().getDrawable(R.drawable.female_btn_normal));

                if(extras==null){
                    extras = new Bundle();
                }
                extras.putInt(AppKeys.bundleGenderKey, 1);

                UserProfile profile = HealthDataManager.getInstance().getUser();
                if(profile == null){
                    profile = AccountManager.createDefaultUserInfo();
                }
                profile.setGender( true);
                HealthDataManager.getInstance().saveUser(profile);
                Log.d("devtag0322account","guide sex male\t"+profile.toString());
                break;
            }
            case R.id.rlay_intro_person_info_gender_female:
            case R.id.iv_female: {
                ivFemale.setImageDrawable(this.getResources().getDrawable(R.drawable.female_btn_pressed));
                ivMale.setImageDrawable(this.getResources().getDrawable(R.drawable.male_btn_normal));

                if(extras==null){
                    extras = new Bundle();
                }
                extras.putInt(AppKeys.bundleGenderKey, 0);
                UserProfile profile = HealthDataManager.getInstance().getUser();
                if(profile == null){
                    profile = AccountManager.createDefaultUserInfo();
                }
                profile.setGender(false);
                HealthDataManager.getInstance().saveUser(profile);
                Log.d("devtag0322account","guide sex female\t"+profile.toString());
                break;
            }
            default:
                break;
        }
    }
    /**
     * Created with no looper argument while the activity is built on the main thread, so upload
     * results posted from the worker thread are handled on the UI thread.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                // Result codes 0 and 2 continue to the height/weight step; any other code shows
                // msg.obj as a toast and keeps the user on this screen.
                switch (msg.arg1){
                    case 0:
                    case 2:
                        Intent intent = new Intent(UserInfoSettingActivity.this, UserHWeightActivity.class);
                        if (extras != null) {
                            intent.putExtras(UserInfoSettingActivity.this.extras);
                        }
                        startActivity(intent);
                        finish();
                        break;
                    default:
                        Toast.makeText(UserInfoSettingActivity.this,(String) msg.obj,Toast.LENGTH_SHORT).show();
                }

            }
        }
    };


    @Override
    public void refreshUserInfo(ProfileField field, Object obj) {
        try{
            switch (field) {
                case BIRTHDAY:
                    //出生年月日
                    Date date = (Date) obj;
                    Log.e("dialog选完后的日期", "" + date);

                    //格式化显示
                    String dateString = DateUtils.formatLongTime(date.getTime(), "dd/MM/yyyy");
                    //保存并显示数据
                    if (extras == null) {
                        extras = new Bundle();
                    }
                    extras.putString(AppKeys.bundleBirthKey, dateString);
                    //天/月/年 显示
                    Log.e("dialog选完后的生日", "" + dateString);
                    Log.d("devtag0729",dateString);
                    String[] dateParts = dateString.split("/");
                    for(int i = 0;i<dateParts.length;i++){
                        Log.d("devtag0729",dateParts[i]);
                    }
                    String year = dateParts[2];
                    String month = dateParts[1];
                    String day = dateParts[0];
                    Log.d("devtag0729",dateParts[0]+"\t"+dateParts[1]+"\t"+dateParts[2]);
                    int y = Integer.parseInt(year);
                    int yearNow = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
                    if (y < 1940 || y > yearNow) {
                        dateString = day + "/" + month + "/" + Integer.toString(1990);
                    }
                    tvUserBirth.setText(dateString);
                    /**
                     * 设置普通的个人信息中的出生年月日

                     */
                    Log.e("dialog选完后设置导入生日", "" + DateUtils.formatLongTime(date.getTime(), "dd/MM/yyyy"));
                    userInfo = HealthDataManager.getInstance().getUser();
                    if(userInfo == null){
                        userInfo = AccountManager.createDefaultUserInfo();
                    }
                    userInfo.setBirthday(date);
                    HealthDataManager.getInstance().saveUser(userInfo);
                    Log.d("devtag0322account","refresh user info\t"+userInfo.toString());
                    break;

                default:
                    break;
            }
            Log.e("dialog选完后存入session", HealthDataManager.getInstance().getUser().getBirthday().toString());
        }catch (Exception e){
            Log.d("devtag0729",e.toString());
        }
    }

    @Override
    public void refreshImage(int id) {

    }

}
