/*
 * Runs under Robolectric to get an application context. A boolean in shared prefs picks imperial,
 * and the converters read that setting: convertFromMetric takes a conversion code, with the codes
 * named in the trailing comments.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorlebex.connectgear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unit conversion as the profile screens use it: the unit setting decides, both directions. */
@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void metricSettingLeavesValuesUnchanged() {
        // With no setting stored, isImperial reports 0 (metric) and every conversion returns its
        // input.
        assertEquals(0, UnitConverter.isImperial(app));
        assertEquals(170f, UnitConverter.convertFromMetric(170f, 2), 0f);
        assertEquals(70f, UnitConverter.convertFromMetric(70f, 3), 0f);
        assertEquals(10.0, UnitConverter.toMiles(10.0), 0.0);
        assertEquals(app.getString(R.string.commonUnit_km), UnitConverter.getDistanceUnit());
    }

    @Test
    public void imperialSettingConvertsToImperialAndBack() {
        // Once the pref is set, even the calls that take no context (toMiles, getDistanceUnit)
        // follow it.
        SharedPrefsHelper.putBoolean2(app, AppKeys.settingUnitKey, true);
        assertEquals(1, UnitConverter.isImperial(app));
        // 170 cm / 2.54 ≈ 66.93 in; 70 kg × 2.2046 ≈ 154.32 lb.
        assertEquals(66.93f, UnitConverter.convertFromMetric(170f, 2), 0.01f);    // cm -> in
        assertEquals(154.32f, UnitConverter.convertFromMetric(70f, 3), 0.01f);    // kg -> lb
        assertEquals(170.18f, UnitConverter.convertFromMetric(67f, 7), 0.01f);    // in -> cm
        assertEquals(72.57f, UnitConverter.convertFromMetric(160f, 8), 0.01f);    // lb -> kg
        // Code 2 followed by code 7 gives back the starting centimetres within 0.01.
        assertEquals(170f, UnitConverter.convertFromMetric(UnitConverter.convertFromMetric(170f, 2), 7), 0.01f);
        assertEquals(70f, UnitConverter.convertFromMetric(UnitConverter.convertFromMetric(70f, 3), 8), 0.01f);
        // 10 km × 0.62137 ≈ 6.2137 mi; the reverse call brings 6.213712 mi back to 10 km.
        assertEquals(6.2137, UnitConverter.toMiles(10.0), 0.0001);
        assertEquals(10.0, UnitConverter.toKilometers(6.213712), 0.0001);
        assertEquals(app.getString(R.string.commonUnit_mi), UnitConverter.getDistanceUnit());
    }
}
