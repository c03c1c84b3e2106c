package com.dorlebex.hitfitpro.common.base;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import io.reactivex.disposables.Disposable;

/**
 * HostApplication as a new process starts it: Robolectric keeps the app's static state from one
 * test to the next, so the singletons of the watch link (the SDK stand-ins, the link and sync
 * managers, the database access) are cleared before the app sets them up again.
 */
public class FreshHostApplication extends HostApplication {

    private static final String[] SINGLETONS = {
            "com.mediatek.wearable.WearableManager",
            "com.kct.bluetooth.KCTBluetoothManager",
            "com.dalvanex.blesdk.encapsulation.ble.SNBLEManager",
            "com.dorlebex.hitfitpro.common.db.HealthDataManager",
            "app.ble.BindedWatch",
            "app.ble.BleManager",
            "app.ble.BleTransport",
            "app.wristband.sync.DeviceSyncManager",
            "app.wristband.sync.DeviceDataReceiver",
            "app.wristband.sync.WatchDataParser",
            "app.wristband.sync.WatchResponseListener",
            "app.wristband.sync.WristbandSyncManager",
            "app.wristband.sync.PedometerCommands",
            "app.device.Device019Connector",
            "app.device.WristbandConnector",
            "app.device.ZhBraceletConnector",
            "app.device.WearableEventHandler",
            "app.device.SyncProgress",
            // its once-in-5-minutes forecast fetch
            "com.dorlebex.hitfitpro.weather.WeatherManager2",
            // its main-thread poster stops delivering once a test ends with an event still queued
            "org.greenrobot.eventbus.EventBus",
    };

    @Override
    public void onCreate() {
        try {
            for (String name : SINGLETONS) {
                clear(Class.forName(name));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** Nulls the class's static fields of its own type, and of the sync manager its handler. */
    private static void clear(Class<?> type) throws IllegalAccessException {
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                continue;
            }
            if (f.getType() == type || f.getName().equals("handler") && type.getSimpleName().equals("DeviceSyncManager")) {
                f.setAccessible(true);
                Object old = f.get(null);
                if (old != null) {
                    disposeSubscriptions(old);
                }
                f.set(null, null);
            }
        }
    }

    /** A cleared instance stops listening to the SDKs that outlive it. */
    private static void disposeSubscriptions(Object old) throws IllegalAccessException {
        for (Field f : old.getClass().getDeclaredFields()) {
            if (Disposable.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                Disposable d = (Disposable) f.get(old);
                if (d != null) {
                    d.dispose();
                }
            }
        }
    }
}
