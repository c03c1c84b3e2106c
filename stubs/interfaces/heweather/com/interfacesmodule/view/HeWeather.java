// Stand-in for the HeWeather SDK's listener holder interfaces.heweather.com.interfacesmodule.view.HeWeather: the result
// listeners the requesters report to, onSuccess with the reply bean(s) or onError with the cause.
package interfaces.heweather.com.interfacesmodule.view;

import android.graphics.Bitmap;

import interfaces.heweather.com.interfacesmodule.bean.air.Air;
import interfaces.heweather.com.interfacesmodule.bean.air.forecast.AirForecast;
import interfaces.heweather.com.interfacesmodule.bean.air.hourly.AirHourly;
import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow;
import interfaces.heweather.com.interfacesmodule.bean.alarm.Alarm;
import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmAll;
import interfaces.heweather.com.interfacesmodule.bean.grid.forecast.GridForecast;
import interfaces.heweather.com.interfacesmodule.bean.grid.hourly.GridHourly;
import interfaces.heweather.com.interfacesmodule.bean.grid.minute.GridMinute;
import interfaces.heweather.com.interfacesmodule.bean.grid.now.GridNow;
import interfaces.heweather.com.interfacesmodule.bean.historical.Historical;
import interfaces.heweather.com.interfacesmodule.bean.search.Search;
import interfaces.heweather.com.interfacesmodule.bean.solar.SolarElevationAngle;
import interfaces.heweather.com.interfacesmodule.bean.solar.SolarSunriseSunset;
import interfaces.heweather.com.interfacesmodule.bean.weather.ScenicWeather;
import interfaces.heweather.com.interfacesmodule.bean.weather.Weather;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.Forecast;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.Hourly;
import interfaces.heweather.com.interfacesmodule.bean.weather.lifestyle.Lifestyle;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;

import java.io.File;
import java.util.List;

public class HeWeather {

    public interface OnResultWeatherNowBeanListener {
        void onError(Throwable throwable);

        void onSuccess(List<Now> result);
    }

    public interface OnResultWeatherForecastBeanListener {
        void onError(Throwable throwable);

        void onSuccess(List<Forecast> result);
    }

    public interface OnResultWeatherHourlyBeanListener {
        void onError(Throwable throwable);

        void onSuccess(List<Hourly> result);
    }

    public interface OnResultWeatherLifeStyleBeanListener {
        void onError(Throwable throwable);

        void onSuccess(List<Lifestyle> result);
    }

    public interface OnResultWeatherDataListBeansListener {
        void onError(Throwable throwable);

        void onSuccess(List<Weather> result);
    }

    public interface OnResultWeatherGirdNowBeanListener {
        void onError(Throwable throwable);

        void onSuccess(GridNow result);
    }

    public interface OnResultWeatherGirdForecastBeanListener {
        void onError(Throwable throwable);

        void onSuccess(GridForecast result);
    }

    public interface OnResultWeatherGirdHourlyBeanListener {
        void onError(Throwable throwable);

        void onSuccess(GridHourly result);
    }

    public interface OnResultWeatherGirdMinuteBeanListener {
        void onError(Throwable throwable);

        void onSuccess(GridMinute result);
    }

    public interface OnResultWeatherHistoricalBeanListener {
        void onError(Throwable throwable);

        void onSuccess(Historical result);
    }

    public interface OnResultAirBeanListener {
        void onError(Throwable throwable);

        void onSuccess(List<Air> result);
    }

    public interface OnResultAirNowBeansListener {
        void onError(Throwable throwable);

        void onSuccess(List<AirNow> result);
    }

    public interface OnResultAirForecastBeansListener {
        void onError(Throwable throwable);

        void onSuccess(List<AirForecast> result);
    }

    public interface OnResultAirHourlyBeansListener {
        void onError(Throwable throwable);

        void onSuccess(List<AirHourly> result);
    }

    public interface OnResultAlarmBeansListener {
        void onError(Throwable throwable);

        void onSuccess(List<Alarm> result);
    }

    public interface OnResultAlarmAllBeansListener {
        void onError(Throwable throwable);

        void onSuccess(AlarmAll result);
    }

    public interface OnResultScenicBeansListener {
        void onError(Throwable throwable);

        void onSuccess(ScenicWeather result);
    }

    public interface OnResultSearchBeansListener {
        void onError(Throwable throwable);

        void onSuccess(Search result);
    }

    public interface OnResultSolarElevationAngleBeansListener {
        void onError(Throwable throwable);

        void onSuccess(SolarElevationAngle result);
    }

    public interface OnResultSolarSunriseSunsetBeansListener {
        void onError(Throwable throwable);

        void onSuccess(List<SolarSunriseSunset> result);
    }

    public interface OnResultBitmapListener {
        void onError(Throwable throwable);

        void onSuccess(Bitmap result);
    }

    public interface OnResultFileListener {
        void onError(Throwable throwable);

        void onSuccess(File result);
    }
}
