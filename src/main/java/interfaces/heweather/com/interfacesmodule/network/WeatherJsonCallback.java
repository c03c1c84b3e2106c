/*
 * Turns a weather API response into typed objects. It trims characters off both ends of the body
 * text, passes the bytes through StreamTransformerImpl, gunzips the output, wraps the JSON under a
 * HeWeather6 key and maps it with the shared Gson. Results and errors are handed to DataCallback
 * on WeatherHttpClient.executor through the notifier classes, and the response is closed in the
 * finally block.
 */
package interfaces.heweather.com.interfacesmodule.network;

import android.text.TextUtils;

import interfaces.heweather.com.interfacesmodule.request.DataCallback;
import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmAll;
import interfaces.heweather.com.interfacesmodule.network.codec.StreamTransformer;
import interfaces.heweather.com.interfacesmodule.network.codec.StreamTransformerImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WeatherJsonCallback implements Callback {

	final WeatherHttpClient client;
	final DataCallback callback;
	/**
	 * Gson target type; its class name decides between object and array parsing.
	 */
	final Class responseType;

	@Override
	public final void onFailure(Call call, IOException e) {
		if(callback != null) {
			WeatherHttpClient.executor.execute(new IoErrorNotifier(this, e));
		}
	}

	@Override
	public final void onResponse(Call call, Response response) throws IOException {
		String result = null;
		try {
			if (response.body() != null) {
				result = response.body().string();
			}
			if (!TextUtils.isEmpty(result)) {
				// Drops the last two characters of the body. A one-character body makes substring
				// throw, which the RuntimeException handler reports as a parse error.
				result = result.substring(0, result.length() - 2);
			}
			StreamTransformer decoder = new StreamTransformerImpl();
			// A null result from a missing body throws NullPointerException here and ends in the
			// JsonErrorNotifier path.
			byte[] bytes = new byte[result.length()];
			// This String.getBytes overload copies only the low eight bits of each char, so each
			// byte equals its char's code for characters up to 255.
			result.getBytes(0, result.length(), bytes, 0);
			final ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
			final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			decoder.transform(inputStream, outputStream);
			byte[] gzipped = outputStream.toByteArray();

			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final ByteArrayInputStream gzippedInput = new ByteArrayInputStream(gzipped);
			// A read failure, such as input that is not gzip, is swallowed and keeps whatever was
			// decompressed so far, possibly nothing, which then fails as JSON below.
			try {
				final GZIPInputStream gunzip = new GZIPInputStream(gzippedInput);
				final byte[] buffer = new byte[256];
				int n;
				while ((n = gunzip.read(buffer)) >= 0) {
					out.write(buffer, 0, n);
				}
			} catch (IOException ignored) {
			}
			byte[] unzipped = out.toByteArray();
			result = new String(unzipped, "UTF-8");
			if (!TextUtils.isEmpty(result)) {
				// Drops the first two characters of the decompressed text before it is wrapped.
				result = result.substring(2);
			}
			// Wrapping gives JSONObject a single root key; for example [{...}] becomes
			// {"HeWeather6":[{...}]}, so the payload can be read as an array or an object.
			result = "{\"HeWeather6\":" + result + "}";
			JSONObject json = new JSONObject(result);
			List datas = new ArrayList();
			if (responseType.getName().equals(AlarmAll.class.getName())) {
				// The alarm API returns a single object instead of an array.
				JSONObject data = json.getJSONObject("HeWeather6");
				Object alarmAll = client.gson.fromJson(data.toString(), responseType);
				if (callback != null) {
					//回调数据对象
					WeatherHttpClient.executor.execute(new ObjectResultNotifier(this, alarmAll));
				}
			} else {
				// For every other type the payload must be an array, since getJSONArray throws
				// JSONException otherwise. Each element is mapped to responseType separately.
				JSONArray data = json.getJSONArray("HeWeather6");
				for (int i = 0; i < data.length(); ++i) {
					datas.add(client.gson.fromJson(data.get(i).toString(), responseType));
				}
				if (callback != null) {
					//回调数据集合
					WeatherHttpClient.executor.execute(new ListResultNotifier(this, datas));
				}
			}

		} catch (RuntimeException e) {
			// RuntimeExceptions such as a Gson syntax error or the NullPointerException above are
			// reported as a JSONException that carries only the original's toString text.
			if (callback != null) {
				WeatherHttpClient.executor.execute(new JsonErrorNotifier(this, new JSONException(e.toString())));
			}
		} catch (JSONException e) {
			if (callback != null) {
				WeatherHttpClient.executor.execute(new JsonErrorNotifier(this, e));
			}
		} finally {
			try {
				// Closed here in every case because no notifier reads this response; the body has
				// already been consumed.
				response.close();
			} catch (Exception ignored) {
			}
		}
	}

	WeatherJsonCallback(WeatherHttpClient client, DataCallback callback, Class responseType) {
		this.client = client;
		this.callback = callback;
		this.responseType = responseType;
	}

}
