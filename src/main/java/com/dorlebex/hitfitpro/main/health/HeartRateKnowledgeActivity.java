/*
 * Shows its layout under a title header whose setup action is hidden, and the back icon closes it.
 * Views are bound with Butter Knife only after setContentView, because the bindings look up the
 * inflated views.
 */
package com.dorlebex.hitfitpro.main.health;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class HeartRateKnowledgeActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_knowledge);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.heartTip_title);
        tvSetup.setVisibility(View.GONE);
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
