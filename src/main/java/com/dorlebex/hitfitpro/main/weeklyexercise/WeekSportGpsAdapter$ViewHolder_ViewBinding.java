/*
 * Connects one WeekSportGpsAdapter row's views to its ViewHolder fields. The constructor finds
 * each required view by id in the inflated row and casts it to the field's type, failing with the
 * quoted field name if the view is missing or of another type; unbind nulls the same fields and
 * drops the holder reference, so a second unbind throws.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

public class WeekSportGpsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private WeekSportGpsAdapter.ViewHolder holder;

  public WeekSportGpsAdapter$ViewHolder_ViewBinding(WeekSportGpsAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.imgGps = Utils.findRequiredViewAsType(source, R.id.img_gps, "field 'imgGps'", ImageView.class);
    holder.sportType = Utils.findRequiredViewAsType(source, R.id.sport_type, "field 'sportType'", NormalTextView.class);
    holder.sportValue = Utils.findRequiredViewAsType(source, R.id.sport_value, "field 'sportValue'", NormalTextViewHal.class);
    holder.sportValueUnit = Utils.findRequiredViewAsType(source, R.id.sport_value_unit, "field 'sportValueUnit'", NormalTextView.class);
    holder.sportStartTime = Utils.findRequiredViewAsType(source, R.id.sport_start_time, "field 'sportStartTime'", NormalTextView.class);
    holder.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
  }

  @Override
  public void unbind() {
    WeekSportGpsAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeated call reaches the null check above and throws
    // instead of clearing twice.
    this.holder = null;

    holder.imgGps = null;
    holder.sportType = null;
    holder.sportValue = null;
    holder.sportValueUnit = null;
    holder.sportStartTime = null;
    holder.line = null;
  }
}
