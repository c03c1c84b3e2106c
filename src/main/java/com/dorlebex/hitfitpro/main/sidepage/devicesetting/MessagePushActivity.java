/*
 * Lets the user choose which kinds of phone notification are pushed: one switch each for SMS,
 * calls and eight apps, plus a master switch that turns them all off. onCreate binds the views and
 * builds a FeatureConfig, which is narrowed for two Bluetooth device types. It then asks for
 * notification-listener access if the app lacks it, and initViews restores every switch from
 * SharedPrefsHelper and hides the rows the configuration excludes. After that, each switch change
 * arrives in onCheckedChanged, which writes it back under its own preference key. The master
 * switch is stored under "CLOSE_ALL" and also drives the checked and enabled state of the other
 * ten.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.apppush.APPListActivity;

import app.ble.BleManager;
import app.ble.FeatureConfig;
import ui.dialog.BasicTipDialog;

/**
 * Registers itself as the one listener for all eleven switches, so onCheckedChanged tells them
 * apart by view id.
 */
public class MessagePushActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener{
    /**
     * Created in onCreate; its emailEnabled and socialEnabled flags decide in initViews whether
     * the Gmail/Outlook and Twitter/Skype rows are shown.
     */
    FeatureConfig featureConfig;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.swbtn_closeAll)
    SwitchButton swbtnCloseAll;
    @BindView(R.id.swbtn_sms)
    SwitchButton swbtnSms;
    @BindView(R.id.swbtn_call)
    SwitchButton swbtnCall;
    @BindView(R.id.swbtn_facebook)
    SwitchButton swbtnFacebook;
    @BindView(R.id.swbtn_twitter)
    SwitchButton swbtnTwitter;
    @BindView(R.id.swbtn_whatsapp)
    SwitchButton swbtnWhatsapp;
    @BindView(R.id.swbtn_skype)
    SwitchButton swbtnSkype;
    @BindView(R.id.swbtn_qq)
    SwitchButton swbtnQq;
    @BindView(R.id.swbtn_wechat)
    SwitchButton swbtnWechat;
    @BindView(R.id.swbtn_gmail)
    SwitchButton swbtnGmail;
    @BindView(R.id.swbtn_outlook)
    SwitchButton swbtnOutlook;
    @BindView(R.id.btn_softwartAdd)
    NormalButton btnSoftwartAdd;

    @BindView(R.id.rlay_twitter)
    RelativeLayout rlayTwitter;      //推特布局
    @BindView(R.id.rlay_skype)
    RelativeLayout rlaySkype;      //skype布局
    @BindView(R.id.rlay_gmail)
    RelativeLayout rlayGmail;       //gmail布局
    @BindView(R.id.rlay_outlook)
    RelativeLayout rlayOutlook;    //outlook布局
    /**
     * Built on first need and reused for later permission prompts.
     */
    private BasicTipDialog dialog;


    /**
     * Only shows the dialog when access is missing; onCreate goes on to initViews either way,
     * whether or not access is later granted.
     */
    private void checkNotificationPermission() {
        if (!isNotificationListenerEnabled())
            showPermissionDialog();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.deviceCenter_msgPush));
        tvSetup.setText("");
        // GONE hides the button that opens APPListActivity, though its click case in onViewClicked
        // stays wired.
        btnSoftwartAdd.setVisibility(View.GONE);

        // Listeners are attached before the switches are restored from preferences, so any
        // callback that setChecked triggers below runs onCheckedChanged.
        swbtnCloseAll.setOnCheckedChangeListener(this);
        swbtnSms.setOnCheckedChangeListener(this);
        swbtnCall.setOnCheckedChangeListener(this);
        swbtnGmail.setOnCheckedChangeListener(this);
        swbtnQq.setOnCheckedChangeListener(this);
        swbtnSkype.setOnCheckedChangeListener(this);
        swbtnTwitter.setOnCheckedChangeListener(this);
        swbtnWhatsapp.setOnCheckedChangeListener(this);
        swbtnWechat.setOnCheckedChangeListener(this);
        swbtnFacebook.setOnCheckedChangeListener(this);
        swbtnOutlook.setOnCheckedChangeListener(this);



        // The master state defaults to off when nothing is stored. When it is on, the ten saved
        // per-kind values are not read at all: every switch is forced off and then disabled, so
        // none can be toggled while the master switch holds.
        boolean closeSwitch = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "CLOSE_ALL",false);
        if (closeSwitch) {
            swbtnCloseAll.setChecked(closeSwitch);
            if (swbtnCloseAll.isChecked()) {
                setAllSwitches(!swbtnCloseAll.isChecked());
                updateSwitchEnabledState();
            } else {
                updateSwitchEnabledState();
            }
        } else {
            // Each kind defaults to on, so with no stored values every switch shows checked.
            swbtnSms.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.mSmsKey, true));
            swbtnCall.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.mCallKey, true));
            swbtnGmail.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.gmailKey, true));
            swbtnQq.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.qqKey, true));
            swbtnSkype.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.skypeKey, true));
            swbtnTwitter.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.twitterKey, true));
            swbtnWhatsapp.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.whatsAppKey, true));
            swbtnWechat.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.wechatKey, true));
            swbtnFacebook.setChecked( SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.facebookKey, true));
            swbtnOutlook.setChecked( SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.outlookKey, true));
        }

        // Only visibility changes here; the hidden rows' switches keep the state just restored,
        // and their stored values are untouched.
        if(featureConfig.emailEnabled){    //两个选项
            rlayGmail.setVisibility(View.VISIBLE);
            rlayOutlook.setVisibility(View.VISIBLE);
        }else{
            rlayGmail.setVisibility(View.GONE);
            rlayOutlook.setVisibility(View.GONE);
        }
        if(featureConfig.socialEnabled){  //两个选项
            rlayTwitter.setVisibility(View.VISIBLE);
            rlaySkype.setVisibility(View.VISIBLE);
        }else{
            rlayTwitter.setVisibility(View.GONE);
            rlaySkype.setVisibility(View.GONE);
        }


    }

    /**
     * 是否启用通知监听权限
     */
    private boolean isNotificationListenerEnabled() {
        // The secure setting holds the flattened component names of every enabled listener, joined
        // by colons; for example "a.b/.L:c.d/.M" splits into two entries. The method returns true
        // at the first entry whose package equals this app's package. It returns false for a null
        // or empty setting, or when no entry matches.
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        Log.d("dorlebex","isEnabled: "+flat);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn =
                        ComponentName.unflattenFromString(names[i]);
                // Entries that don't parse as a component name come back null and are skipped.
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 给所有选项设置状态
     */
    private void setAllSwitches(boolean isChecked) {
        // Sets only the checked state of the ten kind switches; the master switch and the enabled
        // flags are left as they are.
        swbtnSms.setChecked(isChecked);
        swbtnCall.setChecked(isChecked);
        swbtnQq.setChecked(isChecked);
        swbtnWhatsapp.setChecked(isChecked);
        swbtnWechat.setChecked(isChecked);
        swbtnFacebook.setChecked(isChecked);
        swbtnGmail.setChecked(isChecked);
        swbtnOutlook.setChecked(isChecked);
        swbtnSkype.setChecked(isChecked);
        swbtnTwitter.setChecked(isChecked);
    }

    /**
     * 更新所有选项的可用性
     */
    private void updateSwitchEnabledState() {
        // The kind switches are enabled exactly when the master switch is off.
        boolean enabled = !swbtnCloseAll.isChecked();
        swbtnSms.setEnabled(enabled);
        swbtnCall.setEnabled(enabled);
        swbtnQq.setEnabled(enabled);
        swbtnWhatsapp.setEnabled(enabled);
        swbtnWechat.setEnabled(enabled);
        swbtnFacebook.setEnabled(enabled);
        swbtnGmail.setEnabled(enabled);
        swbtnOutlook.setEnabled(enabled);
        swbtnSkype.setEnabled(enabled);
        swbtnTwitter.setEnabled(enabled);
    }

    /**
     * 请求权限弹框
     */
    private void showPermissionDialog() {
        // The sure listener is replaced on every call, but it always dismisses the dialog before
        // opening the system page where notification access is granted.
        if (dialog == null) dialog = new BasicTipDialog(this);
        dialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                    }
                });
        dialog.show();
    }

    /**
     * 选项获得改变后，对应记录状态
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Each kind switch writes its new state straight to its AppKeys preference, so the screen
        // needs no separate save step.
        switch (view.getId()) {
            case R.id.swbtn_call:   //来电
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.mCallKey,isChecked);
                break;
            case R.id.swbtn_closeAll:
                // Turning the master on clears every kind switch and then disables them. Turning
                // it off re-enables them first and then sets all ten to on, so choices made before
                // the master was switched on are not restored.
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(),"CLOSE_ALL",isChecked);
                if (swbtnCloseAll.isChecked()) {
                    setAllSwitches(!swbtnCloseAll.isChecked());
                    updateSwitchEnabledState();
                } else {
                    updateSwitchEnabledState();
                    setAllSwitches(!swbtnCloseAll.isChecked());
                }
                break;
            case R.id.swbtn_facebook:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.facebookKey,isChecked);
                break;
            case R.id.swbtn_wechat:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.wechatKey,isChecked);
                break;
            case R.id.swbtn_whatsapp:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.whatsAppKey,isChecked);
                break;
            case R.id.swbtn_qq:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.qqKey,isChecked);
                break;
            case R.id.swbtn_sms:    //sms短信
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.mSmsKey,isChecked);
                break;
            case R.id.swbtn_twitter:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.twitterKey,isChecked);
                break;
            case R.id.swbtn_skype:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.skypeKey,isChecked);
                break;
            case R.id.swbtn_gmail:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.gmailKey,isChecked);
                break;
            case R.id.swbtn_outlook:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.outlookKey,isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push);
        ButterKnife.bind(this);

        // Must exist before initViews, which reads emailEnabled and socialEnabled.
        featureConfig=new FeatureConfig();
        // Device restrictions are applied only when the Bluetooth type reported by BleManager is 4
        // or 16; otherwise the default FeatureConfig is used as built.
        if(BleManager.getInstance().getBluetoothType() == 4 || BleManager.getInstance().getBluetoothType() == 16){
            featureConfig.applyDeviceRestrictions();
        }
        checkNotificationPermission();
        initViews();
    }

    @OnClick({R.id.iv_back, R.id.btn_softwartAdd, R.id.tv_explainMain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_softwartAdd:
                startActivity(new Intent(this, APPListActivity.class));
                break;
            case R.id.tv_explainMain:
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                break;
        }
    }
}
