/*
 * Connects WatchScheduleSettingActivity's view fields to its layout and sends clicks on the back
 * icon, the date row and the time row to the activity's onViewClicked. The constructor finds each
 * view by id in source and throws if one is missing or of the wrong type; the three clickable
 * views are also kept here so unbind can take their listeners off. unbind nulls every field set in
 * the constructor and throws if it is called a second time.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class WatchScheduleSettingActivity_ViewBinding implements Unbinder {
  private WatchScheduleSettingActivity target;

  private View backView;

  private View dateMethodView;

  private View hourOrMinMethodView;

  @UiThread
  public WatchScheduleSettingActivity_ViewBinding(final WatchScheduleSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The reused view variable holds each clickable view just long enough to set its field, keep
    // it for unbind and attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // All three clickable views go to the same onViewClicked, which picks the action from the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    // Views with no click handler are looked up and cast in one step.
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_dateTime, "field 'tvDateTime'", NormalTextView.class);
    target.ivDateTime = Utils.findRequiredViewAsType(source, R.id.iv_dateTime, "field 'ivDateTime'", ImageView.class);
    target.tvDateValue = Utils.findRequiredViewAsType(source, R.id.tv_dateValue, "field 'tvDateValue'", NormalTextView.class);
    // The date row opens the date picker through onViewClicked.
    view = Utils.findRequiredView(source, R.id.rlay_date_method, "field 'rlayDateMethod' and method 'onViewClicked'");
    target.rlayDateMethod = Utils.castView(view, R.id.rlay_date_method, "field 'rlayDateMethod'", RelativeLayout.class);
    dateMethodView = view;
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
    hourOrMinMethodView = view;
    // Like the other two, this listener passes the click on to onViewClicked only after
    // debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchScheduleSettingActivity target = this.target;
    // This check fails on a repeat call because target is set to null right after it.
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

    // Taking the listeners off breaks the link from the views back to the activity that the
    // anonymous classes hold.
    backView.setOnClickListener(null);
    backView = null;
    dateMethodView.setOnClickListener(null);
    dateMethodView = null;
    hourOrMinMethodView.setOnClickListener(null);
    hourOrMinMethodView = null;
  }
}
