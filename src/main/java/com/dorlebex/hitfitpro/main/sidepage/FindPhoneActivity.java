package com.dorlebex.hitfitpro.main.sidepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.device.PhoneFinder;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;

/**
 * Shown while the watch rings the phone (PhoneFinder). "Found it" stops the alert and closes the
 * screen; cancel only closes it and the alert ends by itself.
 */
public class FindPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commondialog);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvTip = findViewById(R.id.tv_tipMessageMain);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle.setText(R.string.findPhone_title);
        tvTip.setText(R.string.findPhone_tip);
        tvConfirm.setText(R.string.findPhone_found);
        findViewById(R.id.rlay_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneFinder.getInstance().stopFinding();
                finish();
            }
        });
        findViewById(R.id.rlay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
