/*
 * Shows one switch for the privacy-policy authorization. The switch starts from the stored
 * boolean, and every toggle is written back under the same key and relabels the switch at once.
 * There is no save step; the back arrow just finishes the activity.
 */
package com.dorlebex.hitfitpro.main.sidepage.privacypolicy;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

/**
 * Privacy-policy authorization: the user agrees or withdraws. The choice is stored under
 * AppKeys.authorizationKey, which the home page drawer shows as agreed / not agreed.
 */
public class AuthorizationAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        final Switch swAgree = findViewById(R.id.sw_authorization);

        tvTitle.setText(R.string.authorization_title);
        // A choice that was never stored reads as false, so a first visit shows the disagree
        // state.
        boolean agreed = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.authorizationKey, false);
        // The switch is set before the listener is attached below, so showing the stored value
        // does not trigger a write back.
        swAgree.setChecked(agreed);
        swAgree.setText(agreed ? R.string.side_privacyAgree : R.string.side_privacyDisagree);
        swAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is persisted immediately, so leaving by any route keeps the last
                // position.
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.authorizationKey, isChecked);
                swAgree.setText(isChecked ? R.string.side_privacyAgree : R.string.side_privacyDisagree);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the screen; the value was already saved by the switch listener.
                finish();
            }
        });
    }
}
