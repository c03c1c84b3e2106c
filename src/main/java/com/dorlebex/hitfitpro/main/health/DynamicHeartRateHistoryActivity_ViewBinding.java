/*
 * Connects the activity's view fields to the inflated layout, and makes the back button call
 * onViewClicked through a debounced listener. Every other bound view is only looked up and cast to
 * its field's type. The list's item clicks are wired by the activity itself. unbind clears target
 * first, nulls each field, then removes the back listener, so a second call throws.
 */
package com.dorlebex.hitfitpro.main.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

public class DynamicHeartRateHistoryActivity_ViewBinding implements Unbinder {

    private DynamicHeartRateHistoryActivity target;

    /**
     * The back view is the only one with a listener here, so it is the only view kept for unbind.
     */
    private View ivBackView;


    public DynamicHeartRateHistoryActivity_ViewBinding(DynamicHeartRateHistoryActivity target, View source) {
        this.target = target;
        View view;
        //返回键
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The no-argument handler is called, because back is the only click this binding
                // routes.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);

        target.dynamicHeartRateLevelView = Utils.findRequiredViewAsType(source, R.id.dynamic_heart_rate_level_view, "field 'dynamicHeartRateLevelView'", HealthLevelView.class);
        target.dynamicHeartRateLevelText = Utils.findRequiredViewAsType(source, R.id.dynamic_heart_rate_level_text, "field 'dynamicHeartRateLevelText'", NormalTextView.class);

        //绘图
        target.dynamicHeartRateView = Utils.findRequiredViewAsType(source, R.id.dynamic_heart_rate_view, "field 'dynamicHeartRateView'", HealthHeartRateChart.class);
        target.tvLowestHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_lowest_heart_rate, "field 'tvLowestHeartRate'", NormalTextViewHal.class);
        target.tvHighestHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_highest_heart_rate, "field 'tvHighestHeartRate'", NormalTextViewHal.class);

        // Only the ListView is bound here; setOnItemClickListener is set later, in the activity's
        // initViews.
        target.heartRateList = Utils.findRequiredViewAsType(source, R.id.heart_rate_list, "field 'heartRateList'", ListView.class);
    }

    @Override
    public void unbind() {
        DynamicHeartRateHistoryActivity temp = target;
        if (temp == null) {
            // target is cleared before anything else, so any later call reaches this throw.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        temp.ivBack = null;
        temp.tvTitle = null;
        temp.tvSetup = null;
        temp.layoutTitle = null;

        temp.dynamicHeartRateLevelView = null;
        temp.dynamicHeartRateLevelText = null;
        temp.dynamicHeartRateView = null;
        temp.tvLowestHeartRate = null;
        temp.tvHighestHeartRate = null;

        temp.heartRateList = null;

        // The listener is detached through the saved view, because temp.ivBack has already been
        // nulled.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
