// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.weather.hourly.Hourly: one hourly-forecast reply entry (weather/hourly).
// The module reads only its status (from Base).
package interfaces.heweather.com.interfacesmodule.bean.weather.hourly;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class Hourly extends Base {
}
