package com.dorlebex.hitfitpro.main.sidepage.devicesetting.apppush;

import android.os.Bundle;
import android.widget.ListView;

import app.selector.ApkInfo;
import app.selector.ApkInfoAdapter;
import app.selector.ApkInfoLoader;

import com.dorlebex.hitfitpro.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds apps to the notification push list: every installed app is listed with a checkbox, and
 * ApkInfoAdapter stores each tick at once. The apps are read off the main thread.
 */
public class APPListActivity extends BaseActivity {

    ListView appList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appList = new ListView(this);
        setContentView(appList);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ApkInfo> list = ApkInfoLoader.loadInstalledApps(getPackageManager());
                // The loader gives null when a lookup fails.
                final List<ApkInfo> apps = list == null ? new ArrayList<ApkInfo>() : list;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            appList.setAdapter(new ApkInfoAdapter(apps, APPListActivity.this));
                        }
                    }
                });
            }
        }).start();
    }
}
