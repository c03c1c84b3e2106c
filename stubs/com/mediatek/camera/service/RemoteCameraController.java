// Stand-in for the MediaTek SmartDevice SDK remote-camera channel (com.mediatek.camera.service.RemoteCameraController):
// the phone reports its camera state and pictures as frames; the watch's requests go to the listener.
package com.mediatek.camera.service;

import com.mediatek.wearable.Controller;

import java.util.HashSet;

public class RemoteCameraController extends Controller {

    /** What the watch asks of the phone's camera. */
    public interface Listener {
        void onLaunchCamera();

        void onTakePicture();

        void onExitCamera();
    }

    private static RemoteCameraController instance;
    private static Listener listener;

    private RemoteCameraController() {
        super("RemoteCameraController", 4);
        HashSet<String> tags = new HashSet<>();
        tags.add("camera_apk");
        setReceiverTags(tags);
    }

    public static synchronized RemoteCameraController getInstance() {
        if (instance == null) {
            instance = new RemoteCameraController();
        }
        return instance;
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    public void sendOnStart(boolean started) {
        sendText("start " + (started ? 1 : 0));
    }

    public void sendOnDestory() {
        sendText("destroy");
    }

    public void sendPicture(byte[] data) {
        send("mtk_camera camera_apk 0 0 " + data.length + " ", data, false, false, 0);
    }

    /** Frames from the watch: "… camera_apk x y launch|capture|exit". */
    @Override
    public void onReceive(byte[] data) {
        String[] tokens = new String(data).split(" ");
        Listener l = listener;
        if (l == null || tokens.length < 5) {
            return;
        }
        switch (tokens[4]) {
            case "launch":
                l.onLaunchCamera();
                break;
            case "capture":
                l.onTakePicture();
                break;
            case "exit":
                l.onExitCamera();
                break;
        }
    }

    private void sendText(String text) {
        send("mtk_camera camera_apk 0 0 " + text.getBytes().length + " ", text.getBytes(), true, false, 0);
    }
}
