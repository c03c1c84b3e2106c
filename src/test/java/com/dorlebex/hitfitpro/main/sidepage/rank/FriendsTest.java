/*
 * Runs the friend screens against a local ApiServer loaded from a prepared JSON state that holds
 * two accounts with no friends and no requests. setUp starts that server, points the static
 * ApiClient.baseUrl at it, records today's steps for BOB and leaves the finished account signed
 * in. Each test drives an activity, then confirms the outcome on the server by searching for BOB
 * and reading the mark that the search reports. The second test then checks the friend list and
 * RankActivity, which depend on the accepted request and on BOB's recorded steps.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import static com.dorlebex.hitfitpro.login.Accounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ApiClient;
import standin.server.ApiServer;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.login.Accounts;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Friends on the server stand-in: finding and asking one, accepting a request, and the rank among friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    private static final String BOB = "bob@example.com";

    /**
     * A fresh server for each test, started in setUp and stopped in tearDown, so requests and
     * friendships never carry over between tests.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Starts and at once stops the server that Accounts builds, so only the server made below
        // from the prepared state answers requests.
        Accounts.startServer().stop();
        // the finished account of Accounts and Bob (password secret1 too), who walked 9000 steps today
        File state = File.createTempFile("server-state", ".json");
        state.deleteOnExit();
        // Both accounts start with empty friends, requests and sport, so every friendship in a
        // test comes from that test's own actions.
        Files.write(state.toPath(), ("{\"accounts\":{\"" + Accounts.DONE + "\":{\"email\":\"" + Accounts.DONE + "\","
                + "\"password\":\"e5e86212b9af265ceaa0d65f329d0f32\",\"profile\":{\"Last_name\":\"Done\",\"Head_url\":\"\"},"
                + "\"friends\":[],\"requests\":[],\"sport\":{}},"
                + "\"" + BOB + "\":{\"email\":\"" + BOB + "\",\"password\":\"e5e86212b9af265ceaa0d65f329d0f32\",\"profile\":{\"Last_name\":\"Bob\",\"Head_url\":\"\"},"
                + "\"friends\":[],\"requests\":[],\"sport\":{}}},\"tokens\":{},\"codes\":{},\"nextId\":2}").getBytes(StandardCharsets.UTF_8));
        server = new ApiServer(state);
        // The base URL is read from the server after it starts, so the port is not fixed here.
        server.start(0);
        // baseUrl is static, so every ApiClient request, including those the activities make,
        // reaches this server.
        ApiClient.baseUrl = server.baseUrl() + "/v2/index.php/Api/api";
        // Formatting the current date makes these 9000 steps count as today's for the rank.
        server.recordSteps(BOB, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), 9000, 6300, 310, 3600);
        Accounts.logIn(Accounts.DONE, "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Bob's mark in a search as the signed-in user: 1 may be asked, 2 asked, 0 a friend. */
    private static int bobsMark() throws Exception {
        // Accounts.call hands back the message that the request delivered; its obj is the JSON
        // array of hits, and index 0 is BOB, the only account matching "bob".
        String found = (String) Accounts.call(handler -> ApiClient.getInstance().searchUser(handler, 0, "bob")).obj;
        return new JSONArray(found).getJSONObject(0).getInt("mark");
    }

    @Test
    public void searchingBobAndTappingAddAsksHim() throws Exception {
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        EditText search = add.findViewById(R.id.et_find_friend);
        search.setText("bob");
        // the keyboard's action key runs the action that the field asks for (a multi-line field's key types a new line)
        EditorInfo asked = new EditorInfo();
        search.onCreateInputConnection(asked);
        // The flag must be clear, or the action key would not send the field's action.
        assertEquals(0, asked.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        // Masking imeOptions gives the action id; onEditorAction delivers it as a key press would,
        // which starts the search.
        search.onEditorAction(asked.imeOptions & EditorInfo.IME_MASK_ACTION);
        ListView found = add.findViewById(R.id.find_friend_list);
        // The search answer arrives from the network, so the list is polled until the single hit
        // is laid out.
        waitFor(() -> found.getChildCount() == 1);
        assertEquals("Bob", ((TextView) found.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        found.getChildAt(0).findViewById(R.id.btn_addFriend).performClick();
        waitFor(() -> {
            try {
                // The mark lives on the server, so the poll asks it again; checked exceptions are
                // wrapped because the condition cannot throw them.
                return bobsMark() == 2;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void acceptingBobsRequestRanksHimFirstAndMeSecond() throws Exception {
        // Bob asks on the server
        Accounts.logIn(BOB, "secret1");
        // Logging in as BOB first makes him the sender; logging back in restores the account that
        // the screens below act for.
        Accounts.call(handler -> ApiClient.getInstance().operateFriend(handler, 0, Accounts.DONE, 3));
        Accounts.logIn(Accounts.DONE, "secret1");

        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
        friends.findViewById(R.id.rlay_detailed).performClick();
        // Idling applies the tab switch so the request list is shown before it is polled.
        shadowOf(Looper.getMainLooper()).idle();
        ListView requests = friends.findViewById(R.id.request_friend_list);
        waitFor(() -> requests.getChildCount() == 1);
        requests.getChildAt(0).findViewById(R.id.btn_agree).performClick();
        waitFor(() -> {
            try {
                return bobsMark() == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        // the lists reload after the answer
        shadowOf(Looper.getMainLooper()).idle();
        friends.findViewById(R.id.rlay_routine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = friends.findViewById(R.id.srlv_friendList);
        // Two rows, BOB and the signed-in account; BOB comes first because only he has steps
        // today.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Bob", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        // The signed-in account has no steps, so its place is second, behind BOB.
        assertEquals("2", ((TextView) rank.findViewById(R.id.user_number)).getText().toString());
    }
}
