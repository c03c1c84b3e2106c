/*
 * Builds and sends one city search. onAuthorized fills location, lang, group and number, signs the
 * map, adds the key, and posts to a fixed search host instead of ApiConfig.BASE_URL.
 * SearchCallback receives the parsed Search list and reaches the listener through this task.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.search.Search;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.view.HeConfig;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;

final class SearchTask implements BaseRequester.AuthCallback {

    final SearchClient requester;
    final String location;
    final Lang lang;
    final String group;
    final int number;
    final HeWeather.OnResultSearchBeansListener listener;

    SearchTask(SearchClient requester,
               String location,
               Lang lang,
               String group,
               int number,
               HeWeather.OnResultSearchBeansListener listener) {
        this.requester = requester;
        this.location = location;
        this.lang = lang;
        this.group = group;
        this.number = number;
        this.listener = listener;
    }

    @Override
    public final void onAuthorized() {
        HashMap<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("lang", lang.getCode());
        params.put("group", group);
        // The int count is sent as text; for example 10 becomes "10".
        params.put("number", number + "");
        // The key is put only after signParams returns, so it is not in the map while signing
        // runs.
        BaseRequester.signParams(params);

        /**
         * include key param
         */
        params.put("key", HeConfig.getKey());

        final String url = "https://search.heweather.net/sdk/find";
        WeatherHttpClient.getInstance().postForObject(url, params,
                Search.class, new SearchCallback(this));
    }
}
