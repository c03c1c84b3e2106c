package com.dorlebex.hitfitpro.weather;

import android.content.Context;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Translates the server's QWeather icon codes (WeatherInfo.getWeatherCode()) for the main screen
 * and the watches.
 */
public class WeatherManager {
    static WeatherManager instance;

    /**
     * One row per QWeather code: code, condition number, watch weather type.
     * The condition number follows the Yahoo weather condition numbering (0 tornado ... 32 sunny
     * ... 47 isolated thundershowers, 3200 not available); the main screen's icons w0 ... w47 are
     * named by it, and the MTK summary sends it.
     * Watch weather types: 0 sunny, 1 cloudy, 2 overcast, 3 rain, 4 thunderstorm, 5 snow, 6 sleet,
     * 7 fog, 8 haze, 9 sand and dust, 10 other.
     */
    private static final int[][] CODES = {
            {100, 32, 0}, {101, 28, 1}, {102, 34, 1}, {103, 30, 1}, {104, 26, 2},
            {150, 31, 0}, {151, 27, 1}, {152, 33, 1}, {153, 29, 1}, {154, 26, 2},
            {300, 11, 3}, {301, 12, 3}, {302, 45, 4}, {303, 3, 4}, {304, 17, 4},
            {305, 11, 3}, {306, 12, 3}, {307, 12, 3}, {308, 12, 3}, {309, 9, 3},
            {310, 12, 3}, {311, 12, 3}, {312, 12, 3}, {313, 10, 3}, {314, 11, 3},
            {315, 12, 3}, {316, 12, 3}, {317, 12, 3}, {318, 12, 3}, {350, 11, 3},
            {351, 12, 3}, {399, 12, 3},
            {400, 14, 5}, {401, 16, 5}, {402, 41, 5}, {403, 43, 5}, {404, 18, 6},
            {405, 5, 6}, {406, 5, 6}, {407, 13, 5}, {408, 16, 5}, {409, 41, 5},
            {410, 43, 5}, {456, 5, 6}, {457, 13, 5}, {499, 16, 5},
            {500, 20, 7}, {501, 20, 7}, {502, 21, 8}, {503, 19, 9}, {504, 19, 9},
            {507, 19, 9}, {508, 19, 9}, {509, 20, 7}, {510, 20, 7}, {511, 21, 8},
            {512, 21, 8}, {513, 21, 8}, {514, 20, 7}, {515, 20, 7},
            {900, 36, 10}, {901, 25, 10}, {999, 3200, 10}
    };

    private static final String[][] NAMES = {
            {"100", "Sunny"}, {"101", "Cloudy"}, {"102", "Few Clouds"}, {"103", "Partly Cloudy"},
            {"104", "Overcast"}, {"150", "Clear"}, {"151", "Cloudy"}, {"152", "Few Clouds"},
            {"153", "Partly Cloudy"}, {"154", "Overcast"},
            {"300", "Shower Rain"}, {"301", "Heavy Shower Rain"}, {"302", "Thundershower"},
            {"303", "Heavy Thunderstorm"}, {"304", "Thundershower with Hail"}, {"305", "Light Rain"},
            {"306", "Moderate Rain"}, {"307", "Heavy Rain"}, {"308", "Extreme Rain"},
            {"309", "Drizzle Rain"}, {"310", "Rainstorm"}, {"311", "Heavy Rainstorm"},
            {"312", "Severe Rainstorm"}, {"313", "Freezing Rain"}, {"314", "Light to Moderate Rain"},
            {"315", "Moderate to Heavy Rain"}, {"316", "Heavy Rain to Rainstorm"},
            {"317", "Rainstorm to Heavy Rainstorm"}, {"318", "Heavy to Severe Rainstorm"},
            {"350", "Shower Rain"}, {"351", "Heavy Shower Rain"}, {"399", "Rain"},
            {"400", "Light Snow"}, {"401", "Moderate Snow"}, {"402", "Heavy Snow"},
            {"403", "Snowstorm"}, {"404", "Sleet"}, {"405", "Rain and Snow"},
            {"406", "Shower Rain and Snow"}, {"407", "Snow Flurry"}, {"408", "Light to Moderate Snow"},
            {"409", "Moderate to Heavy Snow"}, {"410", "Heavy Snow to Snowstorm"},
            {"456", "Shower Rain and Snow"}, {"457", "Snow Flurry"}, {"499", "Snow"},
            {"500", "Mist"}, {"501", "Fog"}, {"502", "Haze"}, {"503", "Sand"}, {"504", "Dust"},
            {"507", "Duststorm"}, {"508", "Sandstorm"}, {"509", "Dense Fog"}, {"510", "Strong Fog"},
            {"511", "Moderate Haze"}, {"512", "Heavy Haze"}, {"513", "Severe Haze"},
            {"514", "Heavy Fog"}, {"515", "Extra Heavy Fog"},
            {"900", "Hot"}, {"901", "Cold"}, {"999", "Unknown"}
    };

    Map<Integer, Integer> conditionMap = new HashMap<>();
    Map<Integer, Integer> watchTypeMap = new HashMap<>();
    Map<Integer, String> nameMap = new HashMap<>();

    public static WeatherManager getInstance() {
        if (instance == null) {
            instance = new WeatherManager();
        }
        return instance;
    }

    private WeatherManager() {
        for (int[] row : CODES) {
            conditionMap.put(row[0], row[1]);
            watchTypeMap.put(row[0], row[2]);
        }
        for (String[] row : NAMES) {
            nameMap.put(Integer.parseInt(row[0]), row[1]);
        }
    }

    /**
     * Condition number of a QWeather code; an unlisted code counts as 999 (3200).
     */
    public int getIntByKey(int code) {
        Integer condition = conditionMap.get(code);
        return condition != null ? condition : conditionMap.get(999);
    }

    /**
     * Weather text of a QWeather code; an unlisted code counts as 999.
     */
    public String getStringByKey(int code) {
        String name = nameMap.get(code);
        return name != null ? name : nameMap.get(999);
    }

    /**
     * Drawable "w" + condition number, or weather_def when there is none (3200).
     */
    public int getIdByName(int code) {
        Context context = HitFitApplication.getInstance();
        int id = context.getResources().getIdentifier("w" + getIntByKey(code), "drawable", context.getPackageName());
        return id != 0 ? id : R.drawable.weather_def;
    }

    /**
     * QWeather code to watch weather type, for the KCT (020) watches.
     */
    public Map<Integer, Integer> weatherCode020Map() {
        return watchTypeMap;
    }

    /**
     * QWeather code to watch weather type, for the M1 wristbands.
     */
    public Map<Integer, Integer> weatherCodeM1Map() {
        return watchTypeMap;
    }
}
