package interfaces.heweather.com.interfacesmodule.request;

import android.content.Context;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

// 灾害预警
public final class AlarmWeatherRequester extends BaseRequester {
    /**
     * 获取灾害预警信息,按城市查询地址
     *
     * @param address  地点
     * @param lang     多语言代码
     * @param unit     度量衡单位
     * @param listener 请求结果的返回，若成功则将处理后的实体通过listener回传，否则通过listener的onError方法回传
     */
    public final void getAlarmsByLocation(String address, Lang lang, Unit unit, HeWeather.OnResultAlarmBeansListener listener) {
        // Authorization runs before every request. The task fires once a cached licence is found
        // or the auth call returns, successful or not.
        authorize(new AlarmRequestTask(this, address, lang, unit, listener));
    }

    /**
     * 获取灾害预警信息,按坐标获取
     *
     * @param lang     多语言代码
     * @param unit     度量衡单位
     * @param listener 请求结果的返回，若成功则将处理后的实体通过listener回传，否则通过listener的onError方法回传
     */
    public final void getAlarmsByCoordinates(Lang lang, Unit unit, HeWeather.OnResultAlarmBeansListener listener) {
        // On a location fix the callback re-enters getAlarmsByLocation with "longitude,latitude",
        // so the request still passes through authorize.
        LocationFetcher.requestLocation(context, new AlarmLocationCallback(this, lang, unit, listener));
    }

    /**
     * 获取所有的灾害预警信息
     *
     * @param listener 请求结果回调接口
     */
    public final void getAllAlarms(HeWeather.OnResultAlarmAllBeansListener listener) {
        // Takes no location, language or unit. The reply is a single object rather than a list.
        authorize(new AlarmAllRequestTask(this, listener));
    }

    public AlarmWeatherRequester(Context context) {
        super(context);
    }
}
