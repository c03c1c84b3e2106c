/*
 * Holds app-wide settings in static fields; initConfig writes startup defaults into them and into
 * static fields of MainActivity, AppKeys and ApiClient. The singleton instance itself carries no
 * state.
 */
package app.util;

import com.dorlebex.hitfitpro.main.MainActivity;

/**
 * 数据配置类
 * 单例模式全局提供
 */

public class AppConfig {

    private static AppConfig instance;
    /**
     * Boxed and null until initConfig runs, so unboxing either flag before then throws
     * NullPointerException.
     */
    public static Boolean primaryFlag;
    public static Boolean secondaryFlag;
    public static int timeoutSeconds;
    public static int retryIntervalSeconds;

    private AppConfig() {

    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }


    //程序初始化用户设置
    public void initConfig() {
        MainActivity.DOOR_PERMISSION = false;
        AppKeys.switchEnabledByDefault = true;
        AppKeys.switchDisabledByDefault = false;
        ApiClient.baseUrl = "https://api.example/v2/index.php/Api/api";

        //默认都是false
        primaryFlag = secondaryFlag = false;
        timeoutSeconds = 60;
        retryIntervalSeconds = 60;

    }

}
