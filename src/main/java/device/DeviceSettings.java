package device;

import app.wristband.sync.PedometerCommands;

/**
 * Remote-camera state of an MTK watch: the watch's SET,14 request is answered through sendMessage
 * with "RET,SET,14,<value>" on the text channel.
 */
public class DeviceSettings {

    private static DeviceSettings instance;

    /** 1 while the camera mode is on, 0 otherwise. */
    private int value;

    public static synchronized DeviceSettings getInstance() {
        if (instance == null) {
            instance = new DeviceSettings();
        }
        return instance;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void sendMessage(String message) {
        PedometerCommands.getInstance().sendBytes(PedometerCommands.getInstance().buildCommand(message).getBytes());
    }
}
