package com.dorlebex.hitfitpro.common.service.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the players' meta and play-state broadcasts and keeps the current song name and whether
 * it is playing, which RemoteMusicController reports to the watch. Players put the title in the
 * "track" extra and the state in "playing"; a broadcast without one of them keeps the old value.
 */
public class MusicReceiver extends BroadcastReceiver {

    private static String songName = "";
    private static boolean playing = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String track = intent.getStringExtra("track");
        if (track != null) {
            songName = track;
        }
        if (intent.hasExtra("playing")) {
            playing = intent.getBooleanExtra("playing", playing);
        }
        Log.d("MusicReceiver", "onReceive: " + intent.getAction() + " " + songName + " " + playing);
    }

    public static String getSongName() {
        return songName;
    }

    public static boolean isPlaying() {
        return playing;
    }
}
