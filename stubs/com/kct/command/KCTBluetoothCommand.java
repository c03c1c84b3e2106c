// Stand-in for the KCT bracelet SDK frame decoder (com.kct.command.KCTBluetoothCommand):
// decodes a watch-to-phone frame (layout in KctFrame) and hands it to the listener.
package com.kct.command;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

public class KCTBluetoothCommand {

    private static KCTBluetoothCommand instance;

    public static synchronized KCTBluetoothCommand getInstance() {
        if (instance == null) {
            instance = new KCTBluetoothCommand();
        }
        return instance;
    }

    public void d2a_command_Parse(Context context, byte[] frame, IReceiveListener listener) {
        int itemId;
        boolean success;
        Object[] values;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(frame));
            itemId = in.readInt();
            success = in.readBoolean();
            values = (Object[]) in.readObject();
        } catch (Exception e) {
            return;
        }
        listener.onReceive(itemId, success, values);
    }
}
