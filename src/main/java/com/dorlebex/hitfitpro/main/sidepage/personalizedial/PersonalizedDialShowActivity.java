/*
 * Runs a watch face screen with three tabs: hot faces from a banner list saved in shared
 * preferences, the user's own faces from DialManager, and a DIY face built from a photo plus one
 * of six text styles in two colors. initPage shows a loading dialog, arms a 15-second timeout and
 * asks WatchFaceApi to sync; uiHandler2 counts the completion messages and then initData fills the
 * lists. On the DIY tab the sync button first opens a picker, then the camera or gallery, then the
 * crop activity, and the result reaches setDiyImage. A second press saves the photo path, style
 * drawable and bin path to shared preferences and calls startDialog. isGcDevice is set once from
 * the stored device name, and it decides whether the rectangular or the round previews and style
 * adapter are used.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.BindedWatch;
import app.ble.BleManager;
import device.DeviceType;
import app.dial2.DialRectAdapter;
import app.dial2.DialTextStyleAdapter;
import app.dial2.TextColorAdapter;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DensityUtil;
import app.util.DialResourceHelper;
import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.DeviceGridCallback;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.widget.MessageDialog;
import com.dorlebex.hitfitpro.common.widget.LoadingDialog;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.entity.BannerEntity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.entity.DialKindEntity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.DialGridAdapter;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.DialGridRectAdapter;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.DialManager;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.PersonalizeDialM1Activity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.Personalizedial026Activity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.WatchFaceApi;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.WatchFaceInfo;
import com.dorlebex.hitfitpro.main.sportdetail.CustomCropImgActivity;
import com.garmetor.wristband2.dfu.DfuCallback;

import profile.edit.ImageLoader;
import profile.edit.ImageSelectCallback;
import profile.edit.PortraitPickerDialog;
import profile.edit.ProfileField;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves three callback roles: DialClickListener for taps in the hot list (itemClick,
 * kindWatchClick), DeviceGridCallback for taps in the my-dials grid (onGridCallBack), and
 * ImageSelectCallback for the picker dialog opened from the sync button (refreshImage).
 */
