/*
 * Makes the phone ring and vibrate when the watch asks to find it. handleFindCommand with "1"
 * calls startFinding and opens the find-phone screen unless the find_it preference is set; any
 * other value calls stopFinding. startFinding acts only when not already finding: it vibrates,
 * plays a looping alarm and schedules stopFinding after 5 s. stopFinding waits 500 ms, then clears
 * the flag and stops vibration and sound.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import app.util.SharedPrefsHelper;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.main.sidepage.FindPhoneActivity;

import java.util.ArrayList;
import java.util.List;

public class PhoneFinder {

    static PhoneFinder instance;

    private Vibrator vibrator;
    private SoundPool soundPool;
    /**
     * Monitor for the finding flag; startFinding and the delayed stop both synchronize on it.
     */
    String lock = "lock_Phone_find";
    List<Integer> streamIds = new ArrayList<>();

    public static PhoneFinder getInstance() {
        if (instance == null) {
            instance = new PhoneFinder();
        }
        return instance;
    }

    /**
     * Id of the looping alarm stream, kept so the stop can end it; loaded records that the sample
     * has been loaded once.
     */
    int streamId = 0;
    boolean loaded = false;

    //播放报警声音
    private void playAlarmSound() {
        // Must be called after handler is created, since it posts to it; startFinding creates the
        // handler first.
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The first call loads the alarm and plays it in the load-complete callback,
                    // because a sample can't play before loading ends; later calls play it
                    // directly. play gets sample 1, full left and right volume, priority 0, loop
                    // -1 (forever) and rate 1.
                    if (!loaded) {
                        getSoundPool().setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                                loaded = true;
                                streamId = getSoundPool().play(1, 1, 1, 0, -1, 1);
                                Log.d("watchlog1", "startPlayMedias: " + streamId);
                            }
                        });
                        getSoundPool().load(HitFitApplication.getInstance(), R.raw.alarm, 1);
                    } else {
                        streamId = getSoundPool().play(1, 1, 1, 0, -1, 1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SoundPool getSoundPool() {
        if (null == soundPool) {
            // Allows up to 5 streams at once on the notification audio stream.
            soundPool = new SoundPool(5, AudioManager.STREAM_NOTIFICATION, 5);
        }
        return soundPool;
    }

    public Vibrator getVibrator() {
        if (null == vibrator) {
            vibrator = (Vibrator) HitFitApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    public void handleFindCommand(String value) {
        // value must be non-null, since equals is called on it.
        if (value.equals("1")) {
            startFinding();
            if (!SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "find_it", false)) {
                Intent intent = new Intent(HitFitApplication.getInstance(), FindPhoneActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HitFitApplication.getInstance().startActivity(intent);
            }
        } else {
            stopFinding();
        }
    }

    private boolean finding = false;
    private Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            stopFinding();
        }
    };
    private Handler handler;

    public void startFinding() {
        synchronized (lock) {
            // A second start while finding does nothing, so overlapping commands don't restart the
            // vibration or add more auto-stop tasks.
            if (!finding) {
                finding = true;
                vibrate2();
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                playAlarmSound();
                handler.postDelayed(stopTask, 5000);
            }
        }
    }

    public void stopFinding() {
        try {
            // Returning early when not finding also keeps handler from being used before
            // startFinding has created it.
            if (!finding) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        finding = false;
                        // Removing stopTask means a manual stop cancels the pending automatic one.
                        handler.removeCallbacks(stopTask);
                        getVibrator().cancel();
                        getSoundPool().stop(streamId);
                    }
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void vibrate2() {
        // 5000 ms matches the automatic stop scheduled in startFinding.
        getVibrator().vibrate(5000);
    }


}
