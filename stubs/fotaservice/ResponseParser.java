// Stand-in for the reply parsing of the firmware/app update (FOTA) SDK, used by its download
// service (DLService). Replies are JSON objects; "status" carries the result code (1000 success),
// as fotaservice.ApiClient writes them.
package fotaservice;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ResponseParser {

    /** 1102 (server data error) when the reply is no JSON object with a status. */
    public static int parseErrorCode(Context context, String json) {
        try {
            return new JSONObject(json).getInt("status");
        } catch (Exception e) {
            return 1102;
        }
    }

    /** Every entry of the reply as text; empty when the reply is no JSON object. */
    public static Map<String, String> parseRegisterResult(Context context, String json) {
        Map<String, String> info = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                info.put(key, object.optString(key));
            }
        } catch (Exception ignored) {
        }
        return info;
    }
}
