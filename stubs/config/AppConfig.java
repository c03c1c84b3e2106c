// Stand-in for the configuration of the firmware/app update (FOTA) SDK (config.AppConfig): the map
// of parameters the SDK sends to its update server, and the information the watch reported about
// itself (deviceInfo), which applyDeviceInfo checks and adds to that map.
package config;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppConfig {

    /** What the watch reported about itself, one field per "key=value" entry of its info. */
    public static class DeviceInfo {
        public String version;
        public String model;
        public String serialNumber;
        public String date;
        public String productId;
        public String manufacturerId;
        public String hardwareVersion;
    }

    public static final DeviceInfo deviceInfo = new DeviceInfo();

    private static AppConfig instance;

    private final Map<String, String> map = new LinkedHashMap<>();
    private boolean enabled;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public Map<String, String> getMap() {
        return map;
    }

    /**
     * False when the watch left its version, model or product id empty; otherwise the device
     * information becomes part of the parameters of the next version check.
     */
    public boolean applyDeviceInfo() {
        if (isEmpty(deviceInfo.version) || isEmpty(deviceInfo.model) || isEmpty(deviceInfo.productId)) {
            return false;
        }
        map.put("version", deviceInfo.version);
        map.put("deviceModel", deviceInfo.model);
        map.put("serialNumber", deviceInfo.serialNumber);
        map.put("date", deviceInfo.date);
        map.put("productId", deviceInfo.productId);
        map.put("manufacturerId", deviceInfo.manufacturerId);
        map.put("hardwareVersion", deviceInfo.hardwareVersion);
        enabled = true;
        return true;
    }

    /** True once the watch's information is part of the parameters (applyDeviceInfo succeeded). */
    public boolean isEnabled() {
        return enabled;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
