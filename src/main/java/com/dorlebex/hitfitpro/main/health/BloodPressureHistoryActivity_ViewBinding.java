/*
 * Connects BloodPressureHistoryActivity's ten annotated fields to the views in source and routes
 * back-button taps to onViewClicked. Each lookup by id fails with an error naming the field when
 * the view is missing or has another type. A layout change that drops or retypes one of these ids
 * therefore breaks at binding time. unbind nulls every field, detaches the click listener and
 * throws on a second call.
 */
package com.dorlebex.hitfitpro.main.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

public class BloodPressureHistoryActivity_ViewBinding implements Unbinder {
  private BloodPressureHistoryActivity target;

  /**
   * Stored because the listener is detached after target.ivBack has been cleared.
   */
  private View viewIvBack;

  public BloodPressureHistoryActivity_ViewBinding(final BloodPressureHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    // HealthLevelView is in this package, so no import is needed; the layout must declare this
    // view with that class.
    target.bloodPressureLevelView = Utils.findRequiredViewAsType(source, R.id.blood_pressure_level_view, "field 'bloodPressureLevelView'", HealthLevelView.class);
    target.bloodPressureLevelText = Utils.findRequiredViewAsType(source, R.id.blood_pressure_level_text, "field 'bloodPressureLevelText'", NormalTextView.class);
    target.tvBloodPressureSbp = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_sbp, "field 'tvBloodPressureSbp'", NormalTextViewHal.class);
    target.tvBloodPressureDbp = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_dbp, "field 'tvBloodPressureDbp'", NormalTextViewHal.class);
    target.layoutBloodPressureValue = Utils.findRequiredViewAsType(source, R.id.layout_blood_pressure_value, "field 'layoutBloodPressureValue'", LinearLayout.class);
    target.bloodList = Utils.findRequiredViewAsType(source, R.id.blood_list, "field 'bloodList'", ListView.class);
  }

  @Override
  public void unbind() {
    BloodPressureHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call fail at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.layoutTitle = null;
    target.bloodPressureLevelView = null;
    target.bloodPressureLevelText = null;
    target.tvBloodPressureSbp = null;
    target.tvBloodPressureDbp = null;
    target.layoutBloodPressureValue = null;
    target.bloodList = null;

    // Detaching the listener releases its reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
