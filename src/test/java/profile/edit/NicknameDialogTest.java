/*
 * Opens UserInfoActivity over a default user saved in HealthDataManager and taps the nickname row
 * to open the editor dialog. A non-blank name must then show on the profile screen, in
 * HealthDataManager's user and in the account stored in preferences. A blank name leaves the
 * dialog open and raises a toast. The main looper is idled after each test.
 */
package profile.edit;

import static com.dorlebex.hitfitpro.guidesettings.GuideTest.dialog;
import static com.dorlebex.hitfitpro.guidesettings.GuideTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowToast;

import app.account.AccountManager;
import app.account2.UserAccount;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;

/** The nickname editor of the profile screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class NicknameDialogTest {

    private UserInfoActivity profile;

    @Before
    public void openProfile() {
        // A known user is stored before the activity loads it.
        HealthDataManager.getInstance().saveUser(AccountManager.createDefaultUserInfo());
        profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Opens the dialog that dialog() then returns in each test.
        tap(profile.findViewById(R.id.rlay_userNickname));
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newNicknameIsStoredAndShown() {
        ((TextView) dialog().findViewById(R.id.edt_userName)).setText("Anna");
        tap(dialog().findViewById(R.id.btn_confirm));

        assertEquals("Anna", ((TextView) profile.findViewById(R.id.tv_userNickName)).getText().toString());
        // The nickname is kept in the user's last name field.
        assertEquals("Anna", HealthDataManager.getInstance().getUser().getLastName());
        // Read back from preferences under currentAccountKey and cast to UserAccount.
        UserAccount stored = (UserAccount) SharedPrefsHelper.getObject(RuntimeEnvironment.getApplication(), AppKeys.currentAccountKey);
        assertEquals("Anna", stored.getLastName());
    }

    @Test
    public void blankNicknameIsRefused() {
        Dialog editor = dialog();
        ((TextView) editor.findViewById(R.id.edt_userName)).setText("  ");
        tap(editor.findViewById(R.id.btn_confirm));

        assertTrue(editor.isShowing());
        // The toast shows the userInfo_enterNickName string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.userInfo_enterNickName), ShadowToast.getTextOfLatestToast());
    }
}
