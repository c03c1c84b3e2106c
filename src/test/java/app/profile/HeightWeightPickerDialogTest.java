/*
 * Opens UserInfoActivity, taps a row to bring up the height or weight picker, turns the wheel and
 * confirms. It then checks the text shown and the value stored in both the database user and the
 * AccountManager account.
 */
package app.profile;

import static com.dorlebex.hitfitpro.guidesettings.GuideTest.dialog;
import static com.dorlebex.hitfitpro.guidesettings.GuideTest.tap;
import static com.dorlebex.hitfitpro.guidesettings.GuideTest.turn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountManager;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;

/** The height/weight picker of the profile screen, in both unit systems. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class HeightWeightPickerDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storeUser() {
        HealthDataManager.getInstance().saveUser(AccountManager.createDefaultUserInfo());   // 170 cm, 70 kg
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imperialWeightIsShownInPoundsAndStoredInKilograms() {
        // True selects imperial units, which the pound label then confirms.
        SharedPrefsHelper.putBoolean2(app, AppKeys.settingUnitKey, true);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(profile.findViewById(R.id.rlay_userWeight));
        assertEquals(app.getString(R.string.commonUnit_lbs), ((TextView) dialog().findViewById(R.id.tv_unitText)).getText().toString());
        turn(dialog().findViewById(R.id.picker_viewWeightImetric), 26);  // 154 -> 180 lb
        tap(dialog().findViewById(R.id.btn_confirm));

        assertEquals("180", ((TextView) profile.findViewById(R.id.tv_userWeight)).getText().toString());
        // Weight is stored in kilograms: 180 lb × 0.4535924 ≈ 81.65 kg. The database user and the
        // account must both hold it, within 0.01.
        assertEquals(180 * 0.4535924f, HealthDataManager.getInstance().getUser().getWeight(), 0.01f);
        assertEquals(180 * 0.4535924f, AccountManager.getInstance().getAccount().getWeight(), 0.01f);
    }

    @Test
    public void metricHeightIsStoredAsPicked() {
        // No unit setting is stored, so the screen opens in metric.
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(profile.findViewById(R.id.rlay_userHeight));
        turn(dialog().findViewById(R.id.picker_viewHeightMetric), -5);   // 170 -> 165 cm
        tap(dialog().findViewById(R.id.btn_confirm));

        assertEquals("165", ((TextView) profile.findViewById(R.id.tv_userHeight)).getText().toString());
        // Metric heights need no conversion, so 165 must match exactly, with no tolerance.
        assertEquals(165f, HealthDataManager.getInstance().getUser().getHeight(), 0f);
        assertEquals(165f, AccountManager.getInstance().getAccount().getHeight(), 0f);
    }
}
