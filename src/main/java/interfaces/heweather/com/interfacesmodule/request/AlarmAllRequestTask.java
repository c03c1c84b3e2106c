/*
 * Requests every currently issued alarm once the licence step has finished. The map starts empty,
 * so it carries only what signParams adds, and the AlarmAll reply is handled by an
 * AlarmAllResponseHandler built around this task.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmAll;
import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;
import java.util.Map;

// 获取所有当前发布的预警信息,请求
final class AlarmAllRequestTask implements BaseRequester.AuthCallback {
    final AlarmWeatherRequester requester;
    final HeWeather.OnResultAlarmAllBeansListener listener;

    AlarmAllRequestTask(AlarmWeatherRequester requester, HeWeather.OnResultAlarmAllBeansListener listener) {
        this.requester = requester;
        this.listener = listener;
    }

    @Override
    public final void onAuthorized() {
        Map<String, String> params = new HashMap();
        // With no key or user id configured, signParams adds nothing and the post goes out with an
        // empty map.
        BaseRequester.signParams(params);

        WeatherHttpClient.getInstance().postForObject(ApiConfig.BASE_URL + "alarm/all",
                params, AlarmAll.class, new AlarmAllResponseHandler(this));
    }
}
