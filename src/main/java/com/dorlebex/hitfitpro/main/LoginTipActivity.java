/*
 * Tip screen that marks itself as open in shared preferences and, when its confirm area is tapped,
 * opens the login screen and closes itself. The "tip_login" flag is set to true on create and
 * false on destroy, so it stays true only while this activity exists.
 */
package com.dorlebex.hitfitpro.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.login.LoginAct;

public class LoginTipActivity extends Activity {

    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_tipMessageMain)
    NormalTextView tvTipMessageMain;
    @BindView(R.id.tv_confirm)
    NormalTextView tvConfirm;
    @BindView(R.id.rlay_confirm)
    RelativeLayout rlayConfirm;
    @BindView(R.id.button_bar)
    LinearLayout buttonBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_login);
        // This must come after setContentView, because binding looks up the annotated views in the
        // inflated layout.
        ButterKnife.bind(this);
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "tip_login", true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "tip_login", false);
    }

    @OnClick(R.id.rlay_confirm)
    public void onViewClicked() {
        Intent intent = new Intent(LoginTipActivity.this, LoginAct.class);
        startActivity(intent);
        // Finishing removes the tip from the back stack, so Back from the login screen does not
        // return here. onDestroy then clears the flag.
        finish();
    }
}
