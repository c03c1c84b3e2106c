// Stand-in for the update-server client of the firmware/app update (FOTA) SDK, used by its
// download service (DLService). It asks the one update server of the stand-in SDK, the replaceable
// fotastorage.StorageConfig server, and answers as JSON {"status": code}: 1000 when a newer version
// was found (config.UpdateConfig then holds it), else the server's error code. The server keeps no
// device registrations and hands out no package keys, so those replies are empty.
package fotaservice;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import config.AppConfig;
import config.UpdateConfig;
import download.callback.ResultCallback2;
import fotastorage.StorageConfig;

public class ApiClient {

    private static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public String registerDevice(AppConfig config) {
        return "";
    }

    /**
     * Blocks until the server answers (at most 30 s, else status 8006): call it off the main
     * thread, where the server's answer is delivered.
     */
    public String checkVersion(AppConfig config) {
        final int[] status = {8006};
        final CountDownLatch done = new CountDownLatch(1);
        StorageConfig.checkVersion(new ResultCallback2() {
            @Override
            public void onSuccess(UpdateConfig result) {
                status[0] = 1000;
                done.countDown();
            }

            @Override
            public void onError(int errorCode) {
                status[0] = errorCode;
                done.countDown();
            }
        });
        try {
            done.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return "{\"status\":" + status[0] + "}";
    }

    public String fetchSecretKey() {
        return "";
    }
}
