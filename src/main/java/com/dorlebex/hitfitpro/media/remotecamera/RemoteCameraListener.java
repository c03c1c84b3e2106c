/*
 * Receives remote-camera events from the watch through the controller's listener. A launch sets
 * all four flags for an active camera and starts RemoteCamera in a new task. Capture and exit are
 * forwarded to the registered Callback2, and exit also clears the launch and preview flags.
 */
package com.dorlebex.hitfitpro.media.remotecamera;

import android.content.Context;
import android.content.Intent;

import com.mediatek.camera.service.RemoteCameraController;

/**
 * Takes the watch's remote-camera requests: a launch opens RemoteCamera, capture and exit go to
 * the open RemoteCamera through Callback2. The flags tell RemoteCamera and its preview what the
 * watch asked for.
 */
public class RemoteCameraListener implements RemoteCameraController.Listener {

    public interface Callback2 {
        void onExitCamera();

        void onTakePicture();
    }

    /**
     * Static and volatile so RemoteCamera and its preview read the latest values written from this
     * listener's thread.
     */
    public static volatile boolean launchRequested;
    public static volatile boolean exitRequested;
    public static volatile boolean cameraStarted;
    public static volatile boolean previewEnabled;

    /**
     * Static, so one registered callback serves every listener instance; null means no camera
     * screen is listening.
     */
    private static Callback2 callback;

    private final Context context;

    public RemoteCameraListener(Context context) {
        this.context = context;
    }

    public static void setCallback(Callback2 cb) {
        callback = cb;
    }

    @Override
    public void onLaunchCamera() {
        launchRequested = true;
        exitRequested = false;
        cameraStarted = true;
        previewEnabled = true;
        Intent intent = new Intent(context, RemoteCamera.class);
        // Needed because the context may not be an activity; starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onTakePicture() {
        // Read once into a local so a concurrent setCallback(null) between the check and the call
        // cannot cause a NullPointerException.
        Callback2 cb = callback;
        if (cb != null) {
            cb.onTakePicture();
        }
    }

    @Override
    public void onExitCamera() {
        // The flags are set before the callback runs, so the camera screen already sees the exit
        // when it handles onExitCamera.
        exitRequested = true;
        previewEnabled = false;
        launchRequested = false;
        Callback2 cb = callback;
        if (cb != null) {
            cb.onExitCamera();
        }
    }
}
