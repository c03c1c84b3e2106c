/*
 * Public entry for solar data. Coordinate-based and sunrise requests go through authorize with a
 * SolarElevationTask or a SolarSunriseTask. The device-location variant first asks LocationFetcher
 * for a position and lets SolarElevationLocationCallback call getSolarElevationAngle with it. No
 * argument is checked in this class.
 */
package interfaces.heweather.com.interfacesmodule.request;

import android.content.Context;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

public final class SolarClient extends BaseRequester {

    public SolarClient(Context context) {
        super(context);
    }

    /**
     * 获取太阳高度角
     *
     * @param lat           纬度
     * @param lon           经度
     * @param msl           海拔
     * @param date          日期
     * @param time          时间
     * @param tz            时区
     * @param solarListener 结果回调监听
     */
    public final void getSolarElevationAngle(String lat,
                                             String lon,
                                             String msl,
                                             String date,
                                             String time,
                                             String tz,
                                             HeWeather.OnResultSolarElevationAngleBeansListener solarListener) {
        // The arguments go into SolarElevationTask in the same order; msl is stored there as alt
        // and sent under the alt key.
        this.authorize(new SolarElevationTask(this, lat, lon, msl, date, time, tz, solarListener));
    }

    /**
     * 以设备当前位置的经纬度获取太阳高度角
     */
    public final void getSolarElevationAngleByLocation(String msl,
                                                String date,
                                                String time,
                                                String tz,
                                                HeWeather.OnResultSolarElevationAngleBeansListener solarListener) {
        // Nothing is requested here; the elevation call happens only after LocationFetcher reports
        // a position, and a location failure reaches solarListener as an error.
        LocationFetcher.requestLocation(context, new SolarElevationLocationCallback(this, msl, date, time, tz, solarListener));
    }

    /**
     * 日出日落
     *
     * @param location 地址信息
     * @param lang     查询语言类型
     * @param listener 结果回调监听
     */
    public final void getSolarSunriseSunset(String location,
                                            Lang lang,
                                            HeWeather.OnResultSolarSunriseSunsetBeansListener listener) {
        // The listener receives only the SolarSunriseSunset items whose status is OK, because
        // SolarSunriseCallback filters the list before calling it.
        this.authorize(new SolarSunriseTask(this, location, lang, listener));
    }
}
