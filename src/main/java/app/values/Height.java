package app.values;

// A height, encoded as a bare JSON number (SingleFloatAdapterC).
public final class Height {
    private final float value;

    private Height(float value) { this.value = value; }

    public static Height of(float value) { return new Height(value); }

    public float value() { return value; }
}
