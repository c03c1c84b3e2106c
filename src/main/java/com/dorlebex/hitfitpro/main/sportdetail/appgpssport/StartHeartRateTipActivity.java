package com.dorlebex.hitfitpro.main.sportdetail.appgpssport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;

/**
 * Shown before a GPS workout with a DEVICE_M1 watch: the user starts the workout from here, and
 * the goal received under the "data" extra is passed on to StartAppBelteRaActivity.
 */
public class StartHeartRateTipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button start = new Button(this);
        start.setText(R.string.heartRate_start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartHeartRateTipActivity.this, StartAppBelteRaActivity.class);
                intent.putExtra("data", getIntent().getSerializableExtra("data"));
                startActivity(intent);
                finish();
            }
        });
        setContentView(start);
    }
}
