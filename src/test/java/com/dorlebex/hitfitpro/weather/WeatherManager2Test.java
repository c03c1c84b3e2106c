package com.dorlebex.hitfitpro.weather;

import static com.dorlebex.hitfitpro.main.BoundWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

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
        watch = BoundWatch.link();
    }

    @After
    public void tearDown() {
        watch.stop();
        server.stop();
    }

    @Test
    public void weatherSentMatchesTheServersForecast() throws Exception {
        WeatherManager2.getInstance().fetchForecast("13.40,52.52");
        List<WeatherInfo> cached = null;
        for (int i = 0; i < 100 && cached == null; i++) {
            idle(100);
            cached = (List<WeatherInfo>) SharedPrefsHelper.getObject(app, AppKeys.weatherDataKey);
        }
        assertNotNull(cached);
        DeviceSyncManager.getInstance().getHandler().syncWeather("");
        idle(500);

        JsonObject today;
        try (InputStream in = new URL(server.baseUrl() + "/weather/weather/forecastV7?lon=13.40&lat=52.52").openStream()) {
            String data2 = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data2").getAsString();
            today = JsonParser.parseString(data2).getAsJsonObject().getAsJsonArray("forecast").get(0).getAsJsonObject();
        }
        int max = today.get("tempMax").getAsInt();
        int min = today.get("tempMin").getAsInt();
        // one packet per cached day (the server forecasts 7), today first
        List<Object[]> sent = watch.args("sn", "setDeviceWeatherInfo");
        Object[] day0 = sent.get(sent.size() - 7);
        assertArrayEquals(new Object[]{(max + min) / 2, max, min, 0}, new Object[]{day0[1], day0[2], day0[3], day0[4]});
    }
}
