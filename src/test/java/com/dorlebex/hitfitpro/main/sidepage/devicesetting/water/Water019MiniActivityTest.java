package com.dorlebex.hitfitpro.main.sidepage.devicesetting.water;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.main.BoundWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import standin.watch.StandinWatch;

/** The drink-water reminder switched on is stored and sent when the screen is left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class Water019MiniActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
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
    public void switchIsStoredAndSentOnLeaving() {
        ActivityController<Water019MiniActivity> screen = Robolectric.buildActivity(Water019MiniActivity.class).setup();
        ((SwitchButton) screen.get().findViewById(R.id.swbtn_setting)).setChecked(true);
        screen.pause().stop().destroy();
        idle(500);

        assertTrue(SharedPrefsHelper.getBoolean2(app, AppKeys.waterSwitchKey, false));
        assertEquals(true, watch.lastArgs("sn", "setDrinkReminderInfo")[0]);
    }
}
