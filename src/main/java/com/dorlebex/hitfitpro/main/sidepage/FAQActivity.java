/*
 * Shows a help page in an in-app WebView, choosing which page under ApiClient.docUrl to load. The
 * choice depends on the bound watch's device type, the Bluetooth type reported by BleManager and
 * the device name stored in shared preferences under DEVICE_INFO. Links followed inside the page
 * load in the same WebView, and the back button only closes the activity.
 */
package com.dorlebex.hitfitpro.main.sidepage;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ApiClient;
import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ble.BindedWatch;
import app.ble.BleManager;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import device.DeviceType;

public class FAQActivity extends BaseActivity {

    @BindView(R.id.goBack)
    ImageView goBack;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // ButterKnife.bind must run after setContentView so the ids exist in the view tree. The
        // annotated fields are null until then.
        ButterKnife.bind(this);
        WebSettings webSettings = webView.getSettings();
        // These settings are applied before any URL is loaded, so the first page already runs with
        // DOM storage, database storage and JavaScript enabled.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // MIXED_CONTENT_NEVER_ALLOW stops an https page from loading http subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        title.setText(getString(R.string.faq_title));
        // deviceInfo is null when nothing was stored under DEVICE_INFO. Each name comparison below
        // checks for null first, and in the else branch a null value ends at the last, default
        // page.
        DeviceModel deviceInfo= (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(),"DEVICE_INFO");
        // Mini devices and bluetooth type 2 share one FAQ page
        if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_019_MINI
                || BleManager.getInstance().getBluetoothType() == 2) {
                if (deviceInfo!=null&&deviceInfo.getName().equals("DW-019Lite")){
                    webView.loadUrl(ApiClient.docUrl + "/index.php?s=/page/617");
                }else {
                    webView.loadUrl(ApiClient.docUrl + "/index.php?s=/page/617");
                }

        } else {
            // Names are compared exactly and case-sensitively, so a stored name of "m1" does not
            // match here and gets the default page.
            if (deviceInfo!=null&&deviceInfo.getName().equals("M1")) {
                webView.loadUrl(ApiClient.docUrl + "/index.php?s=/page/635");
            } else if (deviceInfo!=null&&deviceInfo.getName().equals("M2")) {
                webView.loadUrl(ApiClient.docUrl + "/index.php?s=/page/636");
            } else if (deviceInfo!=null&&deviceInfo.getName().equals("019Gt")) {

                webView.loadUrl(ApiClient.docUrl + "/index.php?s=/page/747");
            }else if (deviceInfo!=null&& deviceInfo.getName().equals("DW-019Lite2")) {

                        webView.loadUrl(ApiClient.docUrl + "/index.php?s=/page/746");
            } else {
                webView.loadUrl(ApiClient.docUrl + "/index.php?s=/page/342");
            }
        }
        // Returning true after loading the URL itself keeps every followed link in this WebView
        // rather than leaving it to the system.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
    }


    /**
     * FAQActivity_ViewBinding routes goBack clicks here through a debounced listener.
     */
    @OnClick(R.id.goBack)
    public void onViewClicked() {
        finish();
    }
}
