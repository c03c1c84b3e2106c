// Stand-in for the key handling of the firmware/app update (FOTA) SDK, used by its download
// service (DLService) for encrypted packages. The SDK's scheme is not known and the stand-in
// update server sends no encrypted packages, so the key is passed on as received.
package fotaservice;

public class CryptoUtils {

    public static String decodeKey(String encodedKey, String privateKey) {
        return encodedKey;
    }
}
