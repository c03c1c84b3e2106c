// Part of the stand-in watch (standin.watch): the link of the KCT SDK stand-in (KCTBluetoothManager).
// A connect with type 2 is the classic link of a MediaTek-family watch (MtkLink); with type 1 it
// links a KCT-family watch (family "kct"), which answers the frames of com.kct.command.KctFrame:
//   getFirmwareData   item 0x13: firmware version, then three more values
//   synData(type, ..) an empty history ("") under the item of its kind: 1 steps (0xa3),
//                     2 heart rate (0xa4), 3 sleep (0xa2), 4 and 5 workouts (0xa5)
// Every other command is only recorded.
package standin.watch;

import android.bluetooth.BluetoothDevice;

import com.kct.bluetooth.KCTBluetoothManager;
import com.kct.command.KctFrame;

class KctLink implements KCTBluetoothManager.Transport {

    private final StandinWatch watch;
    private volatile WatchData.Watch linked;

    KctLink(StandinWatch watch) {
        this.watch = watch;
    }

    WatchData.Watch linked() {
        return linked;
    }

    @Override
    public void connect(final BluetoothDevice device, int type) {
        if (type == 2) {
            watch.mtk.connect(device);
            return;
        }
        watch.later(new Runnable() {
            @Override
            public void run() {
                WatchData.Watch w = watch.watchAt(device.getAddress(), "kct");
                if (w == null) {
                    KCTBluetoothManager.getInstance().setConnectState(KCTBluetoothManager.STATE_DISCONNECTED);
                    return;
                }
                linked = w;
                KCTBluetoothManager.getInstance().setConnectState(KCTBluetoothManager.STATE_CONNECTED);
            }
        });
    }

    @Override
    public void disconnect() {
        linked = null;
    }

    void drop() {
        if (linked != null) {
            linked = null;
            KCTBluetoothManager.getInstance().setConnectState(KCTBluetoothManager.STATE_DISCONNECTED);
        }
    }

    @Override
    public void write(byte[] frame) {
        String name;
        Object[] args;
        try {
            Object[] command = KctFrame.readCommand(frame);
            name = (String) command[0];
            args = (Object[]) command[1];
        } catch (Exception e) {
            watch.record("kct", "?");
            return;
        }
        watch.record("kct", name, args);
        if (linked == null) {
            return;
        }
        switch (name) {
            case "getFirmwareData":
                reply(KctFrame.reply(0x13, true, linked.firmware, "", "", ""));
                break;
            case "synData": {
                int type = args.length > 0 && args[0] instanceof Integer ? (Integer) args[0] : 0;
                int item = type == 1 ? 0xa3 : type == 2 ? 0xa4 : type == 3 ? 0xa2 : 0xa5;
                reply(KctFrame.reply(item, true, ""));
                break;
            }
            default:
                break;
        }
    }

    private void reply(final byte[] frame) {
        watch.later(new Runnable() {
            @Override
            public void run() {
                if (linked != null) {
                    KCTBluetoothManager.getInstance().receive(frame);
                }
            }
        });
    }
}
