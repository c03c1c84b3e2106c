/*
 * Executor task that wraps the single parsed alarm object from WeatherJsonCallback in a
 * one-element list, so DataCallback.onSuccess gets the same list shape as other responses.
 */
package interfaces.heweather.com.interfacesmodule.network;

import java.util.Collections;

final class ObjectResultNotifier implements Runnable {

	final WeatherJsonCallback parent;
	final Object result;

	@Override
	public final void run() {
		parent.callback.onSuccess(Collections.singletonList(result));
	}

	ObjectResultNotifier(WeatherJsonCallback parent, Object result) {
		this.parent = parent;
		this.result = result;
	}

}
