/*
 * Wires the five text views of one blood pressure list row into a ViewHolder and later clears
 * them. The constructor looks each id up in the row's root view and assigns the matching holder
 * field, and unbind nulls the same fields. unbind works once: a second call finds the target
 * already cleared and throws.
 */
package com.dorlebex.hitfitpro.main.blood.pressure;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFMedium;

public class BloodPressureDayAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null so that a repeated unbind can be detected.
   */
  private BloodPressureDayAdapter.ViewHolder target;

  public BloodPressureDayAdapter$ViewHolder_ViewBinding(BloodPressureDayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the row
    // layout or the view has a different type.
    target.itemBloodPressureTime = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_time, "field 'itemBloodPressureTime'", NormalTextViewPFMedium.class);
    target.itemBloodPressureValueMin = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_value_min, "field 'itemBloodPressureValueMin'", NormalTextViewPFMedium.class);
    target.itemBloodPressureMinUnit = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_min_unit, "field 'itemBloodPressureMinUnit'", NormalTextViewPFMedium.class);
    target.itemBloodPressureValue = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_value, "field 'itemBloodPressureValue'", NormalTextViewPFMedium.class);
    target.itemBloodPressureUnit = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_unit, "field 'itemBloodPressureUnit'", NormalTextViewPFMedium.class);
  }

  @Override
  public void unbind() {
    BloodPressureDayAdapter.ViewHolder target = this.target;
    // Reached on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBloodPressureTime = null;
    target.itemBloodPressureValueMin = null;
    target.itemBloodPressureMinUnit = null;
    target.itemBloodPressureValue = null;
    target.itemBloodPressureUnit = null;
  }
}
