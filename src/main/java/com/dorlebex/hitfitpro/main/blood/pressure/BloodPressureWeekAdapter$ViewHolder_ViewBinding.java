/*
 * Attaches the five text fields of a blood-pressure week row holder to the views of one inflated
 * row and clears them again on unbind. Each lookup checks both the id and the
 * NormalTextViewPFMedium type, and the stored holder reference is the flag that lets unbind run
 * only once.
 */
package com.dorlebex.hitfitpro.main.blood.pressure;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFMedium;

public class BloodPressureWeekAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a second unbind sees null and throws
   * IllegalStateException.
   */
  private BloodPressureWeekAdapter.ViewHolder holder;

  public BloodPressureWeekAdapter$ViewHolder_ViewBinding(BloodPressureWeekAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.itemBloodPressureTime = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_time, "field 'itemBloodPressureTime'", NormalTextViewPFMedium.class);
    holder.itemBloodPressureValueMin = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_value_min, "field 'itemBloodPressureValueMin'", NormalTextViewPFMedium.class);
    holder.itemBloodPressureMinUnit = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_min_unit, "field 'itemBloodPressureMinUnit'", NormalTextViewPFMedium.class);
    holder.itemBloodPressureValue = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_value, "field 'itemBloodPressureValue'", NormalTextViewPFMedium.class);
    holder.itemBloodPressureUnit = Utils.findRequiredViewAsType(source, R.id.item_blood_pressure_unit, "field 'itemBloodPressureUnit'", NormalTextViewPFMedium.class);
  }

  @Override
  public void unbind() {
    BloodPressureWeekAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Only the holder's fields are cleared; the row views themselves are left as they are.
    holder.itemBloodPressureTime = null;
    holder.itemBloodPressureValueMin = null;
    holder.itemBloodPressureMinUnit = null;
    holder.itemBloodPressureValue = null;
    holder.itemBloodPressureUnit = null;
  }
}
