// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.air.hourly.AirHourlyBase: one hour of an air-quality forecast.
// No field of it is read by the module's code, so it carries none; Gson leaves the reply's object empty.
package interfaces.heweather.com.interfacesmodule.bean.air.hourly;

public class AirHourlyBase {
}
