// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.weather.now.Now: one current-weather reply entry (weather/now).
// The module reads only its status (from Base).
package interfaces.heweather.com.interfacesmodule.bean.weather.now;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class Now extends Base {
}
