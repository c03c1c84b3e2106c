package interfaces.heweather.com.interfacesmodule.network;

import java.io.IOException;

/**
 * Runs on the executor. It wraps a network IOException as the cause of a RuntimeException for
 * DataCallback.onError.
 */
final class IoErrorNotifier implements Runnable {

	final WeatherJsonCallback parent;
	final IOException exception;

	@Override
	public final void run() {
		parent.callback.onError(
				new RuntimeException(" Request weather data occurred IOException ", exception));
	}

	IoErrorNotifier(WeatherJsonCallback parent, IOException exception) {
		this.parent = parent;
		this.exception = exception;
	}

}
