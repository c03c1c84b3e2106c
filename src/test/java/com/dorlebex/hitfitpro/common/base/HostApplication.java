package com.dorlebex.hitfitpro.common.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.dorlebex.hitfitpro.fota.service.BluetoothLeService;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as Robolectric hosts it (robolectric.properties names it): HitFitApplication itself,
 * plus what Android does and Robolectric does not: a local service that the app binds is created
 * and its binder handed to the app's connection, as in one process on a phone. Like a new process,
 * it starts with ButterKnife's click debouncing open: a test that ends right after a click would
 * otherwise leave every later click ignored.
 */
public class HostApplication extends HitFitApplication {

    @Override
    public void onCreate() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
