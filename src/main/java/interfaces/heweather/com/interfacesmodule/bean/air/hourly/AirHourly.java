package interfaces.heweather.com.interfacesmodule.bean.air.hourly;

import interfaces.heweather.com.interfacesmodule.bean.Base;

import java.util.List;

import t2.c_2;

public class AirHourly extends Base {

    /**
     * Same key and alternate as air_hourly in Air; keep both in step.
     */
    @c_2(alternate = "m", value = "air_hourly")
    private List<AirHourlyBase> air_hourly;

    public List<AirHourlyBase> getAir_hourly() {
        return air_hourly;
    }

    public void setAir_hourly(List<AirHourlyBase> air_hourly) {
        this.air_hourly = air_hourly;
    }

}
