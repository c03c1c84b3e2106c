/*
 * Activity base that keeps asking for the location permissions until they are granted. Each
 * onResume calls `requestMissingPermissions`, which filters the list through
 * `getDeniedPermissions` and asks the system with request code 0. If the answer comes back with
 * any denial, `onRequestPermissionsResult` shows a dialog and clears `shouldRequestPermissions`,
 * so later resumes stop asking. From the dialog the user either leaves the activity or opens the
 * app's settings page with request code 1. Returning from that page asks again through
 * `onActivityResult`.
 */
package com.dorlebex.hitfitpro.common.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorlebex.connectgear.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CheckPermissionsActivity extends BaseActivity {

    /**
     * Protected so subclasses can swap in their own list; it is read both on resume and after
     * returning from the settings page.
     */
    protected String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };


    /**
     * The system permission prompt pauses and resumes the activity, so without clearing this flag
     * a denial would trigger a new request on the very next onResume.
     */
    private boolean shouldRequestPermissions = true;

    private void requestMissingPermissions(String... permissions) {
        // check all required dynamic permissions
        List<String> missPermissions = getDeniedPermissions(permissions);
        // An empty list means everything is granted and no prompt is shown; request code 0 is the
        // one `onRequestPermissionsResult` checks for.
        if (missPermissions != null && missPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, missPermissions.toArray(new String[missPermissions.size()]), 0);
        }
    }

    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> missPermissions = new ArrayList<>();
        for (String permission : permissions) {
            int permissionState = ContextCompat.checkSelfPermission(this, permission);
            // A permission counts as missing when it is not granted, and also whenever the system
            // says a rationale should be shown for it.
            if (permissionState != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                missPermissions.add(permission);
            }
        }
        return missPermissions;
    }

    private void showPermissionErrorDialog() {
        AlertDialog exitDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.commonPermission_errorTitle)
                .setMessage(R.string.commonPermission_errorText)
                .setPositiveButton(R.string.commonPermission_authorization, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                })
                .setNegativeButton(R.string.commonUI_dialogNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create();

        exitDialog.show();
        // `getButton` only returns the button views once the dialog has been shown, so the colours
        // are set after `show()`.
        exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        // Reaches into the dialog's internal controller fields by name to recolour the message and
        // bold the title; if a field is absent, the exception is printed and the dialog keeps its
        // default styling.
        try {
            Field field = AlertDialog.class.getDeclaredField("mAlert");
            field.setAccessible(true);
            Object alertController = field.get(exitDialog);
            field = alertController.getClass().getDeclaredField("mMessageView");
            field.setAccessible(true);
            TextView mMessageView = (TextView) field.get(alertController);
            mMessageView.setTextColor(Color.BLACK);
            field = alertController.getClass().getDeclaredField("mTitleView");
            field.setAccessible(true);
            TextView mTitleView = (TextView) field.get(alertController);
            mTitleView.setTextColor(Color.BLACK);
            mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } catch ( IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e){
            e.printStackTrace();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The `package:<name>` URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package" + ":" + getPackageName()));
        // Request code 1 is what `onActivityResult` checks to know the user came back from
        // settings.
        startActivityForResult(intent, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Asks again whatever the result code is, because the settings page returns no useful
        // result; if the user granted everything there, the denied list is empty and nothing is
        // shown.
        if (requestCode == 1) {
            requestMissingPermissions(permissions);
        }
    }

    // back key closes the activity
    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        // Consuming the back key here and returning true keeps the default handling from also
        // running.
        if (key == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(key, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request can deliver an empty `grantResults`; `allGranted` then returns
        // true, so no dialog appears.
        if (requestCode == 0) {
            boolean allGranted = allGranted(grantResults);
            if (!allGranted) {
                showPermissionErrorDialog();
                shouldRequestPermissions = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (shouldRequestPermissions) {
            requestMissingPermissions(permissions);
        }
    }

    // return true if every permission is granted
    private boolean allGranted(int[] grantResults) {
        // Stops at the first non-granted entry: {GRANTED, DENIED} returns false on the second
        // element.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
