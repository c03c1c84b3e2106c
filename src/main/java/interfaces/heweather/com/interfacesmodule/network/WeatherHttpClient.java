/*
 * Process-wide entry point for weather requests. Each post method sends params as a form POST with
 * client and version headers through one shared OkHttpClient, and attaches a callback adapter that
 * later hands results to the executor. getInstance lazily builds the instance together with the
 * shared Gson, OkHttpClient and TaskExecutor that the adapters read through static fields.
 * postForObject parses JSON into typed objects, postForString returns raw text and postForBitmap
 * returns a decoded image.
 */
package interfaces.heweather.com.interfacesmodule.network;

import android.os.Build;

import com.google.gson.Gson;

import interfaces.heweather.com.interfacesmodule.request.BitmapCallback;
import interfaces.heweather.com.interfacesmodule.request.DataCallback;
import interfaces.heweather.com.interfacesmodule.request.StringCallback;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WeatherHttpClient {

	private static volatile WeatherHttpClient instance;
	static volatile Gson gson;
	private static volatile OkHttpClient okHttpClient;
	static volatile TaskExecutor executor;

	public static WeatherHttpClient getInstance() {
		// Double-checked locking on volatile fields; the other shared statics are filled in under
		// the same lock on the first call.
		if (instance == null) {
			synchronized (WeatherHttpClient.class) {
				if(instance == null) {
					instance = new WeatherHttpClient();
				}
				if(gson == null) {
					gson = new Gson();
				}
				if (okHttpClient == null) {
					okHttpClient = new OkHttpClient.Builder().build();
				}
				if (executor == null) {
					executor = TaskExecutor.getInstance();
				}
			}
		}
		return instance;
	}

	/**
	 * 将参数作为表单 POST 到 url，异步解析响应并通过 callback 回调结果
	 */
	public final <T> void postForObject(String url, Map<String, String> params, final Class<T> clz, DataCallback<T> callback) {
		// Any exception while building or enqueueing, such as null params or an invalid url, goes
		// to callback.onError on the executor instead of being thrown.
		try {
			FormBody.Builder formData = new FormBody.Builder();
			for(String key : params.keySet()) {
				formData.add(key, params.get(key));
			}
			final Request request = new Request.Builder()
					.post(formData.build())
					.url(url)
					.addHeader("client", "android")
					.addHeader("version", Build.VERSION.RELEASE)
					.build();
			// The adapter keeps clz so the body can be mapped to that type once the response
			// arrives.
			okHttpClient.newCall(request).enqueue(new WeatherJsonCallback(this, callback, clz));
		} catch (Exception e) {
			executor.execute(new UnexpectedErrorNotifier(this, callback, e));
		}
	}

	/**
	 * Unlike postForObject, a null params gives an empty form, but exceptions while building are
	 * thrown to the caller instead of being reported through a callback.
	 */
	public final <T> void postForString(String url, Map<String, String> params, StringCallback callback) {
		FormBody.Builder formData = new FormBody.Builder();
		if(params != null) {
			for(String key : params.keySet()) {
				formData.add(key, params.get(key));
			}
		}
		final Request request = new Request.Builder()
				.post(formData.build())
				.url(url)
				.addHeader("client", "android")
				.addHeader("version", Build.VERSION.RELEASE)
				.build();
		okHttpClient.newCall(request).enqueue(new StringResponseCallback(this, callback));
	}

	/**
	 * Needs non-null params, and exceptions while building the request reach the caller directly.
	 */
	public final <T> void postForBitmap(String url, Map<String, String> params, BitmapCallback callback) {
		FormBody.Builder formData = new FormBody.Builder();
		for(String key : params.keySet()) {
			formData.add(key, params.get(key));
		}
		final Request request = new Request.Builder()
				.post(formData.build())
				.url(url)
				.addHeader("client", "android")
				.addHeader("version", Build.VERSION.RELEASE)
				.build();
		okHttpClient.newCall(request).enqueue(new BitmapResponseCallback(this, callback));
	}

	private WeatherHttpClient() {
		super();
	}

}
