// Stand-in for the usage tracker of the firmware/app update (FOTA) SDK (fotalog.Tracker): it keeps
// what the app registers and reports it nowhere.
package fotalog;

import android.content.Context;

public class Tracker {

    private static Context context;
    private static String id;
    private static String channel;

    public static void register(Context ctx, String trackerId, String trackerChannel) {
        context = ctx.getApplicationContext();
        id = trackerId;
        channel = trackerChannel;
        Logger.debug("Tracker", "register() id = " + id + " channel = " + channel);
    }
}
