/*
 * Reduces the city-search response to one call on the SearchTask listener. A single item with OK
 * status is delivered, and a single item with any other status becomes an error naming its code
 * and text. A missing list, an empty list or a list of several items is reported as empty.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.search.Search;

import java.util.List;

final class SearchCallback implements DataCallback<Search> {

    final SearchTask searchTask;

    SearchCallback(SearchTask searchTask) {
        this.searchTask = searchTask;
    }

    @Override
    public final void onError(Throwable throwable) {
        if (searchTask.listener != null)
            searchTask.listener.onError(throwable);
    }

    @Override
    public final void onSuccess(List<Search> searches) {
        if (searchTask.listener != null) {
            // The whole search result is one Search object, so exactly one item is expected; a
            // null list, zero items or several items all give the empty-data error.
            if (searches != null && searches.size() == 1) {
                if (Code.OK.getCode().equalsIgnoreCase(searches.get(0).getStatus())) {
                    searchTask.listener.onSuccess(searches.get(0));
                } else {
                    Code code = Code.toEnum(searches.get(0).getStatus());
                    // This error is a plain Throwable, whereas the empty-data case uses
                    // RuntimeException, so listeners that check the type see different classes.
                    searchTask.listener.onError(new Throwable(" Code [ " + code.getCode() + " ], msg [ " + code.getTxt() + " ] "));
                }
            } else {
                searchTask.listener.onError(new RuntimeException(" Search data is empty "));
            }
        }
    }
}
