/*
 * Shows a heart-rate information screen from its layout, sets the title, hides the setup button,
 * and finishes when the back icon is tapped.
 */
package com.dorlebex.hitfitpro.main.heartrate;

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

public class HeartRateKnowledgeActivity extends BaseActivity {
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
        // Binding has to follow setContentView so the ids resolve; the bound fields stay null
        // before this call.
        ButterKnife.bind(this);
        this.tvTitle.setText(R.string.heartTip_title);
        this.tvSetup.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        // 左上角back
        finish();
    }
}
