/*
 * Connects the dial-personalization layout to PersonalizedialActivity using the ButterKnife
 * runtime helpers. The constructor looks up every required view by id, casts it to its declared
 * type and stores it in a field of the activity. It also attaches debounced click listeners to six
 * views, all of which call the same onViewClicked(View). unbind reverses this: it nulls each
 * activity field and detaches the listeners through the views kept in this object. It must be
 * called at most once, after the constructor.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.circlerecyclerview.CircleRecyclerView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

/**
 * Instances are created with the activity and a root view; the binding object must outlive the
 * views until unbind is called.
 */
public class PersonalizedialActivity_ViewBinding implements Unbinder {

  /**
   * Holds the bound activity; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private PersonalizedialActivity target;

  /**
   * Clickable views kept here only so unbind can remove their listeners; the activity fields alone
   * would be nulled first.
   */
  private View viewIvBack;
  private View viewRlayChoiceTwo;
  private View viewRlayChoiceThree;
  private View viewRlayChoiceFour;
  private View viewRlayChoiceOne;
  private View viewBtnSetup;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw when an id is missing from source or
   * the view has the wrong type. The quoted description ends up in that error message, so a layout
   * change without a matching id fails here instead of leaving a null field.
   */
  public PersonalizedialActivity_ViewBinding(final PersonalizedialActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view, so that the same view object gets cast
    // into the field, stored for unbind and given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every bound click goes to one
    // onViewClicked, so that method has to tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.rlayDial = Utils.findRequiredViewAsType(source, R.id.rlay_dial, "field 'rlayDial'", RelativeLayout.class);
    target.ivColorOne = Utils.findRequiredViewAsType(source, R.id.iv_colorOne, "field 'ivColorOne'", ImageView.class);
    target.ivColorTwo = Utils.findRequiredViewAsType(source, R.id.iv_colorTwo, "field 'ivColorTwo'", ImageView.class);
    target.ivColorThree = Utils.findRequiredViewAsType(source, R.id.iv_colorThree, "field 'ivColorThree'", ImageView.class);
    target.ivColorFour = Utils.findRequiredViewAsType(source, R.id.iv_colorFour, "field 'ivColorFour'", ImageView.class);
    target.tvDialName = Utils.findRequiredViewAsType(source, R.id.tv_dialName, "field 'tvDialName'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setup, "field 'btnSetup' and method 'onViewClicked'");
    target.btnSetup = Utils.castView(view, R.id.btn_setup, "field 'btnSetup'", NormalButton.class);
    viewBtnSetup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other lists, the dial carousel is bound as the custom CircleRecyclerView type, so
    // the layout element must be that class.
    target.recylvDial = Utils.findRequiredViewAsType(source, R.id.recylv_dial, "field 'recylvDial'", CircleRecyclerView.class);
    // The dial-category lists (luminous, dragon, simple and, further down, navigator through
    // colorful) are bound as plain RecyclerViews with no click wiring; their item handling lies
    // with their adapters.
    target.recyclerViewLuminous = Utils.findRequiredViewAsType(source, R.id.rv_luminous, "field 'recyclerViewLuminous'", RecyclerView.class);
    target.recyclerViewDragon = Utils.findRequiredViewAsType(source, R.id.rv_dragon, "field 'recyclerViewDragon'", RecyclerView.class);
    target.recyclerViewSimple = Utils.findRequiredViewAsType(source, R.id.rv_simple, "field 'recyclerViewSimple'", RecyclerView.class);
    // Each colour option has two bound views: an ImageView for the choice mark and a
    // RelativeLayout container that takes the click. Only the container calls onViewClicked.
    target.ivColorOneChoice = Utils.findRequiredViewAsType(source, R.id.iv_colorOneChoice, "field 'ivColorOneChoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlay_choiceOne, "field 'rlayChoiceOne' and method 'onViewClicked'");
    target.rlayChoiceOne = Utils.castView(view, R.id.rlay_choiceOne, "field 'rlayChoiceOne'", RelativeLayout.class);
    viewRlayChoiceOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivColorTwoChoice = Utils.findRequiredViewAsType(source, R.id.iv_colorTwoChoice, "field 'ivColorTwoChoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlay_choiceTwo, "field 'rlayChoiceTwo' and method 'onViewClicked'");
    target.rlayChoiceTwo = Utils.castView(view, R.id.rlay_choiceTwo, "field 'rlayChoiceTwo'", RelativeLayout.class);
    viewRlayChoiceTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivColorThreeChoice = Utils.findRequiredViewAsType(source, R.id.iv_colorThreeChoice, "field 'ivColorThreeChoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlay_choiceThree, "field 'rlayChoiceThree' and method 'onViewClicked'");
    target.rlayChoiceThree = Utils.castView(view, R.id.rlay_choiceThree, "field 'rlayChoiceThree'", RelativeLayout.class);
    viewRlayChoiceThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivColorFourChoice = Utils.findRequiredViewAsType(source, R.id.iv_colorFourChoice, "field 'ivColorFourChoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlay_choiceFour, "field 'rlayChoiceFour' and method 'onViewClicked'");
    target.rlayChoiceFour = Utils.castView(view, R.id.rlay_choiceFour, "field 'rlayChoiceFour'", RelativeLayout.class);
    viewRlayChoiceFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining list bindings follow. The quoted strings are only error text, so a field such
    // as rCoolMachinery keeps its name even though its id differs in style.
    target.recyclerViewNavigator = Utils.findRequiredViewAsType(source, R.id.rv_navigator, "field 'recyclerViewNavigator'", RecyclerView.class);
    target.recyclerViewDot = Utils.findRequiredViewAsType(source, R.id.rv_dot, "field 'recyclerViewDot'", RecyclerView.class);
    target.recyclerViewRacing = Utils.findRequiredViewAsType(source, R.id.rv_racing, "field 'recyclerViewRacing'", RecyclerView.class);
    target.recyclerViewRetro = Utils.findRequiredViewAsType(source, R.id.rv_retro, "field 'recyclerViewRetro'", RecyclerView.class);
    target.recyclerViewSky = Utils.findRequiredViewAsType(source, R.id.rv_sky, "field 'recyclerViewSky'", RecyclerView.class);
    target.rvBigNumbers = Utils.findRequiredViewAsType(source, R.id.rv_big_numbers, "field 'rvBigNumbers'", RecyclerView.class);
    target.rvLightLuxury = Utils.findRequiredViewAsType(source, R.id.rv_light_luxury, "field 'rvLightLuxury'", RecyclerView.class);
    target.rCoolMachinery = Utils.findRequiredViewAsType(source, R.id.r_cool_machinery, "field 'rCoolMachinery'", RecyclerView.class);
    target.rvRecommendation = Utils.findRequiredViewAsType(source, R.id.rv_recommendation, "field 'rvRecommendation'", RecyclerView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", NormalTextView.class);
    target.rvColorful = Utils.findRequiredViewAsType(source, R.id.rv_colorful, "field 'rvColorful'", RecyclerView.class);
  }

  /**
   * Reverses the constructor so the activity does not keep views alive after its layout is gone.
   */
  @Override
  public void unbind() {
    PersonalizedialActivity target = this.target;
    // A second call fails loudly instead of silently rebinding nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a call made while the fields are being cleared
    // still sees it as unbound.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity must not touch them after
    // unbind.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvSetup = null;
    target.rlayDial = null;
    target.ivColorOne = null;
    target.ivColorTwo = null;
    target.ivColorThree = null;
    target.ivColorFour = null;
    target.tvDialName = null;
    target.btnSetup = null;
    target.recylvDial = null;
    target.recyclerViewLuminous = null;
    target.recyclerViewDragon = null;
    target.recyclerViewSimple = null;
    target.ivColorOneChoice = null;
    target.rlayChoiceOne = null;
    target.ivColorTwoChoice = null;
    target.rlayChoiceTwo = null;
    target.ivColorThreeChoice = null;
    target.rlayChoiceThree = null;
    target.ivColorFourChoice = null;
    target.rlayChoiceFour = null;
    target.recyclerViewNavigator = null;
    target.recyclerViewDot = null;
    target.recyclerViewRacing = null;
    target.recyclerViewRetro = null;
    target.recyclerViewSky = null;
    target.rvBigNumbers = null;
    target.rvLightLuxury = null;
    target.rCoolMachinery = null;
    target.rvRecommendation = null;
    target.hintText = null;
    target.rvColorful = null;

    // Listeners are removed through the views stored in this object, because the matching activity
    // fields are already null at this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlayChoiceTwo.setOnClickListener(null);
    viewRlayChoiceTwo = null;
    viewRlayChoiceThree.setOnClickListener(null);
    viewRlayChoiceThree = null;
    viewRlayChoiceFour.setOnClickListener(null);
    viewRlayChoiceFour = null;
    viewRlayChoiceOne.setOnClickListener(null);
    viewRlayChoiceOne = null;
    viewBtnSetup.setOnClickListener(null);
    viewBtnSetup = null;
  }
}
