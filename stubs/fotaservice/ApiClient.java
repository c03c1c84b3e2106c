// Stand-in for the update-server client of the firmware/app update (FOTA) SDK, used by its
// download service (DLService). The version check asks the update server at
// fotastorage.StorageConfig.serverUrl (GET /fota/check_version with the parameters of
// config.AppConfig), which answers JSON {"status": code, "versionName", "md5", "url"}: 1000 when a
// newer version was found (config.UpdateConfig then holds it), else the server's error code. The
// server keeps no device registrations and hands out no package keys, so those replies are empty.
package fotaservice;

import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import config.AppConfig;
import config.UpdateConfig;
import fotastorage.StorageConfig;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient {

    private static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public String registerDevice(AppConfig config) {
        return "";
    }

    /** Blocks until the server answers: call it off the main thread. 8006 on a time out, 8007 without an answer. */
    public String checkVersion(AppConfig config) {
        HttpUrl.Builder url = HttpUrl.get(StorageConfig.serverUrl + "/fota/check_version").newBuilder();
        for (Map.Entry<String, String> e : config.getMap().entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            String json = response.body().string();
            JSONObject reply = new JSONObject(json);
            if (reply.optInt("status") == 1000) {
                UpdateConfig.getInstance().versionName = reply.optString("versionName");
                UpdateConfig.getInstance().md5 = reply.optString("md5");
                UpdateConfig.getInstance().downloadUrl = reply.optString("url");
            }
            return json;
        } catch (SocketTimeoutException e) {
            return "{\"status\":8006}";
        } catch (IOException | org.json.JSONException e) {
            return "{\"status\":8007}";
        }
    }

    public String fetchSecretKey() {
        return "";
    }
}
