/*
 * Lets the user choose a background image for a workout's GPS route. It draws the route passed in
 * the launching intent on a map fragment, and offers three sources: turning the map tiles off,
 * taking a photo, or picking one from the gallery. Camera and gallery picks both return through
 * onActivityResult into a crop step (request code 162), and the cropped file is then shown in
 * ivUserChoiceImg. The crop aspect ratio comes from that view's size, measured after its first
 * layout. Permission prompts resume the camera, gallery or route drawing in
 * onRequestPermissionsResult, and confirming returns AppKeys.defaultSetting730 to the caller.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

import android.Manifest;
import android.content.Context;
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
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.util.AppKeys;
import app.util.DensityUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import dialog.CommonDialog;
import profile.edit.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改GPS背景。1:地图上获取图片；2:相机获取图片；3:相册获取图片
 */
public class ChangeGPSBGActivity extends AppCompatActivity
{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rlay_title)
    RelativeLayout rlayTitle;
    @BindView(R.id.iv_userChoiceImg)
    ImageView ivUserChoiceImg;
    @BindView(R.id.tv_mapSetting)
    NormalTextView tvMapSetting;
    @BindView(R.id.rlay_confirm)
    RelativeLayout rlayConfirm;
    @BindView(R.id.rlay_text)
    RelativeLayout rlayText;
    @BindView(R.id.iv_showMap)
    ImageView ivShowMap;
    @BindView(R.id.tv_showMap)
    NormalTextView tvShowMap;
    @BindView(R.id.lly_showMap)
    LinearLayout llyShowMap;
    @BindView(R.id.iv_album)
    ImageView ivAlbum;
    @BindView(R.id.tv_album)
    NormalTextView tvAlbum;
    @BindView(R.id.lly_album)
    LinearLayout llyAlbum;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.tv_camera)
    NormalTextView tvCamera;
    @BindView(R.id.lly_camera)
    LinearLayout llyCamera;
    @BindView(R.id.rlay_choiceShareImg)
    RelativeLayout rlayChoiceShareImg;

    //Context
    private Context context;

    /**
     * Null until onMapReady delivers the map; every method that touches it checks for null except
     * drawRoute, which is reached only from the map-ready path.
     */
    private GoogleMap googleMap;

    private SupportMapFragment mapFragment;

    /**
     * When non-null, focusOnRoute centres on this point instead of the first route point.
     */
    private LatLng currentLatLng;

    /**
     * The three request codes below are matched in onRequestPermissionsResult by the literals
     * 1024, 1025 and 1026, so a changed value must be changed there too.
     */
    private int cameraPermissionRequestCode = 1024;

    private int storagePermissionRequestCode = 1025;

    private int locationPermissionRequestCode = 1026;

    /**
     * Rebuilt on every camera pick from the permissions in requiredPermissions that are not yet
     * granted.
     */
    private List<String> deniedPermissions = new ArrayList<>();

    private String[] requiredPermissions = {Manifest.permission.CAMERA};

     //截图获取的bitmap
    private Bitmap choiceBitmap;

    /**
     * Set from the grant results of request 1025; true lets the camera open.
     */
    private boolean storagePermissionGranted = false;

    /**
     * Records which map type toggleMapType switches to next: true means tiles are shown now and
     * the next toggle hides them.
     */
    private boolean mapTypeNormal = true;

    /**
     * Both dimensions stay 0 until the first layout pass; onActivityResult uses them as the crop
     * output size and aspect ratio.
     */
    private int imageHeight;

    private int imageWidth;

    //true:picture is not set yet;false: has set
    private boolean pictureUnset = true;

    private boolean pickerClosed = true;

    //地图上路线
    private ArrayList<LatLng> routePoints = new ArrayList<>();

    //添加路线后地图缩放度
    private int zoomLevel = 15;

    private CommonDialog confirmDialog;

    /**
     * Bound to the main looper, so delayed route drawing runs on the UI thread, where map calls
     * are made.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
        }
    };

    /**
     * Set just before the camera launches and reused as the crop source when request 161 returns.
     */
    private Uri cameraUri;

    private Uri cropUri;

    /**
     * The name is fixed when the activity is constructed, so repeated camera picks in one activity
     * instance write to the same file.
     */
    private File cameraFile = new File(HitFitApplication.getInstance().getCacheDir().getPath() + "/IMG_" + System.currentTimeMillis() + ".jpg");

    /**
     * The crop output for both camera and gallery picks; request 162 reads the result back from
     * this path.
     */
    private File cropFile = new File(HitFitApplication.getInstance().getCacheDir().getPath() + "/IMG_" + System.currentTimeMillis() + "_crop.jpg");

    /**
     * Shows a map-failure toast and snapshots ivUserChoiceImg into choiceBitmap.
     */
    Runnable mapFailRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            Toast.makeText(context, R.string.gpsReport_tipGetMapFail, Toast.LENGTH_SHORT).show();
            choiceBitmap = SportDetailImageHelper.captureView(ivUserChoiceImg);
        }
    };

    /**
     * 退出未完成选择背景图片对话框。
     */
    private void showExitDialog(String msg)
    {
        // Cancel only dismisses the dialog; confirm dismisses it and then closes the activity
        // without returning a result.
        confirmDialog = new CommonDialog.CommonDialogBuilder(ChangeGPSBGActivity.this)
                .setStyle(R.style.Dialog).setHeight(R.dimen.common_dialog_height).setWidth(R.dimen.common_dialog_width)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_tipMessageMain, msg)
                .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        confirmDialog.dismiss();
                    }
                }).setOnClickListener(R.id.rlay_confirm, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        confirmDialog.dismiss();
                        finish();
                    }
                }).build();
        confirmDialog.show();
    }

    /**
     * 相机获取图片
     */
    private void pickFromCamera()
    {
        //申请未授予的权限
        deniedPermissions.clear();
        for (int i = 0; i < requiredPermissions.length; i++)
        {
            if (ContextCompat.checkSelfPermission(this, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED)
            {
                deniedPermissions.add(requiredPermissions[i]);
            }
        }
        if (!deniedPermissions.isEmpty())
        {
            // Uses request code 1025, whose handler opens the camera once the permission is
            // granted, so the pick continues without a second tap.
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), storagePermissionRequestCode);
        } else
        {
            if (hasSdcard())
            {
                cameraUri = Uri.fromFile(cameraFile);
                if (Build.VERSION.SDK_INT >= 24)
                {
                    cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
                }
                ImageLoader.openCamera(this, cameraUri, 161);
            }
        }
        // Marks the picture as changed even while a permission prompt is still pending, so the
        // back button then asks for confirmation.
        pictureUnset = false;
        pickerClosed = false;
    }


    public static boolean hasSdcard()
    {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED))
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * 放大到路线所在地点
     */
    private void focusOnRoute()
    {
        if (googleMap == null)
        {
            return;
        }
        if (currentLatLng != null)
        {
            // Zooms to level 15 (zoomLevel) around the chosen point.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, zoomLevel));
        } else if (routePoints != null && routePoints.size() > 0)
        {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(routePoints.get(0), zoomLevel));
        }
    }

    private void drawRoute(List<LatLng> latLngList)
    {
        // Removes any earlier polyline and markers so that redrawing does not stack copies on the
        // map.
        try
        {
            //清除路线
            googleMap.clear();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        //放大路线
        focusOnRoute();
        //画路线
        if (latLngList.size() > 1)
        {
            googleMap.addPolyline(new PolylineOptions().addAll(latLngList).color(getResources().getColor(R.color.koganBlue))
                    .width(DensityUtil.dpToPx(6f, this)).zIndex(1f));
        }
        //画标记点
        MarkerOptions markerOptions;
        //start 标记点
        markerOptions = new MarkerOptions();
        // Requires a non-empty list, because get(0) throws on an empty one; drawRouteDelayed
        // checks the size before calling. Anchor (0.5, 0.5) centres the icon on the coordinate.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(RouteStatsCalculator.drawableToBitmap(getDrawable(R.drawable.local_start))));
        markerOptions.title("Start");
        markerOptions.position(latLngList.get(0));
        markerOptions.anchor(0.5f, 0.5f);
        googleMap.addMarker(markerOptions);
        //end 标记点
        markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(RouteStatsCalculator.drawableToBitmap(getDrawable(R.drawable.location_finish))));
        markerOptions.title("End");
        markerOptions.position(latLngList.get(latLngList.size() - 1));
        markerOptions.anchor(0.5f, 0.5f);
        googleMap.addMarker(markerOptions);
    }

    /**
     * 读取传过来的路线
     */
    private void readRouteFromIntent()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            // Returns null when the extra is absent, replacing the empty list set at construction.
            routePoints = intent.getParcelableArrayListExtra(AppKeys.gpsLngsListKey);
        }
    }

    /**
     * 相册获取图片
     */
    private void pickFromAlbum()
    {
        // The chosen image returns to onActivityResult under request code 160.
        ImageLoader.openGallery(this, 160);
        pictureUnset = false;
        pickerClosed = false;
    }

    /**
     * 配置地图
     */
    private void initMap()
    {
        if (googleMap == null)
        {
            //获取地图
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (mapFragment != null)
            {
                mapFragment.getMapAsync(new OnMapReadyCallback()
                {
                    @Override
                    public void onMapReady(GoogleMap map)
                    {
                        googleMap = map;
                        googleMap.setIndoorEnabled(true);
                        //先获得定位权限
                        if (ContextCompat.checkSelfPermission(ChangeGPSBGActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                                PackageManager.PERMISSION_GRANTED)
                        {
                            ActivityCompat.requestPermissions(ChangeGPSBGActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    locationPermissionRequestCode);
                        } else
                        {
                            drawRouteDelayed();
                        }
                    }
                });
            }
        }
    }

    /**
     * 通知修改界面，进行修改
     */
    private void confirmResult()
    {
        Intent intent=new Intent();
        intent.putExtra(AppKeys.gpsBgKey,"");
        // The caller receives result code AppKeys.defaultSetting730 with gpsBgKey set to an empty
        // string.
        setResult(AppKeys.defaultSetting730,intent);
        finish();
    }

    private void toggleMapType()
    {
        if (googleMap != null)
        {
            // MAP_TYPE_NONE hides the tiles while the polyline and markers stay drawn, leaving the
            // route on a blank background; the next toggle restores the normal tiles.
            if (mapTypeNormal)
            {
                //隐藏地图
                googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
                mapTypeNormal = false;
            } else
            {
                //显示地图
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mapTypeNormal = true;
            }
        }
        pictureUnset = false;
        pickerClosed = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Height-to-width ratio of the image view: for a 1080×540 view, ratio = 540/1080 = 0.5.
        // Before layout the width is 0, and the ratio falls back to 1.0.
        int x = imageWidth;
        int y = imageHeight;
        double ratio = x != 0 ? (double) y / x : 1.0;
        // Cancelled or failed picks and crops are ignored, leaving the current image unchanged.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 161://相机回来，进行裁剪
                    cropUri = Uri.fromFile(cropFile);
                    // Crops the camera photo to the image view's aspect and size; the crop result
                    // returns as 162.
                    ImageLoader.cropImage(this, cameraUri, cropUri, 1.0, ratio, x, y, 162);
                    break;
                case 160:
                    try
                    {
                        String path;
                        if (hasSdcard())
                        {
                            cropUri = Uri.fromFile(cropFile);
                            //裁剪图片
                            path = ImageLoader.getPathFromUri(this, data.getData());
                            ImageLoader.cropImage(this, Uri.parse(path), cropUri, 1.0, ratio, x, y, 162);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 162:
                    //取到裁剪好的图片
                    String fileName = cropFile.getAbsolutePath();
                    // Shows the bitmap only if it loaded; a null load leaves the previous image in
                    // place.
                    Bitmap cropBitmap = ImageLoader.loadBitmap(fileName, this);
                    //显示在图片上
                    if (cropBitmap != null)
                    {
                        showImage(cropBitmap);
                    }
                    // Asks the media scanner to index the crop file.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(cropUri);
                    sendBroadcast(intent);
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_gpsbg);
        ButterKnife.bind(this);
        context = this;
        // The layout listener must be registered before the first layout so the view size is
        // captured. The route is read before initMap so points exist by the time the map callback
        // draws them.
        measureImageView();
        readRouteFromIntent();
        initMap();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 1024:
                // Grants the permission and opens the gallery, returning through onActivityResult
                // as 160.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    ImageLoader.openGallery(this, 160);
                } else
                {
                    String msg = getResources().getString(R.string.commonPermission_deny);
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1025:
                //存储权限标志位
                for (int i = 0; i < grantResults.length; i++)
                {
                    storagePermissionGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                }
                if (storagePermissionGranted)
                {
                    if (hasSdcard())
                    {
                        cameraUri = Uri.fromFile(cameraFile);
                        if (Build.VERSION.SDK_INT >= 24)
                        {
                            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
                        }
                        ImageLoader.openCamera(this, cameraUri, 161);
                    } else
                    {
                        Toast.makeText(this, getString(R.string.userInfo_noSdCare), Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    String msg = getResources().getString(R.string.commonPermission_deny);
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1026:
                //定位权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // The location grant resumes the same delayed route drawing that onMapReady
                    // would have started.
                    drawRouteDelayed();
                } else
                {
                    Log.d("dorlebexGPS", "无定位授权");
                }
            default:
        }
    }

    @OnClick({R.id.iv_back, R.id.rlay_confirm, R.id.lly_showMap, R.id.iv_showMap, R.id.tv_showMap, R.id.lly_album, R.id.iv_album, R.id.tv_album, R.id.lly_camera, R.id.iv_camera, R.id.tv_camera})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                // With no picture chosen yet, back closes the screen at once; otherwise the user
                // must confirm leaving.
                if (pictureUnset)
                {
                    finish();
                } else
                {
                    showExitDialog("Your picture is not set yet, do you want to leave?");
                }
                break;
            case R.id.rlay_confirm:
                confirmResult();
                break;
            case R.id.lly_camera:
            case R.id.iv_camera:
            case R.id.tv_camera:
                pickFromCamera();
                break;
            case R.id.lly_album:
            case R.id.iv_album:
            case R.id.tv_album:
                pickFromAlbum();
                break;
            case R.id.lly_showMap:
            case R.id.iv_showMap:
            case R.id.tv_showMap:
                toggleMapType();
                break;
            default:
        }
    }

    /**
     * 显示修改后图片
     */
    private void showImage(Bitmap bitmap)
    {
        ivUserChoiceImg.setImageBitmap(bitmap);
    }

    private void drawRouteDelayed()
    {
        // Draws 200 ms later on the main looper. The route is checked for null and emptiness
        // because drawRoute needs at least one point.
        mainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (routePoints != null && routePoints.size() > 0)
                {
                    drawRoute(routePoints);
                }
            }
        }, 200L);
    }

    private void measureImageView()
    {
        ivUserChoiceImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself, so the size is captured once at the first layout;
                // later size changes are not picked up.
                ivUserChoiceImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageHeight = ivUserChoiceImg.getHeight();
                imageWidth = ivUserChoiceImg.getWidth();
            }
        });
    }
}
