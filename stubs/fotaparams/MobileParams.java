// Stand-in for the phone parameters of the firmware/app update (FOTA) SDK (fotaparams.MobileParams):
// the identity the SDK reports to its update server. setParams also puts them into the SDK's
// parameter map (config.AppConfig.getMap()).
package fotaparams;

import java.util.Map;

import config.AppConfig;

public class MobileParams {

    private static MobileParams instance;

    private String imei;
    private String brand;
    private String customer;
    private String model;
    private String project;
    private String charset;
    private String platform;

    public static synchronized MobileParams getInstance() {
        if (instance == null) {
            instance = new MobileParams();
        }
        return instance;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setParams(String imei, String brand, String customer, String model, String project,
                          String charset, String platform) {
        this.imei = imei;
        this.brand = brand;
        this.customer = customer;
        this.model = model;
        this.project = project;
        this.charset = charset;
        this.platform = platform;
        Map<String, String> map = AppConfig.getInstance().getMap();
        map.put("mid", imei);
        map.put("brand", brand);
        map.put("customer", customer);
        map.put("model", model);
        map.put("project", project);
        map.put("charset", charset);
        map.put("platform", platform);
    }

    @Override
    public String toString() {
        return "MobileParams{imei=" + imei + ", brand=" + brand + ", customer=" + customer + ", model=" + model
                + ", charset=" + charset + ", platform=" + platform + "}";
    }
}
