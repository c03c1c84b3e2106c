package app.sync;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;

import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import sport.SportType;

/**
 * The app's link to Strava (OAuth). The access token is kept in the preference
 * AppKeys.tokenValueKey; an empty token means not authorised.
 */
public class StravaClient {

    /** The host of Strava's sign-in and API. */
    public static String stravaUrl = "https://www.strava.com";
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
        Uri uri = Uri.parse(stravaUrl + "/oauth/mobile/authorize").buildUpon()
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
        Request request = new Request.Builder().url(stravaUrl + "/oauth/token").post(body).build();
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
        Request request = new Request.Builder().url(stravaUrl + "/oauth/deauthorize").post(body).build();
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

    /**
     * Creates the workout with this id as a Strava activity (name, type, local start, elapsed
     * time, distance) and reports on handler: 1 uploaded, 6 not authorised (the token is
     * refused), 7 any other refusal by Strava, 3 no answer. Runs asynchronously, so it may be
     * called on the main thread.
     */
    public void uploadToStrava(String accessToken, Long sportId, final Handler handler) {
        SportRecord2 sport = HealthDataManager.getInstance().getSport(sportId);
        if (sport == null) {
            handler.sendEmptyMessage(3);
            return;
        }
        String type;
        switch (SportType.valueOf(sport.getSportType())) {
            case WALK:
                type = "Walk";
                break;
            case RUN:
            case RUNINDOOR:
            case TRAILRUN:
                type = "Run";
                break;
            case BIKE:
                type = "Ride";
                break;
            case HIKE:
                type = "Hike";
                break;
            case SWIM:
                type = "Swim";
                break;
            default:
                type = "Workout";
                break;
        }
        String startDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                .format(new Date(sport.getStartTime() * 1000L));
        FormBody body = new FormBody.Builder()
                .add("name", type)
                .add("type", type)
                .add("start_date_local", startDate)
                .add("elapsed_time", String.valueOf(sport.getSportTime()))
                .add("distance", String.valueOf(sport.getTotalDistance()))
                .build();
        Request request = new Request.Builder().url(stravaUrl + "/api/v3/activities")
                .addHeader("Authorization", "Bearer " + accessToken).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (response.isSuccessful()) {
                    handler.sendEmptyMessage(1);
                } else if (response.code() == 401) {
                    handler.sendEmptyMessage(6);
                } else {
                    handler.sendEmptyMessage(7);
                }
            }
        });
    }
}
