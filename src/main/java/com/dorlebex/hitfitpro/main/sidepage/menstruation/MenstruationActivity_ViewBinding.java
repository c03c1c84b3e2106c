/*
 * Connects MenstruationActivity's view fields to the views of its layout and routes clicks on five
 * of them to onViewClicked. The constructor looks each id up in the given root view, casts it to
 * the field's type and assigns it, so the activity's fields are usable right after binding.
 * Clickable views are also kept in fields here so that unbind can detach their listeners. unbind
 * clears every field on the activity and every listener, and may run only once.
 */
package com.dorlebex.hitfitpro.main.sidepage.menstruation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class MenstruationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings already released.
   */
  private MenstruationActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View ivBackView;

  private View menstrualLayoutView;

  private View periodLayoutView;

  private View lastLayoutView;

  private View btnSetUpView;

  public MenstruationActivity_ViewBinding(final MenstruationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not in the layout, and the
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap reaches onViewClicked once; the clicked view is passed on so the activity
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which combines the lookup and the
    // type check in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.swbtn = Utils.findRequiredViewAsType(source, R.id.swbtn, "field 'swbtn'", SwitchButton.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.menstrualLengthValue = Utils.findRequiredViewAsType(source, R.id.menstrual_length_value, "field 'menstrualLengthValue'", NormalTextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, butterknife.R.id.right_icon, "field 'rightIcon'", ImageView.class);
    // Same pattern as the back icon: look up, cast, remember the view, forward its clicks.
    view = Utils.findRequiredView(source, R.id.menstrual_layout, "field 'menstrualLayout' and method 'onViewClicked'");
    target.menstrualLayout = Utils.castView(view, R.id.menstrual_layout, "field 'menstrualLayout'", RelativeLayout.class);
    menstrualLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.leftIcon2 = Utils.findRequiredViewAsType(source, R.id.left_icon2, "field 'leftIcon2'", ImageView.class);
    target.periodLengthValue = Utils.findRequiredViewAsType(source, R.id.period_length_value, "field 'periodLengthValue'", NormalTextView.class);
    target.rightIcon2 = Utils.findRequiredViewAsType(source, R.id.right_icon2, "field 'rightIcon2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.period_layout, "field 'periodLayout' and method 'onViewClicked'");
    target.periodLayout = Utils.castView(view, R.id.period_layout, "field 'periodLayout'", RelativeLayout.class);
    periodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.leftIcon3 = Utils.findRequiredViewAsType(source, R.id.left_icon3, "field 'leftIcon3'", ImageView.class);
    target.lastMenstruationValue = Utils.findRequiredViewAsType(source, R.id.last_menstruation_value, "field 'lastMenstruationValue'", NormalTextView.class);
    target.rightIcon3 = Utils.findRequiredViewAsType(source, R.id.right_icon3, "field 'rightIcon3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.last_layout, "field 'lastLayout' and method 'onViewClicked'");
    target.lastLayout = Utils.castView(view, R.id.last_layout, "field 'lastLayout'", RelativeLayout.class);
    lastLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", NormalTextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", NormalTextView.class);
    // The set-up button is the fifth and last view whose clicks reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_setUp, "field 'btnSetUp' and method 'onViewClicked'");
    target.btnSetUp = Utils.castView(view, R.id.btn_setUp, "field 'btnSetUp'", NormalButton.class);
    btnSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // startLayout and contentLayout are the two panels the activity swaps between.
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.start_layout, "field 'startLayout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.menstrualText = Utils.findRequiredViewAsType(source, R.id.menstrual_text, "field 'menstrualText'", NormalTextView.class);
    target.menstrualRed = Utils.findRequiredViewAsType(source, R.id.menstrual_red, "field 'menstrualRed'", TextView.class);
    target.periodText = Utils.findRequiredViewAsType(source, R.id.period_text, "field 'periodText'", NormalTextView.class);
    target.periodRed = Utils.findRequiredViewAsType(source, R.id.period_red, "field 'periodRed'", TextView.class);
    target.lastText = Utils.findRequiredViewAsType(source, R.id.last_text, "field 'lastText'", NormalTextView.class);
    target.lastRed = Utils.findRequiredViewAsType(source, R.id.last_red, "field 'lastRed'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared first; a second call finds null
    // and throws.
    MenstruationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.layoutTitle = null;
    target.swbtn = null;
    target.leftIcon = null;
    target.menstrualLengthValue = null;
    target.rightIcon = null;
    target.menstrualLayout = null;
    target.leftIcon2 = null;
    target.periodLengthValue = null;
    target.rightIcon2 = null;
    target.periodLayout = null;
    target.leftIcon3 = null;
    target.lastMenstruationValue = null;
    target.rightIcon3 = null;
    target.lastLayout = null;
    target.ivIcon = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.btnSetUp = null;
    target.startLayout = null;
    target.contentLayout = null;
    target.menstrualText = null;
    target.menstrualRed = null;
    target.periodText = null;
    target.periodRed = null;
    target.lastText = null;
    target.lastRed = null;

    // Listeners are removed from the kept views so they no longer reach the activity through
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    menstrualLayoutView.setOnClickListener(null);
    menstrualLayoutView = null;
    periodLayoutView.setOnClickListener(null);
    periodLayoutView = null;
    lastLayoutView.setOnClickListener(null);
    lastLayoutView = null;
    btnSetUpView.setOnClickListener(null);
    btnSetUpView = null;
  }
}
