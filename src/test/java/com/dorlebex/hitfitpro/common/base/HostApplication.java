package com.dorlebex.hitfitpro.common.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import com.dorlebex.hitfitpro.fota.service.BluetoothLeService;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
        // the phone has Bluetooth LE
        shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        installPlayServices();
        super.onCreate();
    }

    /**
     * The phone has Google Play services and the Play Store installed and enabled, signed with the
     * certificate the Play services library trusts (the first one it knows), at the version the app
     * was built for.
     */
    private void installPlayServices() {
        try {
            Object trusted = ((Object[]) getStatic("com.google.android.gms.common.zzi", "zzaj"))[0];
            Method bytes = Class.forName("com.google.android.gms.common.zzd").getDeclaredMethod("getBytes");
            bytes.setAccessible(true);
            Signature google = new Signature((byte[]) bytes.invoke(trusted));
            for (String name : new String[]{GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE, GoogleApiAvailabilityLight.GOOGLE_PLAY_STORE_PACKAGE}) {
                PackageInfo app = new PackageInfo();
                app.packageName = name;
                app.versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                app.signatures = new Signature[]{google};
                app.applicationInfo = new ApplicationInfo();
                app.applicationInfo.packageName = name;
                app.applicationInfo.enabled = true;
                shadowOf(getPackageManager()).installPackage(app);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object getStatic(String type, String name) throws ReflectiveOperationException {
        Field f = Class.forName(type).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private void bindLocal(Class<? extends Service> type) {
        Service service = Robolectric.setupService(type);
        Intent intent = new Intent(this, type);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(this, type),
                service.onBind(intent));
    }
}
