// Stand-in for the wristband2 SDK watch-face image helper (com.garmetor.wristband2.dial.DialDrawer):
// fits the user's picture to the watch screen and draws the preview.
package com.garmetor.wristband2.dial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class DialDrawer {

    public enum ScaleType {
        CENTER_CROP
    }

    public enum Position {
        TOP,
        LEFT
    }

    /** The watch screen: size in pixels and corner radius. */
    public static class Shape {

        private final int width;
        private final int height;
        private int corners;

        public Shape(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /** LCD type 1 is 360x360, 7 is 240x280, any other 240x240. */
        public static Shape createFromLcd(int lcd) {
            switch (lcd) {
                case 1:
                    return new Shape(360, 360);
                case 7:
                    return new Shape(240, 280);
                default:
                    return new Shape(240, 240);
            }
        }

        public void setCorners(int corners) {
            this.corners = corners;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getCorners() {
            return corners;
        }
    }

    private static void drawCropped(Canvas canvas, Bitmap src, int width, int height) {
        float scale = Math.max(width / (float) src.getWidth(), height / (float) src.getHeight());
        int cropW = Math.round(width / scale);
        int cropH = Math.round(height / scale);
        int left = (src.getWidth() - cropW) / 2;
        int top = (src.getHeight() - cropH) / 2;
        canvas.drawBitmap(src, new Rect(left, top, left + cropW, top + cropH), new Rect(0, 0, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    public static Bitmap createDialBackground(Bitmap src, Shape shape, ScaleType scaleType) {
        Bitmap out = Bitmap.createBitmap(shape.getWidth(), shape.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (shape.getCorners() > 0) {
            Path clip = new Path();
            clip.addRoundRect(new RectF(0, 0, shape.getWidth(), shape.getHeight()), shape.getCorners(),
                    shape.getCorners(), Path.Direction.CW);
            canvas.clipPath(clip);
        }
        drawCropped(canvas, src, shape.getWidth(), shape.getHeight());
        return out;
    }

    public static Bitmap createDialPreview(Bitmap background, Bitmap foreground, Shape shape, ScaleType scaleType,
                                           Position position, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        drawCropped(canvas, background, width, height);
        float x = position == Position.LEFT ? 0 : (width - foreground.getWidth()) / 2f;
        float y = position == Position.TOP ? 0 : (height - foreground.getHeight()) / 2f;
        canvas.drawBitmap(foreground, x, y, null);
        return out;
    }
}
