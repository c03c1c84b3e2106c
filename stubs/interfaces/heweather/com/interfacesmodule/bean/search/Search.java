// Stand-in for the HeWeather SDK bean interfaces.heweather.com.interfacesmodule.bean.search.Search: the city search reply.
// The module reads only its status (from Base).
package interfaces.heweather.com.interfacesmodule.bean.search;

import interfaces.heweather.com.interfacesmodule.bean.Base;

public class Search extends Base {
}
