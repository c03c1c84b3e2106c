/*
 * Connects DevelopmentActivity's annotated fields to views found under a source view, and routes
 * clicks on the back icon, the button and the preview container to its onViewClicked. The
 * constructor does all lookups and listener setup, and unbind reverses it once. The View fields
 * keep the clickable views so unbind can detach their listeners after clearing the activity's own
 * references.
 */
package com.dorlebex.hitfitpro.main.development;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class DevelopmentActivity_ViewBinding implements Unbinder {
  private DevelopmentActivity target;

  private View ivBackView;

  private View tvBtnView;

  private View showPreviewView;

  public DevelopmentActivity_ViewBinding(final DevelopmentActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the IllegalStateException that ButterKnife's Utils raises
    // when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the previous
    // one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one call each.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_preview, "field 'showPreview' and method 'onViewClicked'");
    target.showPreview = Utils.castView(view, R.id.show_preview, "field 'showPreview'", LinearLayout.class);
    showPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DevelopmentActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.ivNull = null;
    target.tvText = null;
    target.tvBtn = null;
    target.showPreview = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    showPreviewView.setOnClickListener(null);
    showPreviewView = null;
  }
}
