// Stand-in for the Facebook SDK app-event logger (com.facebook.appevents.AppEventsLogger). There
// is no Facebook service here, so app starts and stops are not reported anywhere.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
