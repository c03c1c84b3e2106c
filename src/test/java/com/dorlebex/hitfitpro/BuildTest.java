/*
 * Checks that the package name and several resource ids in the R classes of the app and its
 * libraries equal fixed literals. It also checks that looking up those literals at run time gives
 * back the same drawable name and string.
 */
package com.dorlebex.hitfitpro;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource build: ids that the code writes as numbers keep them, in R and at run time. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void numericIdsKeepTheirValues() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.dorlebex.connectgear", app.getPackageName());
        assertEquals(2131296641, androidx.fragment.R.id.fragment_container_view_tag);
        assertEquals(0x7f0f0045, com.dalvanex.blesdk.R.string.app_name);
        assertEquals(0x7f080006, com.dorlebex.hitfitpro.R.drawable.a10_simple_dial__ff4069);
        assertEquals("a10_simple_dial__ff4069", app.getResources().getResourceEntryName(0x7f080006));
        // Reading the string by the library's literal id gives the app's app_name, so both R
        // classes point at one resource.
        assertEquals(app.getString(com.dorlebex.connectgear.R.string.app_name), app.getString(0x7f0f0045));
    }
}
