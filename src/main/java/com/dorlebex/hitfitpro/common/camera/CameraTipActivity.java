/*
 * Shows a tip screen with an animated GIF before the mirror camera opens. Pressing the camera
 * button puts the device sync handler into camera mode, opens MirrorActivity and closes this
 * screen; back only closes it. MirrorActivity's onDestroy turns camera mode off again.
 */
package com.dorlebex.hitfitpro.common.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import app.wristband.sync.DeviceSyncManager;

/**
 * 拍照提示
 */
public class CameraTipActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.gif1)
    GifView gif1;
    @BindView(R.id.btn_camera)
    NormalTextView btnCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_tip);
        ButterKnife.bind(this);
        tvSetup.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.deviceCenter_photoSwitch));
        // The play call is guarded so it is made only when the GIF is not already running.
        if(!gif1.isPlaying()){
            gif1.play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paused on destroy so the animation does not keep running for a screen that is going
        // away.
        if(gif1.isPlaying()){
            gif1.pause();
        }
    }

    @OnClick({R.id.btn_camera,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_camera:
                // Camera mode is switched on before the mirror screen starts, and
                // MirrorActivity.onDestroy switches it off, so the flag stays on while that screen
                // exists.
                DeviceSyncManager.getInstance().getHandler().setCameraMode(true);
                startActivity(new Intent(this, MirrorActivity.class));
                // Finishing here means back from the mirror screen does not return to this tip.
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The binding calls this right after onViewClicked(View) on each camera-button click; its body
     * is empty, so all camera-button work happens in the switch above.
     */
    @OnClick(R.id.btn_camera)
    public void onViewClicked() {
    }
}
