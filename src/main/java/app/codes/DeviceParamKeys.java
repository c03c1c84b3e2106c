/*
 * Holds key names as byte arrays and builds each String constant from its array once, when the
 * class is initialized.
 */
package app.codes;

public class DeviceParamKeys {
    public static final byte[] midBytes = new byte[]{(byte) 109, (byte) 105, (byte) 100};//mid
    public static final byte[] versionBytes = new byte[]{(byte) 118, (byte) 101, (byte) 114, (byte) 115, (byte) 105, (byte) 111, (byte) 110};//version
    public static final byte[] oemBytes = new byte[]{(byte) 111, (byte) 101, (byte) 109};//oem
    public static final byte[] modelsBytes = new byte[]{(byte) 109, (byte) 111, (byte) 100, (byte) 101, (byte) 108, (byte) 115};//models
    public static final byte[] tokenBytes = new byte[]{(byte) 116, (byte) 111, (byte) 107, (byte) 101, (byte) 110};//token
    public static final byte[] platformBytes = new byte[]{(byte) 112, (byte) 108, (byte) 97, (byte) 116, (byte) 102, (byte) 111, (byte) 114, (byte) 109};//platform
    public static final byte[] deviceTypeBytes = new byte[]{(byte) 100, (byte) 101, (byte) 118, (byte) 105, (byte) 99, (byte) 101, (byte) 84, (byte) 121, (byte) 112, (byte) 101};//deviceType
    /**
     * new String(byte[]) decodes with the platform default charset; every byte here is below 128,
     * so the text comes out the same under any ASCII-compatible default. The String takes its own
     * copy of the bytes, so writing into these public arrays later does not change the keys.
     */
    public static final String midKey = new String(midBytes);//mid
    public static final String versionKey = new String(versionBytes);//version
    public static final String oemKey = new String(oemBytes);//oem
    public static final String modelsKey = new String(modelsBytes);//models
    public static final String tokenKey = new String(tokenBytes);//token
    public static final String platformKey = new String(platformBytes);//platform
    public static final String deviceTypeKey = new String(deviceTypeBytes);//deviceType
}
