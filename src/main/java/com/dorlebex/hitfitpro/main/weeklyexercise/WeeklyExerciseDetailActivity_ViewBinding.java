/*
 * Connects WeeklyExerciseDetailActivity's annotated fields to the views of its layout and routes
 * its three clickable views to onViewClicked. The constructor looks up each view by id, casts it
 * to the field's type and fails with the quoted field name if the view is missing or of another
 * type. The clickable views also get a DebouncingOnClickListener and are kept in fields. unbind
 * reverses all of this and may run only once.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.weeklyexerciseview.WeeklyExerciseView;

public class WeeklyExerciseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on this.
   */
  private WeeklyExerciseDetailActivity target;

  /**
   * These three view fields are kept only so that unbind can remove the listeners set on them.
   */
  private View ivBackView;

  private View setupView;

  private View setUpGoalsView;

  public WeeklyExerciseDetailActivity_ViewBinding(final WeeklyExerciseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // For views that are both fields and click targets, the view is found once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that follow another too quickly, then forwards the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setup, "field 'tvSetup' and method 'onViewClicked'");
    target.tvSetup = Utils.castView(view, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    setupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.rlvExerciseList = Utils.findRequiredViewAsType(source, R.id.rlv_exerciseList, "field 'rlvExerciseList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_setUptoWeeklyGoals, "field 'tvSetUptoWeeklyGoals' and method 'onViewClicked'");
    target.tvSetUptoWeeklyGoals = Utils.castView(view, R.id.tv_setUptoWeeklyGoals, "field 'tvSetUptoWeeklyGoals'", NormalTextView.class);
    setUpGoalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lySporting = Utils.findRequiredViewAsType(source, R.id.ly_sporting, "field 'lySporting'", LinearLayout.class);
    target.rlayNoSetingCoals = Utils.findRequiredViewAsType(source, R.id.rlay_noSetingCoals, "field 'rlayNoSetingCoals'", RelativeLayout.class);
    target.weeklyExerciseView = Utils.findRequiredViewAsType(source, R.id.weeklyExerciseView, "field 'weeklyExerciseView'", WeeklyExerciseView.class);
    target.tvNoSportData = Utils.findRequiredViewAsType(source, R.id.tv_noSportData, "field 'tvNoSportData'", NormalTextView.class);
  }

  @Override
  public void unbind() {
    WeeklyExerciseDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a second unbind hits the null check and throws.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.viewpager = null;
    target.tabLayout = null;
    target.rlvExerciseList = null;
    target.tvSetUptoWeeklyGoals = null;
    target.lySporting = null;
    target.rlayNoSetingCoals = null;
    target.weeklyExerciseView = null;
    target.tvNoSportData = null;

    // Removing the listeners also drops their references to the activity along with the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    setupView.setOnClickListener(null);
    setupView = null;
    setUpGoalsView.setOnClickListener(null);
    setUpGoalsView = null;
  }
}
