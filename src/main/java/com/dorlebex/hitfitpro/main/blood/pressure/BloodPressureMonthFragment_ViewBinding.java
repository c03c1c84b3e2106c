/*
 * Wires the month fragment's fields to the views of its inflated layout and sends taps on the
 * previous and next buttons to onViewClicked. The constructor finds each view by id, checks its
 * type and stores it on the fragment; for the two buttons it also keeps the view so that unbind
 * can remove their listeners. unbind nulls every field and listener, and throws if called a second
 * time.
 */
package com.dorlebex.hitfitpro.main.blood.pressure;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class BloodPressureMonthFragment_ViewBinding implements Unbinder {
  private BloodPressureMonthFragment target;

  private View btnPreView;

  private View btnNextView;

  public BloodPressureMonthFragment_ViewBinding(final BloodPressureMonthFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the description names both in
    // any failure message.
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
    btnPreView = view;
    // DebouncingOnClickListener drops a tap that follows another one before the next frame, so a
    // fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.monthStartDate = Utils.findRequiredViewAsType(source, R.id.week_start_date, "field 'monthStartDate'", TextView.class);
    target.btnSelectDate = Utils.findRequiredViewAsType(source, R.id.btn_select_date, "field 'btnSelectDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", LinearLayout.class);
    target.pressureView = Utils.findRequiredViewAsType(source, R.id.pressure_view, "field 'pressureView'", PressureViewMonth.class);
    target.bloodList = Utils.findRequiredViewAsType(source, R.id.blood_list, "field 'bloodList'", ListView.class);
  }

  @Override
  public void unbind() {
    BloodPressureMonthFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second call fail at the check above.
    this.target = null;

    target.btnPre = null;
    target.monthStartDate = null;
    target.btnSelectDate = null;
    target.btnNext = null;
    target.layoutDate = null;
    target.pressureView = null;
    target.bloodList = null;

    // Removing the listeners stops the released buttons from calling back into the fragment.
    btnPreView.setOnClickListener(null);
    btnPreView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
