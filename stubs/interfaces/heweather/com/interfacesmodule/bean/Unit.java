// Stand-in for the HeWeather SDK's unit choice interfaces.heweather.com.interfacesmodule.bean.Unit: the "unit" request parameter
// (metric or imperial).
package interfaces.heweather.com.interfacesmodule.bean;

public enum Unit {
    METRIC("m"),
    IMPERIAL("i");

    private final String code;

    Unit(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
