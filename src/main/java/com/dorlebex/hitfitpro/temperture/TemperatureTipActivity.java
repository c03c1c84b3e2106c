/*
 * Shows the abnormal-temperature tip from the activity_temp_abnormal layout, with its views bound
 * through ButterKnife. Tapping the close icon finishes the screen. Tapping the detail area opens
 * TemperatureActivity and leaves this screen on the back stack.
 */
package com.dorlebex.hitfitpro.temperture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zjw.zhbraceletsdk.R;

/**
 * 体温异常的引导页
 */
public class TemperatureTipActivity extends Activity {

    /**
     * This id comes from the zhbraceletsdk R class, while the other two views use the connectgear
     * R class.
     */
    @BindView(R.id.image)
    ImageView image;//图片
    @BindView(com.dorlebex.connectgear.R.id.iv_cancel)
    ImageView ivCancel;//关闭按钮
    @BindView(com.dorlebex.connectgear.R.id.layout_detail)
    RelativeLayout layoutDetail;//点击跳转到体温详情页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dorlebex.connectgear.R.layout.activity_temp_abnormal);
        // Must run after setContentView, since binding looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @OnClick({com.dorlebex.connectgear.R.id.iv_cancel, com.dorlebex.connectgear.R.id.layout_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dorlebex.connectgear.R.id.iv_cancel:
                finish();
                break;
            case com.dorlebex.connectgear.R.id.layout_detail:
                Intent intent = new Intent(TemperatureTipActivity.this, TemperatureActivity.class);
                // This activity is not finished here, so pressing back from the detail screen
                // returns to the tip.
                startActivity(intent);
                break;
        }
    }
}
