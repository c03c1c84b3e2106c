// Stand-in for the wristband2 SDK firmware description (com.garmetor.wristband2.bean.WristbandVersion).
package com.garmetor.wristband2.bean;

public class WristbandVersion {

    private final String app;
    private final boolean extAncsEmail;
    private final boolean extDialUpgrade;
    private final boolean temperatureEnabled;
    private final boolean extStepExtra;

    public WristbandVersion(String app, boolean extAncsEmail, boolean extDialUpgrade, boolean temperatureEnabled,
                            boolean extStepExtra) {
        this.app = app;
        this.extAncsEmail = extAncsEmail;
        this.extDialUpgrade = extDialUpgrade;
        this.temperatureEnabled = temperatureEnabled;
        this.extStepExtra = extStepExtra;
    }

    public String getApp() {
        return app;
    }

    public boolean isExtAncsEmail() {
        return extAncsEmail;
    }

    public boolean isExtDialUpgrade() {
        return extDialUpgrade;
    }

    public boolean isTemperatureEnabled() {
        return temperatureEnabled;
    }

    public boolean isExtStepExtra() {
        return extStepExtra;
    }
}
