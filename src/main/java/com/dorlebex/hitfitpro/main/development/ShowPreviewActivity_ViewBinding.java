/*
 * Connects ShowPreviewActivity's annotated fields to views found under a source view and sends
 * back-icon clicks to its no-argument onViewClicked. Only the back icon gets a listener, so only
 * that view is kept for unbind. unbind may run once and clears all four fields.
 */
package com.dorlebex.hitfitpro.main.development;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class ShowPreviewActivity_ViewBinding implements Unbinder {
  private ShowPreviewActivity target;

  private View ivBackView;

  public ShowPreviewActivity_ViewBinding(final ShowPreviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The clicked view is not forwarded because the target handler takes no arguments; debouncing
    // drops repeat taps that arrive before the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // A missing id or a view of the wrong type raises an IllegalStateException naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowPreviewActivity target = this.target;
    // Nulling target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.img = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
