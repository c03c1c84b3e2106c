/*
 * Lists the audio files found in MediaStore, lets the user pick one as the alarm ringtone and
 * plays the pick as a preview. onCreate starts an asynchronous query on an IO thread and then
 * builds the list; the result comes back on the main thread into the songs list the adapter
 * displays. A tap marks one song with state "1" and the rest with "0", writes its title and file
 * URI into the shared alarmSession and replaces any playing preview with a new MediaPlayer. The
 * player is reset and released on back and in onDestroy.
 */
package com.dorlebex.hitfitpro.main.sidepage.alarm.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import adapter.MusicListAdapter;
import alarm.LocalSong;

public class LocalMusicActivity extends BaseActivity {
    private MusicListAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the current preview player, or null when none has started or after a release.
     */
    private MediaPlayer mediaPlayer;
    @BindView(R.id.rlv_localMusic)
    RecyclerView rlvLocalMusic;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    /**
     * Guards setting the stream type and data source; it is set back to true when a tap releases
     * the stored player or when prepare fails.
     */
    private boolean firstPlay = true;
    private boolean pendingFlag = false;
    /**
     * Handed to the adapter at setup; the load result is copied into it with clear and addAll
     * instead of replacing the list object.
     */
    private List<LocalSong> songs = new ArrayList<>();

    private void setupList() {
        this.tvTitle.setText(getResources().getString(R.string.alarmCenter_localRingtone));
        this.tvSetup.setText("");
        this.layoutManager = new LinearLayoutManager(this);
        this.rlvLocalMusic.setLayoutManager(this.layoutManager);
        this.rlvLocalMusic.setHasFixedSize(true);
        this.adapter = new MusicListAdapter(this.songs);
        this.rlvLocalMusic.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new MusicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example with four songs and position 2: the states become "0", "0", "1", "0", so
                // exactly one song is marked.
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < LocalMusicActivity.this.songs.size(); i++) {
                    LocalSong localSong = LocalMusicActivity.this.songs.get(i);
                    if (i == position) {
                        localSong.setState("1");
                    } else {
                        localSong.setState("0");
                    }
                    arrayList.add(localSong);
                }
                LocalMusicActivity.this.songs = arrayList;
                LocalMusicActivity.this.adapter.notifyDataSetChanged();
                if ("1".equals(LocalMusicActivity.this.songs.get(position).getState())) {
                    // The chosen song is the alarm's ringtone (AlarmSettingActivity shows its title).
                    LocalSong chosen = LocalMusicActivity.this.songs.get(position);
                    HitFitApplication.getInstance().alarmSession.setRingtone(chosen.getTitle());
                    HitFitApplication.getInstance().alarmSession.setRingtoneUri(Uri.fromFile(new File(chosen.getPath())).toString());
                    // Any preview already playing is stopped and released before a new one is
                    // made, so previews of different songs never overlap.
                    if (LocalMusicActivity.this.mediaPlayer != null) {
                        LocalMusicActivity.this.mediaPlayer.reset();
                        LocalMusicActivity.this.mediaPlayer.release();
                        LocalMusicActivity.this.mediaPlayer = null;
                        LocalMusicActivity.this.firstPlay = true;
                    }
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        // The stream type and source are set only while firstPlay is true, and it
                        // turns false after that until a later tap releases this player.
                        if (LocalMusicActivity.this.firstPlay) {
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.setDataSource(LocalMusicActivity.this.songs.get(position).getPath());
                            LocalMusicActivity.this.firstPlay = false;
                        }
                        // prepare runs synchronously on the main thread. If it throws IOException,
                        // the new player is released and not stored in the field.
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        // Stored only after start returns, so the field never points at a player
                        // whose prepare threw.
                        LocalMusicActivity.this.mediaPlayer = mediaPlayer;
                    } catch (IOException e) {
                        // The failed player is released and firstPlay reset, so the next tap sets
                        // a source on a fresh player.
                        mediaPlayer.release();
                        LocalMusicActivity.this.firstPlay = true;
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void loadLocalSongs() {
        Observable.create(new ObservableOnSubscribe<List<LocalSong>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalSong>> itemEmitter) throws Exception {
                Cursor cursor;
                ArrayList arrayList = new ArrayList();
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ContentResolver contentResolver = LocalMusicActivity.this.getApplication().getContentResolver();
                    // A null projection requests all columns, and the rows come sorted by
                    // TITLE_KEY.
                    if (contentResolver != null && (cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY)) != null) {
                        // When moveToFirst finds no rows, an empty list is still emitted, which
                        // leaves the display empty.
                        if (cursor.moveToFirst()) {
                            do {
                                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                                // DATA holds the file path, which is used both for playback and
                                // for the ringtone URI.
                                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                                LocalSong localSong = new LocalSong();
                                localSong.setPath(path);
                                localSong.setTitle(title);
                                // Every loaded song starts unselected with state "0".
                                localSong.setState("0");
                                arrayList.add(localSong);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        itemEmitter.onNext(arrayList);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<LocalSong>>() {
            @Override
            public void accept(List<LocalSong> list) throws Exception {
                // Runs on the main thread because of observeOn; clearing and refilling in place
                // keeps the same list object the adapter was given.
                LocalMusicActivity.this.songs.clear();
                LocalMusicActivity.this.songs.addAll(list);
                LocalMusicActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_music);
        ButterKnife.bind(this);
        // The load can start before setupList creates the adapter, because the result is posted to
        // the main thread and so is handled only after onCreate returns.
        loadLocalSongs();
        setupList();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            // The preview is released here as well as in onDestroy; nulling the field keeps
            // onDestroy from releasing it a second time.
            if (this.mediaPlayer != null) {
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player when the screen is left any other way, since only the back icon
        // releases it before finishing.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroy();
    }
}
