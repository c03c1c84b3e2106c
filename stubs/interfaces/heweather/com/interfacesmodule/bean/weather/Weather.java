// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.weather.Weather: one full weather reply entry (weather).
// The module reads only its status (from Base).
package interfaces.heweather.com.interfacesmodule.bean.weather;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class Weather extends Base {
}
