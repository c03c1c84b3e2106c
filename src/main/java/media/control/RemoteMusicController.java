/*
 * Bridges a wearable link and the phone's music playback. Commands arrive in onReceive as
 * space-separated text, and the fifth token picks an action. The action is carried out through
 * media key intents, MediaKeyController, or the AudioManager music stream. When the link connects
 * in working mode 0, the class sends an initial message and registers MusicReceiver for player
 * broadcasts, whose cached song and play state later answer status requests. Outgoing messages go
 * through sendMusicInfo, which adds a header naming the msctrl_apk tag. One shared instance is
 * kept, created by the first getInstance call.
 */
package media.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import app.util.MediaKeyController;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.service.music.MusicReceiver;
import com.mediatek.wearable.Controller;
import com.mediatek.wearable.WearableManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class RemoteMusicController extends Controller {

    /**
     * The single shared instance; it is built lazily by getInstance and never cleared in this
     * class.
     */
    private static RemoteMusicController instance;
    private Context context;
    private AudioManager audioManager;
    /**
     * When this is null or empty, media keys are broadcast to every media button receiver instead
     * of one package.
     */
    private String targetPackage=null;
    /**
     * One receiver object is reused for both register and unregister, so connect and disconnect
     * act on the same registration.
     */
    private final MusicReceiver musicReceiver;

    private RemoteMusicController(Context context) {
        super("RemoteMusicController", 9);
        HashSet<String> filter = new HashSet<>();
        filter.add("msctrl_apk");
        // Subscribes this controller to messages tagged msctrl_apk, the same tag that
        // sendMusicInfo writes into its header.
        super.setReceiverTags(filter);

        if (null != this.context) {
            this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        }

        this.musicReceiver = new MusicReceiver();
        this.context = context;

        // Without a context, audioManager stays null, and the volume and status cases in onReceive
        // then skip their stream calls.
        if (null != context) {
            this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * This method is not synchronized. The context from the first call is kept, and context
     * arguments passed in later calls are ignored.
     */
    public static RemoteMusicController getInstance(Context context) {
        if (null != instance) {
            return instance;
        } else {
            instance = new RemoteMusicController(context);
            return instance;
        }
    }

    /**
     * Routes the key to one package when a target is set; otherwise it goes to all media button
     * receivers.
     */
    private void dispatchMediaKey(int action) {
        if (targetPackage != null && targetPackage != "") {
            sendMediaKeyToTarget(action);
        } else {
            broadcastMediaKey(action);
        }
    }

    /**
     * Sends a press and then a release of the same key code, each as its own ordered
     * ACTION_MEDIA_BUTTON broadcast with no permission and no result receiver.
     */
    private void broadcastMediaKey(int action) {
        Intent keyDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
        KeyEvent keyDownEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, action, 0);
        keyDown.putExtra(Intent.EXTRA_KEY_EVENT, keyDownEvent);

        Intent keyUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
        KeyEvent keyUpEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, action, 0);
        keyUp.putExtra(Intent.EXTRA_KEY_EVENT, keyUpEvent);

        context.sendOrderedBroadcast(keyDown, null, null, null, -1, null, null);
        context.sendOrderedBroadcast(keyUp, null, null, null, -1, null, null);
    }

    private void sendMediaKeyToTarget(int action) {
        final PackageManager pm = this.context.getPackageManager();
        final Intent queryIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // Lists the broadcast receivers that declare ACTION_MEDIA_BUTTON, so the target package is
        // found only if it declares one.
        final List<ResolveInfo> list = pm.queryBroadcastReceivers(queryIntent,
                PackageManager.GET_INTENT_FILTERS | PackageManager.GET_RESOLVED_FILTER);
        boolean sent = false;

        ResolveInfo mInfo = null;

        // Look for a media button receiver belonging to the target package
        Iterator<ResolveInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            ResolveInfo resolveInfo = iterator.next();
            mInfo = resolveInfo;
            if (resolveInfo == null) {
                continue;
            }
            ComponentName component = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            // Stops at the first receiver from the target package; mInfo then holds that receiver
            // for the explicit send below.
            if (targetPackage.equals(component.getPackageName())) {
                sent = true;
                break;
            }
        }

        // If the target has no media button receiver, the key is broadcast instead so it still
        // goes out.
        if (!sent) {
            broadcastMediaKey(action);
        } else {
            Intent keyDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
            KeyEvent keyDownEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, action, 0);
            keyDown.putExtra(Intent.EXTRA_KEY_EVENT, keyDownEvent);

            Intent keyUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
            KeyEvent keyUpEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, action, 0);
            keyUp.putExtra(Intent.EXTRA_KEY_EVENT, keyUpEvent);

            // Setting the component makes both intents explicit, so only the target's receiver
            // gets them.
            keyDown.setComponent(new ComponentName(mInfo.activityInfo.packageName, mInfo.activityInfo.name));
            keyUp.setComponent(new ComponentName(mInfo.activityInfo.packageName, mInfo.activityInfo.name));

            context.sendOrderedBroadcast(keyDown, null, null, null, -1, null, null);
            context.sendOrderedBroadcast(keyUp, null, null, null, -1, null, null);
        }
    }

    @Override
    public void onConnectionStateChange(int state) {
        super.onConnectionStateChange(state);
        Log.d("trace1", "onConnectionStateChange:  music ");
        // Everything below runs only in working mode 0; the call to super above runs in every
        // mode.
        if (WearableManager.getInstance().getWorkingMode() == 0) {
            if (state == WearableManager.STATE_CONNECTED) {
                // Sent as soon as the link connects, before the receiver is registered.
                String content = "E FF";
                sendMusicInfo(content.getBytes());

                IntentFilter mIntentFilter = new IntentFilter();
                mIntentFilter.addAction("com.amazon.mp3.metachanged");
                mIntentFilter.addAction("com.andrew.apollo.metachanged");
                mIntentFilter.addAction("com.android.music.metachanged");
                mIntentFilter.addAction("com.android.music.playstatechanged");
                mIntentFilter.addAction("com.android.music.playbackcomplete");
                mIntentFilter.addAction("com.android.music.playstatechanged");
                mIntentFilter.addAction("com.htc.music.metachanged");
                mIntentFilter.addAction("com.miui.player.metachanged");
                mIntentFilter.addAction("com.rdio.android.metachanged");
                mIntentFilter.addAction("com.real.IMP.metachanged");
                mIntentFilter.addAction("com.samsung.sec.android.MusicPlayer.metachanged");
                mIntentFilter.addAction("com.sec.android.app.music.metachanged");
                mIntentFilter.addAction("com.sonyericsson.music.metachanged");
                mIntentFilter.addAction("com.oppo.music.service.meta_changed");
                mIntentFilter.addAction("com.oppo.music.service.playstate_changed");
                mIntentFilter.addAction("com.lge.music.metachanged");
                mIntentFilter.addAction("com.kugou.android.music.metachanged");
                mIntentFilter.addAction("com.ting.mp3.playinfo_changed");

                if (context != null) {
                    // On Android 13 and later, registerReceiver takes an exported flag, and
                    // RECEIVER_EXPORTED lets broadcasts from other apps' players reach
                    // MusicReceiver.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.registerReceiver(musicReceiver, mIntentFilter, Context.RECEIVER_EXPORTED);
                    } else {
                        context.registerReceiver(musicReceiver, mIntentFilter);
                    }
                }
            } else if (state == 5) {
                // State 5 undoes the registration. unregisterReceiver throws if the receiver is
                // not registered, and that exception is swallowed here.
                if (context != null) {
                    try {
                        context.unregisterReceiver(musicReceiver);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void tearDown() {
        super.tearDown();
    }

    @Override
    public void onReceive(byte[] data) {
        super.onReceive(data);

        // Splits on single spaces. For example, data "a b c d 5" gives value[4] = "5", which
        // raises the volume.
        String[] value = new String(data).split(" ");
        int trigger = 0;

        try {
            // A missing fifth token or a non-numeric one ends handling here, and nothing is sent
            // back.
            trigger = Integer.valueOf(value[4]);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        
        switch (trigger) {
            case 1:
                dispatchMediaKey(KeyEvent.KEYCODE_MUSIC);
                break;
            // Cases 3 and 4 both toggle between play and pause.
            case 3:
                MediaKeyController.getInstance().togglePlayback(HitFitApplication.getInstance());
                break;
            case 4:
                MediaKeyController.getInstance().togglePlayback(HitFitApplication.getInstance());
                break;
            case 5:
                if (audioManager != null) {
                    // Moves the music stream up one step and shows the system volume UI, without
                    // sound or vibration feedback.
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                break;
            case 6:
                if (audioManager != null) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                break;
            case 7:
                MediaKeyController.getInstance().previousTrack(HitFitApplication.getInstance());
                break;
            case 8:
                MediaKeyController.getInstance().nextTrack(HitFitApplication.getInstance());
                break;
            case 9:
                // Status request: the sixth token is copied into the reply. The song and play
                // state come from MusicReceiver's cache, and the volume is the raw music stream
                // index, left at 0 when there is no AudioManager.
                MusicInfo minfo = new MusicInfo();
                String tid = value[5];
                minfo.songName = MusicReceiver.getSongName();
                minfo.playing = MusicReceiver.isPlaying();
                if (audioManager != null) {
                    minfo.volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }

                // Fields are space separated, with fixed tokens around the values. The name is
                // preceded by its byte count in the default charset, not its character count. For
                // example, tid 7, song "Hi", playing and volume 5 give "9 7 00 31 2 Hi 30 1 1 32 1
                // 5 FF".
                String content = "9 " + tid + " 00 31 " + minfo.songName.getBytes().length + " " + minfo.songName + " 30 1 " + (minfo.playing ? 1 : 0) + " 32 1 " + minfo.volume + " FF";
                sendMusicInfo(content.getBytes());
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the base send so that a failure is printed and dropped instead of reaching callers
     * such as onReceive.
     */
    @Override
    public void send(String filter, byte[] data, boolean encrypted, boolean passWhenDisconnected, int connId) {
        try {
            super.send(filter, data, encrypted, passWhenDisconnected, connId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefixes a header carrying the payload's byte length; for "E FF" (4 bytes) the header is
     * "mtk_msctrl msctrl_apk 0 0 4 ". The message is sent with encrypted true and
     * passWhenDisconnected false, on connection id 0.
     */
    public void sendMusicInfo(byte[] value) {
        String filter = "mtk_msctrl msctrl_apk 0 0 " + value.length + " ";
        send(filter, value, true, false, 0);
    }
}
