package com.dorlebex.hitfitpro.main.sportdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppKeys;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a picture to the size the caller asks for. Extras: AppKeys.cropFileKey (source path),
 * AppKeys.cropWidthKey and AppKeys.cropHeightKey (output size in pixels). Confirm cuts the largest
 * centred area with that aspect ratio, scales it to the size, saves it as a JPEG and returns its
 * path in AppKeys.cropPathKey with RESULT_OK. Cancel, back or an unreadable picture return
 * RESULT_CANCELED.
 */
public class CustomCropImgActivity extends BaseActivity {

    private Bitmap source;
    private int cropWidth;
    private int cropHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_crop_img);
        ImageView ivCropImage = findViewById(R.id.iv_crop_image);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        Bundle extras = getIntent().getExtras();
        String filePath = extras == null ? null : extras.getString(AppKeys.cropFileKey);
        cropWidth = extras == null ? 0 : extras.getInt(AppKeys.cropWidthKey);
        cropHeight = extras == null ? 0 : extras.getInt(AppKeys.cropHeightKey);
        source = filePath == null ? null : decodeSampled(filePath);
        if (source == null || cropWidth <= 0 || cropHeight <= 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ivCropImage.setImageBitmap(source);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String path = saveCrop();
                if (path != null) {
                    Intent result = new Intent();
                    result.putExtra(AppKeys.cropPathKey, path);
                    setResult(RESULT_OK, result);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
    }

    /**
     * Decodes at the largest power-of-two reduction that still covers the requested size.
     */
    private Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= cropWidth && options.outHeight / (sample * 2) >= cropHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private String saveCrop() {
        int width = source.getWidth();
        int height = source.getHeight();
        // The largest centred area with the aspect ratio cropWidth : cropHeight.
        int areaWidth = width;
        int areaHeight = (int) ((long) width * cropHeight / cropWidth);
        if (areaHeight > height) {
            areaHeight = height;
            areaWidth = (int) ((long) height * cropWidth / cropHeight);
        }
        Bitmap area = Bitmap.createBitmap(source, (width - areaWidth) / 2, (height - areaHeight) / 2, areaWidth, areaHeight);
        Bitmap output = Bitmap.createScaledBitmap(area, cropWidth, cropHeight, true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
