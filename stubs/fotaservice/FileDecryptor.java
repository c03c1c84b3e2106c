// Stand-in for the package decryption of the firmware/app update (FOTA) SDK, used by its download
// service (DLService). The SDK's scheme is not known, so no package can be decrypted: decryptFile
// reports failure and the service reports the download as invalid (8008).
package fotaservice;

public class FileDecryptor {

    private static String key;

    public static void setKey(String newKey) {
        key = newKey;
    }

    public static boolean decryptFile(String sourcePath, String targetPath) {
        return false;
    }
}
