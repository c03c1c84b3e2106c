package notifier;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.ble.BleManager;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import app.util.SystemUtils;
import app.wristband.sync.DeviceSyncManager;

/**
 * Tells the connected watch about an incoming call while call reminders are on, with the caller's
 * contact name when there is one. The call codes are the ones NotificationReceiver18 uses for the
 * phone app: SN watches (types 2 and 15) take call type 0, wristband2 watches (4 and 16) push code 1,
 * ZhBracelet watches (5) channel 1. Other watch families are not told by this listener.
 */
public class CallStateListener extends PhoneStateListener {

    private Context context;

    public CallStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        if (context == null || state != TelephonyManager.CALL_STATE_RINGING) {
            return;
        }
        if (!SharedPrefsHelper.getBoolean2(context, AppKeys.mCallKey, true)
                || !BleManager.getInstance().isAnyConnected()) {
            return;
        }
        String number = phoneNumber == null ? "" : phoneNumber;
        String name = SystemUtils.getContactName2(context, number);
        if (name == null) {
            name = number;
        }
        Log.d("CallStateListener", "incoming call: " + name);
        switch (BleManager.getInstance().getBluetoothType()) {
            case 2:
            case 15:
                DeviceSyncManager.getInstance().getHandler().sendNotificationMessage(0, name, number);
                break;
            case 4:
            case 16:
                DeviceSyncManager.getInstance().getHandler().sendNotificationMessage(0, (byte) 1, number, name);
                break;
            case 5:
                DeviceSyncManager.getInstance().getHandler().sendNotificationMessage(0, 1, name);
                break;
            default:
                break;
        }
    }

    /**
     * Drops the context; a released listener reports nothing more.
     */
    public void release() {
        context = null;
    }
}
