package app.values;

// A distance, encoded as a bare JSON number (SingleFloatAdapter).
public final class Distance {
    private final float value;

    public Distance(float value) { this.value = value; }

    public float value() { return value; }
}
