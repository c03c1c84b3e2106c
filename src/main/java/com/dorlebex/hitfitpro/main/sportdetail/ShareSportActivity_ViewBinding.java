/*
 * Wires ShareSportActivity's fields and click handling to its inflated layout. The constructor
 * finds each view by id in source, casts it to the field's type and assigns it to the activity.
 * Four views also get a debouncing click listener that forwards to onViewClicked. Those four views
 * are kept here so unbind can detach their listeners after clearing the activity's fields. unbind
 * works once; a second call throws.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class ShareSportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as the marker that bindings are
   * already gone.
   */
  private ShareSportActivity target;

  /**
   * Only views that received a listener are remembered, because unbind needs them after the
   * target's fields are nulled.
   */
  private View backView;

  private View routineView;

  private View detailedView;

  private View shareView;

  public ShareSportActivity_ViewBinding(final ShareSportActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error carrying this description if the id is absent from the
    // layout, so layout and field must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // A debouncing listener ignores a click that arrives before the previous one has been
    // released, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.tvRoutine = Utils.findRequiredViewAsType(source, R.id.tv_routine, "field 'tvRoutine'", NormalTextView.class);
    // No cast is needed because the field is declared as a plain View.
    target.viewChoiceRoutine = Utils.findRequiredView(source, R.id.view_choiceRoutine, "field 'viewChoiceRoutine'");
    view = Utils.findRequiredView(source, R.id.rlay_routine, "field 'rlayRoutine' and method 'onViewClicked'");
    target.rlayRoutine = Utils.castView(view, R.id.rlay_routine, "field 'rlayRoutine'", RelativeLayout.class);
    routineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailed = Utils.findRequiredViewAsType(source, R.id.tv_detailed, "field 'tvDetailed'", NormalTextView.class);
    target.viewChoiceDetailed = Utils.findRequiredView(source, R.id.view_choiceDetailed, "field 'viewChoiceDetailed'");
    view = Utils.findRequiredView(source, R.id.rlay_detailed, "field 'rlayDetailed' and method 'onViewClicked'");
    target.rlayDetailed = Utils.castView(view, R.id.rlay_detailed, "field 'rlayDetailed'", RelativeLayout.class);
    detailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayTypeChoice = Utils.findRequiredViewAsType(source, R.id.rlay_typeChoice, "field 'rlayTypeChoice'", LinearLayout.class);
    target.showMapView = Utils.findRequiredViewAsType(source, R.id.show_map_view, "field 'showMapView'", ImageView.class);
    target.routineLayout = Utils.findRequiredViewAsType(source, R.id.routine_layout, "field 'routineLayout'", RelativeLayout.class);
    target.showDetailView = Utils.findRequiredViewAsType(source, R.id.show_detail_view, "field 'showDetailView'", ImageView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onViewClicked'");
    target.shareLayout = Utils.castView(view, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy lets the field be cleared first. The check before it makes a repeated
    // unbind fail loudly instead of doing nothing.
    ShareSportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.layoutTitle = null;
    target.tvRoutine = null;
    target.viewChoiceRoutine = null;
    target.rlayRoutine = null;
    target.tvDetailed = null;
    target.viewChoiceDetailed = null;
    target.rlayDetailed = null;
    target.rlayTypeChoice = null;
    target.showMapView = null;
    target.routineLayout = null;
    target.showDetailView = null;
    target.detailLayout = null;
    target.shareLayout = null;

    // The saved view references are used here because the target's matching fields were just set
    // to null. Removing listeners drops their hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    routineView.setOnClickListener(null);
    routineView = null;
    detailedView.setOnClickListener(null);
    detailedView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
