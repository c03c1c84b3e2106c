// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.weather.lifestyle.Lifestyle: one lifestyle-index reply entry (weather/lifestyle).
// The module reads only its status (from Base).
package interfaces.heweather.com.interfacesmodule.bean.weather.lifestyle;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class Lifestyle extends Base {
}
