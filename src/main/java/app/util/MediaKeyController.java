/*
 * Drives media playback and music volume by sending media key events and volume adjustments
 * through the system AudioManager. Each public action resolves the AudioManager first and keeps it
 * in the singleton, and togglePlayback picks pause or play from whether music is currently active.
 * Track and play/pause actions send a key-down, wait 200 ms on the calling thread, then send the
 * matching key-up.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

/*
this is about control volume,next ,previous ,play and pause.
 */
public class MediaKeyController {
    /**
     * The AudioManager is fetched on the first action that needs it; an action returns silently
     * if the service is unavailable.
     */
    public static MediaKeyController instance;
    /**
     * Set to the uptime in milliseconds each time togglePlayback is called.
     */
    private long lastActionTime = 0;
    private AudioManager audioManager = null;
    public static MediaKeyController  getInstance(){
        if (instance == null) {
            instance = new MediaKeyController();
        }
        return  instance;
    }
    /**
     * Relies on audioManager having been set by a public method; while it is still null the call
     * does nothing. After the key-up it sleeps another second, so it blocks the caller for about
     * 1.2 s.
     */
    private void pauseMusic(Context context) {
        if (audioManager == null) {
          return;
        }
        try {
            Log.i("acme","pauseMusic:  ");
            // The down and up events share the same fixed time, device and flag arguments and
            // differ only in action and scan code.
            KeyEvent keyEvent = new KeyEvent(65535L, 200,
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0,
                    0, 248, 226, 8);
            audioManager.dispatchMediaKeyEvent(keyEvent);
            Thread.sleep(200);
            KeyEvent keyEvent2 = new KeyEvent(65535L, 200,
                    KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0, 0,
                    248, 0, 8);
            audioManager.dispatchMediaKeyEvent(keyEvent2);
            Thread.sleep(1000);
        }catch (InterruptedException  e) {
            e.printStackTrace();
        }

    }
    /**
     * Same sequence as pauseMusic but with the play key code and without the trailing one-second
     * wait.
     */
    private void playMusic(Context context) {
        if (audioManager == null) {
            return;
        }
        try {
            Log.i("acme","playMusic: ");
            KeyEvent keyEvent = new KeyEvent(65535L, 200,
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY, 0,
                    0, 248, 226, 8);
            audioManager.dispatchMediaKeyEvent(keyEvent);
            Thread.sleep(200);
            KeyEvent keyEvent2 = new KeyEvent(65535L, 200,
                    KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY, 0, 0,
                    248, 0, 8);
            audioManager.dispatchMediaKeyEvent(keyEvent2);
        }catch (InterruptedException  e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the AudioManager on first use and returns quietly if the service is absent; an
     * InterruptedException during the 200 ms pause is printed and the key-up is then never sent.
     */
    public void previousTrack(Context context) {
        if (audioManager  == null) {
            audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager  == null) {
            return;
        }
        try {
            KeyEvent keyEvent = new KeyEvent(65535L, 200,
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0,
                    0, 248, 226, 8);
            audioManager.dispatchMediaKeyEvent(keyEvent);
            Thread.sleep(200);
            KeyEvent keyEvent2 = new KeyEvent(65535L, 200,
                    KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0, 0,
                    248, 0, 8);
            audioManager.dispatchMediaKeyEvent(keyEvent2);
        }catch (InterruptedException  e) {
            e.printStackTrace();
        }
    }

    public void nextTrack(Context context) {
        if (audioManager  == null) {
            audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager  == null) {
            return;
        }
        try {
            KeyEvent keyEvent = new KeyEvent(65535L, 200,
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT, 0,
                    0, 248, 226, 8);
            audioManager.dispatchMediaKeyEvent(keyEvent);
            Thread.sleep(200);
            KeyEvent keyEvent2 = new KeyEvent(65535L, 200,
                    KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT, 0, 0,
                    248, 0, 8);
            audioManager.dispatchMediaKeyEvent(keyEvent2);
        }catch (InterruptedException  e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the time, then chooses: with music active it sends play/pause to stop it, otherwise
     * it sends the explicit play key.
     */
    public void togglePlayback(Context context) {
        lastActionTime = SystemClock.uptimeMillis();
        if (audioManager  == null) {
            audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return ;
            }

        }
        if (audioManager.isMusicActive()) {
            pauseMusic(context);
        }else {
            playMusic(context);
        }

    }

    /**
     * Lowers the music stream by one step and shows the system volume panel.
     */
    public void volumeDown(Context context) {
        if (audioManager  == null) {
            audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager  == null) {
            return;
        }
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER,  AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Raises the music stream by one step with the volume panel shown; at the stream maximum the
     * system leaves the level unchanged.
     */
    public void volumeUp(Context context) {
        if (audioManager  == null) {
            audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager  == null) {
            return;
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,   AudioManager.FLAG_SHOW_UI);



    }
}
