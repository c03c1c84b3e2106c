/*
 * Tests the weather forecast path against an ApiServer started on port 0, to which the app's API
 * base URL and WeatherManager2's weather URL are pointed before each test. fetchForecast asks for
 * the forecast at longitude 13.40, latitude 52.52 and polls shared preferences until the cached
 * WeatherInfo list appears. One test sends it through the device sync handler, the other as a
 * MediaTek text command, and each compares what the watch received with today's entry read
 * straight from the server's forecast endpoint. The watch and server are stopped after each test.
 */
package com.dorlebex.hitfitpro.weather;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.main.BoundWatch;
import com.dorlebex.hitfitpro.weather.entity.WeatherInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.ble.BleManager;
import app.util.ApiClient;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import app.wristband.sync.DeviceSyncManager;
import standin.server.ApiServer;
import standin.watch.StandinWatch;

/** The forecast for the phone's place is fetched from the weather host, cached and sent to the watch day by day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class WeatherManager2Test {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private StandinWatch watch;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(null);
        server.start(0);
        ApiClient.baseUrl = server.baseUrl() + "/v2/index.php/Api/api";
        WeatherManager2.weatherUrl = server.baseUrl();
    }

    @After
    public void tearDown() {
        watch.stop();
        server.stop();
    }

    @Test
    public void weatherSentMatchesTheServersForecast() throws Exception {
        watch = BoundWatch.link();
        fetchForecast();
        DeviceSyncManager.getInstance().getHandler().syncWeather("");
        idle(500);

        JsonObject today = today();
        int max = today.get("tempMax").getAsInt();
        int min = today.get("tempMin").getAsInt();
        // one packet per cached day (the server forecasts 7), today first
        List<Object[]> sent = watch.args("sn", "setDeviceWeatherInfo");
        // The last seven setDeviceWeatherInfo calls belong to this sync, so the first of them is
        // today's packet.
        Object[] day0 = sent.get(sent.size() - 7);
        // Arguments 1 to 4 are the average by integer division, max, min and a trailing 0; for
        // example max 20 and min 13 give 16.
        assertArrayEquals(new Object[]{(max + min) / 2, max, min, 0}, new Object[]{day0[1], day0[2], day0[3], day0[4]});
    }

    /** The DW-028+ (MediaTek text protocol) gets the forecast as one WEATHER command, today first: week,date,min,max,... */
    @Test
    public void mediatekWatchGetsTheForecastAsText() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = StandinWatch.start(app);
        BleManager.getInstance().setBluetoothType(0);
        BleManager.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:28:00:00:28:01"));
        // Waits up to 5 s for the link to be ready, so the forecast is not sent before the
        // connection is up.
        BoundWatch.until(() -> BleManager.getInstance().isReady(), 5000);
        fetchForecast();
        WeatherManager2.getInstance().sendWeatherSummary();
        idle(500);

        String sent = null;
        // Keeps the last received command that starts with the WEATHER prefix.
        for (String command : watch.received()) {
            if (command.startsWith("mtk WEATHER;")) sent = command;
        }
        // On failure the message lists every command the watch received.
        assertNotNull(watch.received().toString(), sent);
        JsonObject today = today();
        // Takes the third ';' field, its first '|'-separated day, split by commas: index 0 is the
        // week field, then date, min and max.
        String[] day0 = sent.split(";")[2].split("\\|")[0].split(",");
        assertArrayEquals(new String[]{today.get("fxDate").getAsString(), today.get("tempMin").getAsString(), today.get("tempMax").getAsString()},
                new String[]{day0[1], day0[2], day0[3]});
    }

    /**
     * Polls up to 100 times, with 100 ms of idling each, until the forecast is cached in shared
     * preferences under weatherDataKey.
     */
    private void fetchForecast() {
        WeatherManager2.getInstance().fetchForecast("13.40,52.52");
        List<WeatherInfo> cached = null;
        for (int i = 0; i < 100 && cached == null; i++) {
            idle(100);
            cached = (List<WeatherInfo>) SharedPrefsHelper.getObject(app, AppKeys.weatherDataKey);
        }
        assertNotNull(cached);
    }

    /** Today's entry of the server's forecast for the same place. */
    private JsonObject today() throws Exception {
        // Asks the server for the same coordinates; the response's data2 field is itself a JSON
        // string that holds the forecast array, today first.
        try (InputStream in = new URL(server.baseUrl() + "/weather/weather/forecastV7?lon=13.40&lat=52.52").openStream()) {
            String data2 = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data2").getAsString();
            return JsonParser.parseString(data2).getAsJsonObject().getAsJsonArray("forecast").get(0).getAsJsonObject();
        }
    }
}
