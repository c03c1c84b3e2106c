/*
 * Shows the user's personal center: total sport time and calories, nickname, avatar and a
 * horizontal medal list. onCreate fills placeholder medals and starts two worker threads, one for
 * the statistics and one for the user record. Each thread writes a shared field and then posts a
 * message to uiHandler, which updates the views on the main thread. Changing the avatar runs as a
 * chain. Tapping the icon opens a picker, and refreshImage launches the gallery (160) or the
 * camera (161). onActivityResult crops either result into tempCropFile under code 162, then shows
 * it, stores the path in the session and on the user record, and posts it on EventBus.
 */
package com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.BleManager;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.wristband.sync.DeviceSyncManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import adapter.MedalAdapter;

import medal.MedalItem;

import sport.SportType;
import sport.StatType;

import profile.edit.ImageLoader;
import profile.edit.ImageSelectCallback;
import profile.edit.PortraitPickerDialog;
import profile.edit.ProfileField;

import ui.dialog.TextHolder;

/**
 * ImageSelectCallback is how the portrait picker dialog reports the chosen source back to this
 * activity, through refreshImage.
 */
public class MyCenterActivity extends BaseActivity implements ImageSelectCallback {
    @BindView(R.id.civ_userIcon)
    CircleImageView civUserIcon;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.lly_sportGrade)
    LinearLayout llySportGrade;
    @BindView(R.id.tv_sportGrade)
    NormalTextView tvSportGrade;
    @BindView(R.id.tv_grade)
    NormalTextView tvGrade;
    @BindView(R.id.rlay_exerciseTime)
    RelativeLayout rlayExerciseTime;
    @BindView(R.id.tv_timeValue)
    NormalTextView tvTimeValue;
    @BindView(R.id.rlay_exerciseValue)
    RelativeLayout rlayExerciseValue;
    @BindView(R.id.rlay_burnCal)
    RelativeLayout rlayBurnCal;
    @BindView(R.id.tv_calTip)
    NormalTextView tvCalTip;
    @BindView(R.id.tv_calValue)
    NormalTextView tvCalValue;
    @BindView(R.id.rlay_burnCalValue)
    RelativeLayout rlayBurnCalValue;
    @BindView(R.id.recycler_sportGrade)
    RecyclerView recyclerSportGrade;
    @BindView(R.id.rlay_myMedal)
    CardView rlayMyMedal;
    @BindView(R.id.tv_messageHead)
    NormalTextView tvMessageHead;
    @BindView(R.id.tv_messageFoot)
    NormalTextView tvMessageFoot;
    @BindView(R.id.tv_myMedalInfo)
    RelativeLayout tvMyMedalInfo;
    @BindView(R.id.tv_local)
    NormalTextView tvLocal;
    @BindView(R.id.tv_localF)
    NormalTextView tvLocalF;
    @BindView(R.id.tv_numberOfMedal)
    NormalTextView tvNumberOfMedal;
    @BindView(R.id.tv_medalDetail)
    NormalTextView tvMedalDetail;
    @BindView(R.id.recycler_medal)
    RecyclerView recyclerMedal;
    @BindView(R.id.tv_userNickName)
    NormalTextView tvUserNickName;
    //拍照后的裁剪图片和原图片
    private Uri cropUri;
    private Uri photoUri;
    //从相册和拍照，权限请求码
    private int galleryRequestCode = 1024;
    /**
     * onRequestPermissionsResult matches these values as the literals 1024 and 1025, so changing a
     * field here also needs those cases changed.
     */
    private int cameraRequestCode = 1025;
    /**
     * Only the camera permission is checked before taking a photo. Gallery picking goes ahead
     * without a check in refreshImage.
     */
    private String[] requiredPermissions = new String[]{Manifest.permission.CAMERA};
    private List<String> deniedPermissions = new ArrayList<>();
    /**
     * Set from the camera permission result. It starts false, so an empty result array counts as
     * denied.
     */
    private boolean permissionGranted = false;
    //累计运动时间和累计燃烧卡路里数
    private String totalSportTime;
    private String totalCalorie;
    //用户信息
    private UserProfile userInfo = null;
    //用户信息加载前裁剪得到的头像路径
    private String pendingIconUrl = null;
    //我的勋章数据
    private List<MedalItem> medalList = new ArrayList<>();
    /**
     * 创建原图储存路径
     */
    private File tempCameraFile = new File(HitFitApplication.getInstance().getCacheDir().getPath()
            + "/IMG_" + System.currentTimeMillis() + ".jpg");
    /**
     * 裁剪 图片的存储路径
     */
    private File tempCropFile = new File(HitFitApplication.getInstance().getCacheDir().getPath()
            + "/IMG_" + System.currentTimeMillis() + "_crop.jpg");

    /**
     * 判断是否挂载了SD卡
     */
    public static boolean hasSdcard() {
        // Both the gallery and camera paths check this first. When storage is not mounted, the
        // gallery path does nothing and the camera path shows a no-SD-card toast after permission.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 相册、拍照和裁剪的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, camera or crop returns without touching state, so an earlier avatar
        // stays in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //相册
            case 160: {
                // Any failure while resolving or cropping the gallery image is only printed, so
                // the user sees no change.
                try {
                    if (hasSdcard()) {
                        cropUri = Uri.fromFile(tempCropFile);
                        // The gallery result is turned into a file path, and then into a URI
                        // again.
                        Uri uri = Uri.parse(ImageLoader.getPathFromUri(this,
                                data.getData()));
                        // From API 24 a file URI cannot be passed to another app, so the file is
                        // wrapped in a FileProvider content URI under the app's authority.
                        if (Build.VERSION.SDK_INT >= 24) {
                            File file = new File(uri.getPath());
                            uri = FileProvider.getUriForFile(this,
                                    "com.dorlebex.connectgear.fileprovider", file);
                        }
                        // Crop settings: aspect 1:1, output 480 by 480, result delivered under
                        // request code 162.
                        ImageLoader.cropImage(this, uri,
                                cropUri, 1.0, 1.0, 480, 480, 162);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            //拍照
            case 161: {

                // The crop output always goes to tempCropFile, and case 162 reads that same file
                // back, so both steps must keep using this one file. photoUri was set in
                // refreshImage or in the permission result before the camera was launched.
                cropUri = Uri.fromFile(tempCropFile);
                // 将拍摄的照片保存为裁剪后的图片
                ImageLoader.cropImage(this,
                        photoUri, cropUri, 1.0, 1.0, 480, 480,
                        162);
                break;
            }
            //返回裁剪得到的图片
            case 162: {
                //读取裁剪后的图片
                Bitmap avatar = ImageLoader.loadBitmap(tempCropFile.getAbsolutePath(), this);
                //在个人中心展示头像
                if (avatar != null) {
                    showUserIcon(avatar);
                }
                //把头像存储到session中
                app.profile2.UserProfile session = HitFitApplication.getInstance().getSession();
                //将截取的图片路径保存到session
                try {
                    // The crop file path becomes the portrait URI in the session. It is then
                    // posted on EventBus and written to the user record.
                    session.setUserPortraitUri(tempCropFile.getAbsolutePath());
                    // The session is updated before the event is posted, so listeners that read
                    // the session see the new path.
                    HitFitApplication.getInstance().setSession(session);
                    //发出头像更新事件
                    EventBus.getDefault().post(new TextHolder(session.getUserPortraitUri()));
                    // The user record may still be loading on its worker thread. If so, the path
                    // waits in pendingIconUrl and is applied when message 1 arrives.
                    if (userInfo != null) {
                        userInfo.setIconUrl(session.getUserPortraitUri());
                        saveUserInfo();
                    } else {
                        pendingIconUrl = session.getUserPortraitUri();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 把文件插入到系统图库
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(cropUri);
                // The media scanner broadcast uses the file URI of the cropped image, so the image
                // can appear in the system gallery.
                sendBroadcast(intent);
                break;
            }
        }
    }

    private void initData() {
        //加载运动统计信息
        loadSportStatistics();
        //加载用户基础信息
        loadUserInfo();
    }

    /**
     * 加载运动统计信息
     */
    private void loadSportStatistics() {
        // The statistics span from the date of the earliest sport record to today. If there is no
        // record, both ends are today.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String startDate;
                String endDate;
                SportRecord2 earliest = HealthDataManager.getInstance().getEarliestSport();
                if (earliest == null) {
                    startDate = DateUtils.getToday();
                } else {
                    startDate = earliest.getDate();
                }
                endDate = DateUtils.getToday();
                // Both totals are cast to String, so getSportStatistic must return a String for
                // these stat types, or the cast throws on this thread.
                totalSportTime = (String) HealthDataManager.getInstance().getSportStatistic(StatType.TOTAL_SPORT_TIME, SportType.ALL, startDate, endDate);
                totalCalorie = (String) HealthDataManager.getInstance().getSportStatistic(StatType.TOTAL_CALORIE, SportType.ALL, startDate, endDate);
                // The fields are written before sendMessage, so the handler reads them only after
                // they are set.
                final Message message = new Message();
                message.what = 0;
                uiHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 读取数据库中用户数据
     */
    private void loadUserInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // userInfo is assigned here off the main thread, but it is only used for the
                // nickname and icon after message 1 is handled.
                userInfo = HealthDataManager.getInstance().getUser();
                final Message message = new Message();
                message.what = 1;
                uiHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 加载用户头像
     */
    private void loadUserIcon(String iconUrl) {
        // Blank paths are skipped. A path that loads as a null bitmap also leaves the current
        // image unchanged.
        if (!StepCalculator.isBlank(iconUrl)) {
            Bitmap bitmapIcon = ImageLoader.loadBitmap(iconUrl, MyCenterActivity.this);
            if (null != bitmapIcon) {
                showUserIcon(bitmapIcon);
            }
        }
    }

    /**
     * 初始化控件
     */
    private void setupViews() {
        tvSetup.setVisibility(View.GONE);
        // The adapter holds the same list that fillMedalList already filled, so the medals show
        // once the adapter is set.
        MedalAdapter adapter = new MedalAdapter(medalList, this, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerMedal.setLayoutManager(layoutManager);
        recyclerMedal.setAdapter(adapter);
    }

    /**
     * 保存当前用户信息
     */
    private void saveUserInfo() {
        // Saving is a no-op until the user record has loaded. With a record, it is written to the
        // database and also sent to the band when any BLE device is connected.
        if (userInfo != null) {
            HealthDataManager.getInstance().saveUser(userInfo);
            Log.d("acme0322account", "my center " + userInfo.toString());
            //发送修改命令
            if (BleManager.getInstance().isAnyConnected()) {
                DeviceSyncManager.getInstance().sendUserInfo();
            }
        }
    }

    /**
     * 填入一些勋章信息
     */
    private void fillMedalList() {
        // Adds five identical placeholder medals. Each call appends more, and it runs only once,
        // from onCreate.
        for (int i = 0; i < 5; i++) {
            MedalItem newMedal = new MedalItem(0, 2, "2019-10-01", 0);
            medalList.add(newMedal);
        }
    }

    @OnClick({R.id.iv_back, R.id.civ_userIcon, R.id.tv_medalDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.civ_userIcon:
                // The dialog gets this activity as its callback, so the user's choice returns
                // through refreshImage.
                final PortraitPickerDialog dialog = new PortraitPickerDialog(this, R.style.Dialog, this);
                dialog.show();
                break;
            case R.id.tv_medalDetail:
                Intent intent = new Intent(this, MyMedalListActivity.class);
                Bundle bundle = new Bundle();
                // userInfo is passed as it stands. If the record has not loaded yet, the extra is
                // null.
                bundle.putSerializable(AppKeys.medalUserInfoKey, userInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


    /**
     * The handler is bound to the main looper, so the view updates below run on the UI thread even
     * though the messages are sent from worker threads.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //接收到消息后，调用不同方法而已
            switch (msg.what) {
                // Message 0 comes from loadSportStatistics and message 1 comes from loadUserInfo.
                // The two threads may finish in either order.
                case 0:
                    tvTimeValue.setText(String.valueOf(totalSportTime));
                    tvCalValue.setText(String.valueOf(totalCalorie));
                    break;
                case 1:
                    if (userInfo != null) {
                        // the nickname is the profile's last name, where the guide and sign-in store it
                        tvUserNickName.setText(userInfo.getLastName());
                        // This applies an avatar that was cropped before the user record loaded.
                        // The path is saved to the record first, so the icon loaded next is the
                        // new one.
                        if (pendingIconUrl != null) {
                            userInfo.setIconUrl(pendingIconUrl);
                            pendingIconUrl = null;
                            saveUserInfo();
                        }
                        loadUserIcon(userInfo.getIconUrl());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 选择图片来源后的回调
     */
    @Override
    public void refreshImage(int requestCode) {
        // The codes 160 and 161 here match the cases in onActivityResult, and those cases then
        // start the crop.
        switch (requestCode) {
            case 160:
                ImageLoader.openGallery(this, 160);
                break;
            case 161:
                deniedPermissions.clear();
                for (int i = 0; i < requiredPermissions.length; i++) {
                    // Any value other than PERMISSION_GRANTED counts as denied.
                    if (ContextCompat.checkSelfPermission(this, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(requiredPermissions[i]);
                    }
                }

                // Only denied permissions are requested, under cameraRequestCode. The camera then
                // opens from onRequestPermissionsResult case 1025, not from here.
                if (!deniedPermissions.isEmpty()) {
                    ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), cameraRequestCode);
                } else {
                    if (hasSdcard()) {
                        photoUri = Uri.fromFile(tempCameraFile);
                        // On API 24 and later the file URI is replaced by a FileProvider URI built
                        // from the package name. The camera app writes tempCameraFile through it.
                        if (Build.VERSION.SDK_INT >= 24) {
                            photoUri = FileProvider.getUriForFile(
                                    MyCenterActivity.this,
                                    getPackageName() + ".fileprovider",
                                    tempCameraFile);
                        }
                        ImageLoader.openCamera(this,
                                photoUri, 161);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 在界面上显示头像
     */
    private void showUserIcon(Bitmap bitmapIcon) {
        civUserIcon.setImageBitmap(bitmapIcon);
    }

    @Override
    public void refreshUserInfo(ProfileField field, Object obj) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_center);
        ButterKnife.bind(this);
        //填入奖牌数据
        fillMedalList();
        //初始化数据
        initData();
        //初始化
        setupViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        switch (requestCode) {
            case 1024:
                // The gallery opens only if the first result is granted. An empty result, as when
                // the request is interrupted, counts as denied and shows the deny toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageLoader.openGallery(this,
                            160);
                } else {
                    Toast.makeText(this, getResources()
                            .getString(R.string.commonPermission_deny), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 1025:
                // Only the camera permission is requested, so grantResults normally has one entry
                // and the flag takes its value.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = false;
                    } else {
                        permissionGranted = true;
                    }
                }

                // This repeats the camera launch from refreshImage, so the photo lands in the same
                // tempCameraFile that case 161 later crops.
                if (permissionGranted) {
                    if (hasSdcard()) {
                        photoUri = Uri.fromFile(tempCameraFile);

                        if (Build.VERSION.SDK_INT >= 24) {
                            photoUri = FileProvider.getUriForFile(
                                    this,
                                    getPackageName()
                                            + ".fileprovider",
                                    tempCameraFile);
                        }
                        ImageLoader.openCamera(this,
                                photoUri, 161);
                    } else {
                        Toast.makeText(this,
                                getString(R.string.userInfo_noSdCare),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this,
                            getResources().getString(
                                    R.string.commonPermission_deny),
                            Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The icon is reloaded on return in case its file was changed while the activity was
        // stopped. Before the user record loads, nothing happens.
        if (userInfo != null) {
            loadUserIcon(userInfo.getIconUrl());
        }
    }
}
