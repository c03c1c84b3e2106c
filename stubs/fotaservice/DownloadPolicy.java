// Stand-in for the download conditions of the firmware/app update (FOTA) SDK, used by its download
// service (DLService): whether packages download only over Wi-Fi, and how much free space the
// target folder must keep. DEFAULT downloads over any network into any folder with free space.
package fotaservice;

import java.io.File;

public class DownloadPolicy {

    public static final DownloadPolicy DEFAULT = new DownloadPolicy(false, 0L);

    private final boolean wifiOnly;
    private final long minFreeBytes;

    public DownloadPolicy(boolean wifiOnly, long minFreeBytes) {
        this.wifiOnly = wifiOnly;
        this.minFreeBytes = minFreeBytes;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    /** Whether the folder that will hold path has more than the minimum free space. */
    public boolean hasEnoughStorage(String path) {
        File dir = new File(path).getAbsoluteFile().getParentFile();
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        return dir != null && dir.getUsableSpace() > minFreeBytes;
    }
}
