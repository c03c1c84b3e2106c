/*
 * Runs the splash screen. onCreate logs the stored user, prepares device state, shows the start
 * image, and then asks for runtime permissions chosen by SDK level. Once all are granted,
 * startMainService may start the service, opens the database and schedules a delayed message,
 * after which SplashHandler routes to the next page and finishes this activity. A refusal shows a
 * dialog that either opens the app's settings screen, whose return re-runs the permission check,
 * or finishes the activity. The handler holds the activity only weakly, so a pending message does
 * not keep a finished activity alive.
 */
package com.dorlebex.hitfitpro.startpage;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.account.AccountManager;
import app.ble.BleManager;
import app.db.greendao.DaoMaster;
import app.db.greendao.MigratingOpenHelper;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.DeviceTypeManager;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.service.MainService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.transition.Transition;

public class StartPageAct extends Activity {
    /**
     * Set by ButterKnife.bind in onCreate, so the field is null until setContentView and bind have
     * run.
     */
    @BindView(R.id.iv_startGif)
    ImageView ivStartGif;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * activity, so handleMessage runs on that thread.
     */
    private final SplashHandler handler = new SplashHandler(this);

    /**
     * Picks the permission list for the running SDK level. It then either starts the service
     * directly or prompts the user, and request code 1009 is matched again in
     * onRequestPermissionsResult.
     */
    private void requestPermissions() {
        String[] basicPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SMS,
                Manifest.permission.CAMERA,
                Manifest.permission.SEND_SMS,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.READ_CONTACTS
        };
        String[] neededPermissions = basicPermissions;
        // From Android 12 (S), the Bluetooth scan and connect permissions are added to the basic
        // list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            neededPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.CAMERA,
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.WRITE_CALL_LOG,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            };
        }
        // On Android 13 (TIRAMISU) both checks pass, so this array replaces the S array. It drops
        // the two storage permissions and adds READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            neededPermissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.CAMERA,
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.WRITE_CALL_LOG,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        }

        // Below Marshmallow (M), permissions are granted at install time, so the service path runs
        // without a runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermissions(neededPermissions)) {
                startMainService();
            } else {
                ActivityCompat.requestPermissions(this, neededPermissions, 1009);
            }
        } else {
            startMainService();
        }
    }

    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            // One missing permission fails the whole set, and an empty array returns true.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes all stored devices once, guarded by the temp_delete_device preference. The flag is
     * written only after the deletion, so if deleteAllDevices throws, the flag stays unset and the
     * next launch tries again.
     */
    private void clearTempDeviceData() {
        if (SharedPrefsHelper.getBoolean2(this, "temp_delete_device", false)) {
            return;
        }
        HealthDataManager.getInstance().deleteAllDevices();
        SharedPrefsHelper.putBoolean2(this, "temp_delete_device", true);
    }

    /**
     * Reached only once permissions are settled, either from requestPermissions or from
     * onRequestPermissionsResult.
     */
    private void startMainService() {
        // The service starts only when the first-use flag is already false. With no stored value
        // the default true applies, so the service is skipped.
        if (!SharedPrefsHelper.getBoolean2(this, AppKeys.firstUseKey, true)) {
            Intent serviceIntent = new Intent(this, MainService.class);
            // From Android 8 (O), a service launched this way must be started with
            // startForegroundService and must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }
        // While the first-use flag is true, today's date is written under firstUseDateKey each
        // time this method runs.
        if (SharedPrefsHelper.getBoolean2(this, AppKeys.firstUseKey, true)) {
            SharedPrefsHelper.putString2(this, AppKeys.firstUseDateKey, DateUtils.getToday());
        }
        try {
            // getWritableDatabase makes MigratingOpenHelper run its create or upgrade steps on
            // dorlebex.db before the helper is closed. Any failure is only printed, and the splash
            // timer below is still scheduled.
            SQLiteOpenHelper openHelper = new MigratingOpenHelper(this, "dorlebex.db", null);
            new DaoMaster(openHelper.getWritableDatabase()).newSession();
            openHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The 1800 ms delay sets how long the splash stays up. SplashHandler never reads the
        // message's what value of 0.
        this.handler.sendEmptyMessageDelayed(0, 1800);
    }

    /**
     * handleMessage ignores the message contents, so every delivered message routes once more.
     */
    private static class SplashHandler extends Handler {
        private final WeakReference<StartPageAct> activityRef;

        SplashHandler(StartPageAct act) {
            this.activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            // Routing runs even when the activity has already been collected, because only the
            // finish() call depends on the weak reference.
            AccountManager.getInstance().routeToPage();
            super.handleMessage(msg);
            StartPageAct activity = this.activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void loadStartGif() {
        try {
            // The callback swaps the image only for drawables of type GifDrawable. Any other result
            // leaves the static image set in onCreate.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
            // DiskCacheStrategy.NONE keeps the decoded start animation out of Glide's disk cache,
            // so it is decoded from resources on each load.
            Glide.with(this).load(R.drawable.start).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    if (drawable instanceof GifDrawable) {
                        GifDrawable gifDrawable = (GifDrawable) drawable;
                        // A loop count of 1 plays the animation once instead of repeating it.
                        gifDrawable.setLoopCount(1);
                        StartPageAct.this.ivStartGif.setImageDrawable(drawable);
                        gifDrawable.start();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("examplefit-0228", e.toString());
        }
    }

    /**
     * Shown when any requested permission is denied. The positive button leads to the system
     * settings, and the negative button closes the splash without starting the service.
     */
    private void showPermissionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.commonPermission_errorTitle)
                .setMessage(R.string.commonPermission_errorText)
                .setPositiveButton(R.string.commonPermission_authorization, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StartPageAct.this.openAppSettings();
                    }
                })
                .setNegativeButton(R.string.commonUI_dialogNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StartPageAct.this.finish();
                    }
                })
                .create();
        dialog.show();
        // Dialog buttons exist only after show(), so recolouring must follow it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        // Recolour the dialog's message and title views through reflection
        try {
            // Relies on private field names. If they are not found, the exception is logged and
            // the dialog keeps its default colours.
            Field cField = AlertDialog.class.getDeclaredField("mAlert");
            cField.setAccessible(true);
            Object mAlert =  cField.get(dialog);
            Field mMessage = mAlert.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            ((TextView) mMessage.get(mAlert)).setTextColor(Color.BLACK);
            Field mTitle = mAlert.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlert);
            mTitleView.setTextColor(Color.BLACK);
            mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Opens this app's details page in system settings. Request code 2 makes onActivityResult run
     * the permission check again when the user comes back.
     */
    private void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not examined, so returning from settings always re-runs
        // requestPermissions. That either starts the service or prompts again.
        if (requestCode == 2) {
            requestPermissions();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the task is already running, the splash closes instead of restarting the flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        DeviceTypeManager.getInstance().requestFirmwareVersion();
        UserProfile currentUser = HealthDataManager.getInstance().getUser();
        if (currentUser != null) {
            Log.i("examplefit0321", "current user id = \t" + currentUser.getUserId());
        } else {
            Log.i("examplefit0321", "current user id not existed.");
        }
        // Falls back to "default" when no current user id is stored, so the log line always has a
        // value.
        String curUserId = SharedPrefsHelper.getString2(HitFitApplication.getInstance(), AppKeys.currentUserIdKey, "default");
        Log.i("examplefit0321", "current user id = \t" + curUserId);

        // requestWindowFeature must come before setContentView or it throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_start_page);
        // Must follow setContentView, because binding looks up iv_startGif in the inflated layout
        // and throws if the id is missing.
        ButterKnife.bind(this);
        BleManager.getInstance().updateDeviceType();
        clearTempDeviceData();
        loadStartGif();
        this.ivStartGif.setImageDrawable(getResources().getDrawable(R.drawable.start));
        // Permission handling comes last, after the layout and start image are set up.
        requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code 1009 sent by requestPermissions is handled here.
        if (requestCode == 1009) {
            boolean allGranted = true;
            // The loop stops at the first entry that is not granted. For example, with results
            // {GRANTED, DENIED, GRANTED} it stops at index 1 and the dialog is shown. An empty
            // grantResults leaves allGranted true, so the service path runs.
            int length = grantResults.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                } else {
                    i++;
                }
            }
            if (allGranted) {
                startMainService();
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
