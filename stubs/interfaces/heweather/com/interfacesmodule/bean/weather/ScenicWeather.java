// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.weather.ScenicWeather: one scenic-spot weather reply entry (scenic).
// The module reads only its status (from Base).
package interfaces.heweather.com.interfacesmodule.bean.weather;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class ScenicWeather extends Base {
}
