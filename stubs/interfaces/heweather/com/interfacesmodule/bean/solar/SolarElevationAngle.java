// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.solar.SolarElevationAngle: the solar elevation angle reply.
// The module reads only its status (from Base).
package interfaces.heweather.com.interfacesmodule.bean.solar;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class SolarElevationAngle extends Base {
}
