// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.basic.Update: the reply's update times (key update).
// No field of it is read by the module's code, so it carries none; Gson leaves the reply's object empty.
package interfaces.heweather.com.interfacesmodule.bean.basic;

public class Update {
}
