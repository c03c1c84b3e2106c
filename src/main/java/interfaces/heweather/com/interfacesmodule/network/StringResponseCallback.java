/*
 * OkHttp callback for postForString that moves both outcomes onto WeatherHttpClient.executor. A
 * failure is wrapped in StringIoErrorNotifier and a response in StringSuccessNotifier, which then
 * owns closing the response.
 */
package interfaces.heweather.com.interfacesmodule.network;

import interfaces.heweather.com.interfacesmodule.request.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class StringResponseCallback implements Callback {

	final WeatherHttpClient client;

	final StringCallback callback;

	@Override
	public final void onFailure(Call call, IOException e) {
		if(callback != null) {
			WeatherHttpClient.executor.execute(new StringIoErrorNotifier(this, e));
		}
	}

	@Override
	public final void onResponse(Call call, Response response) {
		if(callback != null) {
			WeatherHttpClient.executor.execute(new StringSuccessNotifier(this, response));
		} else {
			// With no callback the body is never read, so the response is closed here to free its
			// connection.
			response.close();
		}
	}

	StringResponseCallback(WeatherHttpClient client, StringCallback callback) {
		this.client = client;
		this.callback = callback;
	}

}
