/*
 * Hosts a SurfaceView that shows a live camera preview, and streams about three preview frames a
 * second to DataSyncController as 240x240 JPEGs. On request it autofocuses and captures a photo,
 * sends a 240x240 thumbnail through RemoteCameraController, and saves the full-size rotated JPEG
 * under the cache directory's Photo folder. setCamera must come before measuring, because
 * onMeasure uses the supported sizes it caches to choose previewSize and pictureSize, which
 * surfaceChanged then applies. surfaceCreated binds the display, surfaceChanged starts the
 * preview, and surfaceDestroyed releases the camera. The rotation field is shared by the frame
 * callback and the capture path, and failures are reported by calling sendOnStart(false).
 */
package com.dorlebex.hitfitpro.media.remotecamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import app.util.SystemUtils;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.mediatek.camera.service.RemoteCameraController;
import com.mediatek.ctrl.sync.DataSyncController;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

/**
 * The surface callbacks are implemented here, and the only child is the SurfaceView added in the
 * constructor, which onLayout positions.
 */
class RemoteCameraPreview extends ViewGroup implements SurfaceHolder.Callback {
    private final String logTag = "AppManager/Camera/Preivew";

    private final SurfaceView surfaceView;
    private final SurfaceHolder surfaceHolder;
    private Camera.Size previewSize;
    private List<Camera.Size> supportedPreviewSizes;
    private Camera camera;
    private List<Camera.Size> supportedPictureSizes;
    private Camera.Size pictureSize;
    private int rotation;
    private final Context context;

    /**
     * Side length in pixels of the square JPEG sent both for live preview frames and for captured
     * thumbnails.
     */
    private final int frameWidth = 240;
    private final int frameHeight = 240;

    /**
     * Time in milliseconds of the last preview frame sent; zero means no frame has arrived yet, so
     * the first frame only starts the clock and is not sent.
     */
    private long lastSendTime;

    RemoteCameraPreview(Context context) {
        super(context);
        this.context = context;
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
        lastSendTime = 0;
        // Install a SurfaceHolder.Callback so we get notified when the surface is created and destroyed.
        surfaceHolder = surfaceView.getHolder();
        // Registering this view as the callback lets surfaceCreated, surfaceChanged and
        // surfaceDestroyed drive the camera's lifecycle.
        surfaceHolder.addCallback(this);
    }

