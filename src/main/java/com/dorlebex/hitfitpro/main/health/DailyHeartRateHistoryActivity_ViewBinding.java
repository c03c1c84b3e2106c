/*
 * Connects the activity's view fields and click handling to the inflated layout, and undoes both
 * in unbind. The constructor looks up each required view by id, casts it to the field's type, and
 * stores it on the target. The three clickable views, back, previous and next, get debounced
 * listeners that pass the clicked view to onViewClicked, which then switches on its id. unbind
 * clears target first, nulls every field, and detaches the listeners, so a second call throws.
 */
package com.dorlebex.hitfitpro.main.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

/**
 * 心率历史记录-日心率-界面操作类
 */
public class DailyHeartRateHistoryActivity_ViewBinding implements Unbinder {
    private DailyHeartRateHistoryActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * own fields have been nulled.
     */
    private View ivBackView;
    private View btnPreView;
    private View btnNextView;

    public DailyHeartRateHistoryActivity_ViewBinding(DailyHeartRateHistoryActivity target, View source) {
        this.target = target;
        View view;
        //返回键
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The view itself is passed along so the activity can tell back, previous and next
                // apart by id.
                target.onViewClicked(clicked);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        //日期选择卡
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
        target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
        btnPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.weekStartDate = Utils.findRequiredViewAsType(source, R.id.week_start_date, "field 'weekStartDate'", TextView.class);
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

        //绘图
        target.dailyHeartRateView = Utils.findRequiredViewAsType(source, R.id.daily_heart_rate_view, "field 'dailyHeartRateView'", HealthHeartRateChart.class);
        target.tvLowestHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_lowest_heart_rate, "field 'tvLowestHeartRate'", NormalTextViewHal.class);
        target.tvHighestHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_highest_heart_rate, "field 'tvHighestHeartRate'", NormalTextViewHal.class);
    }

    @Override
    public void unbind() {
        // target is read into a local and cleared before the fields are nulled, so a repeat call
        // hits the null check and throws.
        DailyHeartRateHistoryActivity temp = target;
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Nulling the fields makes the activity's null checks, such as those on weekStartDate and
        // btnNext, skip work after unbinding.
        temp.ivBack = null;
        temp.tvTitle = null;
        temp.tvSetup = null;
        temp.layoutTitle = null;
        //日期切换
        temp.btnPre = null;
        temp.weekStartDate = null;
        temp.btnSelectDate = null;
        temp.btnNext = null;
        temp.layoutDate = null;
        temp.dailyHeartRateView = null;
        temp.tvLowestHeartRate = null;
        temp.tvHighestHeartRate = null;

        // Listeners are removed from the saved views because the activity's fields no longer refer
        // to them.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        btnPreView.setOnClickListener(null);
        btnPreView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
