package com.dorlebex.hitfitpro.main.sidepage.devicesetting.alarm;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.Alarm2;
import com.dorlebex.hitfitpro.main.BoundWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.watch.StandinWatch;

/** A new watch alarm is stored and sent to the watch as its first alarm slot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class WatchAlarmSettingActivityTest {

    private StandinWatch watch;

    @Before
    public void setUp() {
        watch = BoundWatch.link();
    }

    @After
    public void tearDown() {
        watch.stop();
    }

    @Test
    public void newAlarmIsStoredAndSent() {
        WatchAlarmSettingActivity screen = Robolectric.buildActivity(WatchAlarmSettingActivity.class).setup().get();
        // one tap per frame: the binder's click listener drops a second tap in the same frame
        screen.findViewById(R.id.btn_mon).performClick();
        idle(50);
        screen.findViewById(R.id.btn_fri).performClick();
        idle(50);
        screen.findViewById(R.id.btn_addTo).performClick();
        idle(500);

        // Reads back the alarms stored by the screen; exactly one must be there.
        List<Alarm2> alarms = HealthDataManager.getInstance().listEnabledAlarmsAndDisableOnce();
        assertEquals(1, alarms.size());
        Alarm2 alarm = alarms.get(0);
        // The repeat string has one character per day, with 1 for each chosen day. Monday and
        // Friday set positions 1 and 5, so index 0 is the day before Monday.
        assertEquals("0100010", alarm.getRepeat());
        // args returns each call's arguments in order; the first call must target slot 0, given at
        // index 1.
        Object[] slot0 = watch.args("sn", "setAlarmReminderInfo").get(0);
        assertEquals(true, slot0[0]);
        assertEquals(0, slot0[1]);
        // The watch gets the same days as booleans in the same order, true at indices 1 and 5.
        assertArrayEquals(new boolean[]{false, true, false, false, false, true, false}, (boolean[]) slot0[2]);
        // The reminder time is in seconds from midnight. For example, 27000 s gives hour 27000 /
        // 3600 = 7 and minute 27000 % 3600 / 60 = 30.
        assertEquals((int) (alarm.getReminderTime() / 3600), slot0[3]);
        assertEquals((int) (alarm.getReminderTime() % 3600 / 60), slot0[4]);
    }

    @Test
    public void rebindingARecycledRowToAnotherAlarmTogglesNothing() {
        // The two alarms differ in time, enabled flag and repeat, so the rebind changes every
        // value the row shows.
        Alarm2 on = new Alarm2("u", "d", "", 7 * 3600, 0, true, "0100010", "", "", 0, 0, 0);
        Alarm2 off = new Alarm2("u", "d", "", 8 * 3600, 0, false, "0000000", "", "", 0, 0, 0);
        final List<String> calls = new ArrayList<>();
        AlarmListAdapter adapter = new AlarmListAdapter(Arrays.asList(on, off),
                (position, type) -> calls.add("itemClick(" + position + ", " + type + ")"));

        // The FrameLayout only serves as the parent for inflation; the same holder is bound twice,
        // as a recycled row would be.
        AlarmListAdapter.ItemViewHolder row =
                adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);

        // Binding only fills the row from an alarm, so any listener call recorded here came from
        // setting the row's state, not from a tap.
        assertTrue("listener got " + calls, calls.isEmpty());
    }
}
