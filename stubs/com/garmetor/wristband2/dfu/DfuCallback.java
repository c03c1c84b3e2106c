// Stand-in for the wristband2 SDK firmware/watch-face transfer callback (com.garmetor.wristband2.dfu.DfuCallback).
package com.garmetor.wristband2.dfu;

public interface DfuCallback {

    void onStateChanged(int state, boolean cancelable);

    void onProgressChanged(int progress);

    void onSuccess();

    void onError(int errorType, int errorCode);
}
