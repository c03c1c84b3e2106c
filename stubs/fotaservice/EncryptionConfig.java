// Stand-in for the package-encryption settings of the firmware/app update (FOTA) SDK, used by its
// download service (com.beltefen.iport.service.DLService): enabled is 1 when the project's update
// packages come encrypted, with privateKey to unlock their key. The stand-in update server sends
// plain packages, so enabled stays 0.
package fotaservice;

public class EncryptionConfig {

    private static final EncryptionConfig instance = new EncryptionConfig();

    public int enabled;
    public String privateKey = "";

    public static EncryptionConfig getInstance() {
        return instance;
    }
}
