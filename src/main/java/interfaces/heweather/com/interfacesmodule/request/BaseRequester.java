/*
 * Holds the licence and signing logic shared by every requester. Each query first goes through
 * authorize, which uses the licence held in static fields shared by all instances, refills them
 * from preferences, or fetches a new licence when none is found or it is over 15 days old. The
 * AuthCallback then builds the query, signs it with signParams and posts it.
 */
package interfaces.heweather.com.interfacesmodule.request;

import android.content.Context;
import android.text.TextUtils;

import interfaces.heweather.com.interfacesmodule.util.DeviceInfo;
import interfaces.heweather.com.interfacesmodule.network.PreferenceStore;
import interfaces.heweather.com.interfacesmodule.network.SignUtil;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.view.HeConfig;

import java.util.HashMap;
import java.util.Map;

class BaseRequester {

    /**
     * Callback interface invoked when the authorization step has finished.
     * 授权流程结束后的回调接口
     */
    interface AuthCallback {
        /**
         * Called once the licence step is over, both when the cache is used and when
         * AuthResponseHandler has processed a reply or an error.
         */
        void onAuthorized();
    }

    // Context
    protected Context context;

    // Cached licence.
    // 当前已缓存的有效授权信息
    static String cachedLicence;
    // Cached licence time.
    // 当前已缓存的授权时间
    static long licenceExpiry;

    // 已缓存的有效授权key（用于保存在本地key-value文件中）
    private final String licenceKeyName = "he_l";
    // 已缓存的授权时间key（用于保存在本地key-value文件中）
    private final String timeKeyName = "he_t";

    public BaseRequester(Context context) {
        // authorize and AuthResponseHandler use this context for preferences and device details.
        this.context = context;
    }

    /**
     * sign the request params.
     * 签名请求参数
     *
     * @param params 请求参数组装成的Map集合
     */
    static void signParams(Map<String, String> params) {
        // Signing happens only when both key and user id are configured; otherwise the map is left
        // untouched and sent unsigned.
        if (!TextUtils.isEmpty(HeConfig.getKey()) && !TextUtils.isEmpty(HeConfig.getUserId())) {
            params.put("username",HeConfig.getUserId());
            // t is in whole seconds: 1234567890123 ms becomes "1234567890".
            params.put("t", System.currentTimeMillis() / 1000 + "");
            // Any key entry is removed before sign is computed, so it is neither signed nor
            // posted, while username and t are included in the signature.
            params.remove("key");
            params.put("sign", SignUtil.sign(params, HeConfig.getKey()));
        }
    }

    /**
     * 授权请求的实现
     *
     * @param callback AuthCallback callback.
     */
    final void authorize(AuthCallback callback) {
        // 未授权或已超时
        // 15 * 24 * 3600 * 1000L [授权默认有效期:15 * 24小时]
        if (TextUtils.isEmpty(cachedLicence)) {
            // The cache is refilled from preferences only when empty, so a licence already cached
            // by any instance is reused without a read.
            cachedLicence = PreferenceStore.getString(context, licenceKeyName);
            licenceExpiry = PreferenceStore.getLong(context, timeKeyName);
        }
        // The limit is 1,296,000,000 ms, so a licence stamped at time T is renewed on the first
        // call after T plus that amount.
        if (TextUtils.isEmpty(cachedLicence) || System.currentTimeMillis() - licenceExpiry > 15 * 24 * 3600 * 1000L) {
            // 1 根据设备信息获取新的授权信息
            String deviceId = DeviceInfo.getDeviceId(context);
            String androidId = DeviceInfo.getAndroidId(context);
            String sim = DeviceInfo.getSim();
            String wifiMac = DeviceInfo.getWifiMac(context);
            String other = DeviceInfo.getOther(context);
            Map<String, String> params = new HashMap();
            params.put("deviceId", deviceId);
            params.put("androidId", androidId);
            params.put("sim", sim);
            params.put("wifiMac", wifiMac);
            params.put("other", other);
            // The device details are signed like any query when key and user id are set.
            signParams(params);
            // AuthResponseHandler invokes the callback after both success and error, so the query
            // goes ahead even if this call fails; the callback passed in must be non-null on the
            // cached path below.
            WeatherHttpClient.getInstance().postForString("https://auth.heweather.net/sdk/authorize",
                    params, new AuthResponseHandler(this, callback));
        } else {
            // 2 以目前已有的授权信息为依据进行请求
            callback.onAuthorized();
        }
    }

}
