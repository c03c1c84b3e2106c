/*
 * Executor task used by postForObject when building or enqueueing a request throws. It wraps that
 * exception as the cause of a RuntimeException for DataCallback.onError.
 */
package interfaces.heweather.com.interfacesmodule.network;

import interfaces.heweather.com.interfacesmodule.request.DataCallback;

final class UnexpectedErrorNotifier implements Runnable {

	final WeatherHttpClient client;
	final DataCallback callback;
	final Exception exception;

	@Override
	public final void run() {
		callback.onError(
				new RuntimeException(" Request weather data occurred unexpected exception ", exception));
	}

	UnexpectedErrorNotifier(WeatherHttpClient client, DataCallback callback, Exception exception) {
		this.client = client;
		this.callback = callback;
		this.exception = exception;
	}

}
