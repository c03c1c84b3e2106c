package com.dorlebex.hitfitpro.common.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.dorlebex.hitfitpro.fota.service.BluetoothLeService;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric hosts it (robolectric.properties names it): HitFitApplication itself,
 * plus what Android does and Robolectric does not: a local service that the app binds is created
 * and its binder handed to the app's connection, as in one process on a phone.
 */
public class HostApplication extends HitFitApplication {

    @Override
    public void onCreate() {
        bindLocal(ZhBraceletService.class);
        bindLocal(BluetoothLeService.class);
        super.onCreate();
    }

    private void bindLocal(Class<? extends Service> type) {
        Service service = Robolectric.setupService(type);
        Intent intent = new Intent(this, type);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(this, type),
                service.onBind(intent));
    }
}
