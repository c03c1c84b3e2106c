package interfaces.heweather.com.interfacesmodule.request;

import android.content.Context;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

/**
 * Each by-location method authorizes and then posts. Each by-coordinates method first asks
 * LocationFetcher for a fix and passes it to a callback holding lang, unit and listener.
 */
public final class WeatherGridRequester extends BaseRequester {
    public WeatherGridRequester(Context context) {
        super(context);
    }

    /**
     * 获取实时格点天气,按照城市查询
     *
     * @param location 地点
     * @param lang     多语言代码
     * @param unit     度量衡单位
     * @param listener 请求结果回调接口
     */
    public final void getGridNowByLocation(String location, Lang lang, Unit unit, HeWeather.OnResultWeatherGirdNowBeanListener listener) {
        // The task runs once authorization ends, even if no licence could be obtained.
        authorize(new GridNowRequestTask(this, location, lang, unit, listener));
    }

    /**
     * 获取实时格点天气，按照经纬度坐标查询
     *
     * @param lang     多语言代码
     * @param unit     度量衡单位
     * @param listener 请求结果回调接口
     */
    public final void getGridNowByCoordinates(Lang lang, Unit unit, HeWeather.OnResultWeatherGirdNowBeanListener listener) {
        LocationFetcher.requestLocation(context, new WeatherLocationCallback(this, lang, unit, listener));
    }

    /**
     * 获取格点天气预报,按照城市查询
     *
     * @param location 地点
     * @param lang     多语言代码
     * @param unit     度量衡单位
     * @param listener 请求结果回调接口
     */
    public final void getGridForecastByLocation(String location, Lang lang, Unit unit, HeWeather.OnResultWeatherGirdForecastBeanListener listener) {
        // Authorization runs before every call, so a licence older than 15 days is renewed here
        // before the forecast is posted.
        authorize(new GridForecastRequestTask(this, location, lang, unit, listener));
    }

    /**
     * 获取格点天气预报，按照经纬度坐标查询
     *
     * @param lang     多语言代码
     * @param unit     度量衡单位
     * @param listener 请求结果回调接口
     */
    public final void getGridForecastByCoordinates(Lang lang, Unit unit, HeWeather.OnResultWeatherGirdForecastBeanListener listener) {
        // The location callback keeps this requester, so its context is used both for the lookup
        // and for any licence renewal afterwards.
        LocationFetcher.requestLocation(context, new GridForecastLocationCallback(this, lang, unit, listener));
    }

    /**
     * 获取格点逐小时天气预报,按照城市查询
     *
     * @param location 地点
     * @param lang     多语言代码
     * @param unit     度量衡单位
     * @param listener 请求结果回调接口
     */
    public final void getGridHourlyByLocation(String location, Lang lang, Unit unit, HeWeather.OnResultWeatherGirdHourlyBeanListener listener) {
        // Authorization runs before every call, so a licence older than 15 days is renewed here
        // before the hourly request is posted.
        authorize(new GridHourlyRequestTask(this, location, lang, unit, listener));
    }

    /**
     * 获取格点逐小时天气预报，按照经纬度坐标查询
     *
     * @param lang     多语言代码
     * @param unit     度量衡单位
     * @param listener 请求结果回调接口
     */
    public final void getGridHourlyByCoordinates(Lang lang, Unit unit, HeWeather.OnResultWeatherGirdHourlyBeanListener listener) {
        LocationFetcher.requestLocation(context, new GridHourlyLocationCallback(this, lang, unit, listener));
    }

    /**
     * 获取格点分钟级降水的天气预报,按照城市查询
     *
     * @param location 地点
     * @param lang     多语言代码
     * @param unit     度量衡单位
     * @param listener 请求结果回调接口
     */
    public final void getGridMinuteByLocation(String location, Lang lang, Unit unit, HeWeather.OnResultWeatherGirdMinuteBeanListener listener) {
        // Authorization runs before every call, so a licence older than 15 days is renewed here
        // before the minute request is posted.
        authorize(new GridMinuteRequestTask(this, location, lang, unit, listener));
    }

    /**
     * 获取格点分钟级降水的天气预报，按照经纬度坐标查询
     *
     * @param lang     多语言代码
     * @param unit     度量衡单位
     * @param listener 请求结果回调接口
     */
    public final void getGridMinuteByCoordinates(Lang lang, Unit unit, HeWeather.OnResultWeatherGirdMinuteBeanListener listener) {
        LocationFetcher.requestLocation(context, new GridMinuteLocationCallback(this, lang, unit, listener));
    }
}
