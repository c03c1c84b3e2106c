// Stand-in for the wristband2 SDK settings read from the watch (com.garmetor.wristband2.bean.WristbandConfig).
package com.garmetor.wristband2.bean;

import com.garmetor.wristband2.bean.config.DrinkWaterConfig;
import com.garmetor.wristband2.bean.config.FunctionConfig;
import com.garmetor.wristband2.bean.config.HealthyConfig;
import com.garmetor.wristband2.bean.config.NotificationConfig;
import com.garmetor.wristband2.bean.config.SedentaryConfig;
import com.garmetor.wristband2.bean.config.TurnWristLightingConfig;

public class WristbandConfig {

    private final WristbandVersion wristbandVersion;
    private final NotificationConfig notificationConfig = new NotificationConfig();
    private final FunctionConfig functionConfig = new FunctionConfig();
    private final HealthyConfig healthyConfig = new HealthyConfig();
    private final DrinkWaterConfig drinkWaterConfig = new DrinkWaterConfig();
    private final SedentaryConfig sedentaryConfig = new SedentaryConfig();
    private final TurnWristLightingConfig turnWristLightingConfig = new TurnWristLightingConfig();

    public WristbandConfig(WristbandVersion wristbandVersion) {
        this.wristbandVersion = wristbandVersion;
    }

    public WristbandVersion getWristbandVersion() {
        return wristbandVersion;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public HealthyConfig getHealthyConfig() {
        return healthyConfig;
    }

    public DrinkWaterConfig getDrinkWaterConfig() {
        return drinkWaterConfig;
    }

    public SedentaryConfig getSedentaryConfig() {
        return sedentaryConfig;
    }

    public TurnWristLightingConfig getTurnWristLightingConfig() {
        return turnWristLightingConfig;
    }
}
