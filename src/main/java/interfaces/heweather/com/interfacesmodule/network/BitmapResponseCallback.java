/*
 * OkHttp callback for postForBitmap that moves both outcomes onto WeatherHttpClient.executor. A
 * failure is wrapped in BitmapIoErrorNotifier and a response in BitmapSuccessNotifier, which then
 * owns closing the response.
 */
package interfaces.heweather.com.interfacesmodule.network;

import interfaces.heweather.com.interfacesmodule.request.BitmapCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class BitmapResponseCallback implements Callback {

	final WeatherHttpClient client;
	final BitmapCallback callback;

	@Override
	public final void onFailure(Call call, IOException e) {
		if(callback != null) {
			WeatherHttpClient.executor.execute(new BitmapIoErrorNotifier(this, e));
		}
	}

	@Override
	public final void onResponse(Call call, Response response) {
		if(callback != null) {
			WeatherHttpClient.executor.execute(new BitmapSuccessNotifier(this, response));
		} else {
			// With no callback nobody will read the body, so the response is closed here to
			// release its connection.
			response.close();
		}
	}

	BitmapResponseCallback(WeatherHttpClient client, BitmapCallback callback) {
		this.client = client;
		this.callback = callback;
	}

}
