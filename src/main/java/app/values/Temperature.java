package app.values;

// A temperature, encoded as a bare JSON number (SingleFloatAdapterD).
public final class Temperature {
    private final float value;

    private Temperature(float value) { this.value = value; }

    public static Temperature of(float value) { return new Temperature(value); }

    public float value() { return value; }
}
