package interfaces.heweather.com.interfacesmodule.network;

import org.json.JSONException;

/**
 * Reports a parse failure to DataCallback.onError, with the JSONException kept as the cause.
 */
final class JsonErrorNotifier implements Runnable {

	final WeatherJsonCallback parent;
	final JSONException exception;

	@Override
	public final void run() {
		parent.callback.onError(
				new RuntimeException(" Parse weather data (json format) occurred JSONException ", exception));
	}

	JsonErrorNotifier(WeatherJsonCallback parent, JSONException exception) {
		this.parent = parent;
		this.exception = exception;
	}

}
