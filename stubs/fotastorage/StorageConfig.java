// Stand-in for the storage and server side of the firmware/app update (FOTA) SDK
// (fotastorage.StorageConfig): where the downloaded update package is kept, the version check and
// the package download. The update server is a replaceable Server, which reports on the main thread
// like the SDK; with none set, the version check fails at once with ERROR_NO_SERVER and no download
// starts.
package fotastorage;

import android.content.Context;

import java.io.File;
import java.util.Map;

import config.AppConfig;
import download.callback.DownloadListener;
import download.callback.ResultCallback2;

public class StorageConfig {

    /** The update server. */
    public interface Server {
        /** Reports the newer version (config.UpdateConfig) for these parameters, or an error code. */
        void checkVersion(Map<String, String> params, ResultCallback2 callback);

        /** Downloads the package of the version found by the last check into file. */
        void download(File file, DownloadListener listener);
    }

    public static final int ERROR_NO_SERVER = -1;

    private static final StorageConfig instance = new StorageConfig();

    /** The id the SDK's download service reports its download results under. */
    public String deviceId;

    private static Context context;
    private static String packagePath;
    private static Server server;

    public static StorageConfig getInstance() {
        return instance;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setPackagePath(String path) {
        packagePath = path;
    }

    public static void setServer(Server s) {
        server = s;
    }

    /** The update package inside the package folder. */
    public static String getFilePath() {
        return new File(packagePath, "update.bin").getAbsolutePath();
    }

    public static void checkVersion(ResultCallback2 callback) {
        if (server == null) {
            callback.onError(ERROR_NO_SERVER);
            return;
        }
        server.checkVersion(AppConfig.getInstance().getMap(), callback);
    }

    /** Starts downloading the package found by the last check, reporting to listener. */
    public static void registerDownloadListener(DownloadListener listener) {
        if (server == null) {
            return;
        }
        listener.onPrepare();
        server.download(new File(getFilePath()), listener);
    }
}
