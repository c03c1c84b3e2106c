/*
 * Holds a Gson-parsed air-quality reply with forecast, hourly, city-now and station-now sections,
 * each read under the same JSON key and one-letter alternate that AirForecast, AirHourly and
 * AirNow use. Gson fills the fields by reflection, and a section missing from the JSON stays null.
 */
package interfaces.heweather.com.interfacesmodule.bean.air;

import interfaces.heweather.com.interfacesmodule.bean.Base;
import interfaces.heweather.com.interfacesmodule.bean.air.forecast.AirForecastBase;
import interfaces.heweather.com.interfacesmodule.bean.air.hourly.AirHourlyBase;
import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNowCity;
import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNowStation;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Air extends Base {

    /**
     * Gson reads either "air_forecast" or "f"; if both appear in one object, the one read last
     * wins, while serializing writes "air_forecast".
     */
    @SerializedName(alternate = "f", value = "air_forecast")
    private List<AirForecastBase> air_forecast;
    @SerializedName(alternate = "m", value = "air_hourly")
    private List<AirHourlyBase> air_hourly;

    @SerializedName(alternate = "d", value = "air_now_city")
    private AirNowCity air_now_city;

    @SerializedName(alternate = "e", value = "air_now_station")
    private List<AirNowStation> air_now_station;

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<AirForecastBase> getAir_forecast() {
        return air_forecast;
    }

    public List<AirHourlyBase> getAir_hourly() {
        return air_hourly;
    }

    public AirNowCity getAir_now_city() {
        return air_now_city;
    }

    public List<AirNowStation> getAir_now_station() {
        return air_now_station;
    }

    public void setAir_forecast(List<AirForecastBase> air_forecast) {
        this.air_forecast = air_forecast;
    }

    public void setAir_hourly(List<AirHourlyBase> air_hourly) {
        this.air_hourly = air_hourly;
    }

    public void setAir_now_city(AirNowCity air_now_city) {
        this.air_now_city = air_now_city;
    }

    public void setAir_now_station(List<AirNowStation> air_now_station) {
        this.air_now_station = air_now_station;
    }
}
