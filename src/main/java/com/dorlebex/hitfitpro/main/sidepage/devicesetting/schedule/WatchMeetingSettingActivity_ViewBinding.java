/*
 * Connects WatchMeetingSettingActivity's annotated fields to its layout views and routes clicks on
 * the back icon, the date row and the time row to onViewClicked. The constructor resolves each id
 * from source and fails if a view is missing or has the wrong type, so the layout must contain all
 * eleven ids. unbind clears those fields and the three listeners and sets target to null, so it
 * may run only once.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class WatchMeetingSettingActivity_ViewBinding implements Unbinder {
  private WatchMeetingSettingActivity target;

  private View ivBackClickView;

  /**
   * Held for unbind, which must detach the listener from the very view it was set on;
   * timeMethodClickView serves the time row the same way.
   */
  private View dateMethodClickView;

  private View timeMethodClickView;

  public WatchMeetingSettingActivity_ViewBinding(final WatchMeetingSettingActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores a repeat tap that comes before the previous one is
    // handled, so a quick double tap on back reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_dateTime, "field 'tvDateTime'", NormalTextView.class);
    target.ivDateTime = Utils.findRequiredViewAsType(source, R.id.iv_dateTime, "field 'ivDateTime'", ImageView.class);
    target.tvDateValue = Utils.findRequiredViewAsType(source, R.id.tv_dateValue, "field 'tvDateValue'", NormalTextView.class);
    // The same lookup, cast and click wiring repeats for the date row here and for the time row
    // below; the label and icon views only get their fields set.
    view = Utils.findRequiredView(source, R.id.rlay_date_method, "field 'rlayDateMethod' and method 'onViewClicked'");
    target.rlayDateMethod = Utils.castView(view, R.id.rlay_date_method, "field 'rlayDateMethod'", RelativeLayout.class);
    dateMethodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHourOrMinTime = Utils.findRequiredViewAsType(source, R.id.tv_hourOrMinTime, "field 'tvHourOrMinTime'", NormalTextView.class);
    target.ivHourOrMinTime = Utils.findRequiredViewAsType(source, R.id.iv_hourOrMinTime, "field 'ivHourOrMinTime'", ImageView.class);
    target.tvHourOrMinValue = Utils.findRequiredViewAsType(source, R.id.tv_hourOrMinValue, "field 'tvHourOrMinValue'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_hourOrMin_method, "field 'rlayHourOrMinMethod' and method 'onViewClicked'");
    target.rlayHourOrMinMethod = Utils.castView(view, R.id.rlay_hourOrMin_method, "field 'rlayHourOrMinMethod'", RelativeLayout.class);
    timeMethodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WatchMeetingSettingActivity target = this.target;
    // Guards against a second call, which would otherwise act on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.tvDateTime = null;
    target.ivDateTime = null;
    target.tvDateValue = null;
    target.rlayDateMethod = null;
    target.tvHourOrMinTime = null;
    target.ivHourOrMinTime = null;
    target.tvHourOrMinValue = null;
    target.rlayHourOrMinMethod = null;

    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // unbound activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    dateMethodClickView.setOnClickListener(null);
    dateMethodClickView = null;
    timeMethodClickView.setOnClickListener(null);
    timeMethodClickView = null;
  }
}
