/*
 * Wires the goals screen's layout to AppGpsGoalsSettingActivity. The constructor looks up each
 * view by id, casts it, and stores it in the activity's field. It also routes back-button clicks
 * to onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class AppGpsGoalsSettingActivity_ViewBinding implements Unbinder {
    private AppGpsGoalsSettingActivity target;

    private View viewIvBack;

    public AppGpsGoalsSettingActivity_ViewBinding(final AppGpsGoalsSettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.iv_back is missing from the layout. The message names the field and the
        // method that depend on it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so that unbind can detach the click listener after the activity's fields are
        // cleared.
        viewIvBack = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so finish is not triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // Each lookup throws if the id is absent or the view is not of the given class, so a
        // layout change fails at bind time rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
        target.pagerGoal = Utils.findRequiredViewAsType(source, R.id.pager_goal, "field 'pagerGoal'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AppGpsGoalsSettingActivity target = this.target;
        // A second unbind call fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.layoutTitle = null;
        target.tabTitle = null;
        target.pagerGoal = null;

        // Removes the listener so the view no longer points back to the activity through the inner
        // class.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
