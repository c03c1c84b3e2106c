package com.dorlebex.hitfitpro.login;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.account.AccountManager;
import app.account2.AccountMessageEvent;
import app.account2.UserAccount;
import app.util.ApiClient;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Instagram sign-in in a web view. The sign-in code is traded for an access token. Started from
 * the login screen, the token goes on the shared account as a type 4 (Instagram) third-party
 * login and AccountMessageEvent tells the login screen to go on. Started with the extra "" = 1
 * (bind center), the token is bound to the signed-in account on the server instead; the bind
 * center reads the result from the shared account.
 */
public class InstagramAct extends BaseActivity {

    /** The host of Instagram's sign-in page and token exchange. */
    public static String instagramUrl = "https://api.instagram.com";
    static final String CLIENT_ID = "YOUR_INSTAGRAM_CLIENT_ID";
    static final String CLIENT_SECRET = "YOUR_INSTAGRAM_CLIENT_SECRET";
    static final String REDIRECT_URI = "http://localhost/instagram";

    private final int codeBind = 1;
    private boolean bindMode;
    private String instagramToken;
    private boolean signedIn;

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == codeBind) {
                // arg1 0 is success; otherwise obj carries the server's reason.
                if (message.arg1 == 0) {
                    AccountManager accountManager = AccountManager.getInstance();
                    UserAccount userAccount = accountManager.getAccount();
                    userAccount.setInstagramToken(instagramToken);
                    userAccount.setInstagramBindState(true);
                    accountManager.syncAccountToUserInfo();
                    Toast.makeText(HitFitApplication.getInstance(), "Instagram " + getString(R.string.bindCenter_bindSuccess),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HitFitApplication.getInstance(), String.valueOf(message.obj), Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindMode = getIntent().getIntExtra("", 0) == 1;
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(REDIRECT_URI)) {
                    String code = Uri.parse(url).getQueryParameter("code");
                    if (code == null) {
                        // Refused or failed: back to the calling screen with nothing changed.
                        finish();
                    } else {
                        exchangeToken(code);
                    }
                    return true;
                }
                return false;
            }
        });
        Uri uri = Uri.parse(instagramUrl + "/oauth/authorize").buildUpon()
                .appendQueryParameter("client_id", CLIENT_ID)
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .appendQueryParameter("scope", "user_profile")
                .appendQueryParameter("response_type", "code")
                .build();
        webView.loadUrl(uri.toString());
    }

    private void exchangeToken(final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add("client_id", CLIENT_ID)
                        .add("client_secret", CLIENT_SECRET)
                        .add("grant_type", "authorization_code")
                        .add("redirect_uri", REDIRECT_URI)
                        .add("code", code)
                        .build();
                Request request = new Request.Builder().url(instagramUrl + "/oauth/access_token").post(body).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    final String token = new JSONObject(response.body().string()).getString("access_token");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onToken(token);
                        }
                    });
                } catch (Exception e) {
                    Log.d("InstagramAct", "token exchange failed: " + e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(HitFitApplication.getInstance(), "Instagram " + getString(R.string.commonUI_fail),
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    private void onToken(final String token) {
        AccountManager accountManager = AccountManager.getInstance();
        if (bindMode) {
            instagramToken = token;
            final String loginToken = accountManager.getAccount().getLoginToken();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ApiClient.getInstance().bindAccount(loginToken, 0, 4, token, handler, codeBind);
                }
            }).start();
        } else {
            // Type 4 marks this as Instagram for LoginAct.direct3rdLoginOrBind.
            accountManager.getAccount().setLoginType(4);
            accountManager.getAccount().setThirdToken(token);
            signedIn = true;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The login screen stops listening while this screen covers it and listens again once it
        // is back in front, before this one is destroyed.
        if (signedIn) {
            EventBus.getDefault().post(new AccountMessageEvent());
        }
    }
}
