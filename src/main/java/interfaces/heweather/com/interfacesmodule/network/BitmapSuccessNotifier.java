/*
 * Decodes the response body stream into a bitmap with BitmapFactory on the executor and passes it
 * to BitmapCallback.onBitmap.
 */
package interfaces.heweather.com.interfacesmodule.network;

import android.graphics.BitmapFactory;

import okhttp3.Response;

final class BitmapSuccessNotifier implements Runnable {

	final BitmapResponseCallback parent;
	final Response response;

	@Override
	public final void run() {
		try {
			// decodeStream returns null for data it cannot decode, and that null reaches onBitmap
			// as is. Any exception, including a null body, is swallowed, so the callback then
			// hears nothing.
			parent.callback.onBitmap(BitmapFactory.decodeStream(response.body().byteStream()));
		} catch (Exception ignored) {
		} finally {
			try {
				if (response != null) {
					// Runs on every path, so the response is always released here.
					response.close();
				}
			} catch (Exception ignored) {
			}
		}
	}

	BitmapSuccessNotifier(BitmapResponseCallback parent, Response response) {
		this.parent = parent;
		this.response = response;
	}

}
