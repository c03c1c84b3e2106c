/*
 * Shows a screen of per-app notification switches and saves each switch as a boolean preference.
 * onCreate binds the views, builds a feature config that is narrowed for two device types, and
 * gathers the per-app switches into an array. It then checks that this app is an enabled
 * notification listener and fills the screen. The close-all switch drives the whole array: while
 * it is on, every per-app switch is unchecked and disabled. Its own state is stored under a
 * separate key, so the next launch restores it. Rows for email and social apps are shown or hidden
 * from the config flags.
 */
package com.dorlebex.hitfitpro.main.sidepage;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ble.BleManager;
import app.ble.FeatureConfig;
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

import ui.dialog.ExtendedTipDialog;

/**
 * Registers itself as the checked-change listener of every switch, so the single onCheckedChanged
 * routes each toggle by view id to its preference key.
 */
public class MessagePushHTActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {
    /**
     * These fields are filled by the companion binding class when ButterKnife.bind runs; they are
     * null before that call and after unbind.
     */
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
    RelativeLayout rlayTwitter;
    @BindView(R.id.rlay_skype)
    RelativeLayout rlaySkype;
    @BindView(R.id.rlay_gmail)
    RelativeLayout rlayGmail;
    @BindView(R.id.rlay_outlook)
    RelativeLayout rlayOutlook;
    @BindView(R.id.swbtn_instagram)
    SwitchButton swbtnInstagram;
    @BindView(R.id.rlay_instagram)
    RelativeLayout rlayInstagram;
    @BindView(R.id.swbtn_LinkedIn)
    SwitchButton swbtnLinkedIn;
    @BindView(R.id.rlay_LinkedIn)
    RelativeLayout rlayLinkedIn;
    @BindView(R.id.swbtn_Snapchat)
    SwitchButton swbtnSnapchat;
    @BindView(R.id.rlay_Snapchat)
    RelativeLayout rlaySnapchat;
    @BindView(R.id.swbtn_telegram)
    SwitchButton swbtnTelegram;
    @BindView(R.id.rlay_telegram)
    RelativeLayout rlayTelegram;
    @BindView(R.id.swbtn_Kakao)
    SwitchButton swbtnKakao;
    @BindView(R.id.rlay_kakao)
    RelativeLayout rlayKakao;
    @BindView(R.id.swbtn_LINE)
    SwitchButton swbtnLINE;
    @BindView(R.id.rlay_LINE)
    RelativeLayout rlayLINE;
    @BindView(R.id.swbtn_pinterest)
    SwitchButton swbtnPinterest;
    @BindView(R.id.rlay_pinterest)
    RelativeLayout rlayPinterest;
    @BindView(R.id.rlay_facebook)
    RelativeLayout rlayFacebook;
    @BindView(R.id.swbtn_viber)
    SwitchButton swbtnViber;
    @BindView(R.id.rlay_viber)
    RelativeLayout rlayViber;
    @BindView(R.id.ly_pushchoice)
    LinearLayout lyPushchoice;
    /**
     * Holds the 18 per-app switches and leaves out swbtnCloseAll. It is built by initButtonArr and
     * walked by the bulk check and enable helpers, so a switch left out of it is neither cleared
     * nor locked by close-all.
     */
    SwitchButton[] switchButtons;