public class PersonalizedDialShowActivity extends PushDialBaseActivity implements DialShowAdapter.DialClickListener, DeviceGridCallback, ImageSelectCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    NormalTextView tvTitle;

    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;

    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;

    @BindView(R.id.tv_diy_face)
    TextView tvDiy;

    @BindView(R.id.tv_hot_watch_face)
    NormalTextView tvHotWatchFace;

    @BindView(R.id.tv_my_watch_face)
    NormalTextView tvMyWatchFace;

    @BindView(R.id.rlay_diy_face)
    RelativeLayout rlyDiyFace;

    @BindView(R.id.rlay_hot_watch_face)
    RelativeLayout rlayHotWatchFace;

    @BindView(R.id.rlay_my_watch_face)
    RelativeLayout rlayMyWatchFace;

    @BindView(R.id.rlay_typeChoice)
    LinearLayout rlayTypeChoice;

    @BindView(R.id.view_choiceDiy)
    View viewChoiceDiy;

    @BindView(R.id.view_choiceMy)
    View viewChoiceMy;

    @BindView(R.id.view_choice_hot_watch_face)
    View viewChoiceHotWatchFace;

    @BindView(R.id.show_dial_hot_list)
    RecyclerView showDialHotList;

    @BindView(R.id.show_dial_my_list)
    GridView showDialMyList;

    @BindView(R.id.show_diy_watch)
    RelativeLayout rlyShowDiy;

    @BindView(R.id.iv_circle_icon)
    ImageView ivCircleIcon;

    @BindView(R.id.iv_diyPic)
    ImageView ivDiyPic;

    @BindView(R.id.iv_diyTextPic)
    ImageView ivDiyTextPic;

    @BindView(R.id.iv_diyRectPic)
    ImageView ivDiyRectPic;

    @BindView(R.id.iv_close_photo)
    ImageView ivClosePhoto;

    @BindView(R.id.tv_synchronize)
    TextView tvSynchronize;

    @BindView(R.id.rly_diy_style)
    RecyclerView rlyDiyStyle;

    @BindView(R.id.rly_diy_style_rect)
    RecyclerView rlyDiyRectStyle;

    @BindView(R.id.rly_color)
    RecyclerView rlyColor;

    @BindView(R.id.tv_dial_no_data)
    TextView tvDialNoData;

    /**
     * Created on the first call to showIKnowDailog and reused after that, so it is null until
     * then.
     */
    private MessageDialog iKnowDialog;

    /**
     * Returns true only when the external storage state equals MEDIA_MOUNTED; a read-only mount
     * reports a different state and returns false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    private int cameraRequestCode = 1024;
    /**
     * Passed to requestPermissions when the camera permission is not yet granted.
     */
    private int permissionRequestCode = 1025;

    /**
     * The camera writes its picture here. The name carries the time the activity was created, so
     * each instance gets its own file in the app cache.
     */
    private File photoFile = new File(HitFitApplication.getInstance().getCacheDir().getPath()
            + "/IMG_" + System.currentTimeMillis() + ".jpg");
    /**
     * Replaced in onActivityResult: it gets a fresh timestamped name after a camera result, and
     * the crop activity's output path on request 162.
     */
    private File cropFile = new File(HitFitApplication.getInstance().getCacheDir().getPath()
            + "/IMG_" + System.currentTimeMillis() + "_crop.jpg");
    /**
     * Rebuilt on each camera request to hold only the permissions that are still missing.
     */
    private List<String> pendingPermissions = new ArrayList<>();
    private Uri photoUri;
    private Uri cropUri;
    private String[] permissions = new String[]{Manifest.permission.CAMERA};

    /**
     * Both are set at the end of initPage and passed to goToCrop. They stay 0 when no DEVICE_INFO
     * is stored, because initPage returns before reaching them.
     */
    private int screenWidth;
    private int cropHeight;


    /**
     * Gate for uiHandler2: false before initPage turns it on and after onDestroy, so messages
     * arriving in those windows are neither counted nor acted on.
     */
    boolean active2;

    /**
     * Indexed by onGridCallBack for grid types other than 1, with a bounds check against its size.
     */
    List<WatchFaceInfo> hotDials = new ArrayList<>();

    private DialShowAdapter hotAdapter;

    /**
     * 0 is the hot tab, 1 is my dials and 2 is DIY, as selectTab interprets them.
     */
    int currentTab = 0;

    /**
     * Set only by updatePreview, to a file under cache/hitfitProDial. Until a style or color is
     * tapped it stays empty, and that value is what sync saves as WATCH_BIN_PATH.
     */
    private String binPath = "";

    /**
     * Replaced on every loadMyDials call. Each grid adapter is built over the list instance
     * current at that moment, which is why loadMyDials builds a new adapter instead of notifying
     * the old one.
     */
    List<WatchFaceInfo> myDials = new ArrayList<>();

    /**
     * Filled by initData with addAll, so it appends to the existing entries rather than replacing
     * them.
     */
    ArrayList<DialKindEntity> hotBanners = new ArrayList<>();

    /**
     * setupAdapters creates only one of styleAdapter and rectStyleAdapter, chosen by isGcDevice;
     * the other stays null, so any code that uses them must branch on isGcDevice the same way.
     */
    private DialTextStyleAdapter styleAdapter;
    private DialRectAdapter rectStyleAdapter;
    private TextColorAdapter colorAdapter;

    /**
     * gridAdapter serves M1 devices; rectGridAdapter serves 026P and, in initData, every other
     * type.
     */
    DialGridAdapter gridAdapter;
    DialGridRectAdapter rectGridAdapter;

    boolean loadPending = true;

    /**
     * Incremented by uiHandler2 and never reset, so the exact-3 test can fire only once per
     * activity.
     */
    int loadCount = 0;

    /**
     * Null means no DIY picture is chosen. updateSyncButton and the sync click read it to decide
     * between picking a picture and pushing one.
     */
    private File diyFile2;

    /**
     * Set in initPage before setupAdapters runs; both methods and every later adapter access
     * depend on its final value.
     */
    private boolean isGcDevice = false;

    /**
     * Created in initPage; dfuCallback2 writes transfer progress into it.
     */
    LoadingDialog progressDialog;

    /**
     * Counts load-finished messages from WatchFaceApi. Any of 1000, 1001 or 1002 adds one, so a
     * repeated code counts twice. finishLoading runs once, on the message that brings the count to
     * exactly 3.
     */
    Handler uiHandler2 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops messages while the screen is inactive, so they do not move loadCount toward 3.
            if (!active2) {
                return;
            }
            switch (msg.what) {
                case 1000:
                    loadCount++;
                    break;
                case 1001:
                    loadCount++;
                    break;
                case 1002:
                    loadCount++;
                    break;
            }
            // wait until all three load messages have arrived
            if (loadCount == 3) {
                finishLoading();
            }
        }
    };

    /**
     * Dismisses the dialog, builds the lists, and then cancels timeoutTask so the network-error
     * toast cannot appear after a load that succeeded.
     */
    void finishLoading() {
        dismissLoadingDialog();
        initData();
        uiHandler2.removeCallbacks(timeoutTask);
    }

    /**
     * Posted by initPage with a 15000 ms delay. It only hides the dialog and shows a toast;
     * counting goes on, so a third message that arrives late still runs finishLoading.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            dismissLoadingDialog();
            showToast(getString(R.string.firmware_netWrong));
        }
    };

    private String emptyPath = "";
    /**
     * Starts at the first round style until updatePreview picks one; sync saves it as
     * WATCH_DIY_STYLE.
     */
    int styleResId = R.drawable.diy_1;

    /**
     * A tab tap switches views only when a different tab is active. It always writes
     * IS_HISTROY_DIAL: true for my dials, false for hot and DIY.
     */
    @OnClick({R.id.iv_back, R.id.rlay_diy_face, R.id.rlay_hot_watch_face, R.id.rlay_my_watch_face,
            R.id.iv_close_photo, R.id.tv_synchronize, R.id.tv_setup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_hot_watch_face:
                // 热门表盘
                if (currentTab == 1 || currentTab == 2) {
                    currentTab = 0;
                    selectTab(currentTab);
                }
                SharedPrefsHelper.putBoolean2(getApplicationContext(), "IS_HISTROY_DIAL", false);
                break;

            case R.id.rlay_diy_face: // 自定义表盘
                if (currentTab == 0 || currentTab == 1) {
                    currentTab = 2;
                    selectTab(currentTab);
                }
                SharedPrefsHelper.putBoolean2(getApplicationContext(), "IS_HISTROY_DIAL", false);
                break;

            case R.id.rlay_my_watch_face:
                if (currentTab == 0 || currentTab == 2) {
                    currentTab = 1;
                    selectTab(currentTab);
                }
                SharedPrefsHelper.putBoolean2(getApplicationContext(), "IS_HISTROY_DIAL", true);
                break;

            case R.id.iv_close_photo:
                // 取消diy头像
                diyFile2 = null;

                // Restores each preview to its placeholder and clears the style adapter's photo
                // with an empty URL. ivCircleIcon is reloaded in every case, even on layouts where
                // it is hidden.
                Glide.with(context).load(getDrawable(R.drawable.diy_1_test)).apply(RequestOptions.bitmapTransform(
                        new CircleCrop())).into(ivCircleIcon);

                if (BleManager.getInstance().isModel019LiteX()) {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dpToPx(15.0F,
                            context))).error(R.drawable.backgroundlitex);
                    Glide.with(context).load(getDrawable(R.drawable.backgroundlitex)).apply(options).into(ivDiyPic);

                    ivDiyTextPic.setImageDrawable(getDrawable(R.drawable.white019litex1));
                    styleAdapter.setImageUrl("");
                } else if (isGcDevice) {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dpToPx(15.0F,
                            context))).error(R.drawable.diy_img_240_280);

                    Glide.with(context).load(getDrawable(R.drawable.diy_img_240_280)).apply(options).into(ivDiyRectPic);

                    rectStyleAdapter.setImageUrl("");
                } else {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dpToPx(11.0F,
                            context))).error(R.drawable.diy_1_test);

                    Glide.with(context).load(getDrawable(R.drawable.diy_1_test)).apply(options).into(ivDiyPic);

                    styleAdapter.setImageUrl("");
                }
                // With diyFile2 now null, this turns the button back to the change-background
                // state and hides the close icon.
                updateSyncButton();
                break;
            case R.id.tv_synchronize:
                // The same button does two jobs. Without a picture it opens the picker, whose
                // choice comes back through refreshImage; with a picture it saves the DIY settings
                // and starts the push.
                if (diyFile2 == null) {
                    // 调用设置背景的function
                    PortraitPickerDialog dialog = new PortraitPickerDialog(this, R.style.Dialog, this);
                    dialog.show();

                } else {
                    showLoadingDialog();


                    // 选择此图片，透传给表盘界面，准备发送至手表
                    SharedPrefsHelper.putString2(this, "WATCH_DIY_PHOTO", diyFile2.getAbsolutePath());
                    SharedPrefsHelper.putInt2(this, "WATCH_DIY_STYLE", styleResId);
                    SharedPrefsHelper.putString2(this, "WATCH_BIN_PATH", binPath);
                    // 跳转
                    WatchFaceInfo watchFace = new WatchFaceInfo();

                    // The flag is cleared before startDialog is called in mode 1; onGridCallBack
                    // uses mode 1 with the flag set to true for user-type-1 faces.
                    SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "IS_HISTROY_DIAL", false);
                    startDialog(watchFace, 1);


                }
                break;
            case R.id.tv_setup:
                // Non-legacy devices open the 026 face screen; legacy devices open the M1 screen.
                if (!BleManager.getInstance().isLegacyDevice()) {
                    // 条转至026的diy
                    Intent intent = new Intent(this, Personalizedial026Activity.class);
                    startActivity(intent);
                } else {
                    if (BleManager.getInstance().isLegacyDevice()) {
                        Intent intent = new Intent(this, PersonalizeDialM1Activity.class);
                        startActivity(intent);
                    }
                }

                break;
        }
    }

    /**
     * Maps the selected style and color to a preview drawable and a bin file, and shows the
     * drawable in ivDiyTextPic.
     */
    private void updatePreview() {

        int selectedPosition = 0;
        if (isGcDevice) {
            selectedPosition = rectStyleAdapter.getSelectedPosition();
        } else {
            selectedPosition = styleAdapter.getSelectedPosition();
        }

        // styles 1-3 for the first color, 4-6 for the second
        int index = selectedPosition + 1;
        // The color adapter holds two entries, so color is 1 or 2.
        int color = colorAdapter.getSelectedPosition() + 1;
        // Worked example: style position 2 with color position 0 gives index 3, the third white
        // entry; with color position 1 it gives 3 + 3 = 6, the third black entry. Style positions
        // 3 to 5 with color 1 give 7 to 9, which match no case below and leave styleResId and
        // binPath as they were.
        if (color == 1) {
            index = color * index;
        } else {
            index = index + 3;
        }

        // With no stored device the method returns before changing any field, so style and color
        // taps change only the adapter selection.
        DeviceModel info = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
        if (info == null) {
            return;
        }

        Log.v("YHF_TEST", "info =" + info.toString());
        // The bin files are expected in the folder that initPage fills through
        // DialResourceHelper.extract.
        File file = new File(HitFitApplication.getInstance().getCacheDir(), "hitfitProDial");
        // The device check runs in this order: GC, then 019 LiteX, then IGetF85, then the default
        // set. Each set uses its own bin file names for the same six index slots.
        if (isGcDevice) {
            switch (index) {
                case 1:
                    styleResId = R.drawable.diy_1_240_280;
                    binPath = file.getAbsolutePath() + "/" + "white019gc1.bin";
                    break;
                case 2:
                    styleResId = R.drawable.diy_2_240_280;
                    binPath = file.getAbsolutePath() + "/" + "white019gc2.bin";
                    break;
                case 3:
                    styleResId = R.drawable.diy_3_240_280;
                    binPath = file.getAbsolutePath() + "/" + "white019gc3.bin";
                    break;
                case 4:
                    styleResId = R.drawable.diy_4_240_280;
                    binPath = file.getAbsolutePath() + "/" + "black019gc1.bin";
                    break;
                case 5:
                    styleResId = R.drawable.diy_5_240_280;
                    binPath = file.getAbsolutePath() + "/" + "black019gc2.bin";
                    break;
                case 6:
                    styleResId = R.drawable.diy_6_240_280;
                    binPath = file.getAbsolutePath() + "/" + "black019gc3.bin";
                    break;
            }
        } else {
            if (BleManager.getInstance().isModel019LiteX()) {
                switch (index) {
                    case 1:
                        styleResId = R.drawable.white019litex1;
                        binPath = file.getAbsolutePath() + "/" + "white019litex1.bin";
                        break;
                    case 2:
                        styleResId = R.drawable.white019litex2;
                        binPath = file.getAbsolutePath() + "/" + "white019litex2.bin";
                        break;
                    case 3:
                        styleResId = R.drawable.white019litex3;
                        binPath = file.getAbsolutePath() + "/" + "white019litex3.bin";
                        break;
                    case 4:
                        styleResId = R.drawable.black019lite1;
                        binPath = file.getAbsolutePath() + "/" + "black019litex1.bin";
                        break;
                    case 5:
                        styleResId = R.drawable.black019lite2;
                        binPath = file.getAbsolutePath() + "/" + "black019litex2.bin";
                        break;
                    case 6:
                        styleResId = R.drawable.black019lite3;
                        binPath = file.getAbsolutePath() + "/" + "black019litex3.bin";
                        break;
                }
            } else {
                if (BleManager.getInstance().isModelIGetF85()) {
                    switch (index) {
                        case 1:
                            styleResId = R.drawable.diy_1;
                            binPath = file.getAbsolutePath() + "/" + "white4.bin";
                            break;
                        case 2:
                            styleResId = R.drawable.diy_2;
                            binPath = file.getAbsolutePath() + "/" + "white5.bin";
                            break;
                        case 3:
                            styleResId = R.drawable.diy_3;
                            binPath = file.getAbsolutePath() + "/" + "white6.bin";
                            break;
                        case 4:
                            styleResId = R.drawable.diy_4;
                            binPath = file.getAbsolutePath() + "/" + "black4.bin";
                            break;
                        case 5:
                            styleResId = R.drawable.diy_5;
                            binPath = file.getAbsolutePath() + "/" + "black5.bin";
                            break;
                        case 6:
                            styleResId = R.drawable.diy_6;
                            binPath = file.getAbsolutePath() + "/" + "black6.bin";
                            break;
                    }
                } else {
                    switch (index) {
                        case 1:
                            styleResId = R.drawable.diy_1;
                            binPath = file.getAbsolutePath() + "/" + "white1.bin";
                            break;
                        case 2:
                            styleResId = R.drawable.diy_2;
                            binPath = file.getAbsolutePath() + "/" + "white2.bin";
                            break;
                        case 3:
                            styleResId = R.drawable.diy_3;
                            binPath = file.getAbsolutePath() + "/" + "white3.bin";
                            break;
                        case 4:
                            styleResId = R.drawable.diy_4;
                            binPath = file.getAbsolutePath() + "/" + "black1.bin";
                            break;
                        case 5:
                            styleResId = R.drawable.diy_5;
                            binPath = file.getAbsolutePath() + "/" + "black2.bin";
                            break;
                        case 6:
                            styleResId = R.drawable.diy_6;
                            binPath = file.getAbsolutePath() + "/" + "black3.bin";
                            break;
                    }
                }
            }
        }


        // Non-legacy devices show the style drawable as it is; legacy devices show it
        // circle-cropped to match the round preview.
        if (!BleManager.getInstance().isLegacyDevice()) {

            ivDiyTextPic.setImageDrawable(getDrawable(styleResId));
        } else {
            Glide.with(this).load(getDrawable(styleResId)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivDiyTextPic);
        }
    }

    /**
     * Builds the six-item style strip and the two-item color strip for the current device kind and
     * hides the unused strip. It must run after isGcDevice is settled, and it ends with
     * bindListeners because the listeners reference these adapters.
     */
    private void setupAdapters() {
        if (isGcDevice) {
            List<Integer> styleList = new ArrayList<>();
            styleList.add(R.drawable.diy_1_240_280);
            styleList.add(R.drawable.diy_2_240_280);
            styleList.add(R.drawable.diy_3_240_280);
            styleList.add(R.drawable.diy_4_240_280);
            styleList.add(R.drawable.diy_5_240_280);
            styleList.add(R.drawable.diy_6_240_280);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
            layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The first argument is the background drawable the adapter is built with, matching
            // the rectangular placeholder loaded in initPage.
            rectStyleAdapter = new DialRectAdapter(R.drawable.diy_img_240_280, styleList, this);
            rlyDiyRectStyle.setAdapter(rectStyleAdapter);
            rlyDiyRectStyle.setLayoutManager(layoutManager2);
            rlyDiyRectStyle.setItemAnimator(new DefaultItemAnimator());

            rlyDiyStyle.setVisibility(View.GONE);
        } else {
            List<Integer> styleList = new ArrayList<>();
            int drawableRes = 0;
            if (BleManager.getInstance().isModel019LiteX()) {
                styleList.add(R.drawable.white019litex1);
                styleList.add(R.drawable.white019litex2);
                styleList.add(R.drawable.white019litex3);
                styleList.add(R.drawable.black019lite1);
                styleList.add(R.drawable.black019lite2);
                styleList.add(R.drawable.black019lite3);

                drawableRes = R.drawable.backgroundlitex;
            } else {

                styleList.add(R.drawable.diy_1);
                styleList.add(R.drawable.diy_2);
                styleList.add(R.drawable.diy_3);
                styleList.add(R.drawable.diy_4);
                styleList.add(R.drawable.diy_5);
                styleList.add(R.drawable.diy_6);

                drawableRes = R.drawable.diy_1_test;
            }

            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
            layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            styleAdapter = new DialTextStyleAdapter(drawableRes, styleList, this);
            rlyDiyStyle.setAdapter(styleAdapter);
            rlyDiyStyle.setLayoutManager(layoutManager2);
            rlyDiyStyle.setItemAnimator(new DefaultItemAnimator());


            rlyDiyRectStyle.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        // The values 0 and 1 are the positions whose selection updatePreview turns into the white
        // or black set.
        List<Integer> colors = new ArrayList<>();
        colors.add(0);
        colors.add(1);
        colorAdapter = new TextColorAdapter(colors, this);
        rlyColor.setAdapter(colorAdapter);
        rlyColor.setLayoutManager(layoutManager);
        rlyColor.setItemAnimator(new DefaultItemAnimator());

        // Must come after the adapters are assigned, or the listener setup would dereference null.
        bindListeners();
    }

    /**
     * Besides the button, this recolors the hot tab label from currentTab. The button shows sync
     * in red when a picture is chosen and change-background otherwise, and the close icon is
     * visible only with a picture.
     */
    private void updateSyncButton() {
        tvHotWatchFace.setTextColor(getResources().getColor(currentTab == 0 ? R.color.mainBlack : R.color.mainGray));
        if (diyFile2 == null) {
            tvSynchronize.setBackground(getDrawable(R.drawable.diy_dial_sync_bg));
            tvSynchronize.setTextColor(getResources().getColor(R.color.mainBlack));
            ivClosePhoto.setVisibility(View.GONE);
            tvSynchronize.setText(getString(R.string.dail_push_change_background));
        } else {

            tvSynchronize.setBackground(getDrawable(R.drawable.diy_watch_btn_bg_red));
            tvSynchronize.setTextColor(getResources().getColor(R.color.mainWhite));
            tvSynchronize.setText(getString(R.string.dail_synchronize));
            ivClosePhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_dial);
        ButterKnife.bind(this);
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Each visit starts with the flag cleared, before any tab tap sets it.
        SharedPrefsHelper.putBoolean2(getApplicationContext(), "IS_HISTROY_DIAL", false);

        initPage();
    }

    /**
     * Hands the screen width in pixels to DialShowAdapter and lays the banner kinds out as a
     * vertical list.
     */
    private void setupHotList(List list, HashMap faceNames) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        hotAdapter = new DialShowAdapter(list, this, this, faceNames, dm.widthPixels);
        showDialHotList.setAdapter(hotAdapter);
        showDialHotList.setLayoutManager(new LinearLayoutManager(this));
        showDialHotList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Order matters here: the tab views come first, then the dialog and timeout, then active2 and
     * the sync request, then asset extraction, device-specific previews, adapters and crop size.
     */
    private void initPage() {

        try {
            DeviceModel info = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(),
                    "DEVICE_INFO");
            if (info != null) {
                // A stored device with a null name throws inside this try; the catch only logs it,
                // so the title keeps its layout text.
                if (info.getName().toUpperCase().equals("DW-019LITE2")) {
                    tvTitle.setText(R.string.dial_cuteTitle);
                } else {
                    tvTitle.setText(R.string.dial_title);
                }
            } else {
                tvTitle.setText(R.string.dial_title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvSetup.setText(R.string.showDial_all);
        tvSetup.setBackgroundResource(R.drawable.text_underline);
        tvSetup.setTextColor(getResources().getColor(R.color.mainBlack));

        selectTab(currentTab);

        // The timeout is posted before the sync starts, so even a sync that never answers ends the
        // loading dialog after 15 seconds.
        showLoadingDialog();
        uiHandler2.postDelayed(timeoutTask, 15000);

        // Set before syncWatchFaces so the handler accepts the messages that call triggers.
        active2 = true;

        WatchFaceApi.getInstance().syncWatchFaces(uiHandler2);


        updateSyncButton();


        // Unpacks the diydial resources into cache/hitfitProDial, where updatePreview points
        // binPath. An IOException is only printed, and setup continues.
        String proDialPath = new File(HitFitApplication.getInstance().getCacheDir(), "hitfitProDial").getAbsolutePath();
        DialResourceHelper helper = new DialResourceHelper(HitFitApplication.getInstance());
        try {
            helper.extract("diydial", proDialPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        progressDialog = new LoadingDialog(this, R.style.Dialog);




        DeviceModel info = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");

        if (info != null) {
            // An upper-cased name containing the GC marker selects the rectangular layout: text
            // and rect previews visible, round previews and round strip hidden.
            if (info.getName() != null && info.getName().toUpperCase().contains("019GC")) {
                isGcDevice = true;
                ivDiyPic.setVisibility(View.GONE);
                ivCircleIcon.setVisibility(View.GONE);
                ivDiyTextPic.setVisibility(View.VISIBLE);
                ivDiyRectPic.setVisibility(View.VISIBLE);

                rlyDiyStyle.setVisibility(View.GONE);
                rlyDiyRectStyle.setVisibility(View.VISIBLE);

                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dpToPx(12.0F,
                        context))).error(R.drawable.diy_img_240_280);
                Glide.with(context)
                        .load(getDrawable(R.drawable.diy_img_240_280))
                        .apply(options)
                        .into(ivDiyRectPic);

            } else {

                ivDiyRectPic.setVisibility(View.GONE);
                rlyDiyStyle.setVisibility(View.VISIBLE);

                // For other devices, non-legacy ones use the rounded-corner picture preview at
                // 11dp and legacy ones use the circle icon; both get a default text overlay.
                if (!BleManager.getInstance().isLegacyDevice()) {
                    ivDiyPic.setVisibility(View.VISIBLE);
                    ivCircleIcon.setVisibility(View.GONE);

                    RoundedCorners roundedCorners = new RoundedCorners(DensityUtil.dpToPx(11.0F, context));

                    if (BleManager.getInstance().isModel019LiteX()) {

                        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).error(R.drawable.backgroundlitex);

                        Glide.with(context)
                                .load(getDrawable(R.drawable.backgroundlitex))
                                .apply(options)
                                .into(ivDiyPic);

                        ivDiyTextPic.setImageDrawable(getDrawable(R.drawable.white019litex1));

                    } else {
                        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).error(R.drawable.diy_1_test);

                        Glide.with(context)
                                .load(getDrawable(R.drawable.diy_1_test))
                                .apply(options)
                                .into(ivDiyPic);

                    }

                } else {
                    ivDiyPic.setVisibility(View.GONE);
                    ivCircleIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(getDrawable(R.drawable.diy_1_test)).apply(RequestOptions.bitmapTransform(new
                            CircleCrop())).into(ivCircleIcon);


                    Glide.with(context).load(getDrawable(R.drawable.diy_1)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivDiyTextPic);

                }

            }
        }

        // Runs only after isGcDevice is final, since it branches on it.
        setupAdapters();

        // If no device is stored the method returns here, leaving screenWidth and cropHeight at 0.
        info = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
        if (info == null) {
            return;
        }
        Log.v("YHF_TEST", "BindedWatch.getIntance().getDeviceName() =" + BindedWatch.getInstance().getDeviceName().toUpperCase());

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);//为获取屏幕宽、高
        screenWidth = wm.getDefaultDisplay().getWidth();   //屏幕的宽
        // Worked example: with a 1080-pixel-wide screen, GC crops are 1080 by (int)(1080 * 1.165)
        // = 1258, because the cast drops the .2. Other devices crop square, 1080 by 1080.
        if (isGcDevice) {
            cropHeight = (int) (screenWidth * 1.165);
        } else {
            cropHeight = wm.getDefaultDisplay().getWidth();
        }
    }

    /**
     * Shows one of the three panels and marks its label and underline. Only 0, 1 and 2 are
     * handled; any other value leaves the views unchanged.
     */
    private void selectTab(int pos) {
        if (pos == 0) {
            tvDiy.setTextColor(getResources().getColor(R.color.mainGray));
            tvHotWatchFace.setTextColor(getResources().getColor(R.color.mainBlack));
            tvMyWatchFace.setTextColor(getResources().getColor(R.color.mainGray));
            viewChoiceDiy.setVisibility(View.GONE);
            viewChoiceHotWatchFace.setVisibility(View.VISIBLE);
            viewChoiceMy.setVisibility(View.GONE);
            rlyShowDiy.setVisibility(View.GONE);
            showDialHotList.setVisibility(View.VISIBLE);
            showDialMyList.setVisibility(View.GONE);

            tvDialNoData.setVisibility(View.GONE);
        } else if (pos == 2) {
            tvDiy.setTextColor(getResources().getColor(R.color.mainBlack));
            tvHotWatchFace.setTextColor(getResources().getColor(R.color.mainGray));
            tvMyWatchFace.setTextColor(getResources().getColor(R.color.mainGray));
            viewChoiceDiy.setVisibility(View.VISIBLE);
            viewChoiceHotWatchFace.setVisibility(View.GONE);
            viewChoiceMy.setVisibility(View.GONE);
            rlyShowDiy.setVisibility(View.VISIBLE);
            showDialHotList.setVisibility(View.GONE);
            showDialMyList.setVisibility(View.GONE);

            tvDialNoData.setVisibility(View.GONE);
        } else if (pos == 1) {
            // loadMyDials runs before the empty check so the no-data text reflects the list just
            // fetched.
            loadMyDials();
            tvDiy.setTextColor(getResources().getColor(R.color.mainGray));
            tvHotWatchFace.setTextColor(getResources().getColor(R.color.mainGray));
            tvMyWatchFace.setTextColor(getResources().getColor(R.color.mainBlack));
            viewChoiceDiy.setVisibility(View.GONE);
            viewChoiceHotWatchFace.setVisibility(View.GONE);
            viewChoiceMy.setVisibility(View.VISIBLE);
            rlyShowDiy.setVisibility(View.GONE);
            showDialHotList.setVisibility(View.GONE);
            showDialMyList.setVisibility(View.VISIBLE);

            // The no-data text appears only on the my-dials tab; the other two tabs always hide
            // it.
            if (myDials == null || myDials.size() == 0) {
                tvDialNoData.setVisibility(View.VISIBLE);
            } else {
                tvDialNoData.setVisibility(View.GONE);
            }


        }
    }

    /**
     * A style tap stores the position and rebuilds the preview. A color tap also switches the
     * style adapter's icon set to the same position, so the thumbnails match the chosen color.
     */
    private void bindListeners() {
        if (isGcDevice) {
            rectStyleAdapter.setClickListener(new DialRectAdapter.RectClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    rectStyleAdapter.setSelectedPosition(pos);
                    updatePreview();
                }
            });
        } else {
            styleAdapter.setClickListener(new DialTextStyleAdapter.TextStyleClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    styleAdapter.setSelectedPosition(pos);
                    updatePreview();
                }
            });
        }


        colorAdapter.setClickListener(new TextColorAdapter.TextColorClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                colorAdapter.setSelectedPosition(pos);

                if (isGcDevice) {
                    rectStyleAdapter.setIconSet(pos);
                } else {
                    styleAdapter.setIconSet(pos);
                }

                updatePreview();
            }
        });
    }

    /**
     * Sets diyFile2 before updateSyncButton so the button switches to sync mode. It also passes
     * the path to the active style adapter and loads the photo into the preview that fits the
     * device kind.
     */
    private void setDiyImage(String imagePath) {
        diyFile2 = new File(imagePath);
        updateSyncButton();

        if (isGcDevice) {
            rectStyleAdapter.setImageUrl(imagePath);
        } else {
            styleAdapter.setImageUrl(imagePath);
        }

        // If the path cannot be decoded, the preview falls back to the watch_test drawable.
        if (isGcDevice) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dpToPx(15.0F,
                    context))).error(R.drawable.watch_test);
            Glide.with(context)
                    .load(imagePath)
                    .apply(options)
                    .into(ivDiyRectPic);

        } else {

            if (!BleManager.getInstance().isLegacyDevice()) {
                RoundedCorners roundedCorners = new RoundedCorners(DensityUtil.dpToPx(11.0F, context));

                RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).error(R.drawable.watch_test
                );

                Glide.with(context)
                        .load(imagePath)
                        .apply(options)
                        .into(ivDiyPic);

            } else {

                Glide.with(context)
                        .load(imagePath)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivCircleIcon);

            }


        }


    }

    /**
     * Reloads myDials for the stored device name and attaches a fresh grid adapter for 026P or M1
     * devices. For any other type myDials is replaced, but the adapter set earlier keeps the
     * previous list.
     */
    private void loadMyDials() {


        Log.v("YHF_TEST", "updateMyWatchFace = BindedWatch.getIntance().getDeviceType() " + BindedWatch.getInstance().getDeviceType());

        DeviceModel info = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
        // Without a stored device the old list stays in place, and selectTab's empty check runs on
        // it.
        if (info == null) {
            return;
        }


        myDials = DialManager.getInstance().getMyWatchFaceList(info.getName());

        if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_026P) {
            this.rectGridAdapter = new DialGridRectAdapter(myDials, PersonalizedDialShowActivity.this,
                    PersonalizedDialShowActivity.this, 1);
            this.showDialMyList.setAdapter(rectGridAdapter);
        } else if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_M1) {
            this.gridAdapter = new DialGridAdapter(myDials, PersonalizedDialShowActivity.this,
                    PersonalizedDialShowActivity.this, 1);
            this.showDialMyList.setAdapter(gridAdapter);
        }


    }

    /**
     * Runs once, from finishLoading, after the three load messages. It builds the hot list from
     * the saved banners and then the my-dials grid.
     */
    private void initData() {
        HashMap faceNames = DialManager.getInstance().getWatchFaceNames();

        // The saved list is cast without a type check. When it is missing or empty no hot adapter
        // is set and the hot tab shows nothing.
        List list = (List) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "WATCH_FACE_HOT_LIST");
        if (list != null && list.size() > 0) {
            hotBanners.addAll(list);
            setupHotList(hotBanners, faceNames);
        }

        // Attaches an adapter right away, M1 grid or rect grid, over the current myDials.
        // loadMyDials then replaces it for 026P and M1 with one over the refreshed list.
        if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_M1) {
            this.gridAdapter = new DialGridAdapter(myDials, PersonalizedDialShowActivity.this,
                    PersonalizedDialShowActivity.this, 1);
            this.showDialMyList.setAdapter(gridAdapter);
        } else {
            rectGridAdapter = new DialGridRectAdapter(myDials,
                    PersonalizedDialShowActivity.this, PersonalizedDialShowActivity.this, 1);
            this.showDialMyList.setAdapter(rectGridAdapter);
        }
        loadMyDials();

    }

    /**
     * Progress arrives as an int and is shown as text. Success closes both dialogs and shows a
     * toast; an error closes only the loading dialog; state changes are ignored.
     */
    private DfuCallback dfuCallback2 = new DfuCallback() {
        @Override
        public void onProgressChanged(int percent) {
            progressDialog.setProgressPercent("" + percent);
        }

        @Override
        public void onSuccess() {

            progressDialog.dismiss();
            dismissLoadingDialog();
            Toast.makeText(PersonalizedDialShowActivity.this, "send success!", Toast.LENGTH_SHORT).show();

            Log.v("YHF_TEST", "Dfu Success!!");
        }

        @Override
        public void onError(int i, int i1) {
            dismissLoadingDialog();
            Toast.makeText(PersonalizedDialShowActivity.this, "send fail!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStateChanged(int i, boolean b) {

        }
    };

    /**
     * position picks a kind row from hotBanners and is bounds-checked; bannerPosition picks a
     * banner inside that row. 026P and GC devices open the 026 screen and M1 devices the M1
     * screen, each given that banner's watch list; other types do nothing.
     */
    @Override
    public void itemClick(int bannerPosition, int position) {
        Log.d("dorlebex_new_dial", "itemClick: " + bannerPosition + " " + position);
        if (position < hotBanners.size()) {
            ArrayList bannerEntityList = hotBanners.get(position).getBannerEntityList();
            if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_026P || isGcDevice) {
                Intent intent = new Intent(this, Personalizedial026Activity.class);
                intent.putExtra("WATCH_FACE_KIND", ((BannerEntity) bannerEntityList.get(bannerPosition)).getWatchList());
                startActivity(intent);
            } else if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_M1) {
                Intent intent = new Intent(this, PersonalizeDialM1Activity.class);
                intent.putExtra("WATCH_FACE_KIND", ((BannerEntity) bannerEntityList.get(bannerPosition)).getWatchList());
                startActivity(intent);

            }
        }


    }

    /**
     * Faces picked from a hot kind always go to startDialog in mode 0.
     */
    @Override
    public void kindWatchClick(WatchFaceInfo watchFace) {
        Log.d("dorlebex_new_dial", "kindWatchClick: " + watchFace);
        startDialog(watchFace, 0);
    }

    /**
     * 获取图片路径 响应startActivityForResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Log.v("YHF_TEST", "data.getData()=" + data.getData());
        }


        // Results other than RESULT_OK, such as a cancelled camera or crop, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: makes a fresh timestamped crop file name and sends the captured
                // photoFile to crop, with the answer returning as 162.
                case 161:
                    cropFile = new File(HitFitApplication.getInstance().getCacheDir().getPath()
                            + "/IMG_" + System.currentTimeMillis() + "_crop.jpg");
                    cropUri = Uri.fromFile(cropFile);

                    if (isGcDevice) {
                        goToCrop(photoFile, screenWidth, cropHeight, 162);
                    } else {
                        goToCrop(photoFile, screenWidth, cropHeight, 162);
                    }

                    break;
                // Gallery result: the picked content URI is resolved to a file path through
                // ImageLoader and sent to crop. Any exception, such as null data, is only printed.
                case 160:
                    try {
                        //如果sdcard为空
                        if (!hasSdcard()) {
                            Toast.makeText(PersonalizedDialShowActivity.this, getString(R.string.commonUI_fail), Toast
                                    .LENGTH_SHORT).show();
                        } else {
                            cropUri = Uri.fromFile(cropFile);
                            Uri uri = Uri.parse(ImageLoader.getPathFromUri(this, data.getData()));
                            goToCrop(new File(uri.getPath()), screenWidth, cropHeight, 162);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Crop result: the output path comes from the AppKeys crop extra. setDiyImage runs
                // only when that file decodes as a bitmap.
                case 162:
                    String filePath = data.getStringExtra(AppKeys.cropPathKey);
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    cropFile = new File(filePath);
                    if (bitmap != null) {
                        String mUserName = HealthDataManager.getInstance().getUser().getEmail();
                        if (mUserName != null && !mUserName.equals(AppKeys.tempUserIdKey)) {
                            String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
                            Log.d("dorlebex0516", "userName = " + mUserName);
                            StepCalculator.md5Hex(mUserName + timestamp);

                            cropFile.getAbsolutePath();


                        }


                        setDiyImage(cropFile.getAbsolutePath());


                    }


                    // The media-scan broadcast uses cropUri from the earlier 161 or 160 step and
                    // is sent even when decoding failed.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(cropUri);
                    sendBroadcast(intent);
                    break;
            }
        }
    }


    /**
     * Type 1 is the my-dials grid: user-type-1 faces set IS_HISTROY_DIAL to true and use mode 1,
     * all others use mode 0. Every other type clears the flag and opens hotDials in mode 0.
     * Positions are bounds-checked in both branches.
     */
    @Override
    public void onGridCallBack(int type, int position, boolean isAnimOn) {
        Log.v("YHF_TEST", "type = " + type + " position = " + position + " open=" + isAnimOn);
        if (type == 1) {
            if (position < myDials.size()) {
                WatchFaceInfo watchFace = myDials.get(position);

                if (watchFace.getUserType() == 1) {
                    SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "IS_HISTROY_DIAL", true);
                    startDialog(watchFace, 1);
                } else {
                    startDialog(watchFace, 0);
                }


            }
        } else {
            SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "IS_HISTROY_DIAL", false);
            if (position < hotDials.size()) {
                startDialog(hotDials.get(position), 0);
            }
        }
    }

    /**
     * Clearing active2 makes uiHandler2 ignore load messages still queued; removing timeoutTask
     * stops its toast from firing on a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        active2 = false;
        uiHandler2.removeCallbacks(timeoutTask);
    }


    /**
     * 跳转到裁剪图片
     */
    public void goToCrop(File file, int width, int height, int requestCode) {
        // Width and height go under the AppKeys crop keys together with the source path.
        Intent intent = new Intent(this, CustomCropImgActivity.class);
        Bundle extras = new Bundle();
        extras.putInt(AppKeys.cropHeightKey, height);
        extras.putInt(AppKeys.cropWidthKey, width);
        extras.putString(AppKeys.cropFileKey, file.toString());
        intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void refreshUserInfo(ProfileField field, Object value) {

    }

    /**
     * 161 opens the camera and 160 the gallery; they use the same request codes that
     * onActivityResult handles.
     */
    @Override
    public void refreshImage(int choice) {
        switch (choice) {
            case 161:
                pendingPermissions.clear();
                // Collects only the permissions not yet granted, so an empty list means the camera
                // can open now.
                for (int i = 0; i < permissions.length; i++) {
                    if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        pendingPermissions.add(permissions[i]);
                    }
                }
                if (pendingPermissions.isEmpty()) {
                    if (hasSdcard()) {
                        // 将图片保存到指定的uri中
                        photoUri = Uri.fromFile(photoFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                        }
                        ImageLoader.openCamera(this, photoUri, 161);
                    } else {
                        Toast.makeText(PersonalizedDialShowActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Requests only the missing permissions with code 1025; the camera is not
                    // opened by this call.
                    ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new
                            String[pendingPermissions.size()]), permissionRequestCode);
                }
                break;
            case 160:
                ImageLoader.openGallery(this, 160);
                break;
        }
    }

    /**
     * Reuses one dialog instance and replaces its message on every call.
     */
    public void showIKnowDailog(String msg) {
        if (iKnowDialog == null) {
            iKnowDialog = new MessageDialog(this);
        }
        iKnowDialog.setMessage(msg);
        iKnowDialog.show();
    }

}
