// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.grid.now.GridNowBase: the grid's current weather.
// No field of it is read by the module's code, so it carries none; Gson leaves the reply's object empty.
package interfaces.heweather.com.interfacesmodule.bean.grid.now;

public class GridNowBase {
}
