/*
 * Adapts a list response for historical data to the single-object listener held by
 * HistoricalClient. Errors pass straight through, and a success is delivered only when the list
 * holds exactly one Historical item.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.historical.Historical;

import java.util.List;

final class HistoricalCallback implements DataCallback<Historical> {

    final HistoricalClient historicalClient;

    HistoricalCallback(HistoricalClient historicalClient) {
        this.historicalClient = historicalClient;
    }

    @Override
    public final void onError(Throwable throwable) {
        if (historicalClient.listener != null)
            historicalClient.listener.onError(throwable);
    }

    @Override
    public final void onSuccess(List<Historical> historicalList) {
        if (historicalClient.listener != null) {
            // Only a list of exactly one item counts as data; null, empty, or two or more items
            // all produce the same "empty" error, and the item's status is not compared here.
            if (historicalList != null && historicalList.size() == 1) {
                historicalClient.listener.onSuccess(historicalList.get(0));
            } else {
                historicalClient.listener.onError(new RuntimeException(" Historical data is empty "));
            }
        }
    }
}
