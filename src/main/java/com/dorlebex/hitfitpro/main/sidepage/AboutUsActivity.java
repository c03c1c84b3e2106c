/*
 * Shows the about screen: a fixed title, the app name joined with the installed package's
 * versionName, and a back arrow that finishes the activity. The new-version tip depends only on
 * the boolean intent extra, read with false as the default. Callers that omit the extra therefore
 * get the tip hidden.
 */
package com.dorlebex.hitfitpro.main.sidepage;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;

/**
 * About screen: the app name and version. With the extra "isHasNewSoft" set (the home page found
 * a newer version on the server), a tip is shown that opens the store page.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvVersion = findViewById(R.id.tv_version);
        TextView tvNewVersion = findViewById(R.id.tv_new_version);

        tvTitle.setText(R.string.aboutUs_title);
        // If the package lookup throws, the exception is only printed and the version keeps this
        // initial value, so the screen still opens.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText(getString(R.string.app_name) + " " + versionName);

        if (getIntent().getBooleanExtra("isHasNewSoft", false)) {
            tvNewVersion.setVisibility(View.VISIBLE);
            tvNewVersion.setText(R.string.mainPage_checkVersionTip);
            tvNewVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the store page for the fixed package id through AppUtils.openMarket,
                    // naming the Play Store package as the market app to use.
                    AppUtils.openMarket(AboutUsActivity.this, "com.dorlebex.connectgear", "com.android.vending");
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden tip takes no space in the layout.
            tvNewVersion.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
