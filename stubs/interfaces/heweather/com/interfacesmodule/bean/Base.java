// Stand-in for the HeWeather SDK's common reply bean interfaces.heweather.com.interfacesmodule.bean.Base: the status every reply
// entry carries (key "status", one-letter alternate "b", as the grid beans declare it).
package interfaces.heweather.com.interfacesmodule.bean;

import com.google.gson.annotations.SerializedName;

public class Base {

    @SerializedName(alternate = "b", value = "status")
    private String status;

    public String getStatus() {
        return status;
    }
}
