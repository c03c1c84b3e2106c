// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.solar.SolarSunriseSunset: one sunrise/sunset reply entry.
// The module reads only its status (from Base).
package interfaces.heweather.com.interfacesmodule.bean.solar;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class SolarSunriseSunset extends Base {
}
