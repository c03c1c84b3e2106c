/*
 * Runs a full-screen camera preview driven by a remote controller, sharing state through static
 * flags on RemoteCameraListener and receiving its take-picture and exit callbacks. onCreate closes
 * at once unless a launch was requested; otherwise it registers as callback, starts the
 * accelerometer listener and builds the preview. onResume opens the camera with one retry and
 * reports success or failure through controller.sendOnStart. Leaving the foreground always
 * finishes the activity, and finish releases the camera and sensor listener. The accelerometer
 * angle is bucketed into 0/90/180/270 and handed to the preview when a picture is requested.
 */
package com.dorlebex.hitfitpro.media.remotecamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.mediatek.camera.service.RemoteCameraController;

/**
 * remote camera ui main logic.
 */
public class RemoteCamera extends Activity implements RemoteCameraListener.Callback2 {

    private final String tag = "AppManager/Camera";
    private Camera camera;
    private RemoteCameraPreview preview;
    private int cameraCount;
    private RemoteCameraController controller = RemoteCameraController.getInstance();
    /**
     * Set when the remote side asked to close, so onPause does not send a destroy notice back.
     */
    private boolean notifiedToClose = false;
    /**
     * Stops onPause from calling finish again once finishing has started.
     */
    private boolean finishing = false;
    public static Context sContext;

    @Override
    public void finish() {
        Log.i(tag, "finish");
        finishing = true;
        if (camera != null) {
            // The callback is cleared and the preview detached before stopping and releasing, so
            // nothing touches the camera after release.
            camera.setPreviewCallback(null);
            preview.setCamera(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        ((SensorManager) (HitFitApplication.getInstance().getApplicationContext()
                .getSystemService(Context.SENSOR_SERVICE)))
                .unregisterListener(orientationListener);

        RemoteCameraListener.exitRequested = false;
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(tag, "onCreate");
        super.onCreate(savedInstanceState);
        // An activity started without a pending launch request closes immediately.
        if (!RemoteCameraListener.launchRequested && !finishing) {
            finish();
            return;
        }
        finishing = false;
        sContext = this;
        RemoteCameraListener.setCallback(this); //将当前实例设为回调对象
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SensorManager sensorMgr = (SensorManager) (HitFitApplication
                .getInstance().getApplicationContext()
                .getSystemService(Context.SENSOR_SERVICE));
        // Passing orientationHandler delivers sensor events on that handler's thread.
        sensorMgr.registerListener(orientationListener,
                sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI, orientationHandler);

        // Hide the window title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        preview = new RemoteCameraPreview(this);
        setContentView(preview);

        cameraCount = android.hardware.Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(tag, "onDestroy: isNotifiedToCloseByBTDialer is:"
                + notifiedToClose);
    }


    @Override
    public void onExitCamera() {
        // The close came from the remote side, so onPause will skip sendOnDestory.
        notifiedToClose = true;
        RemoteCameraListener.exitRequested = true;
        finish();
    }

    @Override
    public void onTakePicture() {
        if (preview != null) {
            // Uses the last bucketed orientation from the accelerometer.
            preview.startAutoFocus(orientation);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(tag, "onPause: isNotifiedToCloseByBTDialer is:"
                + notifiedToClose);

        // Pausing always ends the activity, and the camera is released there.
        if (!finishing) {
            finish();
        }

        // Only a locally caused close is reported to the controller; a remote close just clears
        // the flag.
        if (notifiedToClose) {
            notifiedToClose = false;
        } else {
            controller.sendOnDestory();
        }

        RemoteCameraListener.setCallback(null);
        RemoteCameraListener.cameraStarted = false;
        RemoteCameraListener.exitRequested = false;
    }

    @Override
    protected void onResume() {
        Log.i(tag, "onResume");
        super.onResume();
        // At most two attempts: a first failure sleeps one second on this thread and retries, and
        // a second failure reports failure and finishes.
        for (int i = 0; i < 2; i++) {
            try {
                // Camera.open() with no argument opens the first back-facing camera and returns
                // null when there is none.
                camera = Camera.open();
                if (camera == null) { //没有相机
                    Log.i(tag, "Can't open the camera");
                    notifiedToClose = false;
                    controller.sendOnStart(false);
                    RemoteCameraListener.launchRequested = false;
                    finish();
                    return;
                }
            } catch (Exception e) {
                Log.i(tag, "onResume, i = " + i + ", e = " + e);
                if (i == 0) { // 第一次失败时等待后重试
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    continue;
                }
                notifiedToClose = false;
                controller.sendOnStart(false);
                RemoteCameraListener.launchRequested = false;
                finish();
                return;
            }
            // Success is reported only when the preview exists; the launch request is then
            // consumed so a later onCreate will not start again.
            if (preview != null) { // 重新赋值相机
                preview.setCamera(camera);
                controller.sendOnStart(true);
                RemoteCameraListener.cameraStarted = true;
                RemoteCameraListener.exitRequested = false;
                RemoteCameraListener.launchRequested = false;
            }
            return;
        }
    }

    /**
     * Last bucketed angle; boundary readings (45, 135, 225, 315, 0) and -1 leave it unchanged.
     */
    static int orientation;

    @SuppressLint("HandlerLeak")
    private final Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MESSAGE_ORIENTATION_SENSOR_CHANGED) {
                return;
            }
            int value = msg.arg1;
            Log.i(tag, "Sensor Change orientation:" + String.valueOf(value));
            // Sensor angles map to the opposite rotation: 100 becomes 270, 270 becomes 90, 180
            // stays 180.
            if (value > 45 && value < 135) {
                orientation = 270;
            } else if (value > 135 && value < 225) {
                orientation = 180;
            } else if (value > 225 && value < 315) {
                orientation = 90;
            } else if ((value > 315 && value < 360)
                    || (value > 0 && value < 45)) {
                orientation = 0;
            }
        }
    };

    private static final int MESSAGE_ORIENTATION_SENSOR_CHANGED = 123;
    private final OrientationListener orientationListener = new OrientationListener(
            orientationHandler);

    class OrientationListener implements SensorEventListener {
        private final Handler handler;

        public OrientationListener(Handler handler) {
            this.handler = handler;
        }

        /**
         * Converts the accelerometer reading to a rotation angle in degrees,
         * or -1 when the device lies flat.
         */
        @Override
        public void onSensorChanged(SensorEvent event) {
            Log.i(tag, "Sensor Change event:");
            float x = -event.values[0];
            float y = -event.values[1];
            float z = -event.values[2];
            float magnitude = x * x + y * y;
            int value = -1;
            // Only computes an angle when x²+y² is at least z²/4, that is when the horizontal pull
            // is at least half the vertical one.
            if (magnitude * 4 >= z * z) {
                float oneEightyOverPi = 180 / 3.14159265f;
                // Example: upright in portrait the raw y reading is about +9.8, so -y is 9.8 and x
                // is 0, atan2 gives 90 degrees and the value is 90 - 90 = 0.
                value = 90 - Math.round((float) Math.atan2(-y, x) * oneEightyOverPi);
                // Brings the value into 0..359; for example, -90 becomes 270.
                while (value >= 360) {
                    value -= 360;
                }
                while (value < 0) {
                    value += 360;
                }
            }
            if (handler != null) {
                handler.obtainMessage(MESSAGE_ORIENTATION_SENSOR_CHANGED,
                        value, 0).sendToTarget();
            }
        }

        /**
         * Accuracy changes are ignored; only readings are used.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }
}
