/*
 * Maps a grid forecast reply: location basics, a status string, an update object and a list of
 * forecast entries. Unlike the air classes it does not extend Base and declares basic, status and
 * update itself under the alternates "a", "b" and "c".
 */
package interfaces.heweather.com.interfacesmodule.bean.grid.forecast;

import interfaces.heweather.com.interfacesmodule.bean.basic.GridBasic;
import interfaces.heweather.com.interfacesmodule.bean.basic.Update;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GridForecast {

    @SerializedName(alternate = "a", value = "basic")
    private GridBasic basic;

    @SerializedName(alternate = "b", value = "status")
    private String status;

    @SerializedName(alternate = "c", value = "update")
    private Update update;

    /**
     * Forecast entries use alternate "e", whereas GridHourly uses "f" and GridNow "d" for their
     * data field.
     */
    @SerializedName(alternate = "e", value = "grid_forecast")
    private List<GridForecastBase> grid_forecast;

    public GridBasic getBasic() {
        return basic;
    }

    public List<GridForecastBase> getGrid_forecast() {
        return grid_forecast;
    }

    public String getStatus() {
        return status;
    }

    public Update getUpdate() {
        return update;
    }

    public void setBasic(GridBasic basic) {
        this.basic = basic;
    }

    public void setGrid_forecast(List<GridForecastBase> grid_forecast) {
        this.grid_forecast = grid_forecast;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }
    /**
     * Gson can build the object through this constructor; every field stays null until Gson or a
     * setter fills it.
     */
    public GridForecast() {
    }
}
