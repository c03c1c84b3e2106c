/*
 * Finishes the licence step that BaseRequester.authorize starts. It tries to store a newly issued
 * licence and its time, then in every case hands control to the waiting AuthCallback so the real
 * query is sent, keeping any older licence when the reply is unusable.
 */
package interfaces.heweather.com.interfacesmodule.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.Licence;
import interfaces.heweather.com.interfacesmodule.network.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class AuthResponseHandler implements StringCallback {
    final BaseRequester requester;
    final BaseRequester.AuthCallback callback;

    AuthResponseHandler(BaseRequester requester, BaseRequester.AuthCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e) {
        if (callback != null) {
            // A failed licence call does not stop the query; it proceeds with whatever licence is
            // already cached, or none.
            callback.onAuthorized();
        }
    }

    @Override
    public final void onSuccess(String data) {
        try {
            Licence licence = new Gson().fromJson(data, Licence.class);
            if (licence == null) {
                licence = new Licence();
            }
            // Unlike the response handlers, this status check is case-sensitive.
            if (Code.OK.getCode().equals(licence.getStatus())) {
                // A missing or malformed time throws, the catch skips the update, and the cache
                // stays as it was.
                Date updateTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(licence.getTime());
                if (!TextUtils.isEmpty(licence.getLicence())) {
                    // 写入新的有效授权信息到本地文件中
                    PreferenceStore.putString(requester.context, "he_l", licence.getLicence());
                    PreferenceStore.putLong(requester.context, "he_t", updateTime.getTime());
                    // 缓存授权信息
                    BaseRequester.cachedLicence = licence.getLicence();
                    // The reply's time is stored here, and authorize measures the 15-day lifetime
                    // from this value.
                    BaseRequester.licenceExpiry = updateTime.getTime();
                }
            }
        } catch (Exception e) {
            // 解析失败时忽略，仍继续回调
        }

        if (callback != null) {
            // Runs outside the try, so exactly one onAuthorized call follows each reply, whatever
            // parsing did.
            callback.onAuthorized();
        }
    }
}
