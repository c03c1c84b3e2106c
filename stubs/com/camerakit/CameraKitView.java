// Stand-in for the CameraKit camera preview (com.camerakit.CameraKitView). There is no camera
// here: between onResume and onPause the view shows a plain grey preview area (lighter for the
// front camera than for the back one), black otherwise, and a capture calls back with a small
// JPEG rendered from a Bitmap in the same colours.
package com.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

public class CameraKitView extends FrameLayout {

    public interface ImageCallback {
        void onImage(CameraKitView cameraKitView, byte[] jpeg);
    }

    private static final int FRAME_WIDTH = 320;
    private static final int FRAME_HEIGHT = 240;

    private boolean facingFront;
    private boolean previewing;

    public CameraKitView(Context context) {
        this(context, null);
    }

    public CameraKitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void onStart() {
        // no camera to open
    }

    public void onResume() {
        previewing = true;
        setBackgroundColor(frameColor());
    }

    public void onPause() {
        previewing = false;
        setBackgroundColor(Color.BLACK);
    }

    public void onStop() {
        // no camera to release
    }

    /** Switches between the back and the front camera. */
    public void toggleFacing() {
        facingFront = !facingFront;
        if (previewing) {
            setBackgroundColor(frameColor());
        }
    }

    private int frameColor() {
        return facingFront ? Color.GRAY : Color.DKGRAY;
    }

    /** Takes a picture and hands it to callback as JPEG bytes on the main thread. */
    public void captureImage(final ImageCallback callback) {
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(frameColor());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(FRAME_WIDTH / 2f, FRAME_HEIGHT / 2f, FRAME_HEIGHT / 4f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        final byte[] jpeg = out.toByteArray();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onImage(CameraKitView.this, jpeg);
            }
        });
    }
}
