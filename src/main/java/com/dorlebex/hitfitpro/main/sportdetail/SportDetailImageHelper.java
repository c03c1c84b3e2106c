/*
 * Builds shareable images of a sport record from separately rendered bitmaps. captureView renders
 * a view into a bitmap, composeBitmap stacks an optional map, a pace section and a footer onto one
 * canvas, and saveBitmapToFile writes a PNG. Images live in the app cache under sportDetail, named
 * by user id, sport id and an order number; order 2 is the file GpsDataAdapter looks up. Bitmaps
 * use ARGB_4444, and the composed width is the footer's width, so wider parts are clipped on the
 * right.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 运动记录转图片
 */
public class SportDetailImageHelper {

    /**
     * Created lazily by getInstance; saveBitmapAsync is the only method that needs an instance,
     * all others are static.
     */
    static SportDetailImageHelper instance;

    /**
     * The two branches differ only in the isCompose flag they pass on, which sets the canvas
     * height when isCardShare is true. Parts are drawn as map, pace, footer, so later parts cover
     * earlier ones where they overlap. Example for a long card share with map 1000 px, pace 600,
     * footer 200 and 200 dp = 400 px: height 1400, pace at y 600, footer at y 1200. When
     * isCardShare is false, mapBitmap is never read. An OutOfMemoryError returns null; other
     * errors propagate.
     */
    public static Bitmap composeBitmap(boolean isLong, Bitmap mapBitmap, Bitmap paceBitmap, Bitmap footerBitmap, boolean isCardShare) {
        Bitmap bitmap = null;
        try {
            Context appContext = HitFitApplication.getInstance();
            if (isLong) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#ffffff"));
                bitmap = createCanvasBitmap(footerBitmap, mapBitmap, paceBitmap, appContext, isCardShare, true);
                Canvas canvas = new Canvas(bitmap);
                // *  Canvas 有一个指定一张 Bitmap 对象来构造 *
                if (isCardShare) {
                    //绘制 map
                    canvas.drawBitmap(mapBitmap, 0, 0, paint);
                }
                //绘制 pace
                canvas.drawBitmap(paceBitmap, 0, bitmap.getHeight() - footerBitmap.getHeight() - paceBitmap.getHeight(), paint);

                //绘制 footer
                canvas.drawBitmap(footerBitmap, 0, bitmap.getHeight() - footerBitmap.getHeight(), paint);

            } else {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#ffffff"));
                // In the short card-share layout the canvas is only as tall as the map, so pace
                // and footer are painted over the map's bottom part.
                bitmap = createCanvasBitmap(footerBitmap, mapBitmap, paceBitmap, appContext, isCardShare, false);
                Canvas canvas = new Canvas(bitmap);
                // *  Canvas 有一个指定一张 Bitmap 对象来构造 *
                if (isCardShare) {
                    //绘制 map
                    canvas.drawBitmap(mapBitmap, 0, 0, paint);
                }
                //绘制 pace
                canvas.drawBitmap(paceBitmap, 0, bitmap.getHeight() - footerBitmap.getHeight() - paceBitmap.getHeight(), paint);
                //绘制 footer
                canvas.drawBitmap(footerBitmap, 0, bitmap.getHeight() - footerBitmap.getHeight(), paint);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }

        return bitmap;
    }

