/*
 * Saves a profile with a name, gender false and a birthday, then opens MainActivity under
 * FreshHostApplication and compares the drawer header's name, gender and birthday text with it.
 * Clicking the header must then start UserInfoActivity. The main looper is drained after each
 * test, so work the activity posted runs before the next test.
 */
package com.dorlebex.hitfitpro.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.Calendar;

import app.account.AccountManager;

/** The drawer header of the dashboard: the stored profile's summary, and the way to the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class DrawerHeaderTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsNameGenderBirthdayAndOpensTheProfile() {
        UserProfile user = AccountManager.createDefaultUserInfo();
        user.setLastName("Anna");
        // false is the gender that the header shows with the commonPeople_genderF string.
        user.setGender(false);
        Calendar birth = Calendar.getInstance();
        // Calendar months start at zero, hence Calendar.MARCH; the header shows this date day
        // first, as 05/03/1985.
        birth.set(1985, Calendar.MARCH, 5);
        user.setBirthday(birth.getTime());
        HealthDataManager.getInstance().saveUser(user);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted work that fills the header before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Anna", ((TextView) main.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.commonPeople_genderF),
                ((TextView) main.findViewById(R.id.tv_gender)).getText().toString());
        assertEquals("05/03/1985", ((TextView) main.findViewById(R.id.main_side_birthday)).getText().toString());

        main.findViewById(R.id.side_user_info_layout).performClick();
        // The intent started by the click is read from the activity's own shadow.
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
