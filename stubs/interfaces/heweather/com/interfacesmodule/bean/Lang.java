// Stand-in for the HeWeather SDK's language choice interfaces.heweather.com.interfacesmodule.bean.Lang: the "lang" request
// parameter.
package interfaces.heweather.com.interfacesmodule.bean;

public enum Lang {
    CHINESE_SIMPLIFIED("cn"),
    ENGLISH("en");

    private final String code;

    Lang(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
