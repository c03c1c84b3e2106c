/*
 * Stores a default user whose last name is Anna and opens MyCenterActivity, whose nickname and
 * totals are filled asynchronously. Each test calls open() first, so every check starts from that
 * stored user and a screen whose fields have been given time to fill. The tests then check the
 * centre's own values, the all-medals screen started from tv_medalDetail, and the album choice of
 * the portrait dialog, which must start a gallery pick for a result and close the dialog.
 */
package com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.UserProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.account.AccountManager;
import profile.edit.PortraitPickerDialog;

/** My centre: nickname, totals, medal strip, and the portrait source chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class MyCenterActivityTest {

    @After
    public void idle() {
        // runs ButterKnife's re-enabling of clicks, which the next test's clicks need
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Saves the user before building the activity, so the screen reads this profile when it loads.
     */
    private MyCenterActivity open() throws InterruptedException {
        // the nickname as sign-in and the guide store it: the profile's last name
        UserProfile user = AccountManager.createDefaultUserInfo();
        user.setLastName("Anna");
        HealthDataManager.getInstance().saveUser(user);
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        TextView time = center.findViewById(R.id.tv_timeValue);
        TextView nickname = center.findViewById(R.id.tv_userNickName);
        // Polls at most 50 times: each round sleeps 20 ms of real time for the loading thread and
        // advances the main looper by 20 ms for its messages; if a field is still empty after 50
        // rounds, open() returns anyway and the assertions fail.
        for (int i = 0; i < 50 && (time.getText().length() == 0 || nickname.getText().length() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return center;
    }

    @Test
    public void showsTheNicknameTotalsAndMedals() throws Exception {
        MyCenterActivity center = open();
        assertEquals("Anna", ((TextView) center.findViewById(R.id.tv_userNickName)).getText().toString());
        // No sport is stored, so both totals read "0".
        assertEquals("0", ((TextView) center.findViewById(R.id.tv_timeValue)).getText().toString());
        assertEquals("0", ((TextView) center.findViewById(R.id.tv_calValue)).getText().toString());
        assertEquals(5, ((RecyclerView) center.findViewById(R.id.recycler_medal)).getAdapter().getItemCount());
    }

    @Test
    public void allMedalsShowsTheNicknameAndTheMedals() throws Exception {
        MyCenterActivity center = open();
        center.findViewById(R.id.tv_medalDetail).performClick();
        // Robolectric records the started intent instead of launching it; building the list screen
        // from that intent passes along whatever extras the centre put in.
        Intent started = shadowOf(center).getNextStartedActivity();
        MyMedalListActivity medals = Robolectric.buildActivity(MyMedalListActivity.class, started).setup().get();
        assertEquals("Anna", ((TextView) medals.findViewById(R.id.tv_userNickName)).getText().toString());
        RecyclerView list = medals.findViewById(R.id.rlv_meadleList);
        assertEquals(5, list.getAdapter().getItemCount());
        // The child count shows that all five rows were laid out, not only counted by the adapter.
        assertEquals(5, list.getChildCount());
    }

    @Test
    public void portraitFromTheAlbumOpensTheGallery() throws Exception {
        MyCenterActivity center = open();
        center.findViewById(R.id.civ_userIcon).performClick();
        // Idling lets the portrait dialog show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof PortraitPickerDialog && picker.isShowing());
        picker.findViewById(R.id.rlay_album).performClick();
        Intent gallery = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        // Choosing the album must also dismiss the chooser.
        assertTrue(!picker.isShowing());
    }
}