    /**
     * Created on first need and then reused, so repeated prompts show the same dialog instance.
     */
    private ExtendedTipDialog permissionDialog;
    /**
     * Its emailEnabled and socialEnabled flags are read by initUi to show or hide rows.
     */
    FeatureConfig pushConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push_ht);
        ButterKnife.bind(this);
        // Each screen gets a new config, and the device-type step below runs on it before initUi
        // reads its flags.
        pushConfig = new FeatureConfig();
        // Device types 4 and 16 use their own push configuration
        if (BleManager.getInstance().getBluetoothType() == 4 || BleManager.getInstance().getBluetoothType() == 16) {
            pushConfig.applyDeviceRestrictions();
        }
        // Must come after ButterKnife.bind, or the array would hold nulls. It must also come
        // before initUi, which loops over the array to attach listeners.
        initButtonArr();
        // Prompts only when the app is absent from the system's enabled listeners; the switches
        // are loaded and shown either way.
        ensureListenerEnabled();
        initUi();
    }

    private void ensureListenerEnabled() {
            if (!isNotificationListenerEnabled()) {
                showPermissionDialog();
            }

    }

    /**
     * When the stored close-all flag is true, the per-app keys are not read: every per-app switch
     * is shown unchecked and disabled, whatever each key holds. Otherwise each switch takes its
     * own stored value, with true passed as the fallback, so switches with no stored value start
     * on.
     */
    private void initUi() {
        tvTitle.setText(getResources().getString(R.string.deviceCenter_msgPush));
        tvSetup.setText("");

        swbtnCloseAll.setOnCheckedChangeListener(this);
        for (SwitchButton switchButton : switchButtons) {
            switchButton.setOnCheckedChangeListener(this);
        }

        // "CLOSE_ALL" is a literal key, separate from the AppKeys constants, and onCheckedChanged
        // writes it. False is the fallback when it has never been stored.
        boolean isCloseAll = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "CLOSE_ALL", false);
        if (isCloseAll){
            swbtnCloseAll.setChecked(isCloseAll);
            // With the stored flag true, this path unchecks the per-app switches and then disables
            // them, the same order as turning close-all on by hand.
            if (swbtnCloseAll.isChecked()){
                setAllSwitchesChecked(!swbtnCloseAll.isChecked());
                updateSwitchesEnabled();
            }else {
                updateSwitchesEnabled();
            }
        }else {
            // Each switch is restored from its own AppKeys entry, independent of the others.
            swbtnSms.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.mSmsKey, true));
            swbtnCall.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.mCallKey, true));
            swbtnGmail.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.gmailKey, true));
            swbtnQq.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.qqKey, true));
            swbtnSkype.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.skypeKey, true));
            swbtnTwitter.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.twitterKey, true));
            swbtnWhatsapp.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.whatsAppKey, true));
            swbtnWechat.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.wechatKey, true));
            swbtnFacebook.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.facebookKey, true));
            swbtnOutlook.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.outlookKey, true));
            swbtnInstagram.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.instagramKey, true));
            swbtnLinkedIn.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.linkedInKey, true));
            swbtnSnapchat.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.snapchatKey, true));
            swbtnPinterest.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.pinterestKey, true));
            swbtnLINE.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.lineKey, true));
            swbtnKakao.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.kakaoKey, true));
            swbtnTelegram.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.telegramKey, true));
            swbtnViber.setChecked(SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.messageViberKey, true));
        }
        // The Gmail and Outlook rows share one flag. Hidden rows keep their switches in the array,
        // so close-all still unchecks and disables them.
        if (pushConfig.emailEnabled) {
            rlayGmail.setVisibility(View.VISIBLE);
            rlayOutlook.setVisibility(View.VISIBLE);
        } else {
            rlayGmail.setVisibility(View.GONE);
            rlayOutlook.setVisibility(View.GONE);
        }
        // Only the rows named in these two branches follow the social flag; rows not named in
        // either branch keep the visibility set in the layout.
        if (pushConfig.socialEnabled) {
            rlayTwitter.setVisibility(View.VISIBLE);
            rlaySkype.setVisibility(View.GONE);
            rlayLinkedIn.setVisibility(View.VISIBLE);
            rlayInstagram.setVisibility(View.VISIBLE);
            rlaySnapchat.setVisibility(View.VISIBLE);
            rlayFacebook.setVisibility(View.VISIBLE);
        } else {
            rlayTwitter.setVisibility(View.GONE);
            rlaySkype.setVisibility(View.GONE);
            rlayLinkedIn.setVisibility(View.GONE);
            rlayInstagram.setVisibility(View.GONE);
            rlaySnapchat.setVisibility(View.GONE);
            rlayFacebook.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the system setting enabled_notification_listeners, a colon-separated list of flattened
     * component names such as pkg.one/.ListenerA:pkg.two/.ListenerB. It returns true as soon as
     * one entry's package equals this app's package. A null or empty setting, or no matching
     * entry, gives false. Matching is by package only, so any listener component inside this app
     * counts.
     */
    private boolean isNotificationListenerEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
        Log.d("dorlebex", "isEnabled: "+flat);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (String name : names) {
                final ComponentName cn = ComponentName.unflattenFromString(name);
                // unflattenFromString returns null for an entry without a slash; such entries are
                // skipped instead of throwing.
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
     * Applies one checked state to all 18 per-app switches; swbtnCloseAll is not in the array, so
     * this never changes it.
     */
    private void setAllSwitchesChecked(boolean isChecked) {
        for (SwitchButton switchButton : switchButtons) {
            switchButton.setChecked(isChecked);
        }
    }

    /**
     * Enables the per-app switches only while close-all is off. For example, close-all checked
     * gives setEnabled(false) on all 18.
     */
    private void updateSwitchesEnabled() {
        for (SwitchButton switchButton : switchButtons) {
            switchButton.setEnabled(!swbtnCloseAll.isChecked());
        }
    }

    /**
     * The confirm listener is set again on every call, so a reused dialog still dismisses itself
     * and then opens the notification-listener settings screen.
     */
    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new ExtendedTipDialog(this);
        }
        permissionDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                startActivity(intent);
            }
        });
        permissionDialog.show();
    }

    /**
     * One handler serves three clickable views, routed by id. Back closes the screen, and the
     * explanation text opens the notification-listener settings directly, without the dialog.
     */
    @OnClick({R.id.iv_back, R.id.tv_explainMain, R.id.btn_softwartAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_explainMain:
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                startActivity(intent);
                break;
            case R.id.btn_softwartAdd:
                break;
        }
    }
    /**
     * The order here has no effect on behaviour, because the array is only iterated to apply the
     * same value to every entry.
     */
    public void initButtonArr() {
        switchButtons = new SwitchButton[]{
                swbtnSms,
                swbtnCall,
                swbtnGmail,
                swbtnQq,
                swbtnSkype,
                swbtnTwitter,
                swbtnWhatsapp,
                swbtnWechat,
                swbtnFacebook,
                swbtnOutlook,
                swbtnInstagram,
                swbtnKakao,
                swbtnTelegram,
                swbtnLINE,
                swbtnPinterest,
                swbtnSnapchat,
                swbtnLinkedIn,
                swbtnViber
        };
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The master switch and every per-app switch report here. Each case copies isChecked to
        // that switch's preference key, and an id with no case falls to default and stores
        // nothing.
        switch (view.getId()) {
            case R.id.swbtn_closeAll:
                // The master state is stored before the children are touched, so the flag is saved
                // whatever the bulk updates below do.
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "CLOSE_ALL", isChecked);
                // Turning on unchecks the children while they are still enabled, then disables
                // them. Turning off enables them first, then checks them all. In both paths
                // setChecked reaches enabled switches. Turning off checks every switch instead of
                // restoring earlier individual choices.
                if (swbtnCloseAll.isChecked()){
                    setAllSwitchesChecked(!swbtnCloseAll.isChecked());
                    updateSwitchesEnabled();
                }else {
                    updateSwitchesEnabled();
                    setAllSwitchesChecked(!swbtnCloseAll.isChecked());
                }
                break;
            // Each per-app case writes only its own key; nothing here reads back other keys or
            // changes other switches.
            case R.id.swbtn_sms:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.mSmsKey, isChecked);
                break;
            case R.id.swbtn_call:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.mCallKey, isChecked);
                break;
            case R.id.swbtn_gmail:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.gmailKey, isChecked);
                break;
            case R.id.swbtn_qq:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.qqKey, isChecked);
                break;
            case R.id.swbtn_skype:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.skypeKey, isChecked);
                break;
            case R.id.swbtn_twitter:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.twitterKey, isChecked);
                break;
            case R.id.swbtn_whatsapp:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.whatsAppKey, isChecked);
                break;
            case R.id.swbtn_wechat:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.wechatKey, isChecked);
                break;
            case R.id.swbtn_facebook:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.facebookKey, isChecked);
                break;
            case R.id.swbtn_instagram:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.instagramKey, isChecked);
                break;
            case R.id.swbtn_Kakao:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.kakaoKey, isChecked);
                break;
            case R.id.swbtn_telegram:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.telegramKey, isChecked);
                break;
            case R.id.swbtn_LINE:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.lineKey, isChecked);
                break;
            case R.id.swbtn_pinterest:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.pinterestKey, isChecked);
                break;
            case R.id.swbtn_Snapchat:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.snapchatKey, isChecked);
                break;
            case R.id.swbtn_LinkedIn:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.linkedInKey, isChecked);
                break;
            case R.id.swbtn_viber:
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.messageViberKey, isChecked);
                break;
            default:
                break;
        }
    }
}
