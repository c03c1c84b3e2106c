/*
 * Turns a picture chosen by the user into a custom watch face file and sends it to the band over
 * DFU. init has to run first: it creates the shared DfuManager with the caller's callback, stores
 * the overlay resource id and picks the dial shape from the device model. upload then chooses a
 * template .bin and builds background and preview bitmaps on an io thread. DialWriter writes a
 * copy of the dial into the cache folder dailM1, and DFU then starts on the main thread with that
 * file. buildPreviewBitmaps sets fileTag, which names both the cached preview JPEG and the dial
 * copy, so the two files from one run share a name.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import app.ble.BleManager;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import app.util.StepCalculator;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.garmetor.wristband2.dfu.DfuCallback;
import com.garmetor.wristband2.dfu.DfuManager;
import com.garmetor.wristband2.dial.DialDrawer;
import com.garmetor.wristband2.dial.DialWriter;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DialUploader {
    /**
     * Static, so every instance shares the manager from the most recent init call.
     */
    private static DfuManager dfuManager;
    private Disposable disposable;
    /**
     * Set by init for the 019GC model; it selects the rounded shape and the 240x280 preview.
     */
    private boolean roundCorners = false;
    // LCD type passed to DialDrawer.Shape.createFromLcd
    private volatile int shapeType = 1;
    private DialDrawer.Shape shape;
    /**
     * Current time in milliseconds as text, renewed each time previews are built.
     */
    private String fileTag = "";
    /**
     * Drawable resource drawn over the user's picture, set in init.
     */
    private int resId = 0;

    DialUploader() {
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // Each factor is target size over source size on its own axis, e.g. 480x480 to 240x280
        // gives 0.5 and about 0.583, so the aspect ratio is not kept.
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBitmap;
    }

    /**
     * @param firstBitmap  底部图片
     * @param secondBitmap 叠加层需要添加的bitmap
     * @return 新增后的图片
     * @Explain 覆隔合成图片
     */
    private Bitmap composeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        // The result copies the base bitmap's size and config, and the overlay is stretched to
        // exactly that size, then drawn on top at the origin.
        Bitmap newBitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        Bitmap scaleBitmap = scaleBitmap(secondBitmap, firstBitmap.getWidth(), firstBitmap.getHeight());
        Log.v("YHF_TEST", "firstBitmap = " + firstBitmap.getWidth() + " " + firstBitmap.getHeight());
        Log.v("YHF_TEST", "secondBitmap = " + scaleBitmap.getWidth() + " " + scaleBitmap.getHeight());
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        canvas.drawBitmap(scaleBitmap, 0, 0, null);
        return newBitmap;
    }

    private Bitmap[] buildPreviewBitmaps(String path) {
        Bitmap srcBmp = BitmapFactory.decodeFile(path);
        Bitmap overlayBmp = BitmapFactory.decodeResource(HitFitApplication.getInstance().getResources(), resId);
        Bitmap[] bitmaps = new Bitmap[2];

        // A blank 1x1 bitmap is passed as the foreground argument of createDialPreview.
        Bitmap foregroundBmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // A new tag for each build, so each run writes its own cache JPEG and dial copy name.
        fileTag = System.currentTimeMillis() + "";
        // There are three layouts: rounded corners use a 15dp corner and a top preview of 240x280,
        // legacy devices a top preview of 360x360, and others a left preview of 240x240. In every
        // branch the background is the picture alone and the preview is the picture with the
        // overlay.
        if (roundCorners) {
            shape.setCorners(DensityUtil.dpToPx(15.0F, HitFitApplication.getInstance()));
            bitmaps[0] = DialDrawer.createDialBackground(srcBmp, shape, DialDrawer.ScaleType.CENTER_CROP);
            bitmaps[1] = DialDrawer.createDialPreview(composeBitmap(srcBmp, overlayBmp), foregroundBmp, shape, DialDrawer.ScaleType.CENTER_CROP, DialDrawer.Position.TOP, 240, 280);
            saveDialCache(composeBitmap(srcBmp, overlayBmp));
        } else {
            if (BleManager.getInstance().isLegacyDevice()) {
                bitmaps[0] = DialDrawer.createDialBackground(srcBmp, shape, DialDrawer.ScaleType.CENTER_CROP);
                bitmaps[1] = DialDrawer.createDialPreview(composeBitmap(srcBmp, overlayBmp), foregroundBmp, shape, DialDrawer.ScaleType.CENTER_CROP, DialDrawer.Position.TOP, 360, 360);
                saveDialCache(composeBitmap(srcBmp, overlayBmp));
            } else {
                bitmaps[0] = DialDrawer.createDialBackground(srcBmp, shape, DialDrawer.ScaleType.CENTER_CROP);
                bitmaps[1] = DialDrawer.createDialPreview(composeBitmap(srcBmp, overlayBmp), foregroundBmp, shape, DialDrawer.ScaleType.CENTER_CROP, DialDrawer.Position.LEFT, 240, 240);
                saveDialCache(composeBitmap(srcBmp, overlayBmp));
            }
        }
        return bitmaps;
    }

    private void updateShape() {
        // roundCorners is checked before the legacy flag, so it must already be set when this
        // runs.
        if (roundCorners) {
            shapeType = 7;
        } else {
            if (BleManager.getInstance().isLegacyDevice()) {
                shapeType = 1;
            } else {
                shapeType = 0;
            }
        }
        shape = DialDrawer.Shape.createFromLcd(shapeType);
    }

    public void init(DfuCallback dfuCallback, int resId) {
        shape = DialDrawer.Shape.createFromLcd(shapeType);
        if (BleManager.getInstance().isModel019GC()) {
            roundCorners = true;
            shape.setCorners(30);
        }
        // The manager gets the application context and the callback before its own init, and it is
        // replaced on each call.
        dfuManager = new DfuManager(HitFitApplication.getInstance());
        dfuManager.setDfuCallback(dfuCallback);
        dfuManager.init();
        this.resId = resId;
        // Runs last because it reads the roundCorners value set above and replaces the shape made
        // at the start of this method.
        updateShape();
    }

    public void saveDialCache(Bitmap dialBmp) {
        // Written as cacheDir/dailM1/<fileTag>.jpg, the same folder that upload uses for the dial
        // copy.
        File file = new File(HitFitApplication.getInstance().getCacheDir() + "/dailM1/" + fileTag + ".jpg");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
//返回的bitmap
            dialBmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // The path is stored under DIY_LAST_PIC only after compress and flush succeed; an
            // IOException is printed and skipped, leaving the previous value in place.
            SharedPrefsHelper.putString2(HitFitApplication.getInstance(), "DIY_LAST_PIC", file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void upload(File bitmapFile, String tempPath) {

        // Without a stored DEVICE_INFO object, nothing is built or sent.
        if (SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO") == null) {
            return;
        }
        File file = new File(HitFitApplication.getInstance().getCacheDir(), "hitfitProDial");
        // A blank tempPath falls back to a template in cacheDir/hitfitProDial: white019gc1.bin for
        // 019GC, white4.bin for IGetF85, and white1.bin otherwise. A non-blank path is used as
        // given.
        if (BleManager.getInstance().isModel019GC()) {
            if (StepCalculator.isBlank(tempPath))
                tempPath = file.getAbsolutePath() + "/white019gc1.bin";
        } else {
            if (StepCalculator.isBlank(tempPath)) {
                if (BleManager.getInstance().isModelIGetF85()) {
                    tempPath = file.getAbsolutePath() + "/white4.bin";
                } else {
                    tempPath = file.getAbsolutePath() + "/white1.bin";
                }
            }
        }

        String finalTempPath = tempPath;
        // zip waits for both sources, so the BiFunction runs only after buildPreviewBitmaps has
        // set fileTag for this run.
        disposable = Single.zip(
                Single.just(finalTempPath),
                Single.fromCallable(new Callable<Bitmap[]>() {
                    @Override
                    public Bitmap[] call() throws Exception {
                        return buildPreviewBitmaps(bitmapFile.getAbsolutePath());
                    }
                }),
                new BiFunction<String, Bitmap[], DialWriter>() {
                    @Override
                    public DialWriter apply(String templatePath, Bitmap[] bitmaps) throws Exception {
                        File dialFile = new File(templatePath);

                        // bitmaps[0] is the background and bitmaps[1] the preview, as returned by
                        // buildPreviewBitmaps.
                        DialWriter writer = new DialWriter(dialFile, bitmaps[0], bitmaps[1], DialDrawer.Position.TOP);

                        File cacheDir = HitFitApplication.getInstance().getCacheDir();
                        File temp = new File(cacheDir, "dailM1");
                        if (!temp.exists()) {
                            temp.mkdirs();
                        }
                        DeviceModel deviceModel = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
                        // With no DeviceModel the name stays empty, and the file becomes
                        // "_<fileTag>.bin".
                        String deviceName = "";
                        if (deviceModel != null) {
                            deviceName += deviceModel.getName();
                        }
                        String tagFile = deviceName + "_" + fileTag + ".bin";
                        temp = new File(temp, tagFile);
                        // The dial file name is stored under MY_PUSH_WATCH_FILENAME before the
                        // dial is written.
                        SharedPrefsHelper.putString2(HitFitApplication.getInstance(), "MY_PUSH_WATCH_FILENAME", tagFile);
                        writer.setCopyFile(temp);
                        Log.v("YHF_TEST", "temp = " + temp.getAbsolutePath() + " temp.size()= " + temp.length());
                        writer.setAutoScalePreview(true);
                        writer.setAutoScaleBackground(true);
                        writer.setAutoScalePreview(true);
                        return writer;
                    }
                })
                .map(new Function<DialWriter, File>() {
                    @Override
                    public File apply(DialWriter dialWriter) throws Exception {
                        // Runs on the io thread; the returned File is the one DFU later sends.
                        return dialWriter.execute(disposable);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Log.d("tag1", "accept: ");
                    }
                })
                .subscribe(new Consumer<File>() {
                               @Override
                               public void accept(File file) throws Exception {
                                   Log.d("tag1", "accept: ");
                                   // On success DIAL_UPDATE is set to true, and DFU starts on the
                                   // main thread from the written file, using the manager that
                                   // holds the DfuCallback from init.
                                   SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "DIAL_UPDATE", true);
                                   dfuManager.start(file.getAbsolutePath(), false);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failure while loading the template, building the bitmaps or
                                // writing ends here and is only logged, so DFU does not start.
                                Log.w("CreateDial Failed", throwable);
                            }
                        });
    }


}
