/*
 * Shows the weekly goal card with its icon and seven day buttons, and sends any tap on the card or
 * its setup button to the weekly goal settings screen. ButterKnife fills the view fields in
 * onCreateView and clears them in onDestroyView, and the day buttons are gathered into a list only
 * while the view exists.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.util.AppKeys;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeeklyGoalFragment extends Fragment {

  @BindView(R.id.ll_fragment_weekly_goal)
  LinearLayout linearLayoutFragmentWeeklyGoal;
  @BindView(R.id.iv_goalIcon)
  ImageView ivGoalIcon;
  @BindView(R.id.btn_setup)
  NormalButton btnSetup;
  @BindView(R.id.sun_in_sport_data_center_weekly_goal)
  Button btnSun;
  @BindView(R.id.mon_in_sport_data_center_weekly_goal)
  Button btnMon;
  @BindView(R.id.tue_in_sport_data_center_weekly_goal)
  Button btnTue;
  @BindView(R.id.wed_in_sport_data_center_weekly_goal)
  Button btnWed;
  @BindView(R.id.thu_in_sport_data_center_weekly_goal)
  Button btnThu;
  @BindView(R.id.fri_in_sport_data_center_weekly_goal)
  Button btnFri;
  @BindView(R.id.sat_in_sport_data_center_weekly_goal)
  Button btnSat;

  private List<Button> buttons;
  private Unbinder unbinder;
  private HashMap<Integer,List<SportRecord2>> goalMap = new HashMap<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_weekly_goal, container, false);
    unbinder = ButterKnife.bind(this, v);
    // Rebuilt on each onCreateView in Sunday-to-Saturday order, so a list position matches the
    // order in which the day buttons are added.
    buttons = new ArrayList<>();
    buttons.add(btnSun);
    buttons.add(btnMon);
    buttons.add(btnTue);
    buttons.add(btnWed);
    buttons.add(btnThu);
    buttons.add(btnFri);
    buttons.add(btnSat);
    return v;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding a second time would throw, so the Unbinder is dropped after use, and the null
    // check covers a view that was never bound.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    buttons = null;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * Both the whole card and the setup button lead to the same screen, so their cases fall through
   * to one branch.
   */
  @OnClick({R.id.btn_setup, R.id.ll_fragment_weekly_goal})
  public void onViewClicked(View view) {
    switch (view.getId()){
      case R.id.btn_setup:
      case R.id.ll_fragment_weekly_goal:
        Intent intent = new Intent(getActivity(), WeeklyGoalsSettingActivity.class);
        // Passes tag 0 under the weekly goals key for the settings screen to read.
        intent.putExtra(AppKeys.weeklyGoalsTagKey,0);
        startActivity(intent);
        // Finishes the host activity after starting the settings screen, so going back from there
        // does not return to it.
        getActivity().finish();
        break;
    }
  }
}
