/*
 * Carries the current air readings: one city object plus a list of station objects, read under the
 * same keys and alternates that Air uses.
 */
package interfaces.heweather.com.interfacesmodule.bean.air.now;

import interfaces.heweather.com.interfacesmodule.bean.Base;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AirNow extends Base {

    @SerializedName(alternate = "d", value = "air_now_city")
    private AirNowCity air_now_city;

    /**
     * Stations arrive as a JSON array under "air_now_station" or "e"; an absent key leaves the
     * list null, not empty.
     */
    @SerializedName(alternate = "e", value = "air_now_station")
    private List<AirNowStation> air_now_station;

    public AirNowCity getAir_now_city() {
        return air_now_city;
    }

    public List<AirNowStation> getAir_now_station() {
        return air_now_station;
    }

    public void setAir_now_city(AirNowCity air_now_city) {
        this.air_now_city = air_now_city;
    }

    public void setAir_now_station(List<AirNowStation> air_now_station) {
        this.air_now_station = air_now_station;
    }
}