    /**
     * Picks the size whose aspect ratio is within 0.1 of w/h and whose height is closest to h; if
     * no size matches the ratio, the closest height wins. For a target of 800x480 (ratio 1.667),
     * 1280x720 (1.778, off by 0.11) is skipped and 800x480 is chosen. Returns null for a null or
     * empty list.
     */
    private Camera.Size findBestSize(List<Camera.Size> sizes, int w, int h) {
        double targetRatio = (double) w / h;
        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minHeightDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // Try to find an size match aspect ratio and size
        for (int i = sizes.size() - 1; i >= 0 ; i--) {
            Camera.Size size = sizes.get(i);
            double aspectRatio = (double)size.width / size.height;
            if (Math.abs(aspectRatio - targetRatio) > 0.1) continue;
            if (Math.abs(size.height - targetHeight) < minHeightDiff) {
                optimalSize = size;
                minHeightDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minHeightDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minHeightDiff) {
                    optimalSize = size;
                    minHeightDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * A null camera leaves the previously cached size lists in place; otherwise requestLayout
     * triggers onMeasure to choose sizes from the new lists.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
        if (this.camera != null) {
            supportedPreviewSizes = this.camera.getParameters().getSupportedPreviewSizes();
            supportedPictureSizes = this.camera.getParameters().getSupportedPictureSizes();
            requestLayout();
        }
    }

    /**
     * The stored rotation is read later by PictureSaver. A successful autoFocus call leads through
     * AutoFocusListener to takePicture, and if the call throws, the stop signal is sent instead.
     */
    public void startAutoFocus(int rotation) {
        if (camera != null) {
            this.rotation = rotation;
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
                Log.i("AppManager/Camera", "Autofocus faill");
                sendStopSignal();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Centers the child at the preview's aspect ratio, with bars on the other axis. For a
        // 1080x1920 view and a 640x480 preview, 1080*480 is not greater than 1920*640, so the
        // child height is 480*1080/640 = 810, placed from y=555 to y=1365.
        if (changed && getChildCount() > 0) {
            final View child = getChildAt(0);
            final int width = r - l;
            final int height = b - t;
            int previewWidth = width;
            int previewHeight = height;

            if (previewSize != null) {
                previewWidth = previewSize.width;
                previewHeight = previewSize.height;
            }

            if (width * previewHeight > height * previewWidth) {
                final int scaledChildWidth  = previewWidth * height / previewHeight;
                child.layout((width - scaledChildWidth) / 2, 0,
                        (width + scaledChildWidth) / 2, height);
            } else {
                final int scaledChildHeight = previewHeight * width / previewWidth;
                child.layout(0, (height - scaledChildHeight) / 2,
                        width, (height + scaledChildHeight) / 2);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size is whatever the parent allows, so both chosen sizes follow the view's
        // shape rather than the sensor's.
        final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);

        if (supportedPreviewSizes != null) {
            previewSize = findBestSize(supportedPreviewSizes, width, height);
        }

        if (supportedPictureSizes != null) {
            pictureSize = findBestSize(supportedPictureSizes, width, height);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }

        Log.i("AppManager/Camera", "surfaceChanged");
        // Applies the sizes chosen in onMeasure, so a measure pass must have produced them before
        // the surface changes.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        requestLayout();

        camera.setParameters(parameters);

        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public synchronized void onPreviewFrame(byte[] data, Camera c) {
                // Frames are processed only while RemoteCameraListener.previewEnabled is set;
                // otherwise they are dropped silently.
                if (RemoteCameraListener.previewEnabled) {
                    if (lastSendTime == 0) {
                        lastSendTime = System.currentTimeMillis();
                    }

                    // 每333毫秒发送1次
                    if (System.currentTimeMillis() - lastSendTime > 1000 / 3) {
                        Log.i("CameraPreview", "video data come ...");
                        lastSendTime = System.currentTimeMillis();
                        Camera.Parameters parameters = c.getParameters();
                        int imageFormat = parameters.getPreviewFormat();
                        int w = parameters.getPreviewSize().width;
                        int h = parameters.getPreviewSize().height;
                        Rect rect = new Rect(0, 0, w, h);
                        double rate;
                        // The raw preview bytes are in the camera's preview format, so they go
                        // through YuvImage to a quality-70 JPEG and back to a Bitmap before
                        // scaling.
                        YuvImage yuvImg = new YuvImage(data, imageFormat, w, h,
                                null);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        yuvImg.compressToJpeg(rect, 70, out);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(
                                out.toByteArray(), 0, out.size());
                        // rate scales the shorter side to 240. For 640x480, rate is 480/240 = 2.0,
                        // giving 320x240, and the crop starts at x=(320-240)/2=40, y=0, leaving
                        // 240x240.
                        if (w < h) {
                            rate = (double) w / frameWidth;
                        } else {
                            rate = (double) h / frameHeight;
                        }
                        Matrix matrix = new Matrix();
                        // Overwrites the shared rotation field, so a later capture uses the latest
                        // orientation. The mapping is 0 to 90, 180 to 270, 90 to 0 and 270 to 180;
                        // any other value applies no rotation.
                        rotation = RemoteCamera.orientation;
                        if (rotation == 0 || rotation == 180) {
                            matrix.postRotate(rotation + 90);
                        }
                        if (rotation == 90 || rotation == 270) {
                            matrix.postRotate(rotation - 90);
                        }

                        bitmap = Bitmap.createScaledBitmap(bitmap,
                                (int) Math.round(w / rate), (int) Math.round(h / rate), false);
                        // The rotation is applied to the centered 240x240 crop, with filtering
                        // enabled.
                        bitmap = Bitmap.createBitmap(bitmap,
                                (int) ((bitmap.getWidth() - frameWidth) / 2.0),
                                (int) ((bitmap.getHeight() - frameHeight) / 2.0),
                                frameWidth, frameHeight, matrix, true);
                        ByteArrayOutputStream bao = new ByteArrayOutputStream();
                        // The low quality of 15 keeps each streamed frame small.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 15, bao);
                        byte[] jpegData = bao.toByteArray();
                        DataSyncController dsController = DataSyncController.getInstance(context);
                        dsController.sendPreviewData(jpegData);
                        Log.i("CameraPreview", "vedio data has sent ...");
                    } else {
                        Log.i("CameraPreview", "vedio data did not need to send ...");
                    }
                }
            }
        });
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, tell the camera where to draw.
        Log.i("AppManager/Camera", "surfaceCreated");
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
            }
        } catch (IOException exception) {
            Log.e("AppManager/Camera", "IOException caused by setPreviewDisplay()", exception);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("AppManager/Camera", "surfaceDestroyed");
        // Surface will be destroyed when we return, so stop the preview.
        if (camera != null) {
            // The frame callback is cleared before stopping, so no frame runs against a released
            // camera. camera is then null, so later calls are skipped until setCamera supplies a
            // new one.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Takes the picture whether or not focusing succeeded, after cancelling the focus.
     */
    private final class AutoFocusListener implements Camera.AutoFocusCallback {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Log.i("AppManager/Camera", "onAutoFocus Callback");
            camera.cancelAutoFocus();
            camera.takePicture(null, null, pictureCallback);
        }
    }

    /**
     * Saves only when external storage reports mounted and at least MIN_STORAGE_LEFT_KB are free
     * on the cache directory's path; otherwise it sends the stop signal.
     */
    private final class PictureSaver implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.i("AppManager/Camera", "onPictureTaken");
            String errorText = "capture error";
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                    SystemUtils.getAvailableStorageKb(HitFitApplication.getInstance().getCacheDir().getPath()) >= PictureSaver.MIN_STORAGE_LEFT_KB) {
                // The thumbnail is sent to the remote side before the full-size image is decoded
                // and written.
                processPicture(data);

                Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                // Same rotation mapping as the preview frames, using the rotation field, which the
                // frame callback may have updated since startAutoFocus.
                if (rotation == 0 || rotation == 180) {
                    matrix.postRotate(rotation + 90);
                }
                if (rotation == 90 || rotation == 270) {
                    matrix.postRotate(rotation - 90);
                }

                Time time = new Time();
                time.setToNow();
                DecimalFormat fmt = new DecimalFormat("00");
                // Time.month is zero-based
                String date = String.valueOf(time.year) + fmt.format(time.month + 1) + fmt.format(time.monthDay);
                // The hour is not zero-padded, so 09:05:07 gives "90507" and 14:05:07 gives
                // "140507".
                String timeStr = String.valueOf(time.hour) + fmt.format(time.minute) + fmt.format(time.second);
                String filePath = "IMG_" + date + "_" + timeStr + ".jpg";

                picture = Bitmap.createBitmap(
                        picture,
                        0,
                        0,
                        picture.getWidth(),
                        picture.getHeight(),
                        matrix,
                        true
                );

                File cacheDir = HitFitApplication.getInstance().getCacheDir();
                File destFolder = new File(cacheDir.getAbsolutePath() + "/Photo");
                // Creates the Photo folder under the cache directory if needed; a folder that
                // already exists is fine.
                destFolder.mkdirs();

                File mediaFile = new File(destFolder, filePath);
                try {
                    FileOutputStream fos = new FileOutputStream(mediaFile);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    // The finally block closes fos even if compress throws; bos.close already
                    // closes it, and closing a FileOutputStream twice has no effect.
                    try {
                        picture.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    } finally {
                        fos.close();
                    }
                    picture.recycle();
                    // Asks the media scanner to index the new file, using RemoteCamera.sContext.
                    MediaScannerConnection.scanFile(RemoteCamera.sContext,
                            new String[]{ mediaFile.getAbsolutePath() }, null, null);
                    // This is logged only once the file has been written.
                    Log.i("Remote Capture", "Capture success");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    sendStopSignal();
                } catch (IOException e) {
                    e.printStackTrace();
                    sendStopSignal();
                } catch (Exception e) {
                    errorText = e.toString();
                    Log.w("AppManager/Camera", errorText == null ? "capture error" : errorText);
                    sendStopSignal();
                }
            } else {
                Log.i("AppManager/Camera", "ExternalStorage Fail");
                sendStopSignal();
            }
            // takePicture stops the preview, so it is restarted here whether the save succeeded or
            // not.
            try {
                camera.setDisplayOrientation(0);
                camera.startPreview();
            } catch (Exception e) {
                errorText = e.toString();
                Log.w("AppManager/Camera", errorText == null ? "capture error" : errorText);
            }
        }

