// Stand-in for the HeWeather SDK's configuration holder (interfaces.heweather.com.interfacesmodule.view.HeConfig):
// keeps the account id and key given to init for the SDK's requesters.
package interfaces.heweather.com.interfacesmodule.view;

public class HeConfig {
    private static String userId;
    private static String key;

    public static void init(String userId, String key) {
        HeConfig.userId = userId;
        HeConfig.key = key;
    }

    public static String getKey() {
        return key;
    }

    public static String getUserId() {
        return userId;
    }
}
