/*
 * Executor task that delivers the list of objects parsed by WeatherJsonCallback to
 * DataCallback.onSuccess.
 */
package interfaces.heweather.com.interfacesmodule.network;

import java.util.List;

final class ListResultNotifier implements Runnable {

	final WeatherJsonCallback parent;
	final List list;

	@Override
	public final void run() {
		parent.callback.onSuccess(list);
	}

	ListResultNotifier(WeatherJsonCallback parent, List list) {
		this.parent = parent;
		this.list = list;
	}

}
