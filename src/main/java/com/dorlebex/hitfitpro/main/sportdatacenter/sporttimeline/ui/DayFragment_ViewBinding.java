/*
 * Assigns the views of the sport-timeline page to DayFragment fields by id, using ButterKnife's
 * Utils lookups, and unbind sets them all back to null. Each lookup throws if its id is missing or
 * has the wrong type, so the layout and this list must stay in step.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.sporttimeline.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.common.widget.sporttimelineview.SportDayDataView;

/**
 * Binds the views of the day/week/month statistics page by id; the page has no click bindings.
 */
public class DayFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private DayFragment target;

    /**
     * Fields are filled in layout-lookup order, which is unrelated to the first/second/third/forth
     * on-screen order.
     */
    public DayFragment_ViewBinding(final DayFragment target, View source) {
        this.target = target;

        View view;
        // The timeline chart is bound as the custom SportDayDataView, so the layout element must
        // be that class.
        target.sportDayLine = Utils.findRequiredViewAsType(source, R.id.sport_day_line, "field 'sportDayLine'", SportDayDataView.class);
        target.rlaySecond = Utils.findRequiredViewAsType(source, R.id.rlay_second, "field 'rlaySecond'", RelativeLayout.class);
        target.tvSecondMsg = Utils.findRequiredViewAsType(source, R.id.tv_secondMsg, "field 'tvSecondMsg'", NormalTextView.class);
        // Value texts are bound as NormalTextViewHal, while their message and unit texts use
        // NormalTextView; swapping the two types in the layout makes the cast throw.
        target.tvSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_secondValue, "field 'tvSecondValue'", NormalTextViewHal.class);
        target.tvSecondUnit = Utils.findRequiredViewAsType(source, R.id.tv_secondUnit, "field 'tvSecondUnit'", NormalTextView.class);
        target.tvThirdMsg = Utils.findRequiredViewAsType(source, R.id.tv_thirdMsg, "field 'tvThirdMsg'", NormalTextView.class);
        target.tvThirdValue = Utils.findRequiredViewAsType(source, R.id.tv_thirdValue, "field 'tvThirdValue'", NormalTextViewHal.class);
        target.tvThirdUnit = Utils.findRequiredViewAsType(source, R.id.tv_thirdUnit, "field 'tvThirdUnit'", NormalTextView.class);
        target.tvForthMsg = Utils.findRequiredViewAsType(source, R.id.tv_forthMsg, "field 'tvForthMsg'", NormalTextView.class);
        target.tvForthValue = Utils.findRequiredViewAsType(source, R.id.tv_forthValue, "field 'tvForthValue'", NormalTextViewHal.class);
        target.tvForthUnit = Utils.findRequiredViewAsType(source, R.id.tv_forthUnit, "field 'tvForthUnit'", NormalTextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_Msg, "field 'tvMsg'", NormalTextView.class);
        target.tvFirstMsg = Utils.findRequiredViewAsType(source, R.id.tv_firstMsg, "field 'tvFirstMsg'", NormalTextView.class);
        target.tvFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_firstValue, "field 'tvFirstValue'", NormalTextViewHal.class);
        target.tvFirstUnit = Utils.findRequiredViewAsType(source, R.id.tv_firstUnit, "field 'tvFirstUnit'", NormalTextView.class);
        // Divider lines use the untyped findRequiredView, so these fields are plain View and any
        // view type is accepted.
        target.viewLineFirst = Utils.findRequiredView(source, R.id.view_lineFirst, "field 'viewLineFirst'");
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", NormalTextView.class);
        target.rlayFirst = Utils.findRequiredViewAsType(source, R.id.rlay_first, "field 'rlayFirst'", RelativeLayout.class);
        target.rlayThird = Utils.findRequiredViewAsType(source, R.id.rlay_third, "field 'rlayThird'", RelativeLayout.class);
        target.rlayForth = Utils.findRequiredViewAsType(source, R.id.rlay_forth, "field 'rlayForth'", RelativeLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLineSecond = Utils.findRequiredView(source, R.id.view_lineSecond, "field 'viewLineSecond'");
    }

    /**
     * Releases the fragment's view references; it must run at most once per binding.
     */
    @Override
    public void unbind() {
        DayFragment target = this.target;
        // A repeated call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the fragment must not use them after
        // unbind.
        target.sportDayLine = null;
        target.rlaySecond = null;
        target.tvSecondMsg = null;
        target.tvSecondValue = null;
        target.tvSecondUnit = null;
        target.tvThirdMsg = null;
        target.tvThirdValue = null;
        target.tvThirdUnit = null;
        target.tvForthMsg = null;
        target.tvForthValue = null;
        target.tvForthUnit = null;
        target.tvMsg = null;
        target.tvFirstMsg = null;
        target.tvFirstValue = null;
        target.tvFirstUnit = null;
        target.viewLineFirst = null;
        target.tvDate = null;
        target.rlayFirst = null;
        target.rlayThird = null;
        target.rlayForth = null;
        target.viewLine = null;
        target.viewLineSecond = null;
    }
}
