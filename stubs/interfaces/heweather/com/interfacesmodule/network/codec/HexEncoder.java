// Stand-in for the HeWeather SDK's hex encoder interfaces.heweather.com.interfacesmodule.network.codec.HexEncoder: SignUtil turns
// the MD5 digest into lower-case hex text with it.
package interfaces.heweather.com.interfacesmodule.network.codec;

public class HexEncoder {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public String encode(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0f];
            out[2 * i + 1] = DIGITS[data[i] & 0x0f];
        }
        return new String(out);
    }
}
