/*
 * Fetches a multi-day forecast for a coordinate pair, caches it in shared preferences, and sends
 * the cached days to a connected device as a text command or a packed Bluetooth command.
 * refreshLocation hands this object's main-thread handler to WeatherLocator, whose what 3 message
 * carrying "longitude,latitude" triggers fetchForecast. That call requests the HTTP API, stores
 * the parsed days, fetch time and city id, and posts a TextHolder on EventBus. sendWeatherSummary
 * and sendWeatherToBle read only that cache, so they send nothing until a fetch has stored days.
 */
package com.dorlebex.hitfitpro.weather;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.util.ApiClient;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import com.google.gson.Gson;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.event.TextHolder;
import com.dorlebex.hitfitpro.weather.entity.DecryptedResponse;
import com.dorlebex.hitfitpro.weather.entity.ForecastResponse;
import com.dorlebex.hitfitpro.weather.entity.WeatherInfo;
import com.kct.bluetooth.KCTBluetoothManager;
import com.kct.command.BLEBluetoothManager;

import org.greenrobot.eventbus.EventBus;

import app.profile2.UserProfile;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.wristband.sync.DeviceSyncManager;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeatherManager2 {
    static WeatherManager2 instance;
    /** The host of the forecast service. */
    public static String weatherUrl = "https://oem-api.weather-vendor.example";
    /**
     * Set only after a response was read and parsed without an exception; it starts at 0, so the
     * first fetch passes the throttle.
     */
    long lastFetchTime;

    /**
     * Bound to the main looper, so messages sent from WeatherLocator's worker thread are handled
     * on the main thread. Only what 3 is acted on; the -101 message is ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                String location = (String) msg.obj;
                fetchForecast(location);
            }
        }
    };

    /**
     * Returns the MD5 digest of src's bytes, taken in the platform default charset, as 32
     * lowercase hex characters, or null if hashing throws.
     */
    public static String md5Hex(String src) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = src.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The & 0xf mask is needed because byte is signed: for 0xFF the byte is -1, -1 >>
                // 4 stays -1, and masking gives 15, so the pair written is "ff".
                str[k++] = hexDigits[byte0 >> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A new client is built per fetch, so the signature and its time match the moment of the
     * request. auth is the MD5 of a fixed path, the current milliseconds and a fixed suffix, and
     * the interceptor attaches both values to every request.
     */
    private OkHttpClient buildHttpClient() {
        long time = System.currentTimeMillis();
        String url = "/weather/forecastV7";
        String auth = md5Hex(url + time + "0YOUR_AUTH_SALT");

        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> addRequestHeaders(auth, time, chain))
                .build();
    }

    public static WeatherManager2 getInstance() {
        if (instance == null) {
            instance = new WeatherManager2();
        }
        return instance;
    }

    /**
     * Adds the JSON content type, fixed app and phone fields, the signature and its time to the
     * outgoing request, then continues the chain with it.
     */
    private static Response addRequestHeaders(String auth, long time, Interceptor.Chain chain) throws IOException {
        Request.Builder newRequest = chain.request().newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("appId", "YOUR_APP_ID")
                .addHeader("appVer", "1.0.9")
                .addHeader("PhoneName", "unknow")
                .addHeader("phoneSystem", "unknow")
                .addHeader("auth", auth)
                .addHeader("userId", "0")
                .addHeader("time", time + "");
        return chain.proceed(newRequest.build());
    }

    /**
     * Writes the city id, and calls ApiClient.updateUserInfo, only when the id differs from the
     * stored one. The update call is skipped while the user id is "temp_user_id".
     */
    private void saveCityId(String cityId) {
        String old = SharedPrefsHelper.getString2(HitFitApplication.getInstance(), AppKeys.weatherCityIdKey, "");
        if (!old.equals(cityId)) {
            SharedPrefsHelper.putString2(HitFitApplication.getInstance(), AppKeys.weatherCityIdKey, cityId);
            if (!"temp_user_id".equals(HealthDataManager.getInstance().getUserId())) {
                ApiClient.getInstance().updateUserInfo(null, 0);
            }
        }
    }

    public void fetchForecast(String location) {
        if (StepCalculator.isBlank(location)) {
            return;
        }
        // Skips any call within 300000 ms of the last completed fetch, in either direction, so a
        // clock set backwards also counts. Example: a fetch finished at t; a call at t + 200000
        // returns here, while one at t + 300000 goes ahead.
        if (Math.abs(lastFetchTime - System.currentTimeMillis()) < 300000) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // location must be "longitude,latitude": splits[0] becomes lon and splits[1]
                // becomes lat, and a string without a comma throws inside this thread.
                String[] splits = location.split(",");
                String address = weatherUrl + "/weather/weather/forecastV7?lon=" + splits[0] + "&lat=" + splits[1];
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(address)
                        .build();

                // enqueue runs the callbacks on OkHttp's dispatcher thread, so all the parsing and
                // storing below runs off the main thread.
                buildHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d("TAG", "onResponse: ");
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        Log.d("TAG", "onResponse: ");
                        try {
                            String data = response.body().string();
                            DecryptedResponse decryptedResponse = new Gson().fromJson(data, DecryptedResponse.class);
                            if (decryptedResponse != null) {
                                // The outer JSON carries a second JSON document in getData2, which
                                // is parsed separately into the forecast.
                                ForecastResponse forecast = new Gson().fromJson(decryptedResponse.getData2(), ForecastResponse.class);
                                String city = forecast.getCity().getName();
                                String cityId = forecast.getCity().getCityId();
                                if (!StepCalculator.isBlank(forecast.getCity().getCnty())) {
                                    String cnty = forecast.getCity().getCnty();
                                    SharedPrefsHelper.putString2(HitFitApplication.getInstance(), "SAVE_COUNTRY", cnty);
                                }
                                saveCityId(cityId);
                                List<WeatherInfo> weatherInfoList = new ArrayList<>();
                                for (int i = 0; i < forecast.getForecast().size(); i++) {
                                    ForecastResponse.ForecastDay result = forecast.getForecast().get(i);
                                    String iconDay = result.getIconDay();
                                    String fxDate = result.getFxDate();
                                    String tempMax = result.getTempMax();
                                    String tempMin = result.getTempMin();
                                    // Appending "00" multiplies the pressure by 100 before
                                    // parsing, so "1013" becomes 101300. The current temperature
                                    // is the truncated average of max and min: 30 and 21 give 25.
                                    // A non-integer field throws, and the catch below absorbs it,
                                    // leaving the cache and lastFetchTime unchanged.
                                    String pressure = result.getPressure() + "00";
                                    weatherInfoList.add(new WeatherInfo(
                                            cityId,
                                            city,
                                            Integer.parseInt(iconDay),
                                            Integer.parseInt(tempMax),
                                            Integer.parseInt(tempMin),
                                            (Integer.parseInt(tempMax) + Integer.parseInt(tempMin)) / 2,
                                            Integer.parseInt(pressure),
                                            Integer.parseInt(DateUtils.getWeekdayIndex(fxDate, HitFitApplication.getInstance())),
                                            fxDate
                                    ));
                                }

                                // Cache, time and session city id are written only when at least
                                // one day was parsed. The TextHolder with "0" is posted whenever
                                // the outer response parsed, even with no days.
                                if (weatherInfoList.size() > 0) {
                                    SharedPrefsHelper.putObject(HitFitApplication.getInstance(), AppKeys.weatherDataKey, weatherInfoList);
                                    SharedPrefsHelper.putLong2(HitFitApplication.getInstance(), AppKeys.weatherTimeKey, System.currentTimeMillis());
                                    UserProfile profile = HitFitApplication.getInstance().getSession();
                                    profile.setCityId(cityId);
                                    HitFitApplication.getInstance().setSession(profile);
                                }
                                TextHolder textHolder = new TextHolder();
                                textHolder.setText("0");
                                EventBus.getDefault().post(textHolder);
                            }
                            lastFetchTime = System.currentTimeMillis();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    public void sendWeatherSummary() {
        List<WeatherInfo> weatherInfo = (List<WeatherInfo>) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.weatherDataKey);
        if (weatherInfo != null && weatherInfo.size() > 0) {
            String cmd = "WEATHER;" + weatherInfo.get(0).getCity() + ";";
            // Always emits five entries; with fewer cached days the last day repeats, so three
            // days give entries 0, 1, 2, 2, 2. Each entry lists week, date, min, max, mapped
            // weather code, current temperature and pressure, followed by "|".
            for (int i = 0; i < 5; i++) {
                WeatherInfo info;
                if (i > weatherInfo.size() - 1) {
                    info = weatherInfo.get(weatherInfo.size() - 1);
                } else {
                    info = weatherInfo.get(i);
                }
                cmd += info.getWeek() + "," + info.getDate() + "," + info.getMinTemp() + "," + info.getMaxTemp() + "," + WeatherManager.getInstance().getIntByKey(info.getWeatherCode()) + "," + info.getNowTemp() + "," + info.getPress() + "|";
            }
            // Drops the final "|", so entries are separated but not terminated, as in
            // "WEATHER;city;a|b|c|d|e".
            cmd = cmd.substring(0, cmd.length() - 1);
            DeviceSyncManager.getInstance().getHandler().syncWeather(cmd);
        }
    }

    public void sendWeatherToBle() {
        List<WeatherInfo> weatherInfoList = (List<WeatherInfo>) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.weatherDataKey);
        if (weatherInfoList != null && weatherInfoList.size() > 0) {
            String todayTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
            // Needs at least three days and a first day dated today in yyyy-MM-dd form, so a cache
            // from an earlier day is not sent.
            if (weatherInfoList.size() < 3) return;

            if (!weatherInfoList.get(0).getDate().equals(todayTime)) return;

            WeatherInfo weatherInfo01 = weatherInfoList.get(0);
            WeatherInfo weatherInfo02 = weatherInfoList.get(1);
            WeatherInfo weatherInfo03 = weatherInfoList.get(2);

            // Only today's map carries curTem, computed again as the integer average of min and
            // max rather than taken from the cached current value. The next two days send only
            // low, high and the mapped code.
            byte[] bytes = BLEBluetoothManager.BLE_COMMAND_a2d_synWeatherData_pack(new HashMap<String, Object>() {
                {
                    put("lowTem", weatherInfo01.getMinTemp());
                    put("highTem", weatherInfo01.getMaxTemp());
                    put("code", WeatherManager.getInstance().weatherCode020Map().get(weatherInfo01.getWeatherCode()));
                    put("curTem", (weatherInfo01.getMinTemp() + weatherInfo01.getMaxTemp()) / 2);
                }
            }, new HashMap<String, Object>() {{
                put("lowTem", weatherInfo02.getMinTemp());
                put("highTem", weatherInfo02.getMaxTemp());
                put("code", WeatherManager.getInstance().weatherCode020Map().get(weatherInfo02.getWeatherCode()));
            }}, new HashMap<String, Object>() {{
                put("lowTem", weatherInfo03.getMinTemp());
                put("highTem", weatherInfo03.getMaxTemp());
                put("code", WeatherManager.getInstance().weatherCode020Map().get(weatherInfo03.getWeatherCode()));
            }});

            KCTBluetoothManager.getInstance().sendCommand_a2d(bytes);

        }
    }

    public void refreshLocation() {
        // Passing this object's handler routes the coming location fix to fetchForecast.
        WeatherLocator.getInstance(handler).requestLocation();
    }

}
