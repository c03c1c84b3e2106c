package interfaces.heweather.com.interfacesmodule.bean.alarm;

import interfaces.heweather.com.interfacesmodule.bean.Base;

import java.util.List;

import t2.c_2;

public class Alarm extends Base {

    /**
     * Null when the key is absent; the getter returns the stored list directly.
     */
    @c_2(alternate = "l", value = "alarm")
    private List<AlarmBase> alarm;

    public List<AlarmBase> getAlarm() {
        return alarm;
    }

    public void setAlarm(List<AlarmBase> alarm) {
        this.alarm = alarm;
    }
}
