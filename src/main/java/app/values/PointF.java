package app.values;

// A point, encoded as the array [x, y] (PointAdapter).
public final class PointF {
    private final float x;
    private final float y;

    private PointF(float x, float y) { this.x = x; this.y = y; }

    public static PointF of(float x, float y) { return new PointF(x, y); }

    public float getX() { return x; }
    public float getY() { return y; }
}
