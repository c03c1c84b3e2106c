/*
 * Opens the profile screen for a user stored with a chosen birthday and drives the birthday picker
 * through the GuideTest helpers tap, turn and dialog. A confirmed date must appear on screen as
 * day/month/year, in the account as year-month-day, and in the stored user. A date after today
 * must be refused with a toast, with the dialog left open.
 */
package birthday;

import static com.dorlebex.hitfitpro.guidesettings.GuideTest.dialog;
import static com.dorlebex.hitfitpro.guidesettings.GuideTest.tap;
import static com.dorlebex.hitfitpro.guidesettings.GuideTest.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import app.account.AccountManager;

/** The birthday picker of the profile screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class BirthdayDialogTest {

    /**
     * Drains the main looper after each test so work queued by the screens runs before the next
     * test.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user is saved before the activity is built, so the profile screen reads this birthday
     * when it is created.
     */
    private UserInfoActivity profileWithBirthday(Date birthday) {
        UserProfile user = AccountManager.createDefaultUserInfo();
        user.setBirthday(birthday);
        HealthDataManager.getInstance().saveUser(user);
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @Test
    public void pickedBirthdayIsStoredAndShown() {
        // Starts from the default user's birthday, which the expected values place at 1 January
        // 1990.
        UserInfoActivity profile = profileWithBirthday(AccountManager.createDefaultUserInfo().getBirthday());
        tap(profile.findViewById(R.id.rlay_userBirthday));
        // Turning the month wheel by 4 moves January to May; turning the day wheel by 9 moves 1 to
        // 10.
        turn(dialog().findViewById(R.id.picker_month), 4);                // January -> May
        turn(dialog().findViewById(R.id.picker_day), 9);                  // 1 -> 10
        tap(dialog().findViewById(R.id.btn_confirm));

        assertEquals("10/05/1990", ((TextView) profile.findViewById(R.id.tv_userBirthday)).getText().toString());
        assertEquals("1990-05-10", AccountManager.getInstance().getAccount().getBirth());
        Calendar stored = Calendar.getInstance();
        stored.setTime(HealthDataManager.getInstance().getUser().getBirthday());
        // Calendar.MONTH is zero-based, so May reads as 4.
        assertEquals(4, stored.get(Calendar.MONTH));
        assertEquals(10, stored.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void aFutureBirthdayIsRefused() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        UserInfoActivity profile = profileWithBirthday(tomorrow.getTime());
        tap(profile.findViewById(R.id.rlay_userBirthday));
        Dialog picker = dialog();
        // Confirms the date unchanged, which is tomorrow and so in the future.
        tap(picker.findViewById(R.id.btn_confirm));

        assertTrue(picker.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.userInfo_cantFutureDay), ShadowToast.getTextOfLatestToast());
        // The account's birth is left at 0000-00-00, so the refused date was never written.
        assertEquals("0000-00-00", AccountManager.getInstance().getAccount().getBirth());
    }
}
