package com.dorlebex.hitfitpro.weather.entity;

/**
 * Outer body of the weather server's forecast answer. data2 holds the forecast itself as a JSON
 * string, which WeatherManager2 parses a second time into a ForecastResponse.
 */
public class DecryptedResponse {
    private String data2;

    public String getData2() {
        return data2;
    }
}
