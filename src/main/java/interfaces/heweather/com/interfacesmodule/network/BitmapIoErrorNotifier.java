/*
 * Runnable posted to the shared executor when a bitmap request fails at the network level. It
 * hands BitmapCallback.onFailure a RuntimeException whose cause is the IOException.
 */
package interfaces.heweather.com.interfacesmodule.network;

import java.io.IOException;

final class BitmapIoErrorNotifier implements Runnable {

	final BitmapResponseCallback parent;
	final IOException exception;

	@Override
	public final void run() {
		parent.callback.onFailure(
				new RuntimeException(" Request weather data occurred IOException ", exception));
	}

	BitmapIoErrorNotifier(BitmapResponseCallback parent, IOException exception) {
		this.parent = parent;
		this.exception = exception;
	}

}