        /**
         * Builds the same centered 240x240 crop as the preview frames, but at JPEG quality 30, and
         * sends it with sendPicture. For a 3264x2448 photo, rate is 2448/240 = 10.2, scaling to
         * 320x240 with a crop offset of 40.
         */
        private Bitmap processPicture(byte[] data) {
            Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
            int w = picture.getWidth();
            int h = picture.getHeight();
            double rate;
            if (w < h) {
                rate = (double) w / frameWidth;
            } else {
                rate = (double) h / frameHeight;
            }
            Matrix matrix = new Matrix();

            if (rotation == 0 || rotation == 180) {
                matrix.postRotate(rotation + 90);
            }
            if (rotation == 90 || rotation == 270) {
                matrix.postRotate(rotation - 90);
            }
            picture = Bitmap.createScaledBitmap(picture,
                    (int)Math.round(w / rate), (int)Math.round(h / rate), false);
            picture = Bitmap.createBitmap(picture,
                    (int)((picture.getWidth() - frameWidth) / 2.0),
                    (int)((picture.getHeight() - frameHeight) / 2.0),
                    frameWidth, frameHeight, matrix, true);
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 30, bao);
            byte[] jpegData = bao.toByteArray();
            remoteController.sendPicture(jpegData);
            return picture;
        }

        private static final int MIN_STORAGE_LEFT_KB = 2000;
    }

    /**
     * Singleton used both to send captured thumbnails and to send the stop signal.
     */
    private RemoteCameraController remoteController = RemoteCameraController.getInstance();

    private final PictureSaver pictureCallback = new PictureSaver();

    private final AutoFocusListener autoFocusCallback = new AutoFocusListener();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes every touch to this view group instead of the SurfaceView child.
        return true;
    }

    /**
     * Reports a failed focus, capture or save to the remote side by passing false to sendOnStart.
     */
    private void sendStopSignal() {
        remoteController.sendOnStart(false);
    }
}
