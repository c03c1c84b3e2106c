/*
 * Assigns FirstUseActivity's seven bound fields from the views in source and sends taps on the
 * back icon and the confirm button to onViewClicked. Views that take clicks are kept in their own
 * fields so unbind can clear their listeners after nulling the activity fields. unbind may run
 * only once.
 */
package com.dorlebex.hitfitpro.guidesettings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class FirstUseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private FirstUseActivity target;

  private View viewBack;

  private View viewConfirm;

  public FirstUseActivity_ViewBinding(final FirstUseActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field description is what appears in the error when the id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.iv_back, "field 'imageView'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display are bound by type, with no listener.
    target.tvIntroPrivacyBtnConfirm = Utils.findRequiredViewAsType(source, R.id.tv_intro_privacy_btn_confirm, "field 'tvIntroPrivacyBtnConfirm'", NormalTextView.class);
    target.tvIntroPrivacyStatementTitle = Utils.findRequiredViewAsType(source, R.id.tv_intro_privacy_statement_title, "field 'tvIntroPrivacyStatementTitle'", NormalTextView.class);
    target.flyFirstUse = Utils.findRequiredViewAsType(source, R.id.fly_firstUse, "field 'flyFirstUse'", FrameLayout.class);
    // line is bound as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", NormalTextView.class);
    viewConfirm = view;
    // Uses the same debounced forwarding as the back icon; onViewClicked tells the two apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstUseActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvIntroPrivacyBtnConfirm = null;
    target.tvIntroPrivacyStatementTitle = null;
    target.flyFirstUse = null;
    target.line = null;
    target.text = null;
    target.btnConfirm = null;

    // Detaches the listeners so a tap after unbinding cannot reach the released activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
