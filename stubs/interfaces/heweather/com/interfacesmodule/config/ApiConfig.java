// Stand-in for the HeWeather SDK's endpoint configuration interfaces.heweather.com.interfacesmodule.config.ApiConfig:
// the base address the requesters append their paths (weather/now, air, alarm ...) to.
// Not final, so a test can point it at a local server.
package interfaces.heweather.com.interfacesmodule.config;

public class ApiConfig {

    public static String BASE_URL = "https://api.heweather.net/s6/";
}
