package com.dorlebex.hitfitpro.main.sidepage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.util.ApiClient;
import standin.server.ApiServer;

/** The FAQ page loads from the documentation host (ApiClient.docUrl), which serves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class FAQActivityTest {

    @Test
    public void pageComesFromTheDocumentationHost() throws Exception {
        ApiServer server = new ApiServer(null);
        server.start(0);
        // Must be set before the activity is built, because the activity loads its page during
        // setup.
        ApiClient.docUrl = server.baseUrl();
        try {
            FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
            String url = shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl();
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(url, new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("FAQ: watches"));
            }
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
