// Stand-in for the MediaTek SmartDevice SDK base of a data channel (com.mediatek.wearable.Controller):
// frames go out through WearableManager's transport; frames whose tag this controller listens to come
// back through onReceive.
package com.mediatek.wearable;

import java.util.HashSet;

public class Controller {

    private final String controllerTag;
    private final int cmdType;
    private HashSet<String> receiverTags = new HashSet<>();

    public Controller(String tag, int cmdType) {
        this.controllerTag = tag;
        this.cmdType = cmdType;
        WearableManager.getInstance().addController(this);
    }

    public String getControllerTag() {
        return controllerTag;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setReceiverTags(HashSet<String> tags) {
        receiverTags = tags == null ? new HashSet<String>() : tags;
    }

    public HashSet<String> getReceiverTags() {
        return receiverTags;
    }

    public void init() {
    }

    public void tearDown() {
    }

    public void onConnectionStateChange(int state) {
    }

    public void onReceive(byte[] data) {
    }

    /**
     * header is the text head of the frame ("name tag 0 0 length "), data its payload.
     */
    public void send(String header, byte[] data, boolean encrypted, boolean passWhenDisconnected, int connId) {
        WearableManager.getInstance().write(this, header, data, passWhenDisconnected);
    }
}
