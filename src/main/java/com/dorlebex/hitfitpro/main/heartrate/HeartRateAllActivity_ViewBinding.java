/*
 * Connects HeartRateAllActivity to its layout. The constructor looks up each view id in the source
 * view, casts it and assigns the matching field. The three clickable views also get a
 * DebouncingOnClickListener that forwards to onViewClicked, where the activity switches on the
 * view id. unbind reverses all of this and may run only once per binding.
 */
package com.dorlebex.hitfitpro.main.heartrate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class HeartRateAllActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private HeartRateAllActivity target;

    /**
     * The three clickable views are held separately so that unbind can still remove their
     * listeners after the target's fields are nulled.
     */
    private View viewHeartRateBack;
    private View viewAboutHeart;
    private View viewBtnConfirm;

    public HeartRateAllActivity_ViewBinding(final HeartRateAllActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the click method; ButterKnife uses it in the
        // error when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.heart_rate_back, "field 'heartRateBack' and method 'onViewClicked'");
        target.heartRateBack = Utils.castView(view, R.id.heart_rate_back, "field 'heartRateBack'", ImageView.class);
        viewHeartRateBack = view;
        // Each click is passed on with the clicked view, so one onViewClicked method serves all
        // three ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_heart, "field 'aboutHeart' and method 'onViewClicked'");
        target.aboutHeart = Utils.castView(view, R.id.about_heart, "field 'aboutHeart'", ImageView.class);
        viewAboutHeart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling use findRequiredViewAsType, which performs the lookup and
        // the cast in one call.
        target.heartRateTitle = Utils.findRequiredViewAsType(source, R.id.heart_rate_title, "field 'heartRateTitle'", RelativeLayout.class);
        target.tabChoiceType = Utils.findRequiredViewAsType(source, R.id.tab_choiceType, "field 'tabChoiceType'", XTabLayout.class);
        target.viewpagerChoiceType = Utils.findRequiredViewAsType(source, R.id.viewpager_choiceType, "field 'viewpagerChoiceType'", ViewPager.class);
        target.rlayTypeChoice = Utils.findRequiredViewAsType(source, R.id.rlay_typeChoice, "field 'rlayTypeChoice'", RelativeLayout.class);
        target.ivHeartNoData = Utils.findRequiredViewAsType(source, R.id.iv_heartNoData, "field 'ivHeartNoData'", ImageView.class);
        target.tvNoHeartData = Utils.findRequiredViewAsType(source, R.id.tv_noHeartData, "field 'tvNoHeartData'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", NormalButton.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlayNoHeartRateData = Utils.findRequiredViewAsType(source, R.id.rlay_noHeartRateData, "field 'rlayNoHeartRateData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HeartRateAllActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heartRateBack = null;
        target.aboutHeart = null;
        target.heartRateTitle = null;
        target.tabChoiceType = null;
        target.viewpagerChoiceType = null;
        target.rlayTypeChoice = null;
        target.ivHeartNoData = null;
        target.tvNoHeartData = null;
        target.btnConfirm = null;
        target.rlayNoHeartRateData = null;

        // Removing the listeners ensures the views no longer hold anonymous listeners that
        // reference the activity.
        viewHeartRateBack.setOnClickListener(null);
        viewHeartRateBack = null;
        viewAboutHeart.setOnClickListener(null);
        viewAboutHeart = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
