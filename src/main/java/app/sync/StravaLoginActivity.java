/*
 * Reads two extras from the launching intent: the sign-in page to open and the redirect prefix to
 * watch for. It loads the page in a full-screen web view with JavaScript on and checks every
 * navigation. The first address that starts with that prefix ends the activity with its result,
 * and any other address loads normally.
 */
package app.sync;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Strava sign-in page in a web view. When Strava redirects to the redirect address, the code is
 * returned in RESULT_CODE with RESULT_OK; a refusal or back press returns RESULT_CANCELED.
 */
public class StravaLoginActivity extends AppCompatActivity {

    /**
     * Extra keys: StravaClient.getAuthorizationIntent fills the first two, and the caller reads
     * the code under RESULT_CODE.
     */
    public static final String EXTRA_LOGIN_URL = "StravaLoginActivity.EXTRA_LOGIN_URL";
    public static final String EXTRA_REDIRECT_URL = "StravaLoginActivity.EXTRA_REDIRECT_URL";
    public static final String RESULT_CODE = "StravaLoginActivity.RESULT_CODE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String redirectUrl = getIntent().getStringExtra(EXTRA_REDIRECT_URL);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no redirect prefix given, no address is caught, so the page stays open
                // until back is pressed.
                if (redirectUrl != null && url.startsWith(redirectUrl)) {
                    String code = Uri.parse(url).getQueryParameter("code");
                    // A redirect without a code query parameter counts as a refusal.
                    if (code != null) {
                        Intent result = new Intent();
                        result.putExtra(RESULT_CODE, code);
                        setResult(RESULT_OK, result);
                    } else {
                        setResult(RESULT_CANCELED);
                    }
                    finish();
                    // Returning true stops the web view from loading the redirect address itself.
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_LOGIN_URL));
    }
}
