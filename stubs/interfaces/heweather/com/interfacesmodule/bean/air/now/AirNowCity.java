// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.air.now.AirNowCity: the city's current air quality.
// No field of it is read by the module's code, so it carries none; Gson leaves the reply's object empty.
package interfaces.heweather.com.interfacesmodule.bean.air.now;

public class AirNowCity {
}
