// Stand-in for the path helper of the firmware/app update (FOTA) SDK (paths.PathHelper): the folder
// that downloaded update packages are stored in.
package paths;

import android.content.Context;

import java.io.File;

public class PathHelper {

    /** The app's external files folder when there is one, else its internal one, plus "fota". */
    public static String getAbsolutePath(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "fota");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
