/*
 * Carries only the air forecast section of a reply; its field accepts the key "air_forecast" or
 * "f", matching the forecast field of Air.
 */
package interfaces.heweather.com.interfacesmodule.bean.air.forecast;

import interfaces.heweather.com.interfacesmodule.bean.Base;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AirForecast extends Base {
    @SerializedName(alternate = "f", value = "air_forecast")
    private List<AirForecastBase> air_forecast;

    public List<AirForecastBase> getAir_forecast() {
        return air_forecast;
    }

    public void setAir_forecast(List<AirForecastBase> air_forecast) {
        this.air_forecast = air_forecast;
    }
}
