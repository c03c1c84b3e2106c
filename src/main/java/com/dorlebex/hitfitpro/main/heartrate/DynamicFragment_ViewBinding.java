/*
 * Connects DynamicFragment's annotated fields to views in the inflated layout and sends clicks on
 * the start button, start label and start layout to onViewClicked. The constructor finds each view
 * by id and throws if one is absent or of the wrong type. unbind undoes this by nulling the
 * fragment's fields and removing the listeners. The fragment binds in onCreateView and unbinds in
 * onDestroyView, and a second unbind throws.
 */
package com.dorlebex.hitfitpro.main.heartrate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFHeavy;

public class DynamicFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already released.
   */
  private DynamicFragment target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View btnStartView;

  private View tvHeartStartView;

  private View startLayoutView;

  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'heartView'", HeartRateChart.class);
    target.heartRateListTitle = Utils.findRequiredViewAsType(source, R.id.heart_rate_list_title, "field 'heartRateListTitle'", NormalTextViewPFHeavy.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", NormalTextView.class);
    target.heartRateList = Utils.findRequiredViewAsType(source, R.id.heart_rate_list, "field 'heartRateList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", FloatingActionButton.class);
    btnStartView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heart_start, "field 'tvHeartStart' and method 'onViewClicked'");
    target.tvHeartStart = Utils.castView(view, R.id.tv_heart_start, "field 'tvHeartStart'", TextView.class);
    tvHeartStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_layout, "field 'startLayout' and method 'onViewClicked'");
    target.startLayout = Utils.castView(view, R.id.start_layout, "field 'startLayout'", LinearLayout.class);
    startLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    // Rejects a second unbind rather than repeating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heartView = null;
    target.heartRateListTitle = null;
    target.tvNoData = null;
    target.heartRateList = null;
    target.btnStart = null;
    target.tvHeartStart = null;
    target.startLayout = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
    tvHeartStartView.setOnClickListener(null);
    tvHeartStartView = null;
    startLayoutView.setOnClickListener(null);
    startLayoutView = null;
  }
}
