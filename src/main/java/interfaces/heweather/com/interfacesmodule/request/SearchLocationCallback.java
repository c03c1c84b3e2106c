/*
 * Bridges a device-location lookup to a city search. It keeps the search options given to
 * searchCityNearby, and when the position arrives it runs an ordinary searchCity. A location
 * failure goes straight to the listener as an error.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

final class SearchLocationCallback implements LocationFetcher.LocationCallback {

    final SearchClient requester;
    /**
     * Search group, passed on unchanged as the searchOption of searchCity.
     */
    final String group;
    /**
     * Result count, passed on unchanged as the result_number of searchCity.
     */
    final int searchNum;
    final Lang lang;
    final HeWeather.OnResultSearchBeansListener listener;

    SearchLocationCallback(SearchClient requester,
                           String group,
                           int searchNum,
                           Lang lang,
                           HeWeather.OnResultSearchBeansListener listener) {
        this.requester = requester;
        this.group = group;
        this.searchNum = searchNum;
        this.lang = lang;
        this.listener = listener;
    }

    @Override
    public final void onLocationFound(double lon, double lat) {
        // The coordinates become the query text by plain concatenation; for example, 116.4 and
        // 39.9 give "116.4,39.9".
        requester.searchCity(lon + "," + lat, group, searchNum, lang, listener);
    }

    @Override
    public final void onLocationError(String error) {
        // The location error text becomes the Throwable message; with no listener the error is
        // dropped, and in either case no search is started.
        if (listener != null)
            listener.onError(new Throwable(error));
    }
}
