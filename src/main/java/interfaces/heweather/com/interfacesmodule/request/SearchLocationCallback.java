package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

final class SearchLocationCallback implements LocationFetcher.LocationCallback {

    final SearchClient requester;
    /**
     * location holds the search group passed in as getrangeoptions, not a place.
     */
    final String location;
    final int searchNum;
    final Lang lang;
    final HeWeather.OnResultSearchBeansListener listener;

    SearchLocationCallback(SearchClient requester,
                           String location,
                           int searchNum,
                           Lang lang,
                           HeWeather.OnResultSearchBeansListener listener) {
        this.requester = requester;
        this.location = location;
        this.searchNum = searchNum;
        this.lang = lang;
        this.listener = listener;
    }

    @Override
    public final void onLocationFound(double lat, double lon) {
        // The coordinates become the query text by plain concatenation; for example, 39.9 and
        // 116.4 give "39.9,116.4".
        requester.searchCity(lat + "," + lon, location, searchNum, lang, listener);
    }

    @Override
    public final void onLocationError(String error) {
        // The location error string is wrapped in a Throwable. If no listener is set, it is
        // dropped.
        if (listener != null)
            listener.onError(new Throwable(error));
    }
}
