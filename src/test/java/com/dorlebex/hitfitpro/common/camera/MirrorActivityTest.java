/*
 * Links a watch through BoundWatch.link before each test and stops it after. The test opens
 * MirrorActivity from the settings screen's photo row and presses the watch's shutter. A photo is
 * counted as one file in a folder under the cache directory, named by camerakit's app_name string,
 * and the save toast must be the latest one.
 */
package com.dorlebex.hitfitpro.common.camera;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.main.BoundWatch;
import com.dorlebex.hitfitpro.main.sidepage.DeviceSettingActivity019Mini;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.watch.StandinWatch;

/** The remote camera opened from the settings: the watch's shutter key takes a photo on the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class MirrorActivityTest {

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
    public void watchShutterTakesAPhoto() throws InterruptedException {
        DeviceSettingActivity019Mini settings = Robolectric.buildActivity(DeviceSettingActivity019Mini.class).setup().get();
        settings.findViewById(R.id.rlay_photo_switch).performClick();
        // The settings screen only records the intent it started; MirrorActivity is built from
        // that intent so it gets the same extras Android would pass.
        Robolectric.buildActivity(MirrorActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        // the app takes the watch's shutter at most once per 1.5 s
        Thread.sleep(1600);
        // A real 1.6 s sleep followed by 1.6 s of idling puts both the wall clock and the looper's
        // clock past the 1.5 s window before the key is pressed.
        idle(1600);
        watch.pressShutter();
        idle(1000);

        File folder = new File(app.getCacheDir(), app.getString(com.camerakit.R.string.app_name));
        // Exactly one file is expected, so a shutter handled twice would fail here.
        assertEquals(1, folder.list().length);
        assertEquals(app.getString(R.string.camera_savePhoto), ShadowToast.getTextOfLatestToast());
    }
}
