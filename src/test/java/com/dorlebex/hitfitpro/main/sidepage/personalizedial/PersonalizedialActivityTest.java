/*
 * Binds a DW-028+ watch through the binding screen and runs the main service so that the watch's
 * replies reach the app. One test picks a preset dial in the gallery and waits for the watch to
 * set it and for the progress dialog to reach 100%. The other two call the dial manager directly.
 * They check the coordinates and image types sent for a digit face, and the byte chunks an image
 * is split into.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.service.MainService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.dial.DialFace;
import app.dial.DialManager;
import app.dialtype.DialImageType;
import standin.watch.StandinWatch;

/** The preset gallery of the DW-028 family: faces pushed as text packets, paced by the watch's replies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class PersonalizedialActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandinWatch watch;
    private ServiceController<MainService> service;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = StandinWatch.start(app);
        PushDialTest.bind("DW-028+", "DW-028+");
        // the watch's replies reach the app through its main service
        service = Robolectric.buildService(MainService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
        watch.stop();
    }

    @Test
    public void aChosenDialIsPushedWithProgressAndSetOnTheWatch() throws InterruptedException {
        PersonalizedialActivity screen = Robolectric.buildActivity(PersonalizedialActivity.class).setup().get();
        // the first dragon dial (index 4, the watch's face 5), confirmed in the dialog
        RecyclerView dragon = screen.findViewById(R.id.rv_dragon);
        // The dial image of the dragon row's first cell opens a confirm dialog, and confirming it
        // starts the push.
        dragon.getChildAt(0).findViewById(R.id.iv_item_dial).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlay_confirm).performClick();
        PushDialTest.waitFor(() -> watch.dial() != null);
        assertEquals("mtk face 5", watch.dial());
        // the progress dialog follows the watch's acknowledgements to the end
        TextView percent = screen.progressDialog.findViewById(R.id.tv_progressText);
        // The percent text is read on each poll, so the wait ends only once the acknowledgements
        // have driven it to 100%.
        PushDialTest.waitFor(() -> "100%".equals(percent.getText().toString()));
    }

    @Test
    public void digitFacesSendCoordinatesAndShiftTheirImageTypes() throws InterruptedException {
        // Index 33 is sent as face 34 (index plus one, as index 4 was face 5 above); preprocess
        // runs before startPush.
        DialFace big = DialManager.getInstance().getFaces().get(33);
        assertEquals(2, big.getLayout());
        DialManager.getInstance().preprocess(big);
        DialManager.getInstance().startPush(big);
        PushDialTest.waitFor(() -> watch.dial() != null);
        assertEquals("mtk face 34", watch.dial());
        // face 34 > 32: the large coordinate set, each point (x << 16) + y
        assertTrue(watch.received().contains("mtk 34,2621485,7274541,4653183,9306239,0"));
        // command 34; preview, background, then the digits and colon moved down three types (ZERO 6 -> 3, COLON 16 -> 13)
        List<String> types = new ArrayList<>();
        for (String r : watch.received()) {
            // Each SET line for command 34 carries the image type as its fourth comma field, index
            // 3 after the split.
            if (r.startsWith("mtk SET,34,34,")) {
                types.add(r.split(",")[3]);
            }
        }
        // Thirteen types in order with no gaps: after preview 1 and background 2, the digits start
        // at 3 rather than 6.
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13]", types.toString());
    }

    @Test
    public void imagesAreSentAsDecimalBytesInChunksOf2000() {
        DialFace face = DialManager.getInstance().getFaces().get(0);
        // Face 0's background comes back as chunks, each a map holding a byte count and the bytes
        // as comma-separated decimal text.
        List<java.util.HashMap<String, Object>> chunks = face.getDialData(DialImageType.BACKGROUND);
        List<String> all = new ArrayList<>();
        for (java.util.HashMap<String, Object> c : chunks) {
            String[] bytes = ((String) c.get("DIAL_DATA_DATA")).split(",");
            // Each chunk's declared length matches its byte count and stays at or under 2000.
            assertEquals(c.get("DIAL_DATA_LEN"), bytes.length);
            assertTrue(bytes.length <= 2000);
            for (String b : bytes) {
                int v = Integer.parseInt(b);
                assertTrue(v >= 0 && v <= 255);
                // Bytes are gathered in chunk order, which rebuilds the image's byte stream.
                all.add(b);
            }
        }
        // the PNG signature leads the first chunk: 137 80 78 71
        assertEquals("[137, 80, 78, 71]", all.subList(0, 4).toString());
    }
}
