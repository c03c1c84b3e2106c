/*
 * Records line and arc segments in builder coordinates and replays them onto an android Path that
 * a base matrix has already transformed. lineTo and addArc append segments and advance the tracked
 * current point, while moveTo resets start and current point and discards every recorded segment.
 * applyTo hands each segment, in insertion order, the base matrix and path. Each segment maps the
 * path back through the inverse matrix, appends itself, then maps the whole path forward again, so
 * segment coordinates are read in untransformed space.
 */
package app.path;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PathBuilder {
    private final List<Segment> segments = new ArrayList<>();
    public float startX;
    public float startY;
    public float currentX;
    public float currentY;

    public PathBuilder() {
        moveTo(0, 0);
    }

    public void lineTo(final float x, final float y) {
        final LineSegment segment = new LineSegment();
        segment.x = x;
        segment.y = y;
        segments.add(segment);
        currentX = x;
        currentY = y;
    }

    public void moveTo(final float x, final float y) {
        startX = x;
        startY = y;
        currentX = x;
        currentY = y;
        // No segment is added here, so the point given never reaches a Path; replayed segments
        // begin from the Path's own current point.
        segments.clear();
    }

    public void addArc(final float left, final float top, final float right, final float bottom, final float startAngle, final float sweepAngle) {
        final ArcSegment segment = new ArcSegment(left, top, right, bottom);
        segment.startAngle = startAngle;
        segment.sweepAngle = sweepAngle;
        segments.add(segment);

        // The end point of the arc on its ellipse. Bounds 0,0,100,100 with start 0 and sweep 90
        // give centre (50,50), half-width 50 and angle 90, so roughly (50,100).
        currentX = (left + right) * 0.5f + (right - left) / 2f * (float) Math.cos(Math.toRadians(startAngle + sweepAngle));
        currentY = (top + bottom) * 0.5f + (bottom - top) / 2f * (float) Math.sin(Math.toRadians(startAngle + sweepAngle));
    }

    public void applyTo(final Matrix baseMatrix, final Path path) {
        for (int i = 0, count = segments.size(); i < count; i++) {
            segments.get(i).drawTo(baseMatrix, path);
        }
    }

    public static abstract class Segment {
        /**
         * Scratch space for each segment's copy of the inverse base matrix, overwritten on every
         * drawTo.
         */
        protected final Matrix matrix = new Matrix();

        public abstract void drawTo(final Matrix baseMatrix, final Path path);
    }

    public static class LineSegment extends Segment {
        private float x;
        private float y;

        @Override
        public void drawTo(final Matrix baseMatrix, final Path path) {
            baseMatrix.invert(matrix);
            path.transform(matrix);
            path.lineTo(x, y);
            path.transform(baseMatrix);
        }
    }

    public static class ArcSegment extends Segment {
        /**
         * Shared by every ArcSegment and refilled from the segment's own fields right before each
         * arcTo, so nothing carries over between calls.
         */
        private static final RectF bounds = new RectF();
        public float left;
        public float top;
        public float right;
        public float bottom;
        public float startAngle;
        public float sweepAngle;

        public ArcSegment(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void drawTo(final Matrix baseMatrix, final Path path) {
            baseMatrix.invert(matrix);
            path.transform(matrix);
            bounds.set(left, top, right, bottom);
            // With forceMoveTo false, arcTo first draws a line from the path's current point to
            // the arc start when they differ.
            path.arcTo(bounds, startAngle, sweepAngle, false);
            path.transform(baseMatrix);
        }
    }
}
