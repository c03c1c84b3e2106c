// Part of the stand-in for the KCT bracelet SDK (com.kct.command): the frame layout the stand-in
// uses on its link. Phone to watch: UTF command name, then the arguments as one serialized
// Object[]. Watch to phone: int item id, boolean success, then the values as one serialized Object[]
// (lists are ArrayLists, records HashMaps, numbers boxed as the receiver reads them).
package com.kct.command;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class KctFrame {

    private KctFrame() {
    }

    public static byte[] command(String name, Object... args) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeUTF(name);
            Object[] plain = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                // Maps built as anonymous subclasses are copied into plain ones to be serializable.
                plain[i] = args[i] instanceof Map ? new HashMap<Object, Object>((Map<?, ?>) args[i]) : args[i];
            }
            out.writeObject(plain);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Reads a phone-to-watch frame: [0] the command name, [1] the Object[] arguments. */
    public static Object[] readCommand(byte[] frame) throws IOException, ClassNotFoundException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(frame));
        String name = in.readUTF();
        Object[] args = (Object[]) in.readObject();
        return new Object[]{name, args};
    }

    public static byte[] reply(int itemId, boolean success, Object... values) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeInt(itemId);
            out.writeBoolean(success);
            out.writeObject(values);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
