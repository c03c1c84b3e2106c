/*
 * Wires the goal page's layout to AppGpsSettingFragment. The constructor looks up the goal text,
 * the tip text, the goal row, the confirm button and the picker by id, then stores them in the
 * fragment's fields. It routes confirm clicks to onViewClicked. The fragment calls unbind from
 * onDestroyView, which clears those fields and detaches the listener.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;

public class AppGpsSettingFragment_ViewBinding implements Unbinder {
    private AppGpsSettingFragment target;

    private View viewConfirm;

    public AppGpsSettingFragment_ViewBinding(final AppGpsSettingFragment target, View source) {
        this.target = target;

        View view;
        target.tvCurrentGoal = Utils.findRequiredViewAsType(source, R.id.tv_currentGoal, "field 'tvCurrentGoal'", TextView.class);
        target.tvGoalTip = Utils.findRequiredViewAsType(source, R.id.tv_goalTip, "field 'tvGoalTip'", TextView.class);
        target.rlayCurrentGoal = Utils.findRequiredViewAsType(source, R.id.rlay_currentGoal, "field 'rlayCurrentGoal'", RelativeLayout.class);
        // Throws if the confirm button's id is missing. The message names both the field and the
        // click method that need it.
        view = Utils.findRequiredView(source, R.id.iv_steps_target_confirm, "field 'ivStepsTargetConfirm' and method 'onViewClicked'");
        target.ivStepsTargetConfirm = Utils.castView(view, R.id.iv_steps_target_confirm, "field 'ivStepsTargetConfirm'", ImageView.class);
        viewConfirm = view;
        // The debounce drops a second click that arrives before the first has been handled. The
        // fragment also disables the button on its first click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.pickerGoal = Utils.findRequiredViewAsType(source, R.id.picker_goal, "field 'pickerGoal'", NumberPickerView.class);
    }

    @Override
    public void unbind() {
        AppGpsSettingFragment target = this.target;
        // unbind runs once per binding. A new view gets a new binding object from
        // ButterKnife.bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurrentGoal = null;
        target.tvGoalTip = null;
        target.rlayCurrentGoal = null;
        target.ivStepsTargetConfirm = null;
        target.pickerGoal = null;

        // Detaches the listener and drops the view so the destroyed view holds no reference to the
        // fragment.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
