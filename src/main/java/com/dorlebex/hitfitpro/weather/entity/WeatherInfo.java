package com.dorlebex.hitfitpro.weather.entity;

import java.io.Serializable;

/**
 * One forecast day as cached under AppKeys.weatherDataKey (a serialized List, today first) and
 * sent to the watch. Temperatures are whole degrees Celsius; the weather code is the server's
 * QWeather icon code.
 */
public class WeatherInfo implements Serializable {
    private String cityId;
    private String city;
    private int weatherCode;
    private int maxTemp;
    private int minTemp;
    private int nowTemp;
    /**
     * Air pressure in Pa (the server's hPa times 100).
     */
    private int press;
    /**
     * Weekday index from DateUtils.getWeekdayIndex.
     */
    private int week;
    /**
     * yyyy-MM-dd.
     */
    private String date;

    public WeatherInfo(String cityId, String city, int weatherCode, int maxTemp, int minTemp, int nowTemp, int press, int week, String date) {
        this.cityId = cityId;
        this.city = city;
        this.weatherCode = weatherCode;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.nowTemp = nowTemp;
        this.press = press;
        this.week = week;
        this.date = date;
    }

    public String getCity() {
        return city;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public int getNowTemp() {
        return nowTemp;
    }

    public int getPress() {
        return press;
    }

    public int getWeek() {
        return week;
    }

    public String getDate() {
        return date;
    }
}
