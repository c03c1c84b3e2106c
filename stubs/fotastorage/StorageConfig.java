// Stand-in for the storage and server side of the firmware/app update (FOTA) SDK
// (fotastorage.StorageConfig): where the downloaded update package is kept, and the version check
// and the package download, which the SDK's download service (DLService) runs against the update
// server at serverUrl and reports on the main thread.
package fotastorage;

import android.content.Context;

import com.beltefen.iport.service.DLService;

import java.io.File;

import config.UpdateConfig;
import download.callback.DownloadListener;
import download.callback.ResultCallback2;

public class StorageConfig {

    /** The update server's address. */
    public static String serverUrl = "https://fota.example";

    private static final StorageConfig instance = new StorageConfig();

    /** The id the SDK's download service reports its download results under. */
    public String deviceId;

    private static Context context;
    private static String packagePath;

    public static StorageConfig getInstance() {
        return instance;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        DLService.setContext(context);
    }

    public static void setPackagePath(String path) {
        packagePath = path;
    }

    /** The update package inside the package folder. */
    public static String getFilePath() {
        return new File(packagePath, "update.bin").getAbsolutePath();
    }

    public static void checkVersion(ResultCallback2 callback) {
        DLService.startCheckVersion(callback);
    }

    /** Starts downloading the package found by the last check, reporting to listener. */
    public static void registerDownloadListener(DownloadListener listener) {
        DLService.startDownload2(listener, getFilePath(), UpdateConfig.getInstance().downloadUrl);
    }
}
