// Stand-in for the HeWeather SDK's authorization reply interfaces.heweather.com.interfacesmodule.bean.Licence:
// {status, licence, time "yyyyMMddHHmmss"}, read by AuthResponseHandler.
package interfaces.heweather.com.interfacesmodule.bean;

public class Licence {

    private String status;
    private String licence;
    private String time;

    public String getStatus() {
        return status;
    }

    public String getLicence() {
        return licence;
    }

    public String getTime() {
        return time;
    }
}
