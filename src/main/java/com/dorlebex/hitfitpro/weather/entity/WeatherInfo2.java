package com.dorlebex.hitfitpro.weather.entity;

import java.io.Serializable;

/**
 * Current weather of the saved location, read from AppKeys.weatherNowKey for its country.
 */
public class WeatherInfo2 implements Serializable {
    private String country;

    public String getCountry() {
        return country;
    }
}