    /**
     * Returns null for a null view. createBitmap rejects a zero width or height, and that
     * exception is caught, so a view that is not yet laid out also yields null.
     */
    public static Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(-view.getScrollX(), -view.getScrollY());
            // * 若 Canvas 有指定对象，则将图像保存为指定的 Bitmap 对象中 *
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Replaces any existing file and writes the bitmap as PNG, closing the stream even if
     * compression throws. Failures are only printed, so callers cannot tell whether the file was
     * written.
     */
    public static void saveBitmapToFile(Bitmap bitmap, File pathName) {
        try {
            if (pathName.exists()) {
                pathName.delete();
            }
            FileOutputStream out = null;
            out = new FileOutputStream(pathName);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param isCardShare 如果是true，保存图片
     */
    public void saveBitmapAsync(Context context, Bitmap paceView, long sportId, boolean isCardShare) {
        // Runs on a new thread and returns at once. The pace bitmap is copied into a fresh
        // ARGB_4444 bitmap, and that copy is written to the order-2 file that GpsDataAdapter reads
        // only when isCardShare is true. The caller must not recycle paceView before the thread
        // has drawn it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap mBitmaps = Bitmap.createBitmap(paceView.getWidth(), paceView.getHeight(),
                            Bitmap.Config.ARGB_4444);
                    Canvas canvas = new Canvas(mBitmaps);
                    canvas.drawBitmap(paceView, 0, 0, new Paint());
                    if (isCardShare) {
                        saveBitmapToFile(mBitmaps, getImageFile(context, sportId, 2));
                    }
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Builds the same path as getImageFile, as an absolute string, and also creates the
     * sportDetail directory if it is missing. The leading slash in the child name still resolves
     * inside dir; user u1, sport 42 and order 2 give sportDetail/u1_42_2.png.
     */
    public static String getImagePath(Context context, long sportId, int order) {
        String path;
        File cacheFile = context.getCacheDir();
        File dir = new File(cacheFile, "sportDetail");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String uuid = HealthDataManager.getInstance().getUserId();
        File file = new File(dir, "/" + uuid + "_" + sportId + "_" + order + ".png");
        path = file.getAbsolutePath();
        return path;
    }

    /**
     * Builds the File object only; the image is neither created nor checked, so callers must test
     * exists() themselves.
     */
    public static File getImageFile(Context context, long sportId, int order) {
        File cacheFile = context.getCacheDir();
        File dir = new File(cacheFile, "sportDetail");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String uuid = HealthDataManager.getInstance().getUserId();
        File file = new File(dir, "/" + uuid + "_" + sportId + "_" + order + ".png");
        return file;
    }


    /**
     * Created on the first call and reused afterwards.
     */
    public static SportDetailImageHelper getInstance() {
        if (null == instance) {
            instance = new SportDetailImageHelper();
        }
        return instance;
    }

    /**
     * Pace and footer heights stacked, used when no map is included.
     */
    private static int computeHeight(Bitmap footerBitmap, Bitmap paceBitmap, Context context) {
        int height;
        int mPaceHeight = paceBitmap.getHeight();
        int mFooterHeight = footerBitmap.getHeight();
        height = mFooterHeight + mPaceHeight;
        return height;
    }

    /**
     * With isCompose, the map contributes its height minus 200 dp, and the pace section starts
     * where that shortened map ends. Without isCompose, the canvas is exactly as tall as the map.
     */
    private static int computeComposeHeight(Bitmap map, Bitmap pace, Bitmap footer, Context context, boolean isCompose) {
        int height;
        if (isCompose) {
            int mPaceHeight = pace.getHeight();
            int footerHeight = footer.getHeight();
            int mMapHeight = map.getHeight() - DensityUtil.dpToPx(200, context);
            height = mMapHeight + footerHeight + mPaceHeight;
        } else {
            height = map.getHeight();
        }
        return height;
    }


    /**
     * Only allocates the blank canvas bitmap, with width from the footer and height from the
     * helpers above. An allocation failure surfaces as OutOfMemoryError, which composeBitmap
     * catches.
     */
    public static Bitmap createCanvasBitmap(Bitmap footerBitmap, Bitmap mapBitmap, Bitmap paceBitmap, Context context, boolean isCardShare, boolean isCompose) throws OutOfMemoryError {
        int height;
        if (isCardShare) {
            height = computeComposeHeight(mapBitmap, paceBitmap, footerBitmap, context, isCompose);
        } else {
            height = computeHeight(footerBitmap, paceBitmap, context);
        }
        Bitmap newBitmap = Bitmap.createBitmap(footerBitmap.getWidth(), height, Bitmap.Config.ARGB_4444);
        return newBitmap;
    }
}
