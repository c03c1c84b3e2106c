/*
 * Fills the row fields of BloodPressureAdapter.ViewHolder from an inflated row. The constructor
 * finds five text views by id and assigns them to the holder's fields, failing with the quoted
 * field name if one is missing or is not a NormalTextViewPFMedium. No click handlers are set, so
 * unbind only nulls the fields, and it throws if the binding was already cleared.
 */
package com.dorlebex.hitfitpro.main.health;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFMedium;

public class BloodPressureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BloodPressureAdapter.ViewHolder target;

  public BloodPressureAdapter$ViewHolder_ViewBinding(BloodPressureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All five views must exist in the row layout; a missing one fails when the holder is created,
    // not later when text is set.
    target.itemBloodPressureTime = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_time, "field 'itemBloodPressureTime'", NormalTextViewPFMedium.class);
    target.itemBloodPressureValueMin = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_value_min, "field 'itemBloodPressureValueMin'", NormalTextViewPFMedium.class);
    target.itemBloodPressureMinUnit = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_min_unit, "field 'itemBloodPressureMinUnit'", NormalTextViewPFMedium.class);
    target.itemBloodPressureValue = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_value, "field 'itemBloodPressureValue'", NormalTextViewPFMedium.class);
    target.itemBloodPressureUnit = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_unit, "field 'itemBloodPressureUnit'", NormalTextViewPFMedium.class);
  }

  @Override
  public void unbind() {
    BloodPressureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above.
    this.target = null;

    target.itemBloodPressureTime = null;
    target.itemBloodPressureValueMin = null;
    target.itemBloodPressureMinUnit = null;
    target.itemBloodPressureValue = null;
    target.itemBloodPressureUnit = null;
  }
}
