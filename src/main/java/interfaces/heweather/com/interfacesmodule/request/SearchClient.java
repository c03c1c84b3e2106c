package interfaces.heweather.com.interfacesmodule.request;

import android.content.Context;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

public final class SearchClient extends BaseRequester {

    public SearchClient(Context context) {
        super(context);
    }

    /**
     * 根据地址信息查询城市列表
     *
     * @param param         查询的地址信息
     * @param searchOption  搜索匹配分组
     * @param result_number 返回结果数量
     * @param lang          查询语言类型
     * @param listener      请求结果回调监听
     */
    public final void searchCity(String param,
                                 String searchOption,
                                 int result_number,
                                 Lang lang,
                                 HeWeather.OnResultSearchBeansListener listener) {
        // SearchTask takes lang before searchOption and result_number, so the argument order
        // differs from this method's.
        this.authorize(new SearchTask(this, param, lang, searchOption, result_number, listener));
    }

    /**
     * 获取设备当前位置，并以其经纬度查询城市列表
     *
     * @param lang            查询语言类型
     * @param getrangeoptions 搜索匹配分组
     * @param search_number   返回结果数量
     * @param listener        请求结果回调监听
     */
    public final void searchCityNearby(Lang lang,
                                       String getrangeoptions,
                                       int search_number,
                                       HeWeather.OnResultSearchBeansListener listener) {
        // No search is sent from here. SearchLocationCallback receives the device position and
        // then calls searchCity with "lon,lat" as the query text.
        LocationFetcher.requestLocation(context, new SearchLocationCallback(this, getrangeoptions, search_number, lang, listener));
    }
}
