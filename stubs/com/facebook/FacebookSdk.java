// Stand-in for the Facebook SDK entry point (com.facebook.FacebookSdk). There is no Facebook
// service here; initialising only keeps the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
