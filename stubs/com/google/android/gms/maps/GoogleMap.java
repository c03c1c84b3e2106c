// Stands in for the Google Maps SDK (play-services-maps): a plain renderer, not rebuilt.
// Keeps the lines, markers, camera and map type set on it and draws them into its fragment's
// view: a plain background for the normal map type (no tiles), each line as a polyline and each
// marker as its icon, all scaled to fit the view.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    /** The view that draws this map, while its fragment has one. */
    View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<PolylineOptions> lines = new ArrayList<>();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraUpdate camera;
    private int mapType = MAP_TYPE_NORMAL;

    GoogleMap() {
    }

    public void setIndoorEnabled(boolean enabled) {
    }

    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        redraw();
    }

    public void addPolyline(PolylineOptions options) {
        lines.add(options);
        redraw();
    }

    public Marker addMarker(final MarkerOptions options) {
        markers.add(options);
        redraw();
        return new Marker(new Runnable() {
            @Override
            public void run() {
                markers.remove(options);
                redraw();
            }
        });
    }

    public void clear() {
        lines.clear();
        markers.clear();
        redraw();
    }

    /** There are no tiles to load: the map counts as loaded at once (on the main thread). */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    /** Draws the map's view into a bitmap on the main thread; null while there is no laid-out view. */
    public void snapshot(final SnapshotReadyCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                }
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    private void redraw() {
        if (view != null) {
            view.postInvalidate();
        }
    }

    /** Scales every line point and marker into the view (north up), with a margin of a tenth. */
    void draw(Canvas canvas, int width, int height) {
        if (mapType == MAP_TYPE_NORMAL) {
            canvas.drawColor(Color.rgb(232, 236, 226));
        }
        List<LatLng> all = new ArrayList<>();
        for (PolylineOptions line : lines) all.addAll(line.getPoints());
        for (MarkerOptions marker : markers) all.add(marker.getPosition());
        if (all.isEmpty() && camera != null) all.add(camera.target);
        if (all.isEmpty()) return;
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : all) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1e-9);
        double scale = Math.min(width, height) * 0.8 / span;
        float cx = width / 2f, cy = height / 2f;
        double midLat = (minLat + maxLat) / 2, midLng = (minLng + maxLng) / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (PolylineOptions line : lines) {
            Path path = new Path();
            for (int i = 0; i < line.getPoints().size(); i++) {
                LatLng p = line.getPoints().get(i);
                float x = (float) (cx + (p.longitude - midLng) * scale);
                float y = (float) (cy - (p.latitude - midLat) * scale);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (MarkerOptions m : markers) {
            float x = (float) (cx + (m.getPosition().longitude - midLng) * scale);
            float y = (float) (cy - (m.getPosition().latitude - midLat) * scale);
            Bitmap icon = m.getIcon() == null ? null : m.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, x - m.getAnchorU() * icon.getWidth(), y - m.getAnchorV() * icon.getHeight(), null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, 8, paint);
            }
        }
    }
}
