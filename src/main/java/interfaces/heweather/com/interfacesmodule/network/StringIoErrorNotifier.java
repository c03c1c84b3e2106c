/*
 * Executor task for a failed string request that passes StringCallback.onError a RuntimeException
 * whose cause is the network IOException.
 */
package interfaces.heweather.com.interfacesmodule.network;

import java.io.IOException;

final class StringIoErrorNotifier implements Runnable {

	final StringResponseCallback parent;
	final IOException exception;

	@Override
	public final void run() {
		parent.callback.onError(
				new RuntimeException(" Request weather data occurred IOException ", exception));
	}
	StringIoErrorNotifier(StringResponseCallback parent, IOException exception) {
		this.parent = parent;
		this.exception = exception;
	}

}
