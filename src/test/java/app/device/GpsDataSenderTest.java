/*
 * Runs the assisted-GPS send end to end: an ApiServer serves the file and a StandinWatch is linked
 * with family code 0. The test collects the SET,20 packets the watch logs, rebuilds the file from
 * them and compares it byte for byte with the served file.
 */
package app.device;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.dorlebex.hitfitpro.common.base.FreshHostApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.ble.BleManager;
import app.util.ApiClient;
import standin.server.ApiServer;
import standin.watch.StandinWatch;

/** The assisted-GPS file is fetched from the EPO host and reaches the MediaTek watch in 2000-byte SET,20 packets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class GpsDataSenderTest {

    private ApiServer server;
    private StandinWatch watch;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(null);
        // Port 0 takes any free port, and epoUrl is pointed at the server so the download reaches
        // it.
        server.start(0);
        ApiClient.epoUrl = server.baseUrl();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = StandinWatch.start(RuntimeEnvironment.getApplication());
        BleManager.getInstance().setBluetoothType(0);
        BleManager.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:28:00:00:28:01"));
        for (int i = 0; i < 50 && !BleManager.getInstance().isReady(); i++) {
            idle(100);
        }
        idle(1000);
    }

    @After
    public void tearDown() {
        watch.stop();
        server.stop();
    }

    @Test
    public void downloadedFileReachesTheWatchInPackets() throws Exception {
        GpsDataSender.getInstance().sendGpsData();
        List<String> packets = new ArrayList<>();
        // Polls for up to 100 steps of 100 ms, rebuilding the list from the whole received log
        // each time, until three packets are present.
        for (int i = 0; i < 100 && packets.size() < 3; i++) {
            idle(100);
            packets.clear();
            for (String r : watch.received()) {
                // substring(4) drops the four-character "mtk " prefix, leaving the packet text.
                if (r.startsWith("mtk SET,20,")) packets.add(r.substring(4));
            }
        }

        assertEquals(3, packets.size());
        assertTrue(packets.get(0).startsWith("SET,20,3,1,2000,"));
        // After SET,20 come the total, the index and the length. There are two full 2000-byte
        // packets and a last one of 96, so the file is 4096 bytes.
        assertTrue(packets.get(2).startsWith("SET,20,3,3,96,"));
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        for (String p : packets) {
            String[] f = p.split(",");
            // From the sixth field on, each field is one data byte written as a decimal number.
            for (int i = 5; i < f.length; i++) sent.write(Integer.parseInt(f[i]));
        }
        try (InputStream in = new URL(server.baseUrl() + "/EPO_07.DAT").openStream()) {
            assertArrayEquals(in.readAllBytes(), sent.toByteArray());
        }
    }
}
