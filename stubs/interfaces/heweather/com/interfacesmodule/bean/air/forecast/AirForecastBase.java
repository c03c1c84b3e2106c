// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.air.forecast.AirForecastBase: one day of an air-quality forecast.
// No field of it is read by the module's code, so it carries none; Gson leaves the reply's object empty.
package interfaces.heweather.com.interfacesmodule.bean.air.forecast;

public class AirForecastBase {
}
