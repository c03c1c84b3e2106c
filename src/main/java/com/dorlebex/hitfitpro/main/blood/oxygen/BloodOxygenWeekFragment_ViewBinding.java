/*
 * Connects a BloodOxygenWeekFragment's view fields to views found by id in its inflated layout,
 * and sends taps on its previous and next buttons to the fragment's onViewClicked. The constructor
 * binds every field at once. unbind sets those fields to null and removes both listeners. A second
 * call to unbind throws rather than clearing twice.
 */
package com.dorlebex.hitfitpro.main.blood.oxygen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.main.blood.oxygen.view.OxygenViewWeek;

public class BloodOxygenWeekFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a repeated call.
   */
  private BloodOxygenWeekFragment target;

  /**
   * Needed after unbind has nulled target.btnPre, so that the listener set on this view can still
   * be removed.
   */
  private View btnPreView;

  private View btnNextView;

  public BloodOxygenWeekFragment_ViewBinding(final BloodOxygenWeekFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method from this string if the layout lacks
    // btn_pre.
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
    btnPreView = view;
    // Debouncing suppresses rapid repeat taps, so a double tap does not shift the week twice and
    // start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weekStartDate = Utils.findRequiredViewAsType(source, R.id.week_start_date, "field 'weekStartDate'", TextView.class);
    target.btnSelectDate = Utils.findRequiredViewAsType(source, R.id.btn_select_date, "field 'btnSelectDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", LinearLayout.class);
    // Typed as OxygenViewWeek; the cast fails if the layout's pressure_view is another class.
    target.pressureView = Utils.findRequiredViewAsType(source, R.id.pressure_view, "field 'pressureView'", OxygenViewWeek.class);
    target.oxygenMax = Utils.findRequiredViewAsType(source, R.id.oxygen_max, "field 'oxygenMax'", NormalTextViewHal.class);
    target.oxygenMin = Utils.findRequiredViewAsType(source, R.id.oxygen_min, "field 'oxygenMin'", NormalTextViewHal.class);
    target.bloodList = Utils.findRequiredViewAsType(source, R.id.blood_list, "field 'bloodList'", ListView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local and the field nulled before the clearing steps, which marks the bindings
    // as gone.
    BloodOxygenWeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPre = null;
    target.weekStartDate = null;
    target.btnSelectDate = null;
    target.btnNext = null;
    target.layoutDate = null;
    target.pressureView = null;
    target.oxygenMax = null;
    target.oxygenMin = null;
    target.bloodList = null;

    // Detaching listeners drops the anonymous listeners that capture the fragment.
    btnPreView.setOnClickListener(null);
    btnPreView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
