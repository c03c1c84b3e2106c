/*
 * Shows a start screen titled with the intro text followed by the app name, on a background chosen
 * by switchDisabledByDefault. The back icon is shown only when the stored profile's user id equals
 * the temporary id, and tapping it finishes the screen. onKeyDown and onBackPressed are overridden
 * without calling super, so neither the key handler nor the system back action does anything.
 */
package com.dorlebex.hitfitpro.guidesettings;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.account.AccountManager;
import app.account2.UserAccount;
import app.profile2.UserProfile;
import app.util.AppKeys;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class FirstUseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView imageView;

    @BindView(R.id.tv_intro_privacy_btn_confirm)
    NormalTextView tvIntroPrivacyBtnConfirm;
    @BindView(R.id.tv_intro_privacy_statement_title)
    NormalTextView tvIntroPrivacyStatementTitle;
    @BindView(R.id.fly_firstUse)
    FrameLayout flyFirstUse;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.text)
    LinearLayout text;
    @BindView(R.id.btn_confirm)
    NormalTextView btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_use);
        ButterKnife.bind(this);
        // Flag on uses the login drawable as the background; flag off uses the plain mainBg
        // colour.
        if (AppKeys.switchDisabledByDefault) {
            flyFirstUse.setBackground(getDrawable(R.drawable.login));
        } else {
            flyFirstUse.setBackgroundColor(getResources().getColor(R.color.mainBg));
        }
        String introStart = getResources().getString(R.string.introStart_title);
        String appName = getResources().getString(R.string.app_name);
        tvIntroPrivacyStatementTitle.setText(introStart + " " + appName);
        // getUser must return a profile with a non-null user id here, or onCreate throws.
        String profileUserId = HealthDataManager.getInstance().getUser().getUserId();
        // Any id other than the temporary one hides the back icon with GONE, so it also takes no
        // space.
        if (!profileUserId.equals(AppKeys.tempUserIdKey)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Debug logging of the account and session only.
        UserAccount accountCheck = AccountManager.getInstance().getAccount();
        String report = accountCheck.toString();
        Log.d(AppKeys.tmpTagKey, "first use act account state \n" + report);
        UserProfile checkUserSession = HitFitApplication.getInstance().getSession();
        String report2 = checkUserSession.toString();
        Log.d(AppKeys.tmpTagKey, "first use act session state \n" + report2 + "\n\n");
    }

    /**
     * The back icon finishes this activity, returning to the screen below it.
     */
    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                break;
        }
    }

    /**
     * Returns false without calling super, so this activity handles no keys itself, back included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Empty body with no super call, so the system back action leaves this screen in place.
     */
    @Override
    public void onBackPressed() {
    }
}
