/*
 * Public entry for weather data of five kinds: forecast, now, hourly, lifestyle and a combined
 * data list. Each kind has two methods. The one that takes a location string hands a request
 * object to authorize. The ByLocation one instead hands a matching callback to
 * LocationFetcher.requestLocation together with this client's context. The request and callback
 * classes decide what is sent and how the listener is called, and no argument is validated here.
 */
package interfaces.heweather.com.interfacesmodule.request;

import android.content.Context;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

public final class WeatherClient extends BaseRequester {

    public WeatherClient(Context context) {
        super(context);
    }

    /**
     * 获取天气预报
     *
     * @param location 地址信息
     * @param lang 多语言设置
     * @param unit 单位
     * @param listener 结果回调监听
     */
    public final void getWeatherForecast(String location,
                                         Lang lang,
                                         Unit unit,
                                         HeWeather.OnResultWeatherForecastBeanListener listener) {
        // This method only builds ForecastRequest from the client and the four arguments and hands
        // it to authorize; the request itself is assembled there.
        this.authorize(new ForecastRequest(this, location, lang, unit, listener));
    }

    public final void getWeatherForecastByLocation(Lang lang,
                                                   Unit unit,
                                                   HeWeather.OnResultWeatherForecastBeanListener listener) {
        // No location string is taken; ForecastLocationCallback is given lang, unit and listener,
        // and LocationFetcher supplies the device position to it.
        LocationFetcher.requestLocation(context, new ForecastLocationCallback(this, lang, unit, listener));
    }

    /**
     * 获取实时天气
     *
     * @param location 地址信息
     * @param lang 多语言设置
     * @param unit 单位
     * @param listener 结果回调监听
     */
    public final void getWeatherNow(String location,
                                    Lang lang,
                                    Unit unit,
                                    HeWeather.OnResultWeatherNowBeanListener listener) {
        // Same pattern as getWeatherForecast, with NowRequest carrying the arguments into
        // authorize.
        this.authorize(new NowRequest(this, location, lang, unit, listener));
    }

    public final void getWeatherNowByLocation(Lang lang,
                                              Unit unit,
                                              HeWeather.OnResultWeatherNowBeanListener listener) {
        // The inherited context goes to LocationFetcher, so the device lookup uses the Context
        // this client was built with.
        LocationFetcher.requestLocation(context, new NowLocationCallback(this, lang, unit, listener));
    }

    /**
     * 获取逐小时预报
     *
     * @param location 地址信息
     * @param lang 多语言设置
     * @param unit 单位
     * @param listener 结果回调监听
     */
    public final void getWeatherHourly(String location,
                                       Lang lang,
                                       Unit unit,
                                       HeWeather.OnResultWeatherHourlyBeanListener listener) {
        // HourlyRequest is built from the same four values that the other single-kind requests
        // take.
        this.authorize(new HourlyRequest(this, location, lang, unit, listener));
    }

    public final void getWeatherHourlyByLocation(Lang lang,
                                                 Unit unit,
                                                 HeWeather.OnResultWeatherHourlyBeanListener listener) {
        // The device position goes to HourlyLocationCallback, and that callback routes both
        // results and location errors.
        LocationFetcher.requestLocation(context, new HourlyLocationCallback(this, lang, unit, listener));
    }

    /**
     * 生活指数
     *
     * @param location 地址信息
     * @param lang 多语言设置
     * @param unit 单位
     * @param listener 结果回调监听
     */
    public final void getWeatherLifeStyle(String location,
                                          Lang lang,
                                          Unit unit,
                                          HeWeather.OnResultWeatherLifeStyleBeanListener listener) {
        // The listener type fixes which result shape is delivered; here LifestyleRequest is paired
        // with OnResultWeatherLifeStyleBeanListener.
        this.authorize(new LifestyleRequest(this, location, lang, unit, listener));
    }

    public final void getWeatherLifeStyleByLocation(Lang lang,
                                                    Unit unit,
                                                    HeWeather.OnResultWeatherLifeStyleBeanListener listener) {
        LocationFetcher.requestLocation(context, new LifestyleLocationCallback(this, lang, unit, listener));
    }

    public final void getWeatherDataList(String location,
                                         Lang lang,
                                         Unit unit,
                                         HeWeather.OnResultWeatherDataListBeansListener listener) {
        // Combined request: WeatherDataRequest receives the same arguments as the single-kind
        // requests, with a listener that takes a data list.
        this.authorize(new WeatherDataRequest(this, location, lang, unit, listener));
    }

    public final void getWeatherDataListByLocation(Lang lang,
                                                   Unit unit,
                                                   HeWeather.OnResultWeatherDataListBeansListener listener) {
        // Mirrors the other ByLocation methods, using WeatherDataLocationCallback to carry lang,
        // unit and listener until the position arrives.
        LocationFetcher.requestLocation(context, new WeatherDataLocationCallback(this, lang, unit, listener));
    }
}
