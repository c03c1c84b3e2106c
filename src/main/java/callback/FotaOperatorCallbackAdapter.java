package callback;

import com.dorlebex.hitfitpro.fota.bean.WearableDeviceBean;
import com.mediatek.ctrl.fota.common.IFotaOperatorCallback;

/**
 * IFotaOperatorCallback with empty bodies, so a user overrides only the callbacks it needs.
 */
public class FotaOperatorCallbackAdapter implements IFotaOperatorCallback {

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onDevice(WearableDeviceBean bean) {
    }

    @Override
    public void onInfo(String info) {
    }
}
