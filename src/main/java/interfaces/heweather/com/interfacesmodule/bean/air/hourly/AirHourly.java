/*
 * Carries only the hourly air section; the field reads "air_hourly" or "m", the same names Air
 * uses, so one payload can fill either class.
 */
package interfaces.heweather.com.interfacesmodule.bean.air.hourly;

import interfaces.heweather.com.interfacesmodule.bean.Base;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AirHourly extends Base {

    @SerializedName(alternate = "m", value = "air_hourly")
    private List<AirHourlyBase> air_hourly;

    public List<AirHourlyBase> getAir_hourly() {
        return air_hourly;
    }

    public void setAir_hourly(List<AirHourlyBase> air_hourly) {
        this.air_hourly = air_hourly;
    }

}
