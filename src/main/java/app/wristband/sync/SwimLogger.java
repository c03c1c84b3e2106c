/*
 * Logs every element of a reply array and, when the array has more than two elements, replaces the
 * shared static entries with elements 2 onward.
 */
package app.wristband.sync;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SwimLogger {
    public static List<String> entries = new ArrayList<>();

    public SwimLogger(String[] list) {

        for (int i = 0; i < list.length; i++) {
            Log.d("wbsync_bt_swim_", list[i]);
        }

        // With two or fewer elements the list keeps its previous contents, which the loop below
        // logs again.
        if (list.length > 2) {
            Log.d("wbsync_bt_swim_", ">2");
            entries.clear();
            for (int i = 2; i < list.length; i++) {
                entries.add(list[i]);
            }
        }
        for (int i = 0; i < entries.size(); i++) {
            Log.d("wbsync_bt_swim_", entries.size() + "\t" + entries.get(i));
        }
    }
}
