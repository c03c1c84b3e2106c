/*
 * Maps an hourly grid reply with the same basic, status and update fields as GridForecast, and a
 * list of hourly entries under "grid_hourly" or "f".
 */
package interfaces.heweather.com.interfacesmodule.bean.grid.hourly;

import interfaces.heweather.com.interfacesmodule.bean.basic.GridBasic;
import interfaces.heweather.com.interfacesmodule.bean.basic.Update;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GridHourly {

    @SerializedName(alternate = "a", value = "basic")
    private GridBasic basic;

    @SerializedName(alternate = "b", value = "status")
    private String status;

    @SerializedName(alternate = "c", value = "update")
    private Update update;

    /**
     * A reply whose data key is "e" or "grid_forecast" leaves this list null, since only "f" and
     * "grid_hourly" are read here.
     */
    @SerializedName(alternate = "f", value = "grid_hourly")
    private List<GridHourlyBase> grid_hourly;

    public GridBasic getBasic() {
        return basic;
    }

    public List<GridHourlyBase> getGrid_hourly() {
        return grid_hourly;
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

    public void setGrid_hourly(List<GridHourlyBase> grid_hourly) {
        this.grid_hourly = grid_hourly;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }
    /**
     * No-argument constructor for Gson; all fields start null.
     */
    public GridHourly() {
    }
}
