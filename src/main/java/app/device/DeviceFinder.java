/*
 * On each trigger, decides whether to send the watch a find-me command or to set a device-find
 * status, with an 800 ms throttle between sends. ready starts true, startFindMe arms a 3 s timer
 * that clears it, and cancelFindMe sets it again. Triggers after the timer fires and before a
 * cancel therefore take the device-find path, which refreshFindMeStatus can block.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ble.WatchSmsCleaner;
import app.wristband.sync.PedometerCommands;

import com.mediatek.leprofiles.PxpFmStatusRegister;

public class DeviceFinder {

    private static DeviceFinder instance;

    long lastTime;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready = true;
    private boolean timing = false;
    private Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            ready = false;
        }
    };
    private boolean canFindMe = true;

    public static DeviceFinder getInstance() {
        if (instance == null) instance = new DeviceFinder();
        return instance;
    }

    /**
     * Lets a send through only when more than 800 ms separate now from the last accepted one. With
     * lastTime 1000, a call at 1500 is refused, and a call at 1900 passes and becomes the new
     * lastTime.
     */
    private boolean isThrottleElapsed() {
        if (Math.abs(lastTime - System.currentTimeMillis()) > 800) {
            lastTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public void handleTrigger() {
        if (ready) {
            if (isThrottleElapsed()) {
                sendFindMeCommand(true);
            }
        } else {
            if (canFindMe) {
                if (isThrottleElapsed())
                    sendFindDeviceCmd(true);
            }
        }
    }

    public void startFindMe() {
        timing = true;
        sendFindMeCommand(false);
        // Sends value 0 now, then clears ready after 3000 ms unless cancelFindMe removes the task
        // first.
        handler.postDelayed(resetTask, 3000);
    }

    public void cancelFindMe() {
        ready = true;
        if (timing) {
            handler.removeCallbacks(resetTask);
        }
    }

    public void sendFindDeviceCmd(boolean on) {
        // The status is read only for the log line; the status set is 2 for on and 0 for off.
        int findMeStatus = PxpFmStatusRegister.getInstance().getFindMeStatus();
        if (!on) {
            WatchSmsCleaner.setFindStatus(0);
        } else {
            WatchSmsCleaner.setFindStatus(2);
        }
        Log.d("watchlog1", "sendFindDeviceCmd: " + findMeStatus);
    }

    public void refreshFindMeStatus() {
        int findMeStatus = PxpFmStatusRegister.getInstance().getFindMeStatus();
        //如果是正在查找手表的状态 则不触发查找手表
        canFindMe = findMeStatus != 2;
    }

    public void sendFindMeCommand(boolean find) {
        // Setting 40 carries "1" to start and "0" to stop.
        String value = find ? "1" : "0";
        PedometerCommands.getInstance().sendSet(40, value);
    }

}
