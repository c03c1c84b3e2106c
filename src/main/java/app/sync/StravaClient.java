package app.sync;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's link to Strava (OAuth). The access token is kept in the preference
 * AppKeys.tokenValueKey; an empty token means not authorised.
 */
public class StravaClient {

    static final String CLIENT_ID = "YOUR_STRAVA_CLIENT_ID";
    static final String CLIENT_SECRET = "YOUR_STRAVA_CLIENT_SECRET";
    /**
     * Strava sends the browser here with the code; StravaLoginActivity catches it.
     */
    static final String REDIRECT_URI = "http://localhost/strava";

    private static StravaClient instance;
    private final OkHttpClient client = new OkHttpClient();

    public static StravaClient getInstance() {
        if (instance == null) {
            instance = new StravaClient();
        }
        return instance;
    }

    /**
     * The sign-in screen. It finishes with RESULT_OK and the code in the extra
     * StravaLoginActivity.RESULT_CODE.
     */
    public Intent getAuthorizationIntent(Activity activity) {
        Uri uri = Uri.parse("https://www.strava.com/oauth/mobile/authorize").buildUpon()
                .appendQueryParameter("client_id", CLIENT_ID)
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("approval_prompt", "auto")
                .appendQueryParameter("scope", "activity:write,read")
                .build();
        Intent intent = new Intent(activity, StravaLoginActivity.class);
        intent.putExtra(StravaLoginActivity.EXTRA_LOGIN_URL, uri.toString());
        intent.putExtra(StravaLoginActivity.EXTRA_REDIRECT_URL, REDIRECT_URI);
        return intent;
    }

    /**
     * Trades the sign-in code for an access token and stores it. Network call: not on the main
     * thread.
     */
    public void exchangeToken(String code) throws Exception {
        FormBody body = new FormBody.Builder()
                .add("client_id", CLIENT_ID)
                .add("client_secret", CLIENT_SECRET)
                .add("code", code)
                .add("grant_type", "authorization_code")
                .build();
        Request request = new Request.Builder().url("https://www.strava.com/oauth/token").post(body).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("token exchange failed: " + response.code());
            }
            String accessToken = new JSONObject(response.body().string()).getString("access_token");
            SharedPrefsHelper.putString2(HitFitApplication.getInstance(), AppKeys.tokenValueKey, accessToken);
        }
    }

    /**
     * Revokes the token at Strava. The caller clears the stored token. Network call: not on the
     * main thread.
     */
    public static void deauthorize(String accessToken) throws Exception {
        FormBody body = new FormBody.Builder().add("access_token", accessToken).build();
        Request request = new Request.Builder().url("https://www.strava.com/oauth/deauthorize").post(body).build();
        try (Response response = getInstance().client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("deauthorize failed: " + response.code());
            }
        }
    }

    public String getAccessToken() {
        return SharedPrefsHelper.getString2(HitFitApplication.getInstance(), AppKeys.tokenValueKey, "");
    }

    public boolean isLoggedIn() {
        return !getAccessToken().equals("");
    }
}
