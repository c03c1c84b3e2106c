package util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;

/**
 * Tells whether the phone can show the camera mirror (MirrorActivity) that the watch's shutter
 * opens.
 */
public class CameraUtils {

    private static CameraUtils instance;

    public static CameraUtils getInstance() {
        if (instance == null) {
            instance = new CameraUtils();
        }
        return instance;
    }

    /**
     * True when the phone has a camera and the app may use it.
     */
    public boolean isMirrorEnabled() {
        Context context = HitFitApplication.getInstance();
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
