/*
 * Wires a BloodPressureOxygenActivity to the views under a source view. Each field is filled by
 * resource id, and the lookup throws if a view is missing or has the wrong type. Clicks on the
 * back button, the two type options and the three tabs all go to onViewClicked through debouncing
 * listeners. The six clickable views are also kept here so that unbind can detach their listeners.
 * unbind then nulls the activity's view fields and may succeed only once.
 */
package com.dorlebex.hitfitpro.main.blood;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class BloodPressureOxygenActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards means the bindings are cleared.
     */
    private BloodPressureOxygenActivity target;

    /**
     * These references exist only so unbind can remove the click listeners it set.
     */
    private View viewIvBack;
    private View viewSelectBp;
    private View viewSelect02h;
    private View viewRlayDay;
    private View viewRlayWeek;
    private View viewRlayMonth;

    /**
     * Each lookup fails fast: findRequiredView throws when the id is absent, and castView throws
     * when the view is not the expected class. The quoted description names the field or method in
     * that error message.
     */
    public BloodPressureOxygenActivity_ViewBinding(final BloodPressureOxygenActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_bp, "field 'selectBp' and method 'onViewClicked'");
        target.selectBp = Utils.castView(view, R.id.select_bp, "field 'selectBp'", TextView.class);
        viewSelectBp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_02h, "field 'select02h' and method 'onViewClicked'");
        target.select02h = Utils.castView(view, R.id.select_02h, "field 'select02h'", TextView.class);
        viewSelect02h = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without click handlers use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.rlayTitle = Utils.findRequiredViewAsType(source, R.id.rlay_title, "field 'rlayTitle'", RelativeLayout.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", NormalTextView.class);
        target.viewDay = Utils.findRequiredView(source, R.id.view_day, "field 'viewDay'");
        view = Utils.findRequiredView(source, R.id.rlay_day, "field 'rlayDay' and method 'onViewClicked'");
        target.rlayDay = Utils.castView(view, R.id.rlay_day, "field 'rlayDay'", RelativeLayout.class);
        viewRlayDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", NormalTextView.class);
        target.viewWeek = Utils.findRequiredView(source, R.id.view_week, "field 'viewWeek'");
        view = Utils.findRequiredView(source, R.id.rlay_week, "field 'rlayWeek' and method 'onViewClicked'");
        target.rlayWeek = Utils.castView(view, R.id.rlay_week, "field 'rlayWeek'", RelativeLayout.class);
        viewRlayWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", NormalTextView.class);
        target.viewMonth = Utils.findRequiredView(source, R.id.view_month, "field 'viewMonth'");
        view = Utils.findRequiredView(source, R.id.rlay_month, "field 'rlayMonth' and method 'onViewClicked'");
        target.rlayMonth = Utils.castView(view, R.id.rlay_month, "field 'rlayMonth'", RelativeLayout.class);
        viewRlayMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlayTypeChoice = Utils.findRequiredViewAsType(source, R.id.rlay_typeChoice, "field 'rlayTypeChoice'", LinearLayout.class);
        // These fields are read by showLoading, disLoading and onCreate in the activity.
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GifView.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", RelativeLayout.class);
        target.selectBpLayout = Utils.findRequiredViewAsType(source, R.id.select_bp_layout, "field 'selectBpLayout'", LinearLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    }

    /**
     * target is nulled before the field clearing, so a second call throws IllegalStateException
     * instead of running twice. Once this runs, the activity's view fields are null, and only
     * methods that null-check them, such as showLoading and disLoading, can still be called.
     */
    @Override
    public void unbind() {
        BloodPressureOxygenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.selectBp = null;
        target.select02h = null;
        target.rlayTitle = null;
        target.tvDay = null;
        target.viewDay = null;
        target.rlayDay = null;
        target.tvWeek = null;
        target.viewWeek = null;
        target.rlayWeek = null;
        target.tvMonth = null;
        target.viewMonth = null;
        target.rlayMonth = null;
        target.rlayTypeChoice = null;
        target.gv = null;
        target.layoutLoading = null;
        target.selectBpLayout = null;
        target.contentLayout = null;
        target.tvTitle = null;

        // Removing each listener drops the path from the view back to the activity through
        // target.onViewClicked.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewSelectBp.setOnClickListener(null);
        viewSelectBp = null;
        viewSelect02h.setOnClickListener(null);
        viewSelect02h = null;
        viewRlayDay.setOnClickListener(null);
        viewRlayDay = null;
        viewRlayWeek.setOnClickListener(null);
        viewRlayWeek = null;
        viewRlayMonth.setOnClickListener(null);
        viewRlayMonth = null;
    }
}
