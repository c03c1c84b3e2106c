/*
 * Wires the week fragment to its layout. Each bound field is looked up by id in the inflated view,
 * and the previous and next arrows get debouncing click listeners that call onViewClicked. The two
 * clickable views are kept so unbind can remove their listeners, and unbind also clears every
 * field the constructor set.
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

public class BloodPressureWeekFragment_ViewBinding implements Unbinder {
    /**
     * Nulled on the first unbind and used to detect a second one.
     */
    private BloodPressureWeekFragment target;

    private View btnPreView;
    private View btnNextView;

    public BloodPressureWeekFragment_ViewBinding(final BloodPressureWeekFragment target, View source) {
        this.target = target;

        View view;
        // Throws when the layout lacks the id; the text names the field and method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
        target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
        btnPreView = view;
        // The debouncing listener ignores a repeat click that arrives right after one it has just
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.weekStartDate = Utils.findRequiredViewAsType(source, R.id.week_start_date, "field 'weekStartDate'", TextView.class);
        target.btnSelectDate = Utils.findRequiredViewAsType(source, R.id.btn_select_date, "field 'btnSelectDate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", LinearLayout.class);
        target.pressureView = Utils.findRequiredViewAsType(source, R.id.pressure_view, "field 'pressureView'", PressureViewWeek.class);
        target.bloodList = Utils.findRequiredViewAsType(source, R.id.blood_list, "field 'bloodList'", ListView.class);
    }

    @Override
    public void unbind() {
        BloodPressureWeekFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPre = null;
        target.weekStartDate = null;
        target.btnSelectDate = null;
        target.btnNext = null;
        target.layoutDate = null;
        target.pressureView = null;
        target.bloodList = null;

        // Removing the listeners drops the references the views hold, through the listeners, to
        // the fragment.
        btnPreView.setOnClickListener(null);
        btnPreView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
