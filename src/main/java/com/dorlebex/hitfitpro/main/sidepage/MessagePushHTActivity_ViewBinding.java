/*
 * Wires the activity's view fields to views found by id under a given root, and forwards clicks
 * from three views to onViewClicked. The constructor finds each view with a required lookup, which
 * throws when the id is missing or the view has the wrong type; the quoted field and method names
 * go into that error text. The three clickable views are also kept here so unbind can detach their
 * listeners. unbind must follow the constructor and may run only once. It clears the target, nulls
 * every field it set and removes the click listeners.
 */
package com.dorlebex.hitfitpro.main.sidepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class MessagePushHTActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks that the bindings are
     * already gone.
     */
    private MessagePushHTActivity target;

    /**
     * These three are kept only so unbind can remove their click listeners. tv_explainMain has no
     * field in the activity, so explainView is the only reference to it here.
     */
    private View backView;
    private View addButtonView;
    private View explainView;

    /**
     * Every lookup is required, so the view tree under source must already contain all of these
     * ids, or construction throws partway through.
     */
    public MessagePushHTActivity_ViewBinding(MessagePushHTActivity target, View source) {
        this.target = target;

        View view;
        // Views that need both a field and a click listener are found as a plain View first. The
        // raw View carries the listener, and the cast value goes into the activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // The debouncing listener forwards to onViewClicked and drops repeat clicks that arrive in
        // quick succession, so a double tap gives one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click handler are found and type-checked in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.swbtnCloseAll = Utils.findRequiredViewAsType(source, R.id.swbtn_closeAll, "field 'swbtnCloseAll'", SwitchButton.class);
        target.swbtnSms = Utils.findRequiredViewAsType(source, R.id.swbtn_sms, "field 'swbtnSms'", SwitchButton.class);
        target.swbtnCall = Utils.findRequiredViewAsType(source, R.id.swbtn_call, "field 'swbtnCall'", SwitchButton.class);
        target.swbtnFacebook = Utils.findRequiredViewAsType(source, R.id.swbtn_facebook, "field 'swbtnFacebook'", SwitchButton.class);
        target.swbtnTwitter = Utils.findRequiredViewAsType(source, R.id.swbtn_twitter, "field 'swbtnTwitter'", SwitchButton.class);
        target.swbtnWhatsapp = Utils.findRequiredViewAsType(source, R.id.swbtn_whatsapp, "field 'swbtnWhatsapp'", SwitchButton.class);
        target.swbtnSkype = Utils.findRequiredViewAsType(source, R.id.swbtn_skype, "field 'swbtnSkype'", SwitchButton.class);
        target.swbtnQq = Utils.findRequiredViewAsType(source, R.id.swbtn_qq, "field 'swbtnQq'", SwitchButton.class);
        target.swbtnWechat = Utils.findRequiredViewAsType(source, R.id.swbtn_wechat, "field 'swbtnWechat'", SwitchButton.class);
        target.swbtnGmail = Utils.findRequiredViewAsType(source, R.id.swbtn_gmail, "field 'swbtnGmail'", SwitchButton.class);
        target.swbtnOutlook = Utils.findRequiredViewAsType(source, R.id.swbtn_outlook, "field 'swbtnOutlook'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.btn_softwartAdd, "field 'btnSoftwartAdd' and method 'onViewClicked'");
        target.btnSoftwartAdd = Utils.castView(view, R.id.btn_softwartAdd, "field 'btnSoftwartAdd'", NormalButton.class);
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlayTwitter = Utils.findRequiredViewAsType(source, R.id.rlay_twitter, "field 'rlayTwitter'", RelativeLayout.class);
        target.rlaySkype = Utils.findRequiredViewAsType(source, R.id.rlay_skype, "field 'rlaySkype'", RelativeLayout.class);
        target.rlayGmail = Utils.findRequiredViewAsType(source, R.id.rlay_gmail, "field 'rlayGmail'", RelativeLayout.class);
        target.rlayOutlook = Utils.findRequiredViewAsType(source, R.id.rlay_outlook, "field 'rlayOutlook'", RelativeLayout.class);
        target.swbtnInstagram = Utils.findRequiredViewAsType(source, R.id.swbtn_instagram, "field 'swbtnInstagram'", SwitchButton.class);
        target.rlayInstagram = Utils.findRequiredViewAsType(source, R.id.rlay_instagram, "field 'rlayInstagram'", RelativeLayout.class);
        target.swbtnLinkedIn = Utils.findRequiredViewAsType(source, R.id.swbtn_LinkedIn, "field 'swbtnLinkedIn'", SwitchButton.class);
        target.rlayLinkedIn = Utils.findRequiredViewAsType(source, R.id.rlay_LinkedIn, "field 'rlayLinkedIn'", RelativeLayout.class);
        target.swbtnSnapchat = Utils.findRequiredViewAsType(source, R.id.swbtn_Snapchat, "field 'swbtnSnapchat'", SwitchButton.class);
        target.rlaySnapchat = Utils.findRequiredViewAsType(source, R.id.rlay_Snapchat, "field 'rlaySnapchat'", RelativeLayout.class);
        target.swbtnTelegram = Utils.findRequiredViewAsType(source, R.id.swbtn_telegram, "field 'swbtnTelegram'", SwitchButton.class);
        target.rlayTelegram = Utils.findRequiredViewAsType(source, R.id.rlay_telegram, "field 'rlayTelegram'", RelativeLayout.class);
        target.swbtnKakao = Utils.findRequiredViewAsType(source, R.id.swbtn_Kakao, "field 'swbtnKakao'", SwitchButton.class);
        target.rlayKakao = Utils.findRequiredViewAsType(source, R.id.rlay_kakao, "field 'rlayKakao'", RelativeLayout.class);
        target.swbtnLINE = Utils.findRequiredViewAsType(source, R.id.swbtn_LINE, "field 'swbtnLINE'", SwitchButton.class);
        target.rlayLINE = Utils.findRequiredViewAsType(source, R.id.rlay_LINE, "field 'rlayLINE'", RelativeLayout.class);
        target.swbtnPinterest = Utils.findRequiredViewAsType(source, R.id.swbtn_pinterest, "field 'swbtnPinterest'", SwitchButton.class);
        target.rlayPinterest = Utils.findRequiredViewAsType(source, R.id.rlay_pinterest, "field 'rlayPinterest'", RelativeLayout.class);
        target.rlayFacebook = Utils.findRequiredViewAsType(source, R.id.rlay_facebook, "field 'rlayFacebook'", RelativeLayout.class);
        target.swbtnViber = Utils.findRequiredViewAsType(source, R.id.swbtn_viber, "field 'swbtnViber'", SwitchButton.class);
        target.rlayViber = Utils.findRequiredViewAsType(source, R.id.rlay_viber, "field 'rlayViber'", RelativeLayout.class);
        target.lyPushchoice = Utils.findRequiredViewAsType(source, R.id.ly_pushchoice, "field 'lyPushchoice'", LinearLayout.class);
        // tv_explainMain is looked up only to attach its click listener; nothing is assigned to
        // the activity.
        view = Utils.findRequiredView(source, R.id.tv_explainMain, "method 'onViewClicked'");
        explainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MessagePushHTActivity target = this.target;
        // A second call throws because the first call nulled target. The local copy lets the
        // fields below still be cleared after that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to its views; any use of these fields
        // after unbind gets null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.swbtnCloseAll = null;
        target.swbtnSms = null;
        target.swbtnCall = null;
        target.swbtnFacebook = null;
        target.swbtnTwitter = null;
        target.swbtnWhatsapp = null;
        target.swbtnSkype = null;
        target.swbtnQq = null;
        target.swbtnWechat = null;
        target.swbtnGmail = null;
        target.swbtnOutlook = null;
        target.btnSoftwartAdd = null;
        target.rlayTwitter = null;
        target.rlaySkype = null;
        target.rlayGmail = null;
        target.rlayOutlook = null;
        target.swbtnInstagram = null;
        target.rlayInstagram = null;
        target.swbtnLinkedIn = null;
        target.rlayLinkedIn = null;
        target.swbtnSnapchat = null;
        target.rlaySnapchat = null;
        target.swbtnTelegram = null;
        target.rlayTelegram = null;
        target.swbtnKakao = null;
        target.rlayKakao = null;
        target.swbtnLINE = null;
        target.rlayLINE = null;
        target.swbtnPinterest = null;
        target.rlayPinterest = null;
        target.rlayFacebook = null;
        target.swbtnViber = null;
        target.rlayViber = null;
        target.lyPushchoice = null;

        // The listeners are removed before the references are dropped, so these views no longer
        // call back into the activity after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
        explainView.setOnClickListener(null);
        explainView = null;
    }
}
