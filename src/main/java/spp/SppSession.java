package spp;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;

/**
 * The classic-Bluetooth (SPP) socket of the watch link; closed when the watch disconnects.
 */
public class SppSession {

    private static SppSession instance;

    private BluetoothSocket socket;

    public static synchronized SppSession getInstance() {
        if (instance == null) {
            instance = new SppSession();
        }
        return instance;
    }

    public synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }
}
