// Stand-in for the HeWeather SDK's historical-weather requester interfaces.heweather.com.interfacesmodule.request.HistoricalClient:
// holds the listener HistoricalCallback reports to (its request task is not part of the module copy).
package interfaces.heweather.com.interfacesmodule.request;

import android.content.Context;

import interfaces.heweather.com.interfacesmodule.view.HeWeather;

public final class HistoricalClient extends BaseRequester {

    HeWeather.OnResultWeatherHistoricalBeanListener listener;

    public HistoricalClient(Context context, HeWeather.OnResultWeatherHistoricalBeanListener listener) {
        super(context);
        this.listener = listener;
    }
}
