/*
 * Connects MessagePushActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each id in the source view, casts it to the field's type and stores it
 * on the activity. For the back arrow, the add-app button and the explanation text, it also
 * installs a click listener that forwards to onViewClicked. unbind reverses this by clearing the
 * fields and detaching those three listeners, and it may run only once per binding.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class MessagePushActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MessagePushActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View ivBackView;
  private View btnSoftwartAddView;
  private View explainView;

  public MessagePushActivity_ViewBinding(MessagePushActivity target, View source) {
    this.target = target;

    // findRequiredView fails with this description string when the id is absent from the layout,
    // so a renamed or removed view surfaces here rather than as a null field later.
    View ivBackView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(ivBackView, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The local variable of the same name shadows the field, so the field is set explicitly
    // through this.
    this.ivBackView = ivBackView;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap does not call onViewClicked twice.
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and type-checked in a single call.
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
    View btnSoftwartAddView = Utils.findRequiredView(source, R.id.btn_softwartAdd, "field 'btnSoftwartAdd' and method 'onViewClicked'");
    target.btnSoftwartAdd = Utils.castView(btnSoftwartAddView, R.id.btn_softwartAdd, "field 'btnSoftwartAdd'", NormalButton.class);
    this.btnSoftwartAddView = btnSoftwartAddView;
    btnSoftwartAddView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayTwitter = Utils.findRequiredViewAsType(source, R.id.rlay_twitter, "field 'rlayTwitter'", RelativeLayout.class);
    target.rlaySkype = Utils.findRequiredViewAsType(source, R.id.rlay_skype, "field 'rlaySkype'", RelativeLayout.class);
    target.rlayGmail = Utils.findRequiredViewAsType(source, R.id.rlay_gmail, "field 'rlayGmail'", RelativeLayout.class);
    target.rlayOutlook = Utils.findRequiredViewAsType(source, R.id.rlay_outlook, "field 'rlayOutlook'", RelativeLayout.class);
    // The explanation text has no field in the activity; only its click handler is bound.
    View explainView = Utils.findRequiredView(source, R.id.tv_explainMain, "method 'onViewClicked'");
    this.explainView = explainView;
    explainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessagePushActivity target = this.target;
    // Calling unbind a second time throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer holds the activity.
    this.target = null;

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

    // Detaching the listeners stops later clicks on these views from reaching onViewClicked after
    // the activity's fields have been cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSoftwartAddView.setOnClickListener(null);
    btnSoftwartAddView = null;
    explainView.setOnClickListener(null);
    explainView = null;
  }
}
