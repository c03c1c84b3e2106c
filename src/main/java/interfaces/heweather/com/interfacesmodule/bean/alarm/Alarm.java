/*
 * Holds the alarm list from a reply, read from "alarm" or its alternate "l"; if neither key is
 * present the getter returns null.
 */
package interfaces.heweather.com.interfacesmodule.bean.alarm;

import interfaces.heweather.com.interfacesmodule.bean.Base;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Alarm extends Base {

    @SerializedName(alternate = "l", value = "alarm")
    private List<AlarmBase> alarm;

    public List<AlarmBase> getAlarm() {
        return alarm;
    }

    public void setAlarm(List<AlarmBase> alarm) {
        this.alarm = alarm;
    }
}
