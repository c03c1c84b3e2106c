package com.dorlebex.hitfitpro.weather.entity;

import java.util.List;

/**
 * The forecast JSON inside DecryptedResponse.data2: the located city and one entry per day,
 * today first. All day values arrive as strings; iconDay is a QWeather icon code (100 sunny, 101
 * cloudy, ... 999 unknown).
 */
public class ForecastResponse {
    private City city;
    private List<ForecastDay> forecast;

    public City getCity() {
        return city;
    }

    public List<ForecastDay> getForecast() {
        return forecast;
    }

    public static class City {
        private String name;
        private String cityId;
        /**
         * Country of the city; may be empty.
         */
        private String cnty;

        public String getName() {
            return name;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCnty() {
            return cnty;
        }
    }

    public static class ForecastDay {
        private String iconDay;
        /**
         * Day of the forecast, yyyy-MM-dd.
         */
        private String fxDate;
        private String tempMax;
        private String tempMin;
        /**
         * Air pressure in hPa.
         */
        private String pressure;

        public String getIconDay() {
            return iconDay;
        }

        public String getFxDate() {
            return fxDate;
        }

        public String getTempMax() {
            return tempMax;
        }

        public String getTempMin() {
            return tempMin;
        }

        public String getPressure() {
            return pressure;
        }
    }
}
