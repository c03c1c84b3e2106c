// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmAll: the reply listing all current alarms (alarm/all, one object).
// The module reads only its status (from Base).
package interfaces.heweather.com.interfacesmodule.bean.alarm;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class AlarmAll extends Base {
}
