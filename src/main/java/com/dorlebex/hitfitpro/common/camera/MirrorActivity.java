/*
 * Shows a live camera preview and saves each photo into the app's cache directory and the system
 * gallery. A capture starts from the capture button or from a CountEvent on the EventBus; a count
 * of 1 captures and a count of 0 closes the screen. canCapture is cleared before each capture and
 * set again in the image callback's finally, so a new trigger is ignored while one is pending.
 * Activity lifecycle calls are forwarded to the camera view. On destroy the screen records the
 * exit time, turns off the sync handler's camera mode, and leaves the EventBus.
 */
package com.dorlebex.hitfitpro.common.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.util.SharedPrefsHelper;
import app.util.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.camerakit.CameraKitView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.CountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.wristband.sync.DeviceSyncManager;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 镜像
 */
public class MirrorActivity extends BaseActivity implements View.OnClickListener{

    /**
     * True when no capture is pending. It is false from a trigger until the image callback
     * finishes, whether or not the save succeeded.
     */
    private boolean canCapture = true;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 100 ms after a capture starts, so the shutter overlay shows as a brief flash.
     */
    Runnable hideShutterTask = new Runnable() {
        @Override
        public void run() {
            ivShutter.setVisibility(View.GONE);
        }
    };

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.camera)
    CameraKitView mCamera;
    @BindView(R.id.switch_camera)
    ImageView switchCamera;
    @BindView(R.id.btn_capture)
    ImageView btnCapture;
    @BindView(R.id.iv_shutter)
    ImageView ivShutter;

    Context context;
    Activity activity;

    private void saveImageToGallery(File photo) throws Exception {
        // 将图片插入系统图库
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(),
                photo.getAbsolutePath(), photo.getName(), "");
        // 通知图片扫描
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));
    }

    private void capturePhoto() {
        ivShutter.setVisibility(View.VISIBLE);
        mainHandler.postDelayed(hideShutterTask, 100);
        // The callback runs after the camera delivers JPEG bytes. Every exit path ends in the
        // finally that resets canCapture, including the early return when the directory cannot be
        // made.
        mCamera.captureImage(new CameraKitView.ImageCallback() {
            @Override
            public void onImage(CameraKitView cameraKitView, byte[] jpeg) {
                try {
                    String appName = getResources().getString(
                            com.camerakit.R.string.app_name);
                    // Photos go into a cache subdirectory named after CameraKit's app_name string
                    // resource.
                    File file = new File(HitFitApplication.getInstance().getCacheDir(), appName);
                    // The method returns only if the directory is missing and cannot be created;
                    // an existing directory is used as is.
                    if (!file.exists() && !file.mkdirs()) {
                        return;
                    }

                    // The file name is the current time in milliseconds, for example
                    // 1234567890123.jpg, so each capture gets a new name.
                    String picName = String.format("%d.jpg", System.currentTimeMillis());

                    String path = file.getPath() + File.separator + picName;
                    File photo = new File(path);
                    OutputStream outputStream = new FileOutputStream(photo.getPath());
                    // The stream is closed in finally, so it is released even when the write
                    // throws.
                    try {
                        outputStream.write(jpeg);
                    } finally {
                        outputStream.close();
                    }

                    Log.i("Tag1", "保存图片成功");
                    Toast.makeText(MirrorActivity.this, getString(R.string.camera_savePhoto), Toast.LENGTH_SHORT).show();

                    //插入图库
                    try {
                        saveImageToGallery(photo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    canCapture = true;
                } catch (Exception e) {
                    Log.i("Tag1", "保存图片失败：" + e);
                } finally {
                    canCapture = true;
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cameraMessage(CountEvent event){
        // Only counts 1 and 0 do anything. Other values are ignored, and a count of 1 during a
        // pending capture is dropped.
        int count = event.getCount();
        if (count == 1) {
            Log.d("dorlebex1", "cameraMessage: " + count);
            if (canCapture) {
                canCapture = false;
                capturePhoto();
            }
        } else if (count == 0) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // 关闭activity
                finish();
                break;
            case R.id.btn_capture:
                // Button presses also need DateUtils.isIntervalElapsed(1000) to pass, a check that
                // event-triggered captures skip.
                if(canCapture && DateUtils.isIntervalElapsed(1000)){
                    canCapture = false;
                    capturePhoto();
                }
                break;
            case R.id.switch_camera:
                toggleCamera();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(R.layout.activity_mirror_setting);
        ButterKnife.bind(this);
        // The isRegistered check prevents a duplicate registration, which EventBus would reject
        // with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        ivBack.setOnClickListener(this);
        btnCapture.setOnClickListener(this);
        switchCamera.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        //退出，记录当前时间
        SharedPrefsHelper.putLong2(HitFitApplication.getInstance(), "temp", System.currentTimeMillis());
        // This undoes the setCameraMode(true) made in CameraTipActivity before this screen was
        // opened.
        DeviceSyncManager.getInstance().getHandler().setCameraMode(false);
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The camera is paused before super.onPause and resumed after super.onResume, so the
        // camera view runs only while the activity is in the foreground.
        mCamera.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCamera.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mCamera.onStart();
    }

    @Override
    protected void onStop() {
        mCamera.onStop();
        super.onStop();
    }

    private void toggleCamera() {
        // Switches between the front and back cameras.
        mCamera.toggleFacing();
    }
}
