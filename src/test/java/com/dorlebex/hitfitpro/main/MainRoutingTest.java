/*
 * Binds a watch, opens MainActivity and clicks, one after another, each view id in a table that
 * pairs it with the activity it must start. After each click, app time runs for 1.6 s, the started
 * intent is taken from the activity's shadow and its target is compared. The target activity is
 * then built from that same intent, so a screen that cannot open with what it was given fails the
 * test. tearDown stops the watch and drains the main looper.
 */
package com.dorlebex.hitfitpro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorlebex.hitfitpro.guidesettings.StepsGoalsSettingsActivity;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.main.activedegree.ActiveDegreeActivity;
import com.dorlebex.hitfitpro.main.health.HealthActivity;
import com.dorlebex.hitfitpro.main.sidepage.AboutUsActivity;
import com.dorlebex.hitfitpro.main.sidepage.DeviceSettingActivity019Mini;
import com.dorlebex.hitfitpro.main.sidepage.FAQActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.CheckFirmware019MiniActivity;
import com.dorlebex.hitfitpro.main.sidepage.privacypolicy.AuthorizationAct;
import com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui.UserInfoActivity;
import com.dorlebex.hitfitpro.main.sleep.SleepActivity;
import com.dorlebex.hitfitpro.main.sportdatacenter.DataCenterActivity;
import com.dorlebex.hitfitpro.main.sportdetail.BelteRaListActivity;
import com.dorlebex.hitfitpro.main.weeklyexercise.WeeklyNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.watch.StandinWatch;

/** With the DW-019Mini bound, each card and drawer row of the dashboard opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class MainRoutingTest {

    /**
     * Set by the test and stopped in tearDown.
     */
    private StandinWatch watch;

    @After
    public void tearDown() {
        watch.stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardsAndDrawerRowsOpenTheirScreens() throws Exception {
        watch = BoundWatch.bind("DW-019Mini");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BoundWatch.idle(1000);
        // Each row is a view id and the activity it must start. Two cards share
        // DataCenterActivity, and the device and firmware rows expect the 019Mini screens for the
        // bound watch.
        Object[][] routes = {
                {R.id.ly_sportIcon, DataCenterActivity.class},
                {R.id.ly_dataCenter, DataCenterActivity.class},
                {R.id.ly_sleep, SleepActivity.class},
                {R.id.ly_heart_rate, HealthActivity.class},
                {R.id.ly_active_degree, ActiveDegreeActivity.class},
                {R.id.gps_layout, BelteRaListActivity.class},
                {R.id.rly_weekly_lite, WeeklyNewActivity.class},
                {R.id.side_user_info_layout, UserInfoActivity.class},
                {R.id.rly_main_drawer_device, DeviceSettingActivity019Mini.class},
                {R.id.rly_firmware, CheckFirmware019MiniActivity.class},
                {R.id.rly_main_drawer_faq, FAQActivity.class},
                {R.id.rly_main_drawer_privacy_policy, AuthorizationAct.class},
                {R.id.rly_version, AboutUsActivity.class},
                {R.id.rly_main_drawer_goal_setting, StepsGoalsSettingsActivity.class},
        };
        for (Object[] route : routes) {
            main.findViewById((Integer) route[0]).performClick();
            // Gives each click 1.6 s of app time before the queue is read, so starts that are
            // posted or delayed are caught.
            BoundWatch.idle(1600);
            // Takes one intent per click; an intent left in the queue would be read by the next
            // row's check.
            Intent next = shadowOf(main).getNextStartedActivity();
            // On failure the message is the view's resource entry name, which names the row that
            // started nothing.
            assertNotNull(main.getResources().getResourceEntryName((Integer) route[0]), next);
            assertEquals(((Class<?>) route[1]).getName(), next.getComponent().getClassName());
            // the screen opens with what it was given
            Robolectric.buildActivity(((Class<?>) route[1]).asSubclass(android.app.Activity.class), next).setup();
            // Runs the work the new screen posted before the next row is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
