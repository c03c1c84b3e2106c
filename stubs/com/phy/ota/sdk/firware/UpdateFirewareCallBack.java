// Stand-in for the PHY OTA SDK progress callback (com.phy.ota.sdk.firware.UpdateFirewareCallBack).
package com.phy.ota.sdk.firware;

public interface UpdateFirewareCallBack {

    void onProcess(float progress);

    void onError(int code);

    void onUpdateComplete();
}
