/*
 * Shows one friend's ranking details from a RankFriend passed in the intent, together with its
 * zero-based list index. bindData turns the index into a place, converts distances into the user's
 * unit system and formats the totals. It loads the avatar as a circle, using a default portrait on
 * error. Places 1 to 3 get a medal icon and lower places hide it.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.UnitConverter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.main.sidepage.rank.entity.RankFriend;

import com.bumptech.glide.request.RequestOptions;

import rounding.RoundingMode2;

public class FriendInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.user_name)
    NormalTextView userName;
    @BindView(R.id.user_number)
    NormalTextView userNumber;
    @BindView(R.id.today_distance)
    NormalTextView todayDistance;
    @BindView(R.id.today_step)
    NormalTextView todayStep;
    @BindView(R.id.total_step)
    NormalTextViewHal totalStep;
    @BindView(R.id.total_distance)
    NormalTextViewHal totalDistance;
    @BindView(R.id.total_time)
    NormalTextViewHal totalTime;
    @BindView(R.id.total_cal)
    NormalTextViewHal totalCal;
    @BindView(R.id.iv_tip_icon)
    ImageView ivTopIcon;
    @BindView(R.id.distance_unit)
    NormalTextView distanceUnit;

    @BindView(R.id.total_distance_unit)
    NormalTextView totalDistanceUnit;
    /**
     * Filled from the intent in bindData; rank holds the one-based place.
     */
    RankFriend rankItem;
    int rank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
        ButterKnife.bind(this);
        bindData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void bindData() {
        //获取排行对象数据、排行名次
        rankItem = (RankFriend) getIntent().getSerializableExtra(AppKeys.friendEntityKey);
        // The index is zero-based, so index 0 becomes place 1 and gets the top1 icon. A missing
        // extra also gives place 1.
        rank = getIntent().getIntExtra(AppKeys.friendIndexKey, 0) + 1;
        // Without an entity every view keeps its layout content.
        if (null == rankItem) {
            return;
        }
        distanceUnit.setText(UnitConverter.getDistanceUnit());
        // isImperial returning 1 selects miles. Any other value selects kilometres.
        if (UnitConverter.isImperial(this) == 1) {
            totalDistanceUnit.setText("(" + getString(R.string.commonUnit_mi) + ")");
        } else {
            totalDistanceUnit.setText("("+getString(R.string.commonUnit_km)+")");
        }

            // The double is turned into a float through its string form and passed to
            // convertFromMetric, then formatted with StepCalculator.formatRounded using 2,
            // ROUND_UP and the app's decimal pattern.
            totalDistance.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(Float.parseFloat(rankItem.getTotalDistance() + ""), 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern));

        totalCal.setText(StepCalculator.formatGrouped(rankItem.getTotalCal()));
        // Total time is shown as its raw number, without grouping, while calories and steps use
        // formatGrouped.
        totalTime.setText(rankItem.getTotalTime() + "");
        totalStep.setText(StepCalculator.formatGrouped(rankItem.getTotalStep()));
        todayStep.setText(rankItem.getTodayStep() + "");
        todayDistance.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(Float.parseFloat(rankItem.getTodayDistance() + ""), 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern));
        userNumber.setText(rank + "");
        userName.setText(rankItem.getName());
        // CircleCrop shapes the avatar. A failed or empty URL shows main_drawer_default_portrait.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.main_drawer_default_portrait);
        Glide.with(this).load(rankItem.getHeadImg()).apply(options)
                .into(userHead);
        userNumber.setText(rank + "");
        ivTopIcon.setVisibility(View.VISIBLE);
        // Only places 1 to 3 keep the icon. For example, place 4 sets it to GONE.
        if (rank == 1) {
            ivTopIcon.setImageResource(R.drawable.top1_icon);
        } else if (rank == 2) {
            ivTopIcon.setImageResource(R.drawable.top2_icon);
        } else if (rank == 3) {
            ivTopIcon.setImageResource(R.drawable.top3_icon);
        } else {
            ivTopIcon.setVisibility(View.GONE);
        }

    }
}
