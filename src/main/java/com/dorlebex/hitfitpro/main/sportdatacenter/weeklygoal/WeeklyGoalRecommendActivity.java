/*
 * Lets the user pick an intensity level and a sport type, then opens RecommendSportListActivity
 * with a random set of entries drawn from a fixed pool. Clicks go through onViewClicked to
 * selectIntensity, which records the level and sets how many entries to draw, and to
 * selectSportType, which records the chosen button index and restyles the buttons. The setup
 * button draws recommendCount distinct values with getRanomFormArray and sends them, with the
 * level and the type index, in a nested Bundle. initViews must run after ButterKnife has bound the
 * fields, since it dereferences them.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.AppKeys;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.Random;

public class WeeklyGoalRecommendActivity extends BaseActivity {
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tipInstaensity)
    NormalTextView tvTipInstaensity;
    @BindView(R.id.iv_lower)
    ImageView ivLower;
    @BindView(R.id.iv_modeate)
    ImageView ivModeate;
    @BindView(R.id.iv_high)
    ImageView ivHigh;
    @BindView(R.id.lly_lower)
    LinearLayout llyLower;
    @BindView(R.id.lly_moderate)
    LinearLayout llyModerate;
    @BindView(R.id.lly_high)
    LinearLayout llyHigh;
    @BindView(R.id.btn_walking)
    NormalButton btnWalking;
    @BindView(R.id.btn_running)
    NormalButton btnRunning;
    @BindView(R.id.btn_biking)
    NormalButton btnBiking;
    @BindView(R.id.btn_hiking)
    NormalButton btnHiking;
    @BindView(R.id.btn_runIndoor)
    NormalButton btnRunIndoor;
    @BindView(R.id.btn_triRun)
    NormalButton btnTriRun;
    @BindView(R.id.btn_setUp)
    NormalButton btnSetUp;
    @BindView(R.id.tv_tipSportType)
    NormalTextView tvTipSportType;
    @BindView(R.id.lly_sportTypeA)
    LinearLayout llySportTypeA;
    @BindView(R.id.lly_sportTypeB)
    LinearLayout llySportTypeB;


    /**
     * Built in initViews in the order walking, running, biking, hiking, indoor run, tri run; a
     * position here is the sportTypeIndex sent to the next screen.
     */
    NormalButton[] sportButtons;

    //步行0 跑步1 自行車2 登山健走3 跑步機4 三項冬季鍛練5
    private int[] sportTypeOrder = {3,6,1,0,5,4,2};
    /**
     * Defaults match the highlight initViews applies: level 1 and the first sport button.
     */
    private int intensityLevel = 1;
    private int sportTypeIndex = 0;

    /**
     * Only levels 1, 2 and 3 change the icons and recommendCount, which is set equal to the level;
     * any other value is stored but leaves the icons and count as they were.
     */
    private void selectIntensity(int level) {
        this.intensityLevel = level;
        switch (level) {
            case 1:
                ivLower.setImageResource(R.drawable.weekly_less_icon_pressed);
                ivModeate.setImageResource(R.drawable.weekly_moderate_icon);
                ivHigh.setImageResource(R.drawable.weekly_many_icon);
                recommendCount = 1;
                break;
            case 2:
                ivLower.setImageResource(R.drawable.weekly_less_icon);
                ivModeate.setImageResource(R.drawable.weekly_moderate__pressed);
                ivHigh.setImageResource(R.drawable.weekly_many_icon);
                recommendCount = 2;
                break;
            case 3:
                ivLower.setImageResource(R.drawable.weekly_less_icon);
                ivModeate.setImageResource(R.drawable.weekly_moderate_icon);
                ivHigh.setImageResource(R.drawable.weekly_high_icon_pressed);
                recommendCount = 3;
                break;
        }
    }


    /**
     * How many distinct entries the setup button draws; selectIntensity keeps it equal to the
     * intensity level.
     */
    int recommendCount = 1;
    /**
     * Result of the latest draw, replaced on every setup press.
     */
    int[] selectedIndexes;

    //隨機抽取出週目標
    public static int[] getRanomFormArray(int[] srcArr, int n) {
        // Picks n distinct positions of srcArr at random by rejection, drawing again whenever a
        // position is already taken. For n = 2 on a seven-entry array, draws of positions 4, 4, 0
        // skip the repeated 4 and return the values at positions 4 and 0. n = 0 returns an empty
        // array at once; n larger than the array returns srcArr itself, not a copy.
        int[] res = new int[n];
        boolean[] isSelected = new boolean[srcArr.length];
        Random random = new Random();
        if (n > srcArr.length || n < 0) return srcArr;
        int count = 0;
        // Ends once n unique positions have been drawn; since n is at most the array length by
        // this point, the loop can always finish.
        while (true) {
            if (count == n) {
                return res;
            }
            int position = random.nextInt(srcArr.length);
            if (!isSelected[position]) {
                count++;
                res[count - 1] = srcArr[position];
                isSelected[position] = true;
            }
        }
    }


    /**
     * Highlights the button at index type and resets the other five; an index outside 0 to 5 is
     * stored but leaves every button unhighlighted.
     */
    private void selectSportType(int type) {
        this.sportTypeIndex = type;
        for (int i = 0; i < 6; i++) {
            if (i == sportTypeIndex) {
                sportButtons[i].setBackground(getResources().getDrawable(R.drawable.shape_retangle_stroke_cardbg_fill_brown));
                sportButtons[i].setTextColor(getResources().getColor(R.color.textColorWhite));
            } else {
                sportButtons[i].setBackground(getResources().getDrawable(R.drawable.shape_retangle_stroke_cardbg_fill_white));
                sportButtons[i].setTextColor(getResources().getColor(R.color.textColorBrown));
            }
        }
    }


    /**
     * Sets the starting state to match the field defaults, with walking highlighted and the lower
     * intensity icon pressed, and hides the setup link in the title bar.
     */
    private void initViews() {
        tvTitle.setText(getString(R.string.brineRex_navigation));
        tvSetup.setVisibility(View.GONE);
        sportButtons = new NormalButton[]{
                btnWalking, btnRunning, btnBiking, btnHiking, btnRunIndoor, btnTriRun
        };
        btnWalking.setTextColor(getResources().getColor(R.color.textColorWhite));
        btnWalking.setBackground(getResources().getDrawable(R.drawable.shape_retangle_stroke_cardbg_fill_brown));
        ivLower.setImageResource(R.drawable.weekly_less_icon_pressed);
    }

    private void openRecommendList() {
        // Draws afresh on each press, so pressing setup twice can send different selections.
        generateRecommendation(recommendCount);
        Intent intent = new Intent(this, RecommendSportListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putIntArray(AppKeys.randomWeekKey,selectedIndexes);
        bundle.putInt(AppKeys.weeklyGoalSportIntensityKey,intensityLevel);
        bundle.putInt(AppKeys.weeklyGoalSportTypeKey, sportTypeIndex);
        // The values travel as one Bundle under the weekly goal setting key, so the receiver must
        // read that extra first and then the three keys inside it.
        intent.putExtra(AppKeys.weeklyGoalSettingKey,bundle);
        startActivity(intent);
    }

    private void generateRecommendation(int count) {
        if(selectedIndexes!=null)
            selectedIndexes = new int[count];
        // Replaces selectedIndexes with count distinct values from sportTypeOrder; with count 3
        // that is three of its seven entries.
        selectedIndexes = getRanomFormArray(sportTypeOrder,count);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_goal_recommend);
        ButterKnife.bind(this);
        initViews();

    }

    /**
     * Each listed id has its own case below: the intensity rows map to levels 1 to 3, and the
     * sport buttons map to indexes 0 to 5 in sportButtons order.
     */
    @OnClick({R.id.iv_back, R.id.lly_lower, R.id.lly_moderate, R.id.lly_high, R.id.btn_walking, R.id.btn_running, R.id.btn_biking, R.id.btn_hiking, R.id.btn_runIndoor, R.id.btn_triRun, R.id.btn_setUp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes this screen without opening the list.
                finish();
                break;
            case R.id.lly_lower:
                selectIntensity(1);
                break;
            case R.id.lly_moderate:
                selectIntensity(2);
                break;
            case R.id.lly_high:
                selectIntensity(3);
                break;
            case R.id.btn_walking:
                selectSportType(0);
                break;
            case R.id.btn_running:
                selectSportType(1);
                break;
            case R.id.btn_biking:
                selectSportType(2);
                break;
            case R.id.btn_hiking:
                selectSportType(3);
                break;
            case R.id.btn_runIndoor:
                selectSportType(4);
                break;
            case R.id.btn_triRun:
                selectSportType(5);
                break;
            case R.id.btn_setUp:
                openRecommendList();
                break;
        }


    }
}
