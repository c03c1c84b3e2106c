/*
 * Reads the whole response body as a string on the executor, hands it to StringCallback.onSuccess
 * and always closes the response.
 */
package interfaces.heweather.com.interfacesmodule.network;

import okhttp3.Response;

final class StringSuccessNotifier implements Runnable {

	final StringResponseCallback parent;
	final Response response;

	@Override
	public final void run() {
		try {
			// Exceptions from reading the body or from onSuccess itself are swallowed, so such a
			// failure reaches neither callback method.
			parent.callback.onSuccess(response.body().string());
		} catch (Exception ignored) {
		} finally {
			try {
				if (response != null) {
					response.close();
				}
			} catch (Exception ignored) {
			}
		}
	}

	StringSuccessNotifier(StringResponseCallback parent, Response response) {
		this.parent = parent;
		this.response = response;
	}

}
