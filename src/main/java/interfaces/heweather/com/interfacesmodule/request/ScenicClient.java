/*
 * Public entry for scenic-spot weather. getScenicBeans wraps its arguments in a ScenicTask and
 * passes it to authorize, so the request is built in ScenicTask.onAuthorized and the result comes
 * back through ScenicCallback.
 */
package interfaces.heweather.com.interfacesmodule.request;

import android.content.Context;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

public final class ScenicClient extends BaseRequester {

    public ScenicClient(Context context) {
        super(context);
    }

    public final void getScenicBeans(String location,
                                     Lang lang,
                                     Unit unit,
                                     HeWeather.OnResultScenicBeansListener scenicListener) {
        this.authorize(new ScenicTask(this, location, lang, unit, scenicListener));
    }

}
