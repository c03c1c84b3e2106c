// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.historical.Historical: the historical weather reply.
// The module reads only its status (from Base).
package interfaces.heweather.com.interfacesmodule.bean.historical;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class Historical extends Base {
}
