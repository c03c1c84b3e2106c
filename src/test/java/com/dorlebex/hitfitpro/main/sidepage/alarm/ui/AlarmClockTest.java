/*
 * End-to-end Robolectric test of the phone alarm clock. It adds an alarm, picks a ringtone from a
 * media store provided by the test, and checks the AlarmManager schedule. It then fires the alarm
 * through the receiver and checks the ring screen's player, and finally adds a second alarm and
 * checks the list. Screens are chained by building each next activity from the intent the previous
 * one started, and the main looper is idled wherever a step posts work.
 */
package com.dorlebex.hitfitpro.main.sidepage.alarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.login.Accounts;
import com.dorlebex.hitfitpro.main.sidepage.alarm.service.ClockAlarmActivity;
import com.dorlebex.hitfitpro.main.sidepage.alarm.service.LoongggAlarmReceiver;
import com.dorlebex.hitfitpro.main.sidepage.menstruation.MenstruationActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The phone alarm clock: an alarm set on its screens is set for its time and rings with the ringtone chosen for it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockTest {

    /** The phone's media store: one alarm sound among the phone's own. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Answers every query with the projection's columns, or with _id, title and _data when no
         * projection is given. _id gets 7, a double-quoted column name comes back as itself
         * without the quotes, _data gets a file path and any other column gets Sunrise. Only URIs
         * whose path contains internal get that row; every other URI gets an empty cursor, so the
         * ringtone list shows a single sound.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection : new String[]{"_id", "title", "_data"};
            MatrixCursor cursor = new MatrixCursor(columns);
            List<Object> row = new ArrayList<>();
            for (String c : columns) {
                row.add(c.equals("_id") ? (Object) 7 : c.startsWith("\"") ? c.replace("\"", "")
                        : c.equals("_data") ? "/sdcard/Alarms/sunrise.ogg" : "Sunrise");
            }
            if (uri.getPath().contains("internal")) cursor.addRow(row);
            return cursor;
        }

        /**
         * onCreate succeeds, and every URI reports the type audio/ogg; insert returns null, and
         * delete and update report that no rows changed.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "audio/ogg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Every MediaPlayer the code creates, added by the create listener set in setUp. The list is
     * cleared before the ring screen opens, so only that screen's players are counted.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Accounts.startServer().stop();
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // Every data source is reported as a 60-second clip with no preparation delay, so the
        // player accepts the ringtone URI.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void anAlarmSetForMondayHalfPastSevenRingsThenWithTheChosenRingtone() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AlarmListActivity> listScreen = Robolectric.buildActivity(AlarmListActivity.class).setup();
        AlarmListActivity list = listScreen.get();
        // The add button starts the setting screen, and its intent is passed to buildActivity so
        // the editor gets the same extras.
        list.findViewById(R.id.fab_addAlarm).performClick();
        ActivityController<AlarmSettingActivity> editor = Robolectric.buildActivity(AlarmSettingActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        AlarmSettingActivity setting = editor.get();
        // the alarm repeats unless its switch is turned off
        assertTrue(((com.dorlebex.hitfitpro.common.widget.SwitchButton) setting.findViewById(R.id.swbtn_alarmRecycle)).isChecked());
        // turn, from the menstruation test, moves the given number picker to the given value.
        MenstruationActivityTest.turn(setting.findViewById(R.id.num_picker_hour), 7);
        MenstruationActivityTest.turn(setting.findViewById(R.id.num_picker_minute), 30);
        setting.findViewById(R.id.btn_mon).performClick();

        // The ringtone row opens the ringtone list, which fills its rows asynchronously; hence the
        // wait for exactly one child.
        setting.findViewById(R.id.rlay_ringtone).performClick();
        RingtoneActivity ringtones = Robolectric.buildActivity(RingtoneActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        RecyclerView rows = ringtones.findViewById(R.id.rlv_systemRingtone);
        Accounts.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        ringtones.findViewById(R.id.iv_back).performClick();
        // Pausing and resuming the editor plays out the return from the ringtone screen, after
        // which the editor shows the chosen title.
        editor.pause().resume();
        assertEquals("Sunrise", ((TextView) setting.findViewById(R.id.tv_ringTitle)).getText().toString());
        // Runs the posted main-thread work before the alarm is saved.
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.btn_addTo).performClick();

        // one alarm, next Monday at 07:30
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // The expected trigger is this week's Monday at 07:30:00.000, moved a week on if it is not
        // after now. For example, on a Wednesday this week's Monday is already past, so next
        // Monday is expected.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        at.set(Calendar.HOUR_OF_DAY, 7);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (at.getTimeInMillis() <= System.currentTimeMillis()) at.add(Calendar.DAY_OF_MONTH, 7);
        long trigger = shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime;
        assertEquals(at.getTimeInMillis(), trigger);

        // at its time Android sends the alarm's broadcast to the manifest's receiver (Robolectric hands
        // broadcasts only to receivers with filters), which opens the ring screen
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // The first recorded broadcast is the alarm's; delivering it by hand to the receiver must
        // start the ring screen.
        new LoongggAlarmReceiver().onReceive(app, shadowOf(app).getBroadcastIntents().get(0));
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(ClockAlarmActivity.class.getName(), ring.getComponent().getClassName());
        players.clear();
        Robolectric.buildActivity(ClockAlarmActivity.class, ring).setup();
        assertEquals(1, players.size());
        // The player must use the chosen ringtone's URI, built from the internal media path and
        // the _id 7 the provider returned.
        assertEquals(DataSource.toDataSource(app, Uri.parse("content://media/internal/audio/media/7")), shadowOf(players.get(0)).getDataSource());
        // The player must be both playing and looping, so the sound repeats instead of stopping
        // after one clip.
        assertTrue(players.get(0).isPlaying() && players.get(0).isLooping());

        // back on the list, the alarm added shows with its day; a second one added shows below it
        list.findViewById(R.id.fab_addAlarm).performClick();
        AlarmSettingActivity second = Robolectric.buildActivity(AlarmSettingActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Only the hour is turned; the minute keeps its starting value, which the list shows as
        // 00.
        MenstruationActivityTest.turn(second.findViewById(R.id.num_picker_hour), 9);
        second.findViewById(R.id.btn_tue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        second.findViewById(R.id.btn_sat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        second.findViewById(R.id.btn_addTo).performClick();
        // Takes the list through stop and restart so it comes back to the foreground and shows the
        // alarms added since it first opened.
        listScreen.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shown = list.findViewById(R.id.rlv_alarmList);
        assertEquals(2, shown.getChildCount());
        // text1 holds the time and text2 the repeat days as short names, separated by a space when
        // there is more than one.
        assertEquals("07:30", ((TextView) shown.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Mon", ((TextView) shown.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        assertEquals("09:00", ((TextView) shown.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Tue Sat", ((TextView) shown.getChildAt(1).findViewById(android.R.id.text2)).getText().toString());
        // Three scheduled alarms after both are added: the first alarm's one, plus two from the
        // second alarm, which repeats on Tuesday and Saturday.
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
    }
}
