package device;

/**
 * Watch models. value() is the model's code: the SDK family code that BleManager and
 * BindedWatch.toModeCode give each model (6 and 7, which they leave unused, for 018S and 019;
 * 17 and 18 for 028P and G703, which they do not list; -1 for an unknown model).
 */
public enum DeviceType {
    DEVICE_UNKNOWN(-1),
    DEVICE_028(0),
    DEVICE_020(1),
    DEVICE_019_MINI(2),
    DEVICE_026(3),
    DEVICE_M1(4),
    DEVICE_027F(5),
    DEVICE_018S(6),
    DEVICE_019(7),
    DEVICE_027(8),
    DEVICE_019_PRO(9),
    DEVICE_027C(10),
    DEVICE_027P(11),
    DEVICE_027S(12),
    DEVICE_020MINI(13),
    DEVICE_028G(14),
    DEVICE_007B(15),
    DEVICE_026P(16),
    DEVICE_028P(17),
    DEVICE_G703(18);

    private final int code;

    DeviceType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }
}
