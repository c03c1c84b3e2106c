/*
 * Shows a centred dialog for pushing a watch face to a device. It holds the face image in a watch
 * frame, the file size in kilobytes, a tip for large files, a progress button and a clickable
 * bottom area. The constructor stores the size, face info and click listener. onCreate then picks
 * a round or rectangular layout by Bluetooth type, binds the views and loads the face image with
 * Glide. showPreview, setProgress and setButtonEnabled use views bound in onCreate, so they need
 * the dialog created first; setFaceText and setTipText just skip while their view is null.
 */
package com.dorlebex.hitfitpro.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ble.BleManager;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.WatchFaceButton;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.WatchFaceInfo;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class PushWatchFaceDialog extends Dialog {

    private String progressValue;
    private Context context;
    NormalTextView sizeText;
    NormalTextView tipText;
    NormalTextView faceText;
    ImageView iconView;
    private ImageView styleView;
    ImageView widthView;
    WatchFaceButton progressButton;
    private RelativeLayout bottomLayout;



    Handler handler = new Handler();
    int counter = 0;
    WatchFaceInfo watchFace;
    long fileSize;
    /**
     * Attached to the bottom layout once in onCreate, so assigning a different listener afterwards
     * does not reach the view.
     */
    View.OnClickListener clickListener;

    public PushWatchFaceDialog(Context context, int themeResId, long fileSize, WatchFaceInfo watchFaceInfo, View.OnClickListener onClickListener) {
        super(context, themeResId);
        this.context = context;
        this.watchFace = watchFaceInfo;
        this.fileSize = fileSize;
        this.clickListener = onClickListener;
    }

    /**
     * Hides the size label and shows the style image from resId in every case. The frame and face
     * image change only when a saved DEVICE_INFO object exists. Then 019GC models get 15 dp
     * rounded corners with a fallback drawable on error, Bluetooth type 4 gets the 360 frame and a
     * circle crop, and any other type gets the 240 frame with no transform.
     */
    public void showPreview(String path,int resId){
        sizeText.setVisibility(View.GONE);
        styleView.setVisibility(View.VISIBLE);
        styleView.setImageDrawable(HitFitApplication.getInstance().getDrawable(resId));
        DeviceModel deviceModel = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
        if (deviceModel != null) {
            if (BleManager.getInstance().isModel019GC()){
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dpToPx(15,context))).error(R.drawable.watch_test);
                Glide.with(context).load(path).apply(options).into(iconView);
            } else if (BleManager.getInstance().getBluetoothType() == 4){
                widthView.setImageResource(R.drawable.watch_360);
                RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
                Glide.with(context).load(path).apply(options).into(iconView);
            }else {
                widthView.setImageResource(R.drawable.watch_240);
                Glide.with(context).load(path).into(iconView);
            }
        }
    }



    public void setFaceText(String faceName){
        if(faceText!=null){
            faceText.setText(faceName);
        }
    }

    public void setTipText(String tip){
        if (tipText!=null){
            tipText.setText(tip);
        }
    }

    /**
     * Parses the string as an int, so "37" sets the button to 37. A non-numeric value throws
     * NumberFormatException.
     */
    public void setProgress(String progress){
        this.progressValue = progress;
        progressButton.setProgress(Integer.parseInt(progress));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bluetooth type 4 uses the 360 watch frame, the others the rect layout
        if (BleManager.getInstance().getBluetoothType() == 4) {
            setContentView(View.inflate(context, R.layout.dialog_push_watch_face, null));
        }else{
            setContentView(View.inflate(context, R.layout.dialog_push_watch_face_rect, null));
        }

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //dialog在居中位置
        layoutParams.gravity = Gravity.CENTER;
        // The window is fixed at 395 dp high and 263 dp wide.
        layoutParams.height = DensityUtil.getInstance().dpToPxWithDpi(395, context);
        layoutParams.width = DensityUtil.getInstance().dpToPxWithDpi(263, context);

        sizeText = findViewById(R.id.tv_watch_face_size);
        iconView = findViewById(R.id.iv_watch_face_icon);
        styleView = findViewById(R.id.iv_watch_face_style);
        tipText = findViewById(R.id.tv_watch_face_tip);
        progressButton = findViewById(R.id.tv_watch_face_progress);
        faceText = findViewById(R.id.tv_watch_face_text);
        bottomLayout = findViewById(R.id.bottom_layout);
        widthView = findViewById(R.id.watch_width);

        // Integer division to kilobytes. A 700,000-byte file gives 683, which is above 600, so the
        // large-face tip appears and the label reads "683K". A 614,400-byte file gives exactly 600
        // and an empty tip.
        long size =  fileSize/ 1024;
        if (size > 600) {
            tipText.setText(context.getResources().getString(R.string.dialPush_largeFace));
        } else {
            tipText.setText("");
        }

        sizeText.setText(size + "K");


        // Types other than 4 and 16 get no frame and no face image here; showPreview may load them
        // later.
        if (BleManager.getInstance().getBluetoothType() == 4){
            widthView.setImageResource(R.drawable.watch_360);
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(context).load(watchFace.getPic_url()).apply(options).into(iconView);
        } else if (BleManager.getInstance().getBluetoothType() == 16){
            widthView.setImageResource(R.drawable.watch_240);
            Glide.with(context).load(watchFace.getPic_url()).into(iconView);
        }

        bottomLayout.setOnClickListener(clickListener);
    }

    /**
     * Needs onCreate to have run. While disabled, taps on the bottom button are ignored.
     */
    public void setButtonEnabled(boolean enabled){
        bottomLayout.setEnabled(enabled);
    }

    public void setCancelableOnTouchOutside(boolean cancel){
        setCanceledOnTouchOutside(cancel);
    }


}
