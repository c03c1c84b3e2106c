// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.grid.minute.GridMinute: one grid minute-precipitation reply entry.
// The module reads only its status (from Base).
package interfaces.heweather.com.interfacesmodule.bean.grid.minute;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class GridMinute extends Base {
}
