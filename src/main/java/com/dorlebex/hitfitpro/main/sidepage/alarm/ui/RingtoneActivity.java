/*
 * Lists the device's alarm ringtones, plays the one the user taps and stores that tone's title and
 * URI in the application's alarm session. loadRingtones queries RingtoneManager on an IO thread
 * and fills two parallel lists on the main thread. ringtones holds the playable Ringtone objects
 * and ringtoneItems holds the adapter rows, so index i in one matches index i in the other. A tap
 * marks its row "1" and every other row "0", stops the tone held in currentRingtone and plays the
 * new one. Choosing the local ringtone row clears all marks and opens LocalMusicActivity instead.
 */
package com.dorlebex.hitfitpro.main.sidepage.alarm.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RingtoneAdapter;

import bean.RingtoneItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * description :闹铃铃声
 */
public class RingtoneActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate before setupViews runs; the RingtoneManager queries and the
     * Ringtone.getTitle calls all read it.
     */
    private Context context;
    /**
     * Adapter rows, one per alarm ringtone, in the same order as ringtones; ring state "1" marks
     * the chosen row and "0" the others.
     */
    private List<RingtoneItem> ringtoneItems = new ArrayList<>();
    /**
     * Playable tones, indexed by the same adapter position the click listener receives.
     */
    private List<Ringtone> ringtones = new ArrayList<>();
    private RingtoneAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;

    @BindView(R.id.tv_ringtoneTitle)
    NormalTextView tvRingtoneTitle;
    @BindView(R.id.view_buttonShape)
    View viewButtonShape;
    @BindView(R.id.rlay_localRingtone)
    RelativeLayout rlayLocalRingtone;

    @BindView(R.id.rlv_systemRingtone)
    RecyclerView rlvSystemRingtone;
    /**
     * The tone last tapped; it is stopped before another tone plays, when leaving for local music,
     * and in onDestroy.
     */
    private Ringtone currentRingtone;

    /**
     * Sets every row's state to "0" so no system ringtone shows as chosen; the same row objects
     * are copied into a new list that replaces ringtoneItems.
     */
    private void resetRingState() {
        List<RingtoneItem> items = new ArrayList<>();
        for (int i = 0; i < ringtoneItems.size(); i++) {
            RingtoneItem item = ringtoneItems.get(i);
            item.setRingState("0");
            items.add(item);
        }
        ringtoneItems = items;
    }

    private void loadRingtones() {
        // The cursor is read only for its row count, and each ringtone is then fetched by its row
        // position, so list order follows cursor order. A single list is emitted.
        Observable.create((ObservableOnSubscribe<List<Ringtone>>) emitter -> {
                    List<Ringtone> ringtones = new ArrayList<>();
                    RingtoneManager manager = new RingtoneManager(context);
                    manager.setType(RingtoneManager.TYPE_ALARM);
                    Cursor cursor = manager.getCursor();
                    // An empty cursor gives an empty list, and the adapter then shows no rows.
                    int sum = cursor.getCount();
                    for (int i = 0; i < sum; i++) {
                        Ringtone ringtone = manager.getRingtone(i);
                        ringtones.add(ringtone);
                    }
                    cursor.close();
                    emitter.onNext(ringtones);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Ringtone>>() {
                    @Override
                    public void accept(List<Ringtone> loadedRingtones) throws Exception {
                        // Both lists are emptied and refilled in place, so a list object already
                        // held elsewhere, such as by the adapter, sees the new rows.
                        ringtones.clear();
                        ringtones.addAll(loadedRingtones);

                        ringtoneItems.clear();
                        for (int i = 0; i < loadedRingtones.size(); i++) {
                            RingtoneItem item = new RingtoneItem();
                            // Reads from ringtones, which was just filled from loadedRingtones, so the
                            // title at index i matches item i.
                            item.setRingTitle(ringtones.get(i).getTitle(context));
                            // New rows start unselected.
                            item.setRingState("0");
                            ringtoneItems.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * loadRingtones starts before the adapter exists, but its result is delivered through the main
     * thread's queue, so it cannot arrive until this method returns and adapter is set.
     */
    private void setupViews() {
        tvTitle.setText(getResources().getString(R.string.alarmCenter_ringtone));
        tvSetup.setText("");
        loadRingtones();
        layoutManager = new LinearLayoutManager(this);
        rlvSystemRingtone.setLayoutManager(layoutManager);
        rlvSystemRingtone.setHasFixedSize(true);
        // The adapter receives the ringtoneItems list object itself.
        adapter = new RingtoneAdapter(ringtoneItems);

        rlvSystemRingtone.setAdapter(adapter);
        adapter.setOnItemClickListener(new RingtoneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: with three rows and position 1, the states become "0", "1", "0".
                List<RingtoneItem> items = new ArrayList<>();
                for (int i = 0; i < ringtoneItems.size(); i++) {
                    RingtoneItem item = ringtoneItems.get(i);
                    if (i == position) {
                        item.setRingState("1");
                    } else {
                        item.setRingState("0");
                    }
                    items.add(item);
                }
                ringtoneItems = items;
                adapter.notifyDataSetChanged();

                // The button shape takes the white fill when a system tone is chosen; the local
                // ringtone branch sets the green fill.
                viewButtonShape.setBackground(getDrawable(R.drawable.shape_circyle_white_fill));

                // The clicked item was just set to "1", so this branch runs: the previous tone is
                // stopped, then the new one starts.
                if ("1".equals(ringtoneItems.get(position).getRingState())) {
                    if (currentRingtone != null) {
                        currentRingtone.stop();
                    }
                    ringtones.get(position).play();
                } else {
                    ringtones.get(position).stop();
                    if (currentRingtone != null) {
                        currentRingtone.stop();
                    }
                }
                currentRingtone = ringtones.get(position);
                HitFitApplication.getInstance().alarmSession.setRingtone(currentRingtone.getTitle(context));
                // and its uri, which ClockAlarmActivity plays (same query, so the same row order)
                RingtoneManager manager = new RingtoneManager(context);
                manager.setType(RingtoneManager.TYPE_ALARM);
                Cursor cursor = manager.getCursor();
                // The tapped position is used as the cursor row for the URI, which lines up with
                // the list built in loadRingtones.
                HitFitApplication.getInstance().alarmSession.setRingtoneUri(manager.getRingtoneUri(position).toString());
                cursor.close();
            }
        });
    }

    /**
     * ButterKnife.bind must run before setupViews, which uses the bound views, and context must be
     * set before loadRingtones reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rington);
        ButterKnife.bind(this);
        context = this;
        setupViews();
    }

    /**
     * Stops the chosen tone so it does not keep sounding after the screen closes.
     */
    @Override
    protected void onDestroy() {
        if (currentRingtone != null) {
            currentRingtone.stop();
        }
        super.onDestroy();
    }

    /**
     * view_buttonShape is bound here but has no case, so clicks on it fall to default and do
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.view_buttonShape, R.id.rlay_localRingtone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_localRingtone:
                // Clears the marks, opens the local music screen, stops any playing list tone,
                // then finishes, so backing out of LocalMusicActivity does not return here.
                resetRingState();
                viewButtonShape.setBackground(getDrawable(R.drawable.shape_circyle_green_fill));
                startActivity(new Intent(this, LocalMusicActivity.class));
                if (currentRingtone != null) {
                    currentRingtone.stop();
                }
                finish();
                break;
            default:
                break;
        }
    }
}
