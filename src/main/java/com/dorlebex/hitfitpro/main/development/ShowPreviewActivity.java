/*
 * Shows a static preview image and a matching title picked by the "type" intent extra, with a back
 * icon that finishes the screen. onCreate binds the views before setupViews uses them.
 */
package com.dorlebex.hitfitpro.main.development;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class ShowPreviewActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.img)
    ImageView img;

    private void setupViews() {
        tvTitle.setVisibility(View.VISIBLE);
        tvSetup.setVisibility(View.GONE);
        // Types 0, 1 and 2 each set a title and an image. The -1 default for a missing extra, or
        // any other value, leaves the layout's title and image.
        int type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            tvTitle.setText("Motion record");
            img.setImageResource(R.drawable.gps_preview);
        } else if (type == 1) {
            tvTitle.setText("Heart Rate");
            img.setImageResource(R.drawable.heart_preview);
        } else if (type == 2) {
            tvTitle.setText("Sport");
            img.setImageResource(R.drawable.time_preview);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_preview);
        ButterKnife.bind(this);

        setupViews();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
