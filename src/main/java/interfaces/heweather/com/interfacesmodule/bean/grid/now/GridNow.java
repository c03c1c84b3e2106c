/*
 * Maps a current-conditions grid reply: the shared basic, status and update fields plus a single
 * object, not a list, under "grid_now" or "d".
 */
package interfaces.heweather.com.interfacesmodule.bean.grid.now;

import interfaces.heweather.com.interfacesmodule.bean.basic.GridBasic;
import interfaces.heweather.com.interfacesmodule.bean.basic.Update;

import com.google.gson.annotations.SerializedName;

public class GridNow {

    @SerializedName(alternate = "a", value = "basic")
    private GridBasic basic;

    /**
     * Status is kept as the raw string from the JSON; nothing here checks or converts it.
     */
    @SerializedName(alternate = "b", value = "status")
    private String status;

    @SerializedName(alternate = "c", value = "update")
    private Update update;

    @SerializedName(alternate = "d", value = "grid_now")
    private GridNowBase grid_now;

    public GridBasic getBasic() {
        return basic;
    }

    public GridNowBase getGrid_now() {
        return grid_now;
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

    public void setGrid_now(GridNowBase grid_now) {
        this.grid_now = grid_now;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }

    /**
     * Gson can create instances through this constructor; fields remain null until set.
     */
    public GridNow() {
    }
}
