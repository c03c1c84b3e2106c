// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.weather.forecast.Forecast: one forecast reply entry (weather/forecast).
// The module reads only its status (from Base).
package interfaces.heweather.com.interfacesmodule.bean.weather.forecast;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class Forecast extends Base {
}
