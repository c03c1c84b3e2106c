package com.dorlebex.hitfitpro.weather;

import java.util.Map;

/**
 * Weather code table of the SN (019 Mini) watches.
 */
public class WeatherHelper {
    static WeatherHelper instance;

    public static WeatherHelper getInstance() {
        if (instance == null) {
            instance = new WeatherHelper();
        }
        return instance;
    }

    /**
     * QWeather code to watch weather type (see WeatherManager); a code not in the map gives null.
     */
    public Map<Integer, Integer> initMap019Mini() {
        return WeatherManager.getInstance().weatherCode020Map();
    }
}
