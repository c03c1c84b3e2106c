package app.values;

// A weight, encoded as a bare JSON number (SingleFloatAdapterB).
public final class Weight {
    private final float value;

    private Weight(float value) { this.value = value; }

    public static Weight of(float value) { return new Weight(value); }

    public float value() { return value; }
}
