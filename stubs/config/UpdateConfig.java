// Stand-in for the version-check result of the firmware/app update (FOTA) SDK (config.UpdateConfig):
// the newer version the update server offers, the MD5 of its package and where to download it.
package config;

public class UpdateConfig {

    private static UpdateConfig instance;

    public String versionName = "";
    public String md5 = "";
    public String downloadUrl = "";

    public static synchronized UpdateConfig getInstance() {
        if (instance == null) {
            instance = new UpdateConfig();
        }
        return instance;
    }
}
